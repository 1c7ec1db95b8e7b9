/*
 * Loads every barcode format field with its id, the id of its format and its name, mapping each
 * result row through DBAdapter.query. Any SQLException goes to the caller.
 */
package de.calriren.modul;

import de.calriren.bean.BarcodeFormatField;
import de.calriren.dbadapter.DBAdapter;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Felder der Barcode-Formate
 */
public class BarcodeFormatFieldModul
{
    private static final String LOG_TAG = "BarcodeFormatFieldModul";
    private static final boolean PRINT_LOG = false;

    public static ArrayList<BarcodeFormatField> getAllBarcodeFormatFields() throws SQLException
    {
        return DBAdapter.query("SELECT * FROM barcode_format_fields", row -> new BarcodeFormatField(row.getInt("id"), row.getInt("barcode_format_id"), row.getString("name")));
    }
}
