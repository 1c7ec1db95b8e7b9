/*
 * Lists the active users as buttons. Choosing one makes that user the session's logged user,
 * resets the count for new positions to its default, closes the dialog and shows the user's name
 * in the info line.
 */
package de.calriren.dialogs;

import de.calriren.MainActivity;
import de.calriren.bean.User;
import de.calriren.config.Constants;
import de.calriren.modul.UsersModul;
import de.calriren.resources.RStrings;

import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Aktiven Bediener unter den angemeldeten Benutzern wählen
 */
public class SetAktivUserDialog extends BaseDialog
{
    public ArrayList<JButton> userButtons = new ArrayList<>();

    public SetAktivUserDialog(MainActivity activity)
    {
        // If getAktivUsers throws, the list stays empty and the dialog shows only the title and
        // cancel.
        ArrayList<User> users = new ArrayList<>();
        try
        {
            users = UsersModul.getAktivUsers();
        }
        catch (Exception e)
        {
        }
        // Two extra rows hold the title and the cancel button.
        JPanel panel = initGridPanel(600, 500, users.size() + 2, 1);
        addMessage(panel, RStrings.aktiv_user_dialog_name);
        for (User user : users)
        {
            userButtons.add(addButton(panel, user.getName(), "user" + user.getId(), e -> {
                activity.activitysSession.setLoggedUser(user);
                activity.formValues.newOrderItemsCount = Constants.NEW_ORDER_ITEM_DEFAULT_COUNT;
                dismiss(activity);
                activity.messageBoxInfoView.setText(user.getName());
            }));
        }
        addButton(panel, RStrings.button_cancel_name, Constants.KEYBOARD_NO_BOTTON_TAG, e -> dismiss(activity));
    }
}
