/*
 * Lists the positions of the last receipt, taken from a shared constant, one line each through the
 * split dialog's text formatter. A final line shows the total with the customer discount included.
 * With no receipt or an empty one, the list holds only the single no-receipt line. The list sits
 * in a scroll pane between the title and OK.
 */
package de.calriren.dialogs;

import de.calriren.MainActivity;
import de.calriren.bean.OrderItem;
import de.calriren.bean.OrderItems;
import de.calriren.config.Config;
import de.calriren.config.Constants;
import de.calriren.modul.PaymentModul;
import de.calriren.resources.RStrings;
import de.calriren.util.StringsUtil;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Positionen und Summe des letzten Bons
 */
public class LastBonDialog extends BaseDialog
{
    public JList<String> orderItemsView;
    public JButton okButton;

    public LastBonDialog(MainActivity activity)
    {
        JPanel panel = initGridPanel(800, 600, 1, 1);
        // The grid panel is switched to a BorderLayout so the list can fill the centre between
        // title and button.
        panel.setLayout(new BorderLayout(10, 10));
        OrderItems lastBon = Constants.ORDER_ITEMS_FROM_LAST_BON;
        String[] lines = {RStrings.last_bon_no_bon};
        if (lastBon != null && lastBon.size() > 0)
        {
            // One extra slot holds the total. For example, three positions give four lines:
            // indices 0 to 2 for the positions and index 3 for the total line.
            lines = new String[lastBon.size() + 1];
            for (int i = 0; i < lastBon.size(); i++)
            {
                lines[i] = OrderItemsSplitDialog.makeOrderItemText(lastBon.getOrderItem(i));
            }
            lines[lastBon.size()] = StringsUtil.formatString(RStrings.order_list_total,
                    PaymentModul.getOrdersTotalPriceCustomerDiscountIncluded(lastBon), Config.CURRENCY_NAME);
        }
        orderItemsView = new JList<>(lines);
        orderItemsView.setFont(new Font("monospaced", Font.PLAIN, Constants.LISTVIEW_TEXT_SIZE));
        panel.add(addMessage(panel, RStrings.last_bon_dialog_name), BorderLayout.NORTH);
        okButton = addButton(panel, RStrings.button_ok_name, Constants.KEYBOARD_OK_BOTTON_TAG, e -> dismiss(activity));
        panel.add(okButton, BorderLayout.SOUTH);
        panel.add(new JScrollPane(orderItemsView), BorderLayout.CENTER);
    }
}
