/*
 * Customer data with a discount in percent. The withoutCustomerDiscount flag starts false and can
 * be switched for one payment.
 */
package de.calriren.bean;

/**
 * Kunde mit Rabatt in Prozent; withoutCustomerDiscount gilt nur für die laufende Zahlung
 */
public class Customer
{
    private int id;
    private String customerNumber;
    private String cartName;
    private String name;
    private float discount;
    private boolean withoutCustomerDiscount = false;

    public Customer(int id, String customerNumber, String cartName, String name, float discount)
    {
        this.id = id;
        this.customerNumber = customerNumber;
        this.cartName = cartName;
        this.name = name;
        this.discount = discount;
    }

    /**
     * Kopie mit eigenem "ohne Rabatt"
     */
    public Customer copy()
    {
        // All data goes to a new object and the flag is copied. Switching the copy's flag later
        // leaves this customer unchanged.
        Customer copy = new Customer(id, customerNumber, cartName, name, discount);
        copy.withoutCustomerDiscount = withoutCustomerDiscount;
        return copy;
    }

    public String getCustomerNumber() { return customerNumber; }
    public String getCartName() { return cartName; }
    public String getName() { return name; }
    public float getDiscount() { return discount; }
    public boolean isWithoutCustomerDiscount() { return withoutCustomerDiscount; }
    public void setWithoutCustomerDiscount(boolean withoutCustomerDiscount) { this.withoutCustomerDiscount = withoutCustomerDiscount; }
}
