/*
 * Asks the user to confirm cancelling the whole order. On OK it empties the order, resets the main
 * form, refreshes the list, shows the start message on the customer display and closes; on Cancel
 * it only closes.
 */
package de.calriren.dialogs;

import de.calriren.MainActivity;
import de.calriren.config.Config;
import de.calriren.config.Constants;
import de.calriren.modul.CustomerDisplayModul;
import de.calriren.modul.OrderItemsModul;
import de.calriren.resources.RStrings;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Ganze Bestellung stornieren
 */
public class CancelDialog extends BaseDialog
{
    public JButton okButton, noButton;

    public CancelDialog(MainActivity activity)
    {
        JPanel panel = initGridPanel(600, 300, 3, 1);
        addMessage(panel, RStrings.cancel_dialog_message);
        okButton = addButton(panel, RStrings.button_ok_name, Constants.KEYBOARD_OK_BOTTON_TAG, e -> {
            // The items are removed before the view is refreshed, so the list comes back empty.
            OrderItemsModul.removeAllOrderItems(activity);
            activity.formValues.initTempValues();
            activity.showOrderListView();
            CustomerDisplayModul.printCustomerDisplayMessage(Config.CUSTOMER_DISPLAY_START_MESSAGE);
            dismiss(activity);
        });
        noButton = addButton(panel, RStrings.button_cancel_name, Constants.KEYBOARD_NO_BOTTON_TAG, e -> dismiss(activity));
    }
}
