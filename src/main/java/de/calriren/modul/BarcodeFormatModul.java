/*
 * Loads every barcode format as an id and name pair through DBAdapter.query. Any SQLException is
 * left to the caller.
 */
package de.calriren.modul;

import de.calriren.bean.BarcodeFormat;
import de.calriren.dbadapter.DBAdapter;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Barcode-Formate
 */
public class BarcodeFormatModul
{
    private static final String LOG_TAG = "BarcodeFormatModul";
    private static final boolean PRINT_LOG = false;

    public static ArrayList<BarcodeFormat> getAllBarcodeFormats() throws SQLException
    {
        return DBAdapter.query("SELECT * FROM barcode_formats", row -> new BarcodeFormat(row.getInt("id"), row.getString("name")));
    }
}
