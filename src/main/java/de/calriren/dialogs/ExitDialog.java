/*
 * Shows the exit confirmation as a message above OK and Cancel. One listener serves both buttons
 * and tells them apart by their action tags. It receives both the activity and this dialog.
 */
package de.calriren.dialogs;

import de.calriren.BaseActivity;
import de.calriren.config.Constants;
import de.calriren.listener.ExitDialogButtonsListener;
import de.calriren.resources.RStrings;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Programm beenden: OK beendet, Abbrechen schließt den Dialog
 */
public class ExitDialog extends BaseDialog
{
    /**
     * Public so the listener and other code can reach the buttons directly.
     */
    public JButton okButton, noButton;

    public ExitDialog(BaseActivity activity)
    {
        JPanel panel = initGridPanel(600, 300, 3, 1);
        addMessage(panel, RStrings.exit_dialog_message);
        ExitDialogButtonsListener listener = new ExitDialogButtonsListener(activity, this);
        okButton = addButton(panel, RStrings.button_ok_name, Constants.KEYBOARD_OK_BOTTON_TAG, listener);
        noButton = addButton(panel, RStrings.button_cancel_name, Constants.KEYBOARD_NO_BOTTON_TAG, listener);
    }
}
