/*
 * Collects a PLU or EAN code in a text field with a number keypad below it. OK and Cancel go to
 * one listener, which receives the activity and this dialog.
 */
package de.calriren.dialogs;

import de.calriren.MainActivity;
import de.calriren.config.Constants;
import de.calriren.listener.SearchPLUEANDialogButtonsListener;
import de.calriren.resources.RStrings;
import de.calriren.util.OnScreanKeyboardUtil;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Artikel über PLU oder EAN suchen
 */
public class SearchPLUEANDialog extends BaseDialog
{
    public JTextField productPLU;
    public JButton okButton, noButton;

    public SearchPLUEANDialog(MainActivity activity)
    {
        // The four rows hold the title, the field, the keypad and the row with the two buttons.
        JPanel panel = initGridPanel(800, 400, 4, 1);
        addMessage(panel, RStrings.search_plu_ean_dialog_name);
        productPLU = addTextField(panel, "");
        panel.add(OnScreanKeyboardUtil.getNumberKeyboardPanelHorizontal());
        JPanel buttonsPanel = new JPanel(new GridLayout(1, 2, 10, 10));
        SearchPLUEANDialogButtonsListener listener = new SearchPLUEANDialogButtonsListener(activity, this);
        okButton = addButton(buttonsPanel, RStrings.button_ok_name, Constants.KEYBOARD_OK_BOTTON_TAG, listener);
        noButton = addButton(buttonsPanel, RStrings.button_cancel_name, Constants.KEYBOARD_NO_BOTTON_TAG, listener);
        panel.add(buttonsPanel);
    }
}
