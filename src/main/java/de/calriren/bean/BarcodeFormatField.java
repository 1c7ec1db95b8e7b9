package de.calriren.bean;

/**
 * Feld eines Barcode-Formats (Spalten der Tabelle, nur geladen)
 */
public class BarcodeFormatField
{
    public int id;
    public int barcodeFormatId;
    public String name;

    public BarcodeFormatField(int id, int barcodeFormatId, String name)
    {
        this.id = id;
        this.barcodeFormatId = barcodeFormatId;
        this.name = name;
    }
}
