package de.calriren.bean;

/**
 * Zuordnung Barcode zu Artikel; nur deklariert, wird nicht geladen
 */
public class BarcodeToProduct
{
}
