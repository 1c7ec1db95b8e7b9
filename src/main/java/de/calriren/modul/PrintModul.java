/*
 * Builds plain-text tickets and hands each one as UTF-8 bytes to
 * CommunicateModul.saveToPrintSpooler. The bon, business receipt and delivery note share the
 * header and footer from getBonTicket and differ only in title and trailing lines. Every item line
 * comes from appendItem. Each spooled ticket is followed by a short pause, and a false result
 * means the spooler reported failure.
 */
package de.calriren.modul;

import de.calriren.bean.Bon;
import de.calriren.bean.CompositeOrderItem;
import de.calriren.bean.OrderItem;
import de.calriren.bean.PaidOrders;
import de.calriren.config.Config;
import de.calriren.config.Constants;
import de.calriren.resources.RStrings;
import de.calriren.util.DevicesUtil;
import de.calriren.util.StringsUtil;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Druck: Textbelege als Dateien im Print-Spooler-Verzeichnis (CommunicateModul.saveToPrintSpooler)
 */
public class PrintModul
{
    private static final String LOG_TAG = "PrintModul";
    private static final boolean PRINT_LOG = false;

    /**
     * Saldo (Zwischenrechnung) des aktiven Tisches mit Summe
     */
    public static boolean printSaldoProducts(ArrayList<CompositeOrderItem> items)
    {
        // The saldo header is the title plus the name of the table given by
        // Constants.AKTIVE_PARKING_SESSION_ID.
        StringBuilder ticket = new StringBuilder(RStrings.print_saldo_title).append(Constants.LINE_END);
        ticket.append(ParkingSessionsModul.getParkingSessionName(Constants.AKTIVE_PARKING_SESSION_ID)).append(Constants.LINE_END);
        float totalPrice = 0;
        for (CompositeOrderItem item : items)
        {
            appendItem(ticket, item);
            // The saldo total is summed here from each item's price with everything included, not
            // taken from a paid order.
            totalPrice += item.getProductPriceWithAll();
        }
        ticket.append(StringsUtil.formatString(RStrings.print_total, totalPrice, Config.CURRENCY_NAME)).append(Constants.LINE_END);
        return print(ticket);
    }

    public static boolean printBon(Bon bon)
    {
        return print(getBonTicket(RStrings.print_bon_title, bon));
    }

    /**
     * Ein Beleg je Position
     */
    public static boolean printSingleBonProducts(Bon bon)
    {
        // Every item is printed even after a failure. The &= keeps the result true only if all
        // prints succeed, and an order with no items returns true.
        boolean printFlag = true;
        for (OrderItem item : bon.getOrderItems().getOrderItems())
        {
            StringBuilder ticket = new StringBuilder(RStrings.print_bon_title).append(Constants.LINE_END);
            appendItem(ticket, item);
            printFlag &= print(ticket);
        }
        return printFlag;
    }

    public static boolean printBusinessReceipt(Bon bon)
    {
        // The business receipt is the normal bon plus the three prompt lines from
        // print_business_receipt_lines.
        return print(getBonTicket(RStrings.print_business_receipt_title, bon).append(RStrings.print_business_receipt_lines).append(Constants.LINE_END));
    }

    public static boolean printDeliveryNote(Bon bon)
    {
        // The delivery note is the normal bon plus the shipping address as its last line.
        return print(getBonTicket(RStrings.print_delivery_note_title, bon).append(bon.getShippingAddress()).append(Constants.LINE_END));
    }

    private static StringBuilder getBonTicket(String title, Bon bon)
    {
        PaidOrders paidOrders = bon.getPaidOrders();
        // The header is the title with the paid order id, then the date in pattern dd.MM.yyyy
        // HH:mm (day, month, four-digit year, 24-hour time) and the user login.
        StringBuilder ticket = new StringBuilder(title).append(" ").append(paidOrders.getId()).append(Constants.LINE_END);
        ticket.append(new SimpleDateFormat("dd.MM.yyyy HH:mm").format(paidOrders.getDate())).append(" ").append(paidOrders.getUserLogin()).append(Constants.LINE_END);
        for (OrderItem item : bon.getOrderItems().getOrderItems())
        {
            appendItem(ticket, item);
        }
        // Total and cash come from the stored paid order, not from adding up the item lines.
        ticket.append(StringsUtil.formatString(RStrings.print_total, paidOrders.getTotalPrice(), Config.CURRENCY_NAME)).append(Constants.LINE_END);
        ticket.append(StringsUtil.formatString(RStrings.print_cash, paidOrders.getCashMoney(), Config.CURRENCY_NAME)).append(Constants.LINE_END);
        if (paidOrders.isEcPayment()) ticket.append(RStrings.print_ec_payment).append(Constants.LINE_END);
        if (paidOrders.isInHouse()) ticket.append(RStrings.print_in_house).append(Constants.LINE_END);
        // The customer number and the comment are printed only when they are not empty.
        if (!paidOrders.getCustomerNumber().equals("")) ticket.append(RStrings.control_payment_customer_button_name).append(" ").append(paidOrders.getCustomerNumber()).append(Constants.LINE_END);
        if (!paidOrders.getBonComment().equals("")) ticket.append(paidOrders.getBonComment()).append(Constants.LINE_END);
        return ticket;
    }

    private static void appendItem(StringBuilder ticket, OrderItem item)
    {
        // Each item line follows print_item with the count, the name and the price including
        // everything.
        ticket.append(StringsUtil.formatString(RStrings.print_item, item.getProductCount(), item.getProductName(), item.getProductPriceWithAll())).append(Constants.LINE_END);
    }

    private static boolean print(StringBuilder ticket)
    {
        boolean printFlag = CommunicateModul.saveToPrintSpooler(ticket.toString().getBytes(StandardCharsets.UTF_8));
        // der Dateiname enthält die Millisekunden: so bekommt jeder Beleg seine eigene Datei
        DevicesUtil.Sleep(2);
        return printFlag;
    }
}
