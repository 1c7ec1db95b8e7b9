/*
 * Holds a product's side dish with its own price, linked to the product by productId.
 */
package de.calriren.bean;

/**
 * Beilage eines Artikels
 */
public class ProductSupplement
{
    public int id;
    public int productId;
    public String name;
    public float price;

    public ProductSupplement(int id, int productId, String name, float price)
    {
        this.id = id;
        this.productId = productId;
        this.name = name;
        this.price = price;
    }
}
