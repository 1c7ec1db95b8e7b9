/*
 * Shows the products looked up with Constants.NO_FIND_INDEX as the category, one button each, in a
 * four-column grid. A pick first runs the shared category listener with the same event and then
 * closes the dialog. Cancel only closes.
 */
package de.calriren.dialogs;

import de.calriren.MainActivity;
import de.calriren.bean.Product;
import de.calriren.config.Constants;
import de.calriren.listener.ProductsByCategorieListener;
import de.calriren.modul.ProductsModul;
import de.calriren.resources.RStrings;

import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Artikel, deren Kategorie nicht unter den Kategorien ist; schließt nach der Wahl
 */
public class OtherProductsDialog extends BaseDialog
{
    public ArrayList<JButton> productButtons = new ArrayList<>();

    public OtherProductsDialog(MainActivity activity)
    {
        ArrayList<Product> products = ProductsModul.getProductsByCategorie(Constants.NO_FIND_INDEX);
        // The integer division also makes room for the title and cancel cells. For example, 6
        // products plus those two make 8 cells, and (6 + 5) / 4 = 2 rows of 4.
        JPanel panel = initGridPanel(800, 600, (products.size() + 5) / 4, 4);
        addMessage(panel, RStrings.other_products_dialog_name);
        ProductsByCategorieListener listener = new ProductsByCategorieListener(activity);
        for (Product product : products)
        {
            JButton productButton = activity.newProductButton(product, e -> {
                listener.actionPerformed(e);
                dismiss(activity);
            });
            productButtons.add(productButton);
            panel.add(productButton);
        }
        addButton(panel, RStrings.button_cancel_name, Constants.KEYBOARD_NO_BOTTON_TAG, e -> dismiss(activity));
    }
}
