/*
 * Stores and loads the open positions of tables in the database. Reads map each row to a
 * CompositeOrderItem and turn the JSON additions back into ProductAddition objects with Gson;
 * inserts file the position under the active parking session. Both list reads return null on an
 * SQL error, while add, update and delete pass the error on. Packing merges equal rows in memory
 * without writing anything. The print flag is written row by row.
 */
package de.calriren.modul;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import de.calriren.bean.CompositeOrderItem;
import de.calriren.bean.OrderItem;
import de.calriren.bean.ProductAddition;
import de.calriren.config.Constants;
import de.calriren.dbadapter.DBAdapter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Positionen der offenen Bestellungen je Tisch (composite_order_items). Die Extras einer Zeile
 * stehen als JSON in der Spalte additions.
 */
public class CompositeOrderItemModul
{
    private static final String LOG_TAG = "CompositeOrderItemModul";
    private static final boolean PRINT_LOG = false;

    public static int getCompositeOrderItemsCount()
    {
        return DBAdapter.getCount("composite_order_items");
    }

    /**
     * @return alle offenen Positionen aller Tische, null bei einem Datenbankfehler
     */
    public static ArrayList<CompositeOrderItem> getAllCompositeOrderItems()
    {
        return getCompositeOrderItems("SELECT * FROM composite_order_items ORDER BY id");
    }

    /**
     * @return die Positionen des aktiven Tisches, null bei einem Datenbankfehler
     */
    public static ArrayList<CompositeOrderItem> getAllAktiveTableCompositeOrderItems()
    {
        // The active session id is read at call time, so the result follows the table chosen last.
        return getCompositeOrderItems("SELECT * FROM composite_order_items WHERE parking_session_id = ? ORDER BY id", Constants.AKTIVE_PARKING_SESSION_ID);
    }

    /**
     * Shared by both reads; params go on to DBAdapter.query in order, and the full read passes
     * none.
     */
    private static ArrayList<CompositeOrderItem> getCompositeOrderItems(String sql, Object... params)
    {
        try
        {
            // The TypeToken gives Gson the full generic type, so the JSON becomes ProductAddition
            // objects rather than plain maps.
            return DBAdapter.query(sql, row -> new CompositeOrderItem(row.getInt("id"), row.getInt("parking_session_id"),
                    row.getInt("product_id"), row.getString("name"), row.getString("plu"), row.getLong("count"), row.getFloat("price"),
                    row.getFloat("discount"), row.getFloat("max_discount"), row.getBoolean("print_saldo"),
                    new Gson().fromJson(row.getString("additions"), new TypeToken<ArrayList<ProductAddition>>(){}.getType())), params);
        }
        catch (SQLException e)
        {
            if (PRINT_LOG) e.printStackTrace();
            // Callers must check for null: an empty list means no rows, while null means the query
            // failed.
            return null;
        }
    }

    /**
     * Position als Zeile des aktiven Tisches speichern
     */
    public static void addCompositeOrderItem(OrderItem orderItem) throws SQLException
    {
        // The row is filed under whatever table is active at the time of the call; the generated
        // id is not read back here.
        DBAdapter.update("INSERT INTO composite_order_items (parking_session_id, product_id, name, plu, count, price, discount, max_discount, print_saldo, additions) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                Constants.AKTIVE_PARKING_SESSION_ID, orderItem.getProductId(), orderItem.getProductName(), orderItem.getPLU(),
                orderItem.getProductCount(), orderItem.getProductPrice(), orderItem.getProductDiscount(),
                orderItem.getMaxProductDiscount(), orderItem.isPrintSaldo(), new Gson().toJson(orderItem.getAdditions()));
    }

    /**
     * Rabatt und Extras einer Position in ihre Zeile schreiben
     */
    public static void updateCompositeOrderItem(OrderItem orderItem) throws SQLException
    {
        // Only discount and additions change; name, price and count in the row stay as first
        // stored.
        DBAdapter.update("UPDATE composite_order_items SET discount = ?, additions = ? WHERE id = ?",
                orderItem.getProductDiscount(), new Gson().toJson(orderItem.getAdditions()), orderItem.getCompositeOrderItemId());
    }

    public static void deleteCompositeOrderItem(OrderItem orderItem) throws SQLException
    {
        DBAdapter.update("DELETE FROM composite_order_items WHERE id = ?", orderItem.getCompositeOrderItemId());
    }

    /**
     * Fasst Zeilen desselben Artikels (Name, Preis, Rabatt) mit denselben Extras zu einer Zeile zusammen
     */
    public static ArrayList<CompositeOrderItem> packSaldoCompositeOrderItems(ArrayList<CompositeOrderItem> items)
    {
        // A LinkedHashMap keeps insertion order, so the packed list follows the order in which
        // each key first appears.
        LinkedHashMap<String, CompositeOrderItem> packedItems = new LinkedHashMap<>();
        for (CompositeOrderItem item : items)
        {
            // On a key clash, merge builds a new item from the first one with the counts added,
            // leaving the input items unchanged. For example, rows A with count 2 and B with count
            // 3 under the same key become one item with A's id and count 5.
            packedItems.merge(packKey(item), item, (packed, same) -> new CompositeOrderItem(packed.getCompositeOrderItemId(),
                    packed.getParkingSessionId(), packed.getProductId(), packed.getProductName(), packed.getPLU(),
                    packed.getProductCount() + same.getProductCount(), packed.getProductPrice(), packed.getProductDiscount(),
                    packed.getMaxProductDiscount(), packed.isPrintSaldo(), packed.getAdditions()));
        }
        return new ArrayList<>(packedItems.values());
    }

    private static String packKey(CompositeOrderItem item)
    {
        // The key joins product id, name, price, discount and the additions as JSON, separated by
        // "|". A different extra, or the same extras in another order, gives a different key, so
        // those rows stay apart.
        return item.getProductId() + "|" + item.getProductName() + "|" + item.getProductPrice() + "|"
                + item.getProductDiscount() + "|" + new Gson().toJson(item.getAdditions());
    }

    /**
     * Saldo-gedruckt-Kennzeichen der Zeilen setzen; gedruckte Zeilen sind gegen Änderungen gesperrt
     */
    public static void setCompositeOrderItemsPrintSaldoFlags(ArrayList<CompositeOrderItem> items, boolean printSaldoFlag)
    {
        // A null list, such as a failed read returns, is ignored.
        if (items == null) return;
        try
        {
            for (CompositeOrderItem item : items)
            {
                // Each row gets its own update. An SQL error stops the loop at that row, leaving
                // earlier rows changed and later ones not, and the error is not passed on.
                DBAdapter.update("UPDATE composite_order_items SET print_saldo = ? WHERE id = ?", printSaldoFlag, item.getCompositeOrderItemId());
            }
        }
        catch (SQLException e)
        {
            if (PRINT_LOG) e.printStackTrace();
        }
    }
}
