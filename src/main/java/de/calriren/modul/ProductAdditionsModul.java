/*
 * Loads product extras with four prices each, finds one by id in the in-memory list, and edits the
 * extras list of an open ProductAdditionDialog. Adding converts the extra into an order addition,
 * either with the chosen price or with price 0 flagged as "without", and redraws the dialog list.
 * Removal uses the dialog's selected index.
 */
package de.calriren.modul;

import de.calriren.bean.ProductAddition;
import de.calriren.MainActivity;
import de.calriren.dbadapter.DBAdapter;
import de.calriren.dbadapter.MemoryDBModul;
import de.calriren.dialogs.ProductAdditionDialog;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Extras der Artikel
 */
public class ProductAdditionsModul
{
    private static final String LOG_TAG = "ProductAdditionsModul";
    private static final boolean PRINT_LOG = false;

    public static ArrayList<ProductAddition> getAllProductAdditions() throws SQLException
    {
        // Each extra carries four price columns, and the price to add is passed to
        // addProductAdditionToList separately.
        return DBAdapter.query("SELECT * FROM product_additions", row -> new ProductAddition(row.getInt("id"), row.getString("name"), row.getFloat("price1"),
                row.getFloat("price2"), row.getFloat("price3"), row.getFloat("price4")));
    }

    public static ProductAddition getProductAdditionById(int additionId)
    {
        for (ProductAddition addition : MemoryDBModul.ALL_DB_PRODUCT_ADDITIONS)
        {
            if (addition.getId() == additionId) return addition;
        }
        return null;
    }

    /**
     * Extra mit dem gewählten Preis an die Extras des Dialogs anhängen
     */
    public static void addProductAdditionToList(MainActivity activity, ProductAdditionDialog dialog, int additionId, float price)
    {
        addToList(dialog, additionId, price, false);
    }

    /**
     * "ohne"-Extra (Preis 0) anhängen
     */
    public static void addProductAdditionWithoutToList(MainActivity activity, ProductAdditionDialog dialog, int additionId)
    {
        addToList(dialog, additionId, 0, true);
    }

    private static void addToList(ProductAdditionDialog dialog, int additionId, float price, boolean without)
    {
        ProductAddition addition = getProductAdditionById(additionId);
        // An unknown id leaves both the list and the view unchanged.
        if (addition == null) return;
        dialog.formValues.additionsItemList.add(addition.toOrderAddition(price, without));
        // Redrawn after each add, so the new extra shows at once.
        dialog.showProductAdditionsView();
    }

    public static void removeSelectedProductAdditionFromList(MainActivity activity, ProductAdditionDialog dialog)
    {
        int index = dialog.formValues.selectedAdditionsIndex;
        // An out-of-range index, such as a negative one, removes nothing.
        if (index >= 0 && index < dialog.formValues.additionsItemList.size())
        {
            dialog.formValues.additionsItemList.remove(index);
        }
    }
}
