/*
 * Offers logout, exit and cancel from the main screen. Each of logout and exit first closes this
 * dialog with the plain dismiss. Logout then switches to a newly built login screen, and exit
 * hands over to the exit confirmation.
 */
package de.calriren.dialogs;

import de.calriren.LoginActivity;
import de.calriren.MainActivity;
import de.calriren.config.Constants;
import de.calriren.resources.RStrings;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Funktionen: abmelden, beenden
 */
public class FunctionsDialog extends BaseDialog
{
    public JButton logoutButton, exitButton, noButton;

    public FunctionsDialog(MainActivity activity)
    {
        JPanel panel = initGridPanel(600, 400, 4, 1);
        addMessage(panel, RStrings.functions_dialog_name);
        logoutButton = addButton(panel, RStrings.button_logout_name, "logout", e -> {
            dismiss();
            // wie PaymentControlButtonsListener.Logout: nichts aus der Sitzung geht an die Anmeldung
            Constants.intentActivitysSession = null;
            // The main form is only hidden, not disposed, before a new login screen is created and
            // shown.
            activity.formView.setVisible(false);
            LoginActivity loginActivity = new LoginActivity();
            loginActivity.formView.setVisible(true);
        });
        exitButton = addButton(panel, RStrings.button_exit_name, "exit", e -> {
            dismiss();
            // The program is not ended here; that choice is left to the exit confirmation dialog.
            new ExitDialog(activity).setVisible(true);
        });
        noButton = addButton(panel, RStrings.button_cancel_name, Constants.KEYBOARD_NO_BOTTON_TAG, e -> dismiss(activity));
    }
}
