/*
 * Asks for a price for a product sold at a free price and adds one order position at that price.
 * After adding, it refreshes the order list and closes. Cancel only closes.
 */
package de.calriren.dialogs;

import de.calriren.MainActivity;
import de.calriren.bean.Product;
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
 * Artikel mit freiem Preis: der eingegebene Preis ist der Einzelpreis
 */
public class ProductWithFloatPriceDialog extends BaseDialog
{
    public JTextField priceView;
    public JButton okButton, noButton;

    public ProductWithFloatPriceDialog(MainActivity activity, Product product)
    {
        JPanel panel = initGridPanel(800, 400, 4, 1);
        addMessage(panel, StringsUtil.formatString(RStrings.float_price_dialog_name, product.getName()));
        priceView = addTextField(panel, "");
        panel.add(OnScreanKeyboardUtil.getNumberKeyboardPanelHorizontal());
        JPanel buttonsPanel = new JPanel(new GridLayout(1, 2, 10, 10));
        okButton = addButton(buttonsPanel, RStrings.button_ok_name, Constants.KEYBOARD_OK_BOTTON_TAG, e -> {
            // The entry is parsed by ParserUtils. Any result of zero or below, for example an
            // entry of 0, shows the error alert and returns with the dialog still open for a new
            // try.
            float price = ParserUtils.getFloatFromString(priceView.getText());
            if (price <= 0)
            {
                StringsUtil.showAlertMessage(RStrings.float_price_error);
                return;
            }
            // The position keeps the product's name unchanged and takes the entered value as its
            // single price.
            OrderItemsModul.addOrderItem(activity, product, product.getName(), price);
            activity.showOrderListView();
            dismiss(activity);
        });
        noButton = addButton(buttonsPanel, RStrings.button_cancel_name, Constants.KEYBOARD_NO_BOTTON_TAG, e -> dismiss(activity));
        panel.add(buttonsPanel);
    }
}
