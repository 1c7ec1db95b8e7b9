/*
 * Reads every row of printer_drivers into PrinterDriver objects with id and name. SQL errors pass
 * to the caller.
 */
package de.calriren.modul;

import de.calriren.bean.PrinterDriver;
import de.calriren.dbadapter.DBAdapter;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Druckertreiber
 */
public class PrinterDriversModul
{
    private static final String LOG_TAG = "PrinterDriversModul";
    private static final boolean PRINT_LOG = false;

    public static ArrayList<PrinterDriver> getAllPrinterDrivers() throws SQLException
    {
        return DBAdapter.query("SELECT * FROM printer_drivers", row -> new PrinterDriver(row.getInt("id"), row.getString("name")));
    }
}
