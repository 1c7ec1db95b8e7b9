/*
 * Holds one row of paid_orders as a value object. The constructor sets all nine columns, and only
 * the id has a setter, so every other value is fixed once the object is built.
 */
package de.calriren.bean;

import java.util.Date;

/**
 * Zeile aus paid_orders: eine bezahlte Bestellung
 */
public class PaidOrders
{
    private int id;
    /**
     * The getter hands out this same mutable Date instance, so a caller that changes it also
     * changes this object.
     */
    private Date date;
    private String userLogin;
    private float totalPrice;
    private float cashMoney;
    private boolean ecPayment;
    private boolean inHouse;
    private String bonComment;
    private String customerNumber;

    public PaidOrders(int id, Date date, String userLogin, float totalPrice, float cashMoney, boolean ecPayment,
                      boolean inHouse, String bonComment, String customerNumber)
    {
        this.id = id;
        this.date = date;
        this.userLogin = userLogin;
        this.totalPrice = totalPrice;
        this.cashMoney = cashMoney;
        this.ecPayment = ecPayment;
        this.inHouse = inHouse;
        this.bonComment = bonComment;
        this.customerNumber = customerNumber;
    }

    public int getId() { return id; }
    /**
     * setId is the only way to change a value after construction.
     */
    public void setId(int id) { this.id = id; }
    public Date getDate() { return date; }
    public String getUserLogin() { return userLogin; }
    public float getTotalPrice() { return totalPrice; }
    public float getCashMoney() { return cashMoney; }
    public boolean isEcPayment() { return ecPayment; }
    public boolean isInHouse() { return inHouse; }
    public String getBonComment() { return bonComment; }
    public String getCustomerNumber() { return customerNumber; }
}
