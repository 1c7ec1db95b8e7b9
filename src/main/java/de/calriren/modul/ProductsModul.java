/*
 * Loads products from the database and looks them up in MemoryDBModul.ALL_DB_PRODUCTS by id, PLU,
 * EAN or category. Stock changes go straight to the database.
 */
package de.calriren.modul;

import de.calriren.bean.Product;
import de.calriren.config.Constants;
import de.calriren.dbadapter.DBAdapter;
import de.calriren.dbadapter.MemoryDBModul;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.function.Function;

/**
 * Artikel
 */
public class ProductsModul
{
    private static final String LOG_TAG = "ProductsModul";
    private static final boolean PRINT_LOG = false;

    public static ArrayList<Product> getAllProducts() throws SQLException
    {
        return DBAdapter.query("SELECT * FROM products", row -> new Product(row.getInt("id"), row.getInt("categorie_id"), row.getString("name"), row.getString("plu"),
                row.getString("ean"), row.getFloat("price"), row.getFloat("max_discount"), row.getLong("consisted"),
                row.getBoolean("with_supplement"), row.getBoolean("float_price")));
    }

    public static int getProductsItemsCount()
    {
        return DBAdapter.getCount("products");
    }

    public static Product getProductByID(int productId)
    {
        for (Product product : MemoryDBModul.ALL_DB_PRODUCTS)
        {
            if (product.getId() == productId) return product;
        }
        return null;
    }

    public static Product getProductByPLU(String plu)
    {
        return getProductByCode(plu, Product::getPLU);
    }

    public static Product getProductByEAN(String ean)
    {
        return getProductByCode(ean, Product::getEAN);
    }

    private static Product getProductByCode(String code, Function<Product, String> productCode)
    {
        // An empty code finds nothing, so products with an empty PLU or EAN are never matched by a
        // blank scan.
        if (code.equals("")) return null;
        for (Product product : MemoryDBModul.ALL_DB_PRODUCTS)
        {
            // Calling equals on the code avoids throwing when a product's own code is null. The
            // first match wins.
            if (code.equals(productCode.apply(product))) return product;
        }
        return null;
    }

    /**
     * @param categorieId Kategorie, bei Constants.NO_FIND_INDEX die Artikel ohne bekannte Kategorie
     */
    public static ArrayList<Product> getProductsByCategorie(int categorieId)
    {
        ArrayList<Product> products = new ArrayList<>();
        for (Product product : MemoryDBModul.ALL_DB_PRODUCTS)
        {
            // For each product, the category list is scanned to see whether its category exists.
            boolean known = MemoryDBModul.ALL_DB_CATEGORIES.stream().anyMatch(categorie -> categorie.id == product.getCategorieId());
            // With Constants.NO_FIND_INDEX, products whose category matches no existing category
            // are collected; otherwise those with exactly that id. If only categories 1 to 3
            // exist, a product in category 9 appears in the NO_FIND_INDEX list, and also when 9 is
            // requested.
            if (categorieId == Constants.NO_FIND_INDEX ? !known : product.getCategorieId() == categorieId) products.add(product);
        }
        return products;
    }

    /**
     * Bestand in der Datenbank senken
     */
    public static void lowerProductConsisted(int productId, long count) throws SQLException
    {
        // The subtraction runs in SQL on the stored value, so the in-memory product is not
        // changed. A negative count raises the stock.
        DBAdapter.update("UPDATE products SET consisted = consisted - ? WHERE id = ?", count, productId);
    }
}
