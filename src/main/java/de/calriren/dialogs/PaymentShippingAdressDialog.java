/*
 * Edits the payment's shipping address in a scrollable text area filled from the activity's form
 * values. OK and Cancel below share one listener, which receives the activity and this dialog.
 */
package de.calriren.dialogs;

import de.calriren.PaymentActivity;
import de.calriren.config.Constants;
import de.calriren.listener.PaymentShippingAdressDialogControlButtonsListener;
import de.calriren.resources.RStrings;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Lieferadresse der Zahlung
 */
public class PaymentShippingAdressDialog extends BaseDialog
{
    public JTextArea shippingsAdressView;
    public JButton okButton, noButton;

    public PaymentShippingAdressDialog(PaymentActivity activity)
    {
        JPanel panel = initGridPanel(800, 500, 1, 1);
        // The grid panel is switched to a BorderLayout: the title goes north, the text area centre
        // and the buttons south.
        panel.setLayout(new BorderLayout(10, 10));
        panel.add(addMessage(panel, RStrings.shipping_adress_dialog_name), BorderLayout.NORTH);
        // The area starts with the current address text. Edits stay in the area until something
        // reads its text back.
        shippingsAdressView = new JTextArea(activity.formValues.shippingAddress);
        shippingsAdressView.setFont(new Font("Arial", Font.PLAIN, Constants.BUTTON_BIG_FONT_SIZE));
        panel.add(new JScrollPane(shippingsAdressView), BorderLayout.CENTER);
        PaymentShippingAdressDialogControlButtonsListener listener = new PaymentShippingAdressDialogControlButtonsListener(activity, this);
        JPanel buttonsPanel = new JPanel(new GridLayout(1, 2, 10, 10));
        okButton = addButton(buttonsPanel, RStrings.button_ok_name, Constants.KEYBOARD_OK_BOTTON_TAG, listener);
        noButton = addButton(buttonsPanel, RStrings.button_cancel_name, Constants.KEYBOARD_NO_BOTTON_TAG, listener);
        panel.add(buttonsPanel, BorderLayout.SOUTH);
    }
}
