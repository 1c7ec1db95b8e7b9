/*
 * Computes the payable total of an order after the customer discount, and reads and writes paid
 * orders in the paid_orders table. savePaidOrders stores the date as epoch milliseconds.
 * getLastPaidOrders sorts by that value and turns it back into a Date.
 */
package de.calriren.modul;

import de.calriren.bean.Customer;
import de.calriren.bean.OrderItems;
import de.calriren.bean.PaidOrders;
import de.calriren.dbadapter.DBAdapter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

public class PaymentModul
{
    private static final String LOG_TAG = "PaymentModul";
    private static final boolean PRINT_LOG = false;

    /**
     * @return Summe abzüglich des Kundenrabatts, außer ohne Kunde oder "ohne Rabatt"
     */
    public static float getOrdersTotalPriceCustomerDiscountIncluded(OrderItems orderItems)
    {
        float totalPrice = orderItems.getTotalPrice();
        Customer customer = orderItems.getCustomer();
        if (customer != null && !customer.isWithoutCustomerDiscount())
        {
            // The discount is a percentage, so a total of 20.00 with discount 10 gives 20.00 * 90
            // / 100 = 18.00. A discount of 100 gives 0.
            totalPrice = totalPrice * (100 - customer.getDiscount()) / 100;
        }
        return totalPrice;
    }

    /**
     * @return die neueste bezahlte Bestellung, null wenn es keine gibt
     */
    public static PaidOrders getLastPaidOrders() throws SQLException
    {
        // Ordering by date descending with limit 1 yields at most one row, the latest payment.
        ArrayList<PaidOrders> list = DBAdapter.query("SELECT * FROM paid_orders ORDER BY date DESC LIMIT 1",
                row -> new PaidOrders(row.getInt("id"), new Date(row.getLong("date")), row.getString("user_login"),
                        row.getFloat("total_price"), row.getFloat("cash_money"), row.getBoolean("ec_payment"),
                        row.getBoolean("in_house"), row.getString("bon_comment"), row.getString("customer_number")));
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Schreibt die bezahlte Bestellung und setzt ihre neue id
     */
    public static void savePaidOrders(PaidOrders paidOrders) throws SQLException
    {
        // The value returned by DBAdapter.update becomes the object's id. The arguments bind to
        // the placeholders in the column order of the INSERT, with the date as milliseconds.
        paidOrders.setId(DBAdapter.update("INSERT INTO paid_orders (date, user_login, total_price, cash_money, ec_payment, in_house, bon_comment, customer_number) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                paidOrders.getDate().getTime(), paidOrders.getUserLogin(), paidOrders.getTotalPrice(), paidOrders.getCashMoney(),
                paidOrders.isEcPayment(), paidOrders.isInHouse(), paidOrders.getBonComment(), paidOrders.getCustomerNumber()));
    }
}
