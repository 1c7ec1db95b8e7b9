/*
 * Text helpers for fixed-width receipt lines and ASCII- and XML-safe output, plus message dialogs
 * on the Swing screen.
 */
package de.calriren.util;

import de.calriren.resources.RStrings;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

public class StringsUtil
{
    /**
     * @return genau length Zeichen: gekürzt oder mit Leerzeichen aufgefüllt
     */
    public static String cutString(String text, int length)
    {
        // Zero or negative width yields an empty string; a null text counts as empty below.
        if (length <= 0) return "";
        // Pads left-justified, then cuts: ("Cola", 6) gives "Cola  " and ("Pommes frites", 6)
        // gives "Pommes".
        return String.format("%-" + length + "s", text == null ? "" : text).substring(0, length);
    }

    public static String replaceUmlauts(String text)
    {
        // Each umlaut becomes two letters, so the result can be longer than the input.
        return text.replace("ä", "ae").replace("ö", "oe").replace("ü", "ue").replace("ß", "ss")
                   .replace("Ä", "Ae").replace("Ö", "Oe").replace("Ü", "Ue");
    }

    public static String formatString(String format, Object... args)
    {
        return String.format(format, args);
    }

    /**
     * Sonderzeichen für die Bon-Datei ersetzen (Umlaute, Währungszeichen)
     */
    public static String setSpicialChars(String text)
    {
        return replaceUmlauts(text).replace("€", "EUR");
    }

    /**
     * '&' maskieren, das noch keine XML-Entität beginnt; die Tags bleiben unberührt
     */
    public static String setXMLSpicialChars(String text)
    {
        // The lookahead skips the five predefined entities and decimal references: "A & B &amp; C"
        // becomes "A &amp; B &amp; C", while "&#38;" stays.
        return text.replaceAll("&(?!(amp|lt|gt|quot|apos|#\\d+);)", "&amp;");
    }

    public static void showAlertMessage(String text)
    {
        JOptionPane.showMessageDialog(null, text, RStrings.app_name, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Meldung, die sich nach seconds Sekunden selbst schließt
     */
    public static void showAlertMessage(String text, int seconds)
    {
        JDialog dialog = new JOptionPane(text, JOptionPane.INFORMATION_MESSAGE).createDialog(RStrings.app_name);
        // One-shot timer that fires on the event thread after seconds * 1000 ms and disposes the
        // dialog.
        Timer timer = new Timer(seconds * 1000, e -> dialog.dispose());
        timer.setRepeats(false);
        timer.start();
        // A dialog from createDialog is modal, so this blocks until the timer or the user closes
        // it; stopping the timer afterwards keeps it from firing on a closed dialog.
        dialog.setVisible(true);
        timer.stop();
    }
}
