/*
 * Describes an extra in two roles: a catalog entry with four prices, and a per-position copy.
 * toOrderAddition clones the catalog entry and stores the chosen price and the "without" flag only
 * on the copy, so the catalog entry keeps selectedPrice 0 and without false.
 */
package de.calriren.bean;

/**
 * Extra mit bis zu vier Preisen. In den Extras einer Position gilt selectedPrice;
 * ein "ohne"-Extra kostet 0.
 */
public class ProductAddition implements Cloneable
{
    private int id;
    private String name;
    private float price1, price2, price3, price4;
    /**
     * Stays 0 on catalog entries; only copies made by toOrderAddition set it.
     */
    private float selectedPrice = 0;
    private boolean without = false;

    public ProductAddition(int id, String name, float price1, float price2, float price3, float price4)
    {
        this.id = id;
        this.name = name;
        this.price1 = price1;
        this.price2 = price2;
        this.price3 = price3;
        this.price4 = price4;
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public float getProductAdditionPrice1() { return price1; }
    public float getProductAdditionPrice2() { return price2; }
    public float getProductAdditionPrice3() { return price3; }
    public float getProductAdditionPrice4() { return price4; }
    public float getSelectedPrice() { return selectedPrice; }
    public boolean isWithout() { return without; }

    /**
     * Kopie für die Extras einer Position
     */
    public ProductAddition toOrderAddition(float selectedPrice, boolean without)
    {
        try
        {
            // Object.clone copies every field, which works because the class implements Cloneable.
            ProductAddition addition = (ProductAddition) clone();
            // With without set, any passed price is dropped: a price of 2.50 with without true
            // gives selectedPrice 0.
            addition.selectedPrice = without ? 0 : selectedPrice;
            addition.without = without;
            return addition;
        }
        catch (CloneNotSupportedException e)
        {
            return null;
        }
    }
}
