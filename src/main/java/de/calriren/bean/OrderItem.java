/*
 * Holds one order line and computes its total from unit price, extras, count and discount percent.
 * After construction, only the discount, the saldo flag and the extras can be changed.
 */
package de.calriren.bean;

import java.util.ArrayList;

/**
 * Position einer Bestellung: Artikel, Anzahl, Einzelpreis (Beilage bzw. freier Preis enthalten),
 * Rabatt in Prozent, Extras und die id der Zeile in composite_order_items
 */
public class OrderItem
{
    private int productId;
    private String productName = "";
    private String PLU = "";
    private long productCount = 0;
    private float productPrice = 0;
    private float productDiscount = 0;
    private float maxProductDiscount = 0;
    private boolean printSaldo = false;
    private ArrayList<ProductAddition> additions = new ArrayList<>();
    private int compositeOrderItemId = 0;

    /**
     * The empty constructor leaves name and PLU empty, count and prices at 0, no extras and
     * compositeOrderItemId 0.
     */
    public OrderItem()
    {
    }

    public OrderItem(int productId, String productName, String PLU, long productCount, float productPrice,
                     float productDiscount, float maxProductDiscount, boolean printSaldo,
                     ArrayList<ProductAddition> additions, int compositeOrderItemId)
    {
        this.productId = productId;
        this.productName = productName;
        this.PLU = PLU;
        this.productCount = productCount;
        this.productPrice = productPrice;
        this.productDiscount = productDiscount;
        this.maxProductDiscount = maxProductDiscount;
        this.printSaldo = printSaldo;
        // The given list itself is kept, not copied. It must not be null, because
        // getProductPriceWithAll loops over it.
        this.additions = additions;
        this.compositeOrderItemId = compositeOrderItemId;
    }

    public int getProductId() { return productId; }
    public String getProductName() { return productName; }
    public String getPLU() { return PLU; }
    public long getProductCount() { return productCount; }
    public float getProductPrice() { return productPrice; }
    public float getProductDiscount() { return productDiscount; }
    public void setProductDiscount(float productDiscount) { this.productDiscount = productDiscount; }
    public float getMaxProductDiscount() { return maxProductDiscount; }
    public boolean isPrintSaldo() { return printSaldo; }
    public void setPrintSaldo(boolean printSaldo) { this.printSaldo = printSaldo; }
    public ArrayList<ProductAddition> getAdditions() { return additions; }
    public void setAdditions(ArrayList<ProductAddition> additions) { this.additions = additions; }
    public int getCompositeOrderItemId() { return compositeOrderItemId; }

    /**
     * @return (Einzelpreis + Extras) x Anzahl x (100 - Rabatt) / 100
     */
    public float getProductPriceWithAll()
    {
        float unitPrice = productPrice;
        for (ProductAddition addition : additions)
        {
            unitPrice += addition.getSelectedPrice();
        }
        // Example: price 2.50, one extra at 0.50, count 2 and discount 10 give 3.00 x 2 x 90 / 100
        // = 5.40. The result is a float, so small rounding errors can occur.
        return unitPrice * productCount * (100 - productDiscount) / 100;
    }
}
