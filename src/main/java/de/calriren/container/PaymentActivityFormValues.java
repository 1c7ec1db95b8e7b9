/*
 * Holds the payment window's toggle flags, all false at first, and the shipping address.
 */
package de.calriren.container;

/**
 * Schalter und Lieferadresse des Zahlungsfensters
 */
public class PaymentActivityFormValues
{
    public boolean inHouseFlag = false;
    public boolean ecPaymentFlag = false;
    public boolean noPrintBonFlag = false;
    public boolean printSingleBonProductsFlag = false;
    public boolean printBusinessReceipt = false;
    public boolean printDeliveryNoteFlag = false;
    /**
     * Starts as an empty string, not null.
     */
    public String shippingAddress = "";
}
