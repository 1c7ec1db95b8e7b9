/*
 * Swing helper that makes a button unusable and paints its background gray.
 */
package de.calriren.util;

import java.awt.Color;

import javax.swing.JButton;

public class ButtonsUtil
{
    /**
     * Button sperren und grau zeigen
     */
    public static void disableButton(JButton button)
    {
        button.setEnabled(false);
        button.setBackground(Color.GRAY);
    }
}
