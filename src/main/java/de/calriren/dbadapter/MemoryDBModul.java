/*
 * Keeps the master data in public static lists that other code reads directly, and checks whether
 * the REST server is reachable. makeMemoryDB replaces each list in turn with the result of the
 * matching module's getAll call. updateMemoryDBProductsConsisted later reloads only the product
 * list. A reload swaps the list reference, so code that kept a reference to an earlier list still
 * sees the old contents. checkRESTServerConnection does not touch the lists; it only asks the
 * server for its configuration.
 */
package de.calriren.dbadapter;

import de.calriren.bean.Area;
import de.calriren.bean.BarcodeFormat;
import de.calriren.bean.BarcodeFormatField;
import de.calriren.bean.BarcodeToProduct;
import de.calriren.bean.Categorie;
import de.calriren.bean.Customer;
import de.calriren.bean.ParkingSession;
import de.calriren.bean.PrinterDriver;
import de.calriren.bean.Product;
import de.calriren.bean.ProductAddition;
import de.calriren.bean.ProductSupplement;
import de.calriren.bean.SettingsParameter;
import de.calriren.bean.Tax;
import de.calriren.bean.User;
import de.calriren.config.Constants;
import de.calriren.modul.AreasModul;
import de.calriren.modul.BarcodeFormatFieldModul;
import de.calriren.modul.BarcodeFormatModul;
import de.calriren.modul.CategoriesModul;
import de.calriren.modul.CustomersModul;
import de.calriren.modul.ParkingSessionsModul;
import de.calriren.modul.PrinterDriversModul;
import de.calriren.modul.ProductAdditionsModul;
import de.calriren.modul.ProductSupplementModul;
import de.calriren.modul.ProductsModul;
import de.calriren.modul.SettingsParameterModul;
import de.calriren.modul.TaxesModul;
import de.calriren.modul.UsersModul;
import de.calriren.rest.bean.ConfigWrapper;
import de.calriren.rest.modul.RESTModul;

import java.util.ArrayList;

public class MemoryDBModul
{
    private static final String LOG_TAG = "MemoryDBModul";
    private static final boolean PRINT_LOG = true;

    /**
     * Every list starts empty, so callers can iterate it before makeMemoryDB has run; a successful
     * load replaces the list object instead of filling this one.
     */
    public static ArrayList<User> ALL_DB_USERS = new ArrayList<>();
    public static ArrayList<Area> ALL_DB_AREAS = new ArrayList<>();
    public static ArrayList<ParkingSession> ALL_DB_PARKING_SESSIONS = new ArrayList<>();
    public static ArrayList<Categorie> ALL_DB_CATEGORIES = new ArrayList<>();
    public static ArrayList<Product> ALL_DB_PRODUCTS = new ArrayList<>();
    public static ArrayList<ProductSupplement> ALL_DB_PRODUCT_SUPPLEMENTS = new ArrayList<>();
    public static ArrayList<ProductAddition> ALL_DB_PRODUCT_ADDITIONS = new ArrayList<>();
    public static ArrayList<BarcodeToProduct> ALL_DB_BARCODE_TO_PRODUCTS = new ArrayList<>();
    public static ArrayList<Tax> ALL_DB_TAXES = new ArrayList<>();
    public static ArrayList<PrinterDriver> ALL_DB_PRINTER_DRIVERS = new ArrayList<>();

    public static ArrayList<BarcodeFormat> ALL_DB_BARCODE_FORMATS = new ArrayList<>();
    public static ArrayList<BarcodeFormatField> ALL_DB_BARCODE_FORMAT_FIELDS = new ArrayList<>();

    public static ArrayList<SettingsParameter> ALL_DB_SETTINGS_PARAMETER = new ArrayList<>();

    public static ArrayList<Customer> ALL_DB_CUSTOMERS = new ArrayList<>();


    /**
     * Lädt alle Stammdaten in den Arbeitsspeicher
     * @return true, wenn alle Daten geladen wurden
     */
    public static boolean makeMemoryDB()
    {
        // The loaders run in the order written. If one throws, the lists assigned before it
        // already hold new data, while it and every later list keep their previous contents, and
        // the method returns false.
        try
        {
            ALL_DB_USERS = UsersModul.getAllUsers();
            ALL_DB_AREAS = AreasModul.getAllAreas();
            ALL_DB_PARKING_SESSIONS = ParkingSessionsModul.getAllParkingSessions();
            ALL_DB_CATEGORIES = CategoriesModul.getAllCategories();
            ALL_DB_PRODUCTS = ProductsModul.getAllProducts();

            ALL_DB_PRODUCT_SUPPLEMENTS = ProductSupplementModul.getAllProductSupplements();
            ALL_DB_PRODUCT_ADDITIONS = ProductAdditionsModul.getAllProductAdditions();

            ALL_DB_TAXES = TaxesModul.getAllTaxes();
            ALL_DB_PRINTER_DRIVERS = PrinterDriversModul.getAllPrinterDrivers();
            ALL_DB_CUSTOMERS = CustomersModul.getAllCustomers();

            ALL_DB_BARCODE_FORMATS = BarcodeFormatModul.getAllBarcodeFormats();
            ALL_DB_BARCODE_FORMAT_FIELDS = BarcodeFormatFieldModul.getAllBarcodeFormatFields();

            ALL_DB_SETTINGS_PARAMETER = SettingsParameterModul.getAllSettingsParameters();

        }
        catch (Exception e)
        {
            // PRINT_LOG is a compile-time constant set to true, so the stack trace is always
            // printed.
            if (PRINT_LOG) e.printStackTrace();
            return false;
        }
        // Reached only when every loader above returned without throwing.
        return true;
    }

    /**
     * Gibt true, wenn eine Verbindung zum Server da ist
     * @return true bei bestehender Verbindung
     */
    public static boolean checkRESTServerConnection()
    {
        try
        {
            ConfigWrapper settingsConfig = RESTModul.getRESTConfigEntrys(Constants.SERVER_IP, Constants.REST_SERVER_PORT);
            // The server counts as reachable only when a config comes back and its databaseVersion
            // is not the empty string. A null databaseVersion makes equals throw, and the catch
            // below turns that into false.
            if (settingsConfig != null && !settingsConfig.databaseVersion.equals(""))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        catch(Exception e)
        {
            // Any exception from the request or from the check is reported as no connection
            // instead of being passed on.
            return false;
        }
    }



    /**
     * Updatet Liste mit Produkten vom Server ggf., damit konsistent
     */
    public static void updateMemoryDBProductsConsisted()
    {
        try
        {
            // Only the product list is reloaded. If this throws, ALL_DB_PRODUCTS keeps pointing at
            // the previous list, and the other lists stay as makeMemoryDB left them.
            ALL_DB_PRODUCTS = ProductsModul.getAllProducts();
        }
        catch (Exception e)
        {
            // Fehler ignorieren, bisherige Liste bleibt erhalten
        }
    }


}
