/*
 * Asks for a discount percentage for the selected position and applies it only if it lies between
 * 0 and the position's maximum discount. After a valid entry it refreshes the order list and
 * closes. The dialog must be opened only when a position is selected.
 */
package de.calriren.dialogs;

import de.calriren.MainActivity;
import de.calriren.config.Constants;
import de.calriren.modul.OrderItemsModul;
import de.calriren.resources.RStrings;
import de.calriren.util.OnScreanKeyboardUtil;
import de.calriren.util.ParserUtils;
import de.calriren.util.StringsUtil;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Rabatt in Prozent für die gewählte Position, höchstens ihr maximaler Rabatt
 */
public class DiscountDialog extends BaseDialog
{
    public JTextField discountView;
    public JButton okButton, noButton;
    private MainActivity activity;

    public DiscountDialog(MainActivity activity)
    {
        this.activity = activity;
        // This reads formValues.selectedOrderItem without a null check, so it needs a selected
        // position. The maximum is read once here and passed to the OK handler.
        float maxDiscount = activity.formValues.selectedOrderItem.getMaxProductDiscount();
        JPanel panel = initGridPanel(800, 400, 4, 1);
        addMessage(panel, StringsUtil.formatString(RStrings.discount_dialog_name, maxDiscount));
        discountView = addTextField(panel, "");
        panel.add(OnScreanKeyboardUtil.getNumberKeyboardPanelHorizontal());
        JPanel buttonsPanel = new JPanel(new GridLayout(1, 2, 10, 10));
        // The lambda uses the maximum read at construction, not a fresh value.
        okButton = addButton(buttonsPanel, RStrings.button_ok_name, Constants.KEYBOARD_OK_BOTTON_TAG, e -> doSetDiscount(maxDiscount));
        noButton = addButton(buttonsPanel, RStrings.button_cancel_name, Constants.KEYBOARD_NO_BOTTON_TAG, e -> dismiss(activity));
        panel.add(buttonsPanel);
    }

    private void doSetDiscount(float maxDiscount)
    {
        String text = discountView.getText().trim();
        float discount = ParserUtils.getFloatFromString(text);
        // Empty text is rejected on its own, whatever the parser returns for it. With a maximum of
        // 10, "15" and "-1" are rejected, while "0" and "10" are accepted because both limits are
        // inclusive.
        if (text.isEmpty() || discount < 0 || discount > maxDiscount)
        {
            StringsUtil.showAlertMessage(RStrings.discount_max_error);
            return;
        }
        OrderItemsModul.setSelectedOrderItemDiscount(activity, discount);
        // The list is rebuilt and then shown, so the new discounted price appears before focus
        // returns.
        activity.initOrderListView();
        activity.showOrderListView();
        dismiss(activity);
    }
}
