/*
 * Holds one paid order with its items and shipping address and turns them into an XML fragment.
 * toXML writes a bon element with the payment data as attributes, then a comment element and a
 * shippingAddress element. One item element follows per order item. Text values pass through
 * value; numbers and flags are appended as Java prints them.
 */
package de.calriren.bean;

import de.calriren.config.Constants;

import java.text.SimpleDateFormat;

/**
 * Bon: Zahlungsdaten, Positionen und Lieferadresse einer bezahlten Bestellung
 */
public class Bon
{
    private PaidOrders paidOrders;
    private OrderItems orderItems;
    private String shippingAddress;

    public Bon(PaidOrders paidOrders, OrderItems orderItems, String shippingAddress)
    {
        this.paidOrders = paidOrders;
        this.orderItems = orderItems;
        // A null address is stored as empty, so getShippingAddress and toXML never return or write
        // null.
        this.shippingAddress = shippingAddress == null ? "" : shippingAddress;
    }

    public PaidOrders getPaidOrders() { return paidOrders; }
    public OrderItems getOrderItems() { return orderItems; }
    public String getShippingAddress() { return shippingAddress; }

    /**
     * @return ein Element bon mit den Zahlungsdaten und den Positionen
     */
    public String toXML()
    {
        StringBuilder xml = new StringBuilder();
        xml.append("<bon id=\"").append(paidOrders.getId())
           .append("\" date=\"").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(paidOrders.getDate()))
           .append("\" user=\"").append(value(paidOrders.getUserLogin()))
           .append("\" total=\"").append(paidOrders.getTotalPrice())
           .append("\" cash=\"").append(paidOrders.getCashMoney())
           .append("\" ec=\"").append(paidOrders.isEcPayment())
           .append("\" inhouse=\"").append(paidOrders.isInHouse())
           .append("\" customer=\"").append(value(paidOrders.getCustomerNumber())).append("\">").append(Constants.LINE_END);
        xml.append("<comment>").append(value(paidOrders.getBonComment())).append("</comment>").append(Constants.LINE_END);
        xml.append("<shippingAddress>").append(value(shippingAddress)).append("</shippingAddress>").append(Constants.LINE_END);
        for (OrderItem orderItem : orderItems.getOrderItems())
        {
            // The item total comes from getProductPriceWithAll, so it already includes extras,
            // count and discount.
            xml.append("<item plu=\"").append(value(orderItem.getPLU()))
               .append("\" name=\"").append(value(orderItem.getProductName()))
               .append("\" count=\"").append(orderItem.getProductCount())
               .append("\" price=\"").append(orderItem.getProductPrice())
               .append("\" discount=\"").append(orderItem.getProductDiscount())
               .append("\" total=\"").append(orderItem.getProductPriceWithAll()).append("\"/>").append(Constants.LINE_END);
        }
        xml.append("</bon>");
        return xml.toString();
    }

    // '&' ersetzt StringsUtil.setXMLSpicialChars im ganzen Dokument
    private static String value(String text)
    {
        // Null becomes empty. Angle brackets and double quotes become entities, so a value cannot
        // end its attribute or open a tag.
        if (text == null) return "";
        return text.replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
