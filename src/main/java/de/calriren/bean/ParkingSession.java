/*
 * Holds a table's id, its area id and its name in public mutable fields.
 */
package de.calriren.bean;

/**
 * Tisch (Parksitzung) eines Bereichs
 */
public class ParkingSession
{
    public int id;
    public int areaId;
    public String name;

    public ParkingSession(int id, int areaId, String name)
    {
        this.id = id;
        this.areaId = areaId;
        this.name = name;
    }
}
