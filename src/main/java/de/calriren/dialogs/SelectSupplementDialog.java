/*
 * Builds one button per supplement of the given product, each captioned with the supplement's name
 * and price, and adds cancel at the end. A chosen button adds the combined position, refreshes the
 * order list and closes the dialog.
 */
package de.calriren.dialogs;

import de.calriren.MainActivity;
import de.calriren.bean.Product;
import de.calriren.bean.ProductSupplement;
import de.calriren.config.Constants;
import de.calriren.modul.OrderItemsModul;
import de.calriren.modul.ProductSupplementModul;
import de.calriren.resources.RStrings;
import de.calriren.util.StringsUtil;

import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Beilage wählen: der Artikel kommt mit der getippten Anzahl, dem Namen der Beilage hinter seinem
 * und ihrem Preis auf dem Einzelpreis dazu
 */
public class SelectSupplementDialog extends BaseDialog
{
    public ArrayList<JButton> supplementButtons = new ArrayList<>();

    public SelectSupplementDialog(MainActivity activity, Product product)
    {
        ArrayList<ProductSupplement> supplements = ProductSupplementModul.getProductSupplementsByProductId(product.getId());
        // Two extra rows hold the title and the cancel button, so three supplements give five
        // rows.
        JPanel panel = initGridPanel(700, 500, supplements.size() + 2, 1);
        addMessage(panel, RStrings.select_supplement_dialog_name);
        for (ProductSupplement supplement : supplements)
        {
            String text = supplement.name + " " + StringsUtil.formatString(RStrings.SIMPLE_FLOAT_FORMAT, supplement.price);
            // Each tag is "supplement" plus the supplement's id, so tags differ whenever the ids
            // do.
            supplementButtons.add(addButton(panel, text, "supplement" + supplement.id, e -> {
                // For example, a product "Pizza" at 8.50 with supplement "Salad" at 1.50 becomes a
                // position "Pizza Salad" at 10.00.
                OrderItemsModul.addOrderItem(activity, product, product.getName() + " " + supplement.name, product.getPrice() + supplement.price);
                activity.showOrderListView();
                dismiss(activity);
            }));
        }
        addButton(panel, RStrings.button_cancel_name, Constants.KEYBOARD_NO_BOTTON_TAG, e -> dismiss(activity));
    }
}
