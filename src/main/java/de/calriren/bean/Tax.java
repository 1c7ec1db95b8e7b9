package de.calriren.bean;

/**
 * Steuersatz (Spalten der Tabelle, nur geladen)
 */
public class Tax
{
    public int id;
    public String name;
    public float value;

    public Tax(int id, String name, float value)
    {
        this.id = id;
        this.name = name;
        this.value = value;
    }
}
