/*
 * Lets the user look up a customer for the payment and choose whether the discount applies. The
 * dialog works on a copy of the payment's customer held in selectedCustomer. Search, both discount
 * choices, delete, OK and cancel all go to one listener, which tells them apart by action tag.
 * showCustomerInfo redraws the info label from selectedCustomer, and the constructor calls it once
 * at the end so the label matches the starting state.
 */
package de.calriren.dialogs;

import de.calriren.PaymentActivity;
import de.calriren.bean.Customer;
import de.calriren.config.Constants;
import de.calriren.listener.PaymentCustomerDialogButtonsListener;
import de.calriren.resources.RStrings;
import de.calriren.util.OnScreanKeyboardUtil;
import de.calriren.util.StringsUtil;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Kunde der Zahlung suchen, mit oder ohne Rabatt, entfernen
 */
public class PaymentCustomerDialog extends BaseDialog
{
    public JTextField customerNumberCartName;
    public JLabel customerInfoView;
    /**
     * May be null, for a payment without a customer; the info label then shows the not-found text.
     */
    public Customer selectedCustomer;
    public JButton searchButton, withDiscountButton, withoutDiscountButton, deleteButton, okButton, noButton;

    public PaymentCustomerDialog(PaymentActivity activity)
    {
        // eine Kopie: nur OK oder Löschen ändern Kunde und Rabatt der Zahlung
        Customer customer = activity.toPaymentOrderItems.getCustomer();
        selectedCustomer = customer == null ? null : customer.copy();
        PaymentCustomerDialogButtonsListener listener = new PaymentCustomerDialogButtonsListener(activity, this);
        // The six grid rows hold the title, the number field, the keypad, the info label and two
        // button rows.
        JPanel panel = initGridPanel(900, 600, 6, 1);
        addMessage(panel, RStrings.customer_dialog_name);
        customerNumberCartName = addTextField(panel, "");
        panel.add(OnScreanKeyboardUtil.getNumberKeyboardPanelHorizontal());
        customerInfoView = addMessage(panel, "");
        // Search and the two discount choices share one row of three, while delete, OK and cancel
        // fill the second row.
        JPanel buttonsPanel = new JPanel(new GridLayout(1, 3, 10, 10));
        searchButton = addButton(buttonsPanel, RStrings.button_search_name, Constants.CONTROL_SEARCH_CUSTOMER_BUTTON_TAG, listener);
        withDiscountButton = addButton(buttonsPanel, RStrings.customer_with_discount, Constants.CONTROL_CUSTOMER_WITH_DISCOUNT_BOTTON_TAG, listener);
        withoutDiscountButton = addButton(buttonsPanel, RStrings.customer_without_discount, Constants.CONTROL_CUSTOMER_WITHOUT_DISCOUNT_BOTTON_TAG, listener);
        panel.add(buttonsPanel);
        JPanel controlPanel = new JPanel(new GridLayout(1, 3, 10, 10));
        deleteButton = addButton(controlPanel, RStrings.button_delete_name, Constants.CONTROL_CUSTOMER_DELETE_BOTTON_TAG, listener);
        okButton = addButton(controlPanel, RStrings.button_ok_name, Constants.KEYBOARD_OK_BOTTON_TAG, listener);
        noButton = addButton(controlPanel, RStrings.button_cancel_name, Constants.KEYBOARD_NO_BOTTON_TAG, listener);
        panel.add(controlPanel);
        // This call must come after customerInfoView has been created, since it writes into that
        // label.
        showCustomerInfo();
    }

    /**
     * Nummer, Name, Rabatt und ob er gilt
     */
    public void showCustomerInfo()
    {
        // With no customer the label gets the not-found text, and the method returns before any
        // getter runs on null.
        if (selectedCustomer == null)
        {
            customerInfoView.setText(RStrings.customer_not_found);
            return;
        }
        // The fourth value is the caption of the current choice: a customer flagged without
        // discount shows the without-discount text, any other shows the with-discount text.
        customerInfoView.setText(StringsUtil.formatString(RStrings.customer_info, selectedCustomer.getCustomerNumber(), selectedCustomer.getName(),
                selectedCustomer.getDiscount(), selectedCustomer.isWithoutCustomerDiscount() ? RStrings.customer_without_discount : RStrings.customer_with_discount));
    }
}
