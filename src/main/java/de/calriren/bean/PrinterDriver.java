package de.calriren.bean;

/**
 * Druckertreiber (Spalten der Tabelle, nur geladen)
 */
public class PrinterDriver
{
    public int id;
    public String name;

    public PrinterDriver(int id, String name)
    {
        this.id = id;
        this.name = name;
    }
}
