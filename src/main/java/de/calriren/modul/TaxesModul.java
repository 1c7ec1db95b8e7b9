/*
 * Reads all tax rates as id, name and value from the taxes table, and counts its rows through
 * DBAdapter.
 */
package de.calriren.modul;

import de.calriren.bean.Tax;
import de.calriren.dbadapter.DBAdapter;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Steuersätze
 */
public class TaxesModul
{
    private static final String LOG_TAG = "TaxesModul";
    private static final boolean PRINT_LOG = false;

    public static ArrayList<Tax> getAllTaxes() throws SQLException
    {
        return DBAdapter.query("SELECT * FROM taxes", row -> new Tax(row.getInt("id"), row.getString("name"), row.getFloat("value")));
    }

    public static int getTaxesItemsCount()
    {
        return DBAdapter.getCount("taxes");
    }
}
