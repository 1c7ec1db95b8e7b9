package de.calriren.bean;

/**
 * Barcode-Format (Spalten der Tabelle, nur geladen)
 */
public class BarcodeFormat
{
    public int id;
    public String name;

    public BarcodeFormat(int id, String name)
    {
        this.id = id;
        this.name = name;
    }
}
