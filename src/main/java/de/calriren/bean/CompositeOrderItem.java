/*
 * An OrderItem loaded from one row of open orders, plus the table it belongs to. MainActivity
 * groups these rows by table for its table list.
 */
package de.calriren.bean;

import java.util.ArrayList;

/**
 * Zeile aus composite_order_items: eine Position der offenen Bestellung eines Tisches
 */
public class CompositeOrderItem extends OrderItem
{
    private int parkingSessionId;

    public CompositeOrderItem(int id, int parkingSessionId, int productId, String productName, String PLU, long productCount,
                              float productPrice, float productDiscount, float maxProductDiscount, boolean printSaldo,
                              ArrayList<ProductAddition> additions)
    {
        // The row id goes last and becomes compositeOrderItemId.
        super(productId, productName, PLU, productCount, productPrice, productDiscount, maxProductDiscount, printSaldo, additions, id);
        this.parkingSessionId = parkingSessionId;
    }

    public int getParkingSessionId() { return parkingSessionId; }
}
