/*
 * Turns presses on an on-screen keyboard into real key events. Each button's action command is a
 * single character or a special button name. That command is mapped to a KeyEvent virtual key code
 * and sent as a press and release through java.awt.Robot to whichever component has focus. Events
 * repeating the previous timestamp are ignored via a static field shared by all instances.
 */
package de.calriren.listener;

import de.calriren.config.Constants;
import de.calriren.resources.RStrings;

import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

/**
 * This is the on-screen keyboard buttons listener of application.
 *
 */
public class OnScreanKeyboardButtonsListener
        implements ActionListener {

    private static final String LOG_TAG = OnScreanKeyboardButtonsListener.class.getSimpleName();
    private static final boolean PRINT_LOG = false;

    /**
     * Static timestamp of the last handled event; a matching timestamp on the next event means the
     * same press and is skipped.
     */
    public static long lastWhen = 0;

    @Override
    public void actionPerformed(ActionEvent e) {

        if (lastWhen == e.getWhen()) {
            return;
        } else {
            lastWhen = e.getWhen();
        }

       String actionCommand = e.getActionCommand();
       setNewCharacterToKeyboard(actionCommand);
    }


    /**
     * The whitespace button name is replaced by a space before lookup. A new Robot is created for
     * every press; characters with no mapping send nothing, and any exception, for example when a
     * Robot cannot be created, is caught and ignored.
     */
    private void setNewCharacterToKeyboard (String character) {

        if (character.equals(RStrings.button_whitespace_name)) {character = " ";}

        try {
            Robot r = new Robot();
            // setAutoDelay(100) makes Robot sleep 100 ms after every generated event, so a press
            // and release together take roughly 200 ms on the event thread.
            r.setAutoDelay(100);

            int keyCode = StringToKeyCode(character);

            if (keyCode == Constants.NO_FIND_INDEX) {
                return;
            }

            // Only the bare key is sent, with no modifier; for example "a" yields VK_A, which the
            // focused component normally receives as a lowercase a.
            r.keyPress(keyCode);
            r.keyRelease(keyCode);
        } catch (Exception ex) {
        }
    }

    /**
     * Maps lowercase letters, digits, punctuation, tab, newline and space to virtual key codes,
     * plus the whitespace and clear button names to space and backspace. Anything else, including
     * uppercase letters, returns NO_FIND_INDEX, and the first matching comparison wins.
     */
    private int  StringToKeyCode (String stringChar) {

        if (stringChar.equals("a")) {return KeyEvent.VK_A;}
        if (stringChar.equals("b")) {return KeyEvent.VK_B;}
        if (stringChar.equals("c")) {return KeyEvent.VK_C;}
        if (stringChar.equals("d")) {return KeyEvent.VK_D;}
        if (stringChar.equals("e")) {return KeyEvent.VK_E;}
        if (stringChar.equals("f")) {return KeyEvent.VK_F;}
        if (stringChar.equals("g")) {return KeyEvent.VK_G;}
        if (stringChar.equals("h")) {return KeyEvent.VK_H;}
        if (stringChar.equals("i")) {return KeyEvent.VK_I;}
        if (stringChar.equals("j")) {return KeyEvent.VK_J;}
        if (stringChar.equals("k")) {return KeyEvent.VK_K;}
        if (stringChar.equals("l")) {return KeyEvent.VK_L;}
        if (stringChar.equals("m")) {return KeyEvent.VK_M;}
        if (stringChar.equals("n")) {return KeyEvent.VK_N;}
        if (stringChar.equals("o")) {return KeyEvent.VK_O;}
        if (stringChar.equals("p")) {return KeyEvent.VK_P;}
        if (stringChar.equals("q")) {return KeyEvent.VK_Q;}
        if (stringChar.equals("r")) {return KeyEvent.VK_R;}
        if (stringChar.equals("s")) {return KeyEvent.VK_S;}
        if (stringChar.equals("t")) {return KeyEvent.VK_T;}
        if (stringChar.equals("u")) {return KeyEvent.VK_U;}
        if (stringChar.equals("v")) {return KeyEvent.VK_V;}
        if (stringChar.equals("w")) {return KeyEvent.VK_W;}
        if (stringChar.equals("x")) {return KeyEvent.VK_X;}
        if (stringChar.equals("y")) {return KeyEvent.VK_Y;}
        if (stringChar.equals("z")) {return KeyEvent.VK_Z;}
        if (stringChar.equals("`")) {return KeyEvent.VK_BACK_QUOTE;}
        if (stringChar.equals("0")) {return KeyEvent.VK_0;}
        if (stringChar.equals("1")) {return KeyEvent.VK_1;}
        if (stringChar.equals("2")) {return KeyEvent.VK_2;}
        if (stringChar.equals("3")) {return KeyEvent.VK_3;}
        if (stringChar.equals("4")) {return KeyEvent.VK_4;}
        if (stringChar.equals("5")) {return KeyEvent.VK_5;}
        if (stringChar.equals("6")) {return KeyEvent.VK_6;}
        if (stringChar.equals("7")) {return KeyEvent.VK_7;}
        if (stringChar.equals("8")) {return KeyEvent.VK_8;}
        if (stringChar.equals("9")) {return KeyEvent.VK_9;}
        if (stringChar.equals("-")) {return KeyEvent.VK_MINUS;}
        if (stringChar.equals("=")) {return KeyEvent.VK_EQUALS;}
        // Shifted symbols map to their dedicated KeyEvent constants rather than to Shift plus a
        // base key.
        if (stringChar.equals("!")) {return KeyEvent.VK_EXCLAMATION_MARK;}
        if (stringChar.equals("@")) {return KeyEvent.VK_AT;}
        if (stringChar.equals("#")) {return KeyEvent.VK_NUMBER_SIGN;}
        if (stringChar.equals("$")) {return KeyEvent.VK_DOLLAR;}
        if (stringChar.equals("^")) {return KeyEvent.VK_CIRCUMFLEX;}
        if (stringChar.equals("&")) {return KeyEvent.VK_AMPERSAND;}
        if (stringChar.equals("*")) {return KeyEvent.VK_ASTERISK;}
        if (stringChar.equals("(")) {return KeyEvent.VK_LEFT_PARENTHESIS;}
        if (stringChar.equals(")")) {return KeyEvent.VK_RIGHT_PARENTHESIS;}
        if (stringChar.equals("_")) {return KeyEvent.VK_UNDERSCORE;}
        if (stringChar.equals("+")) {return KeyEvent.VK_PLUS;}
        if (stringChar.equals("\t")) {return KeyEvent.VK_TAB;}
        if (stringChar.equals("\n")) {return KeyEvent.VK_ENTER;}
        if (stringChar.equals("[")) {return KeyEvent.VK_OPEN_BRACKET;}
        if (stringChar.equals("]")) {return KeyEvent.VK_CLOSE_BRACKET;}
        if (stringChar.equals("\\")) {return KeyEvent.VK_BACK_SLASH;}
        if (stringChar.equals(";")) {return KeyEvent.VK_SEMICOLON;}
        if (stringChar.equals(":")) {return KeyEvent.VK_COLON;}
        if (stringChar.equals("'")) {return KeyEvent.VK_QUOTE;}
        if (stringChar.equals(",")) {return KeyEvent.VK_COMMA;}
        if (stringChar.equals(".")) {return KeyEvent.VK_PERIOD;}
        if (stringChar.equals("/")) {return KeyEvent.VK_SLASH;}
        if (stringChar.equals(" ")) {return KeyEvent.VK_SPACE;}
        if (stringChar.equals(RStrings.button_whitespace_name)) {return KeyEvent.VK_SPACE;}
        // The clear button maps to backspace, so it deletes one character in the focused field as
        // a physical Backspace would.
        if (stringChar.equals(RStrings.button_clear_name)) {return KeyEvent.VK_BACK_SPACE;}
        return Constants.NO_FIND_INDEX;
    }
}
