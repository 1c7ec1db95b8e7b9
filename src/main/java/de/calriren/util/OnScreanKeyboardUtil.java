/*
 * Builds a one-row on-screen number pad of thirteen styled buttons for digits, comma, point and
 * clear. All buttons share one OnScreanKeyboardButtonsListener, which tells the keys apart by
 * their action command.
 */
package de.calriren.util;

import de.calriren.config.Constants;
import de.calriren.listener.OnScreanKeyboardButtonsListener;
import de.calriren.resources.RColors;
import de.calriren.resources.RStrings;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.SystemColor;

import javax.swing.JButton;
import javax.swing.JPanel;

public class OnScreanKeyboardUtil
{
    /**
     * Eine Zeile mit Ziffern, Komma, Punkt und Löschen. Die Buttons nehmen keinen Fokus,
     * so kommen die Tasten im fokussierten Feld an.
     */
    public static JPanel getNumberKeyboardPanelHorizontal()
    {
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", ",", ".", RStrings.button_clear_name};
        // One row with a column per key and 5 px gaps, so the 13 buttons share the width equally.
        JPanel keyboardPanel = new JPanel(new GridLayout(1, keys.length, 5, 5));
        keyboardPanel.setBackground(RColors.ACTIVITY_BACKGROUND_COLOR);
        // A single listener instance serves every key of this panel.
        OnScreanKeyboardButtonsListener listener = new OnScreanKeyboardButtonsListener();
        for (String key : keys)
        {
            JButton button = new JButton(key);
            button.setFont(new Font("Arial", Font.BOLD, Constants.BUTTON_BIG_FONT_SIZE));
            button.setForeground(SystemColor.text);
            button.setBackground(RColors.CONTROL_BUTTON_COLOR);
            button.setFocusable(false);
            // The action command equals the label, the localized clear text included, and is what
            // the listener receives.
            button.setActionCommand(key);
            button.addActionListener(listener);
            keyboardPanel.add(button);
        }
        return keyboardPanel;
    }
}
