/*
 * Handles the buttons of the exit dialog. The OK command resets every user's status, clears the
 * customer display, optionally shuts the device down and ends the process, while the No command
 * only hides the dialog.
 */
package de.calriren.listener;

import de.calriren.BaseActivity;
import de.calriren.bean.User;
import de.calriren.config.Constants;
import de.calriren.dialogs.ExitDialog;
import de.calriren.modul.CustomerDisplayModul;
import de.calriren.modul.UsersModul;
import de.calriren.util.DevicesUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is exit  buttons listener of application.
 *
 */
public class ExitDialogButtonsListener
        implements ActionListener {

    public ExitDialog parentDialog;
    private static final String LOG_TAG = ExitDialogButtonsListener.class.getSimpleName();
    private static final boolean PRINT_LOG = false;

    /**
     * This is exit  buttons listener of application.
     * @param activity
     */
    public ExitDialogButtonsListener(BaseActivity activity, ExitDialog parentDialog) {

        this.activity = activity;
        this.parentDialog = parentDialog;
    }

    public BaseActivity activity;


    @Override
    public void actionPerformed(ActionEvent e) {
       String actionCommand = e.getActionCommand();

       // Any other command falls through and is ignored.
       if (actionCommand.toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
          doExit();
          return;
       }

       if (actionCommand.toString().equals(Constants.KEYBOARD_NO_BOTTON_TAG)) {
           parentDialog.setVisible(false);
           return;
       }

    }
    /**
     * The steps run in this order before System.exit ends the JVM; with the shutdown setting on, a
     * device shutdown is requested first.
     */
    private void doExit() {
        UsersModul.setAllUserStatus(User.STATUS_NORMALL);
        CustomerDisplayModul.clearCustomerDisplay();

        if (Constants.SHUTDOWN_ON_EXIT) {
            DevicesUtil.shutdown();
        }
        System.exit(Constants.ABORT);
    }
}
