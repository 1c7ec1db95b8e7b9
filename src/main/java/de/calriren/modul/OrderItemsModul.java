/*
 * Adds, removes and changes the items of the current order. A new item is built from a product,
 * the pending count in activity.formValues and a unit price, then stored through
 * CompositeOrderItemModul. After that the count is reset, the order view is rebuilt and the new
 * total goes to the customer display. Removal and edits work on activity.orderItemsList and
 * activity.formValues.selectedOrderItem. Database errors end in a false result or are dropped.
 */
package de.calriren.modul;

import de.calriren.MainActivity;
import de.calriren.bean.OrderItem;
import de.calriren.bean.Product;
import de.calriren.bean.ProductAddition;
import de.calriren.config.Config;
import de.calriren.config.Constants;
import de.calriren.resources.RStrings;
import de.calriren.util.StringsUtil;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Positionen der Bestellung im Hauptfenster. Jede Position ist eine Zeile des aktiven Tisches
 * in composite_order_items; nach jeder Änderung wird die Liste neu geladen.
 */
public class OrderItemsModul
{
    private static final String LOG_TAG = "OrderItemsModul";
    private static final boolean PRINT_LOG = false;

    public static boolean addOrderItemToListByID(MainActivity activity, int productId)
    {
        Product product = ProductsModul.getProductByID(productId);
        // An unknown id adds nothing and returns false.
        if (product == null) return false;
        return addOrderItem(activity, product, product.getName(), product.getPrice());
    }

    /**
     * Artikel mit der getippten Anzahl, dem Namen und dem Einzelpreis hinzufügen
     * (Beilage bzw. freier Preis sind darin enthalten)
     */
    public static boolean addOrderItem(MainActivity activity, Product product, String name, float unitPrice)
    {
        // The item starts with discount 0, no additions and the product's maximum discount. Its
        // count is the pending count, so typing 3 before a product adds three of it.
        OrderItem orderItem = new OrderItem(product.getId(), name, product.getPLU(), activity.formValues.newOrderItemsCount,
                unitPrice, 0, product.getMaxDiscount(), false, new ArrayList<>(), 0);
        try
        {
            CompositeOrderItemModul.addCompositeOrderItem(orderItem);
        }
        catch (SQLException e)
        {
            if (PRINT_LOG) e.printStackTrace();
            // On failure nothing is reset, so the typed count is kept for the next try.
            return false;
        }
        // Reset only after the item is stored, so each typed count applies to exactly one
        // successful add.
        activity.formValues.newOrderItemsCount = Constants.NEW_ORDER_ITEM_DEFAULT_COUNT;
        activity.messageBoxInfoView.setText("");
        activity.initOrderListView();
        // The display total is read from activity.orderItemsList after the view has been rebuilt.
        CustomerDisplayModul.printCustomerDisplayMessage(getCustomerDisplayAddProductTotalSumm(activity));
        return true;
    }

    /**
     * formValues.scannedEAN erst als EAN, dann als PLU suchen und den Artikel hinzufügen
     */
    public static boolean addOrderItemToListByScannedEAN(MainActivity activity)
    {
        // The trimmed code is tried as an EAN first and only then as a PLU. A code that is the EAN
        // of one product and the PLU of another therefore adds the EAN product.
        String code = activity.formValues.scannedEAN.trim();
        Product product = ProductsModul.getProductByEAN(code);
        if (product == null) product = ProductsModul.getProductByPLU(code);
        if (product == null) return false;
        // Goes through the id, so a scan uses the same name and base price as adding by id.
        return addOrderItemToListByID(activity, product.getId());
    }

    /**
     * Entfernt die Position der Ansichtszeile index (neueste oben); im Saldo gedruckte sind gesperrt
     */
    public static boolean removeOrderItem(MainActivity activity, int index)
    {
        // The view shows the newest item on top, so view row index maps to list position size -
        // index - 1. With 5 items, row 0 is position 4 and row 4 is position 0.
        OrderItem orderItem = activity.orderItemsList.getOrderItem(activity.orderItemsList.size() - index - 1);
        if (orderItem == null) return false;
        // Items already printed on a saldo are refused with an alert and stay in the order.
        if (orderItem.isPrintSaldo())
        {
            StringsUtil.showAlertMessage(RStrings.saldo_no_change_item_possible);
            return false;
        }
        try
        {
            CompositeOrderItemModul.deleteCompositeOrderItem(orderItem);
        }
        catch (SQLException e)
        {
            return false;
        }
        // The item leaves the in-memory list only after the database delete succeeded.
        activity.orderItemsList.remove(orderItem);
        return true;
    }

    /**
     * Alle Positionen der Bestellung und ihre Zeilen entfernen
     */
    public static void removeAllOrderItems(MainActivity activity)
    {
        // A delete is tried for every item even when one fails, and the in-memory list is cleared
        // in any case.
        for (OrderItem orderItem : activity.orderItemsList.getOrderItems())
        {
            try
            {
                CompositeOrderItemModul.deleteCompositeOrderItem(orderItem);
            }
            catch (SQLException e)
            {
                if (PRINT_LOG) e.printStackTrace();
            }
        }
        activity.orderItemsList.clear();
    }

    /**
     * This setter and setSelectedOrderItemDiscount change the selected item in place and then
     * write it back. With nothing selected they do nothing, and a failed write keeps the in-memory
     * change.
     */
    public static void setSelectedOrderItemAdditions(MainActivity activity, ArrayList<ProductAddition> additions)
    {
        OrderItem orderItem = activity.formValues.selectedOrderItem;
        if (orderItem == null) return;
        orderItem.setAdditions(additions);
        updateOrderItem(orderItem);
    }

    public static void setSelectedOrderItemDiscount(MainActivity activity, float discount)
    {
        OrderItem orderItem = activity.formValues.selectedOrderItem;
        if (orderItem == null) return;
        orderItem.setProductDiscount(discount);
        updateOrderItem(orderItem);
    }

    private static void updateOrderItem(OrderItem orderItem)
    {
        try
        {
            CompositeOrderItemModul.updateCompositeOrderItem(orderItem);
        }
        catch (SQLException e)
        {
            if (PRINT_LOG) e.printStackTrace();
        }
    }

    /**
     * Meldung für das Kundendisplay mit der Summe der Bestellung
     */
    public static String getCustomerDisplayAddProductTotalSumm(MainActivity activity)
    {
        float totalPrice = activity.orderItemsList.getTotalPrice();
        if (Config.SHOW_ONLY_SUMM_ON_CUSTOMER_DISPLAY)
        {
            // With only the sum shown, the total is formatted by Config.FLOAT_FORMAT_SIMPLE and
            // any comma becomes a dot. A locale that writes 12,50 therefore still sends 12.50.
            return String.format(Config.FLOAT_FORMAT_SIMPLE, totalPrice).replace(",", ".");
        }
        // Otherwise the label has its umlauts replaced and is cut to one display line. In front of
        // it goes StringsUtil.cutString of an empty string to
        // Config.CUSTOMER_DISPLAY_LEFT_CHARS_COUNT, and after it the value from
        // customer_display_bon_summ_value.
        String label = StringsUtil.cutString(StringsUtil.replaceUmlauts(RStrings.customer_display_bon_summ_label), Config.CUSTOMER_DISPLAY_CHARS_PRO_LINE);
        return StringsUtil.cutString("", Config.CUSTOMER_DISPLAY_LEFT_CHARS_COUNT) + label
                + StringsUtil.formatString(RStrings.customer_display_bon_summ_value, totalPrice, Config.CURRENCY_NAME);
    }
}
