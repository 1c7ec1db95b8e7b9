/*
 * Holds the program's settings as public static fields with built-in defaults. Because stored
 * values are matched to fields by name, renaming a field here stops it from receiving its stored
 * value and leaves the default in place. Every other class reads these fields directly, so a
 * changed value takes effect on its next read.
 */
package de.calriren.config;

/**
 * Einstellungen mit Vorgabewerten. Nach dem Laden der Stammdaten wird jede Zeile aus
 * settings_parameters, deren Name einem Feld hier gleicht, in dieses Feld kopiert.
 */
public class Config
{
    /**
     * The currency symbol shown next to amounts.
     */
    public static String CURRENCY_NAME = "€";
    /**
     * A format pattern with two decimal places, for example 3.5 is shown as 3.50.
     */
    public static String FLOAT_FORMAT_SIMPLE = "%.2f";
    /**
     * The date pattern is built from the letters used by Java's date formatters; the time part
     * ends in milliseconds.
     */
    public static String BON_FILE_DATE_FORMAT = "yyyy-MM-dd_HH-mm-ss-SSS";

    public static boolean BON_COMMENT_IS_MANDATORY = false;
    public static boolean LOGOUT_AFTER_BON = false;
    public static boolean REDIRECT_BY_BON_TO_KASSE = false;
    public static boolean REMEMBER_LAST_CATEGORIE_ON_START = false;
    public static boolean SALDO_WITHOUT_PRINT_FUNCTION = false;
    /**
     * The only flag in this group that defaults to true.
     */
    public static boolean USE_CONDENCE_SALDO_PRODUCTS_FUNCTION = true;

    /**
     * Stock checks are on by default; the next two values refine them.
     */
    public static boolean CHECK_PRODUCT_CONSISTED = true;
    public static boolean NO_ADD_PRODUCTS_BY_CONSISTED_MINUS = false;
    public static int MESSAGE_BY_PRODUCT_CONSISTED_LITTLE_AS = 0;

    public static boolean SHOW_IN_HOUSE_BUTTON = true;
    public static boolean SHOW_EC_PAYMENT_BUTTON = true;
    public static boolean SHOW_NO_PRINT_BON_BUTTON = true;
    public static boolean SHOW_PRINT_SINGLE_BON_PRODUCTS_BUTTON = true;
    public static boolean SHOW_PRINT_BUSINESS_RECEIPT_BUTTON = true;
    public static boolean SHOW_SHIPPING_ADRESS_BUTTON = true;
    public static boolean SHOW_DELIVERY_NOTE_BUTTON = true;
    public static boolean SHOW_SELECT_CUSTOMER_BUTTON = true;

    // Kundendisplay: Gerätepfad (relativ zum Datenordner, wenn nicht absolut)
    public static String CUSTOMER_DISPLAY_DEVICE_PATH = "customer_display.txt";
    public static String CUSTOMER_DISPLAY_START_MESSAGE = "Willkommen";
    /**
     * The number of characters per line on the customer display.
     */
    public static int CUSTOMER_DISPLAY_CHARS_PRO_LINE = 20;
    public static int CUSTOMER_DISPLAY_LEFT_CHARS_COUNT = 0;
    public static boolean SHOW_ONLY_SUMM_ON_CUSTOMER_DISPLAY = false;

    // FTP-Server für die Bons (leer: kein Upload)
    public static String FTP_SERVER_IP = "";
    /**
     * 21 is the standard FTP control port.
     */
    public static int FTP_SERVER_PORT = 21;
    public static String FTP_SERVER_USER = "";
    public static String FTP_SERVER_PASSWORD = "";
    public static String FTP_SERVER_WORKING_DIR = "";
}
