/*
 * Loads customers from the database and finds one in the in-memory customer list by customer
 * number or card name.
 */
package de.calriren.modul;

import de.calriren.bean.Customer;
import de.calriren.dbadapter.DBAdapter;
import de.calriren.dbadapter.MemoryDBModul;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Kunden
 */
public class CustomersModul
{
    private static final String LOG_TAG = "CustomersModul";
    private static final boolean PRINT_LOG = false;

    public static ArrayList<Customer> getAllCustomers() throws SQLException
    {
        // Each row becomes a Customer from its id, customer_number, cart_name, name and discount
        // columns.
        return DBAdapter.query("SELECT * FROM customers", row -> new Customer(row.getInt("id"), row.getString("customer_number"), row.getString("cart_name"), row.getString("name"), row.getFloat("discount")));
    }

    /**
     * Sucht einen Kunden über Kundennummer oder Kartenname
     * @return eine Kopie, damit "ohne Rabatt" nur für diese Zahlung gilt; null, wenn keiner passt
     */
    public static Customer getCustomerByNumberCartName(String numberCartName)
    {
        // A null argument throws here, because trim is called before any check.
        String search = numberCartName.trim();
        for (Customer customer : MemoryDBModul.ALL_DB_CUSTOMERS)
        {
            // A blank search matches nobody, because the empty check guards every comparison. The
            // number must match exactly and the card name ignoring case, and the first match in
            // MemoryDBModul.ALL_DB_CUSTOMERS wins.
            if (!search.equals("") && (search.equals(customer.getCustomerNumber()) || search.equalsIgnoreCase(customer.getCartName())))
            {
                return customer.copy();
            }
        }
        return null;
    }
}
