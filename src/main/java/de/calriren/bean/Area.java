package de.calriren.bean;

/**
 * Bereich (Spalten der Tabelle, nur geladen)
 */
public class Area
{
    public int id;
    public String name;

    public Area(int id, String name)
    {
        this.id = id;
        this.name = name;
    }
}
