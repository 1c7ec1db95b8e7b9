package de.calriren.listener;

import de.calriren.config.Constants;
import de.calriren.resources.RStrings;

import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is the on-screen keyboard buttons listener of application.
 *
 */
public class OnScreanKeyboardButtonsListener
        implements ActionListener {

    private static final String LOG_TAG = OnScreanKeyboardButtonsListener.class.getSimpleName();
    private static final boolean PRINT_LOG = false;

    public static long lastWhen = 0;

    @Override
    public void actionPerformed(ActionEvent e) {

        // Skips an event whose timestamp equals the previous one, so a tap delivered twice types
        // one key. Shared by all instances.
        if (lastWhen == e.getWhen()) {
            return;
        } else {
            lastWhen = e.getWhen();
        }

       String actionCommand = e.getActionCommand();
       setNewCharacterToKeyboard(actionCommand);
    }


    /**
     * Types the key into whatever component has focus by simulating a real key press.
     */
    private void setNewCharacterToKeyboard (String character) {

        // The whitespace button's label is mapped to a space before lookup.
        if (character.equals(RStrings.button_whitespace_name)) {character = " ";}

        // Any exception, from creating the Robot or from pressing the key, is dropped, so the tap
        // then does nothing.
        try {
            Robot r = new Robot();
            // Each press and release waits 100 ms afterwards.
            r.setAutoDelay(100);

            int keyCode = StringToKeyCode(character);

            // Characters with no mapping are ignored without pressing anything.
            if (keyCode == Constants.NO_FIND_INDEX) {
                return;
            }

            r.keyPress(keyCode);
            r.keyRelease(keyCode);
        } catch (Exception ex) {
        }
    }

    /**
     * Maps one button label to an AWT virtual key code for Robot. Letters map to the unshifted
     * keys, so case depends on the keyboard state. Returns NO_FIND_INDEX for anything not listed.
     * The clear button maps to the same code as "\b".
     */
    private int  StringToKeyCode (String stringChar) {

        if (stringChar.equals("a")) {return 65;}
        if (stringChar.equals("b")) {return 66;}
        if (stringChar.equals("c")) {return 67;}
        if (stringChar.equals("d")) {return 68;}
        if (stringChar.equals("e")) {return 69;}
        if (stringChar.equals("f")) {return 70;}
        if (stringChar.equals("g")) {return 71;}
        if (stringChar.equals("h")) {return 72;}
        if (stringChar.equals("i")) {return 73;}
        if (stringChar.equals("j")) {return 74;}
        if (stringChar.equals("k")) {return 75;}
        if (stringChar.equals("l")) {return 76;}
        if (stringChar.equals("m")) {return 77;}
        if (stringChar.equals("n")) {return 78;}
        if (stringChar.equals("o")) {return 79;}
        if (stringChar.equals("p")) {return 80;}
        if (stringChar.equals("q")) {return 81;}
        if (stringChar.equals("r")) {return 82;}
        if (stringChar.equals("s")) {return 83;}
        if (stringChar.equals("t")) {return 84;}
        if (stringChar.equals("u")) {return 85;}
        if (stringChar.equals("v")) {return 86;}
        if (stringChar.equals("w")) {return 87;}
        if (stringChar.equals("x")) {return 88;}
        if (stringChar.equals("y")) {return 89;}
        if (stringChar.equals("z")) {return 90;}
        if (stringChar.equals("`")) {return 192;}
        if (stringChar.equals("0")) {return 48;}
        if (stringChar.equals("1")) {return 49;}
        if (stringChar.equals("2")) {return 50;}
        if (stringChar.equals("3")) {return 51;}
        if (stringChar.equals("4")) {return 52;}
        if (stringChar.equals("5")) {return 53;}
        if (stringChar.equals("6")) {return 54;}
        if (stringChar.equals("7")) {return 55;}
        if (stringChar.equals("8")) {return 56;}
        if (stringChar.equals("9")) {return 57;}
        if (stringChar.equals("-")) {return 45;}
        if (stringChar.equals("=")) {return 61;}
        if (stringChar.equals("!")) {return 517;}
        if (stringChar.equals("@")) {return 512;}
        if (stringChar.equals("#")) {return 520;}
        if (stringChar.equals("$")) {return 515;}
        if (stringChar.equals("^")) {return 514;}
        if (stringChar.equals("&")) {return 150;}
        if (stringChar.equals("*")) {return 151;}
        if (stringChar.equals("(")) {return 519;}
        if (stringChar.equals(")")) {return 522;}
        if (stringChar.equals("_")) {return 523;}
        if (stringChar.equals("+")) {return 521;}
        if (stringChar.equals("\t")) {return 9;}
        if (stringChar.equals("\n")) {return 10;}
        if (stringChar.equals("[")) {return 91;}
        if (stringChar.equals("]")) {return 93;}
        if (stringChar.equals("\\")) {return 92;}
        if (stringChar.equals(";")) {return 59;}
        if (stringChar.equals(":")) {return 513;}
        if (stringChar.equals("'")) {return 222;}
        if (stringChar.equals(",")) {return 44;}
        if (stringChar.equals(".")) {return 46;}
        if (stringChar.equals("/")) {return 47;}
        if (stringChar.equals(" ")) {return 32;}
        if (stringChar.equals(RStrings.button_whitespace_name)) {return 32;}
        if (stringChar.equals(RStrings.button_clear_name)) {return 8;}
        return Constants.NO_FIND_INDEX;
    }
}
