/*
 * Category id and name; MainActivity treats id 0 as no category selected.
 */
package de.calriren.bean;

/**
 * Kategorie
 */
public class Categorie
{
    public int id;
    public String name;

    public Categorie(int id, String name)
    {
        this.id = id;
        this.name = name;
    }
}
