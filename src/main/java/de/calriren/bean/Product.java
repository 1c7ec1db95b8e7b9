/*
 * Holds one product row as an immutable value. The constructor receives all ten columns, and there
 * are only getters, so a product never changes once loaded.
 */
package de.calriren.bean;

/**
 * Artikel; consisted ist der Bestand
 */
public class Product
{
    private int id;
    private int categorieId;
    private String name;
    /**
     * PLU and EAN are kept as strings, so leading zeros in the codes are preserved.
     */
    private String PLU;
    private String EAN;
    private float price;
    private float maxDiscount;
    /**
     * Stock is a long, matching the long order count in MainActivityFormValues.
     */
    private long consisted;
    private boolean withSupplement;
    private boolean floatPrice;

    public Product(int id, int categorieId, String name, String PLU, String EAN, float price, float maxDiscount,
                   long consisted, boolean withSupplement, boolean floatPrice)
    {
        this.id = id;
        this.categorieId = categorieId;
        this.name = name;
        this.PLU = PLU;
        this.EAN = EAN;
        this.price = price;
        this.maxDiscount = maxDiscount;
        this.consisted = consisted;
        this.withSupplement = withSupplement;
        this.floatPrice = floatPrice;
    }

    public int getId() { return id; }
    public int getCategorieId() { return categorieId; }
    public String getName() { return name; }
    public String getPLU() { return PLU; }
    public String getEAN() { return EAN; }
    public float getPrice() { return price; }
    public float getMaxDiscount() { return maxDiscount; }
    /**
     * The getter name differs from the field: getProductConsisted returns consisted.
     */
    public long getProductConsisted() { return consisted; }
    public boolean isWithSupplement() { return withSupplement; }
    public boolean isFloatPrice() { return floatPrice; }
}
