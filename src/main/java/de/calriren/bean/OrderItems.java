/*
 * Holds the positions of one order in insertion order, plus an optional customer that starts as
 * null. Callers fill and empty the list through add, remove and clear, and read back positions by
 * index, the summed price or a copy. The copy gets its own list, so adding to or removing from the
 * copy leaves this order unchanged, while the position objects and the customer stay shared.
 */
package de.calriren.bean;

import java.util.ArrayList;

/**
 * Positionen einer Bestellung und optional der Kunde
 */
public class OrderItems
{
    private ArrayList<OrderItem> orderItems = new ArrayList<>();
    private Customer customer = null;

    public ArrayList<OrderItem> getOrderItems() { return orderItems; }
    public Customer getCustomer() { return customer; }
    public void setCustomer(Customer customer) { this.customer = customer; }
    public int size() { return orderItems.size(); }
    public void add(OrderItem orderItem) { orderItems.add(orderItem); }
    public void remove(OrderItem orderItem) { orderItems.remove(orderItem); }
    public void clear() { orderItems.clear(); }

    /**
     * @return Position an der Stelle index, null außerhalb der Liste
     */
    public OrderItem getOrderItem(int index)
    {
        // An out-of-range index, including the -1 used for "nothing selected", gives null instead
        // of an IndexOutOfBoundsException.
        if (index < 0 || index >= orderItems.size())
        {
            return null;
        }
        return orderItems.get(index);
    }

    public float getTotalPrice()
    {
        float totalPrice = 0;
        for (OrderItem orderItem : orderItems)
        {
            // The total is the sum of each position's getProductPriceWithAll; an empty order gives
            // 0.
            totalPrice += orderItem.getProductPriceWithAll();
        }
        return totalPrice;
    }

    @Override
    public OrderItems clone()
    {
        OrderItems copy = new OrderItems();
        // Only the list is new: changing a shared OrderItem through the copy also changes it here.
        copy.orderItems = new ArrayList<>(orderItems);
        copy.customer = customer;
        return copy;
    }
}
