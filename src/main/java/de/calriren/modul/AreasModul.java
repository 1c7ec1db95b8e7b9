/*
 * Loads every row of the areas table as an Area with id and name, mapping each row through
 * DBAdapter.query. Any SQLException goes to the caller.
 */
package de.calriren.modul;

import de.calriren.bean.Area;
import de.calriren.dbadapter.DBAdapter;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Bereiche
 */
public class AreasModul
{
    private static final String LOG_TAG = "AreasModul";
    private static final boolean PRINT_LOG = false;

    public static ArrayList<Area> getAllAreas() throws SQLException
    {
        return DBAdapter.query("SELECT * FROM areas", row -> new Area(row.getInt("id"), row.getString("name")));
    }
}
