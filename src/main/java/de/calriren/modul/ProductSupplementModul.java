/*
 * Loads product supplements and filters the in-memory list down to those of one product.
 */
package de.calriren.modul;

import de.calriren.bean.ProductSupplement;
import de.calriren.dbadapter.DBAdapter;
import de.calriren.dbadapter.MemoryDBModul;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Beilagen der Artikel
 */
public class ProductSupplementModul
{
    private static final String LOG_TAG = "ProductSupplementModul";
    private static final boolean PRINT_LOG = false;

    public static ArrayList<ProductSupplement> getAllProductSupplements() throws SQLException
    {
        return DBAdapter.query("SELECT * FROM product_supplements", row -> new ProductSupplement(row.getInt("id"), row.getInt("product_id"), row.getString("name"), row.getFloat("price")));
    }

    public static ArrayList<ProductSupplement> getProductSupplementsByProductId(int productId)
    {
        ArrayList<ProductSupplement> supplements = new ArrayList<>();
        for (ProductSupplement supplement : MemoryDBModul.ALL_DB_PRODUCT_SUPPLEMENTS)
        {
            // All matches are kept in the order of the in-memory list. A product with none gets an
            // empty list, never null.
            if (supplement.productId == productId) supplements.add(supplement);
        }
        return supplements;
    }
}
