/*
 * Records a payment on its own thread, so the setters must all be called before start. run reads
 * toPaymentOrderItems, user and formValues without checks; flags that are not set stay false and
 * cashMoney stays 0. run first writes the paid order, then deletes each item's open row and lowers
 * its stock. Only if all of that succeeds does it refresh the in-memory stock, print the chosen
 * documents and send the bon by FTP.
 */
package de.calriren.async;

import de.calriren.bean.Bon;
import de.calriren.bean.Customer;
import de.calriren.bean.OrderItem;
import de.calriren.bean.OrderItems;
import de.calriren.bean.PaidOrders;
import de.calriren.bean.User;
import de.calriren.config.Config;
import de.calriren.container.PaymentActivityFormValues;
import de.calriren.dbadapter.MemoryDBModul;
import de.calriren.modul.CommunicateModul;
import de.calriren.modul.CompositeOrderItemModul;
import de.calriren.modul.PaymentModul;
import de.calriren.modul.PrintModul;
import de.calriren.modul.ProductsModul;
import de.calriren.util.DateUtils;
import de.calriren.util.ParserUtils;

/**
 * Bon speichern: bezahlte Bestellung schreiben, bezahlte Zeilen des Tisches löschen, Bestand senken,
 * drucken und den Bon an den FTP-Server senden
 */
public class SaveBonAsyncTask extends Thread
{
    private static final String LOG_TAG = "SaveBonAsyncTask";
    private static final boolean PRINT_LOG = false;

    private OrderItems toPaymentOrderItems;
    private User user;
    private PaymentActivityFormValues formValues;
    private float cashMoney;
    private String bonComment;
    private boolean noPrintBonFlag, printSingleBonProductsFlag, printBusinessReceipt, printDeliveryNote;

    public void setToPaymentOrderItems(OrderItems toPaymentOrderItems) { this.toPaymentOrderItems = toPaymentOrderItems; }
    public void setUser(User user) { this.user = user; }
    public void setFormValues(PaymentActivityFormValues formValues) { this.formValues = formValues; }
    public void setCashMoney(float cashMoney) { this.cashMoney = cashMoney; }
    public void setBonComment(String bonComment) { this.bonComment = bonComment; }
    public void setNoPrintBonFlag(boolean noPrintBonFlag) { this.noPrintBonFlag = noPrintBonFlag; }
    public void setPrintSingleBonProductsFlag(boolean printSingleBonProductsFlag) { this.printSingleBonProductsFlag = printSingleBonProductsFlag; }
    public void setPrintBusinessReceipt(boolean printBusinessReceipt) { this.printBusinessReceipt = printBusinessReceipt; }
    public void setPrintDeliveryNote(boolean printDeliveryNote) { this.printDeliveryNote = printDeliveryNote; }

    @Override
    public void run()
    {
        Customer customer = toPaymentOrderItems.getCustomer();
        // The total is rounded to two decimals and already includes the customer discount.
        float totalPrice = ParserUtils.roundFloat(PaymentModul.getOrdersTotalPriceCustomerDiscountIncluded(toPaymentOrderItems), 2);
        // Without a customer, the customer number is stored as an empty string.
        PaidOrders paidOrders = new PaidOrders(0, DateUtils.getNowDate(), user.getLogin(), totalPrice, cashMoney, formValues.ecPaymentFlag,
                formValues.inHouseFlag, bonComment, customer == null ? "" : customer.getCustomerNumber());
        try
        {
            PaymentModul.savePaidOrders(paidOrders);
            for (OrderItem orderItem : toPaymentOrderItems.getOrderItems())
            {
                // For each paid item, its open row is removed and the product's stock is lowered
                // by the item's count.
                CompositeOrderItemModul.deleteCompositeOrderItem(orderItem);
                ProductsModul.lowerProductConsisted(orderItem.getProductId(), orderItem.getProductCount());
            }
        }
        catch (Exception e)
        {
            // Any exception ends the task here, so no stock refresh, printing or FTP upload
            // happens.
            if (PRINT_LOG) e.printStackTrace();
            return;
        }
        // This runs once after all items, so the in-memory stock matches the lowered database
        // values.
        MemoryDBModul.updateMemoryDBProductsConsisted();

        Bon bon = new Bon(paidOrders, toPaymentOrderItems, formValues.shippingAddress);
        // The normal bon prints unless noPrintBonFlag is set; the three other documents print only
        // when their own flag is set.
        if (!noPrintBonFlag) PrintModul.printBon(bon);
        if (printSingleBonProductsFlag) PrintModul.printSingleBonProducts(bon);
        if (printBusinessReceipt) PrintModul.printBusinessReceipt(bon);
        if (printDeliveryNote) PrintModul.printDeliveryNote(bon);
        // The bon is sent after every successful save, whatever the print flags are.
        CommunicateModul.sendBonToFtpServer(bon, user, Config.FTP_SERVER_IP, Config.FTP_SERVER_PORT, Config.FTP_SERVER_USER,
                Config.FTP_SERVER_PASSWORD, Config.FTP_SERVER_WORKING_DIR);
    }
}
