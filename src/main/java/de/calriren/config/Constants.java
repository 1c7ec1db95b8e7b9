/*
 * Gathers fixed names, sizes and button tags together with a few mutable static fields that act as
 * program-wide shared state. The tags are used as Swing action commands, for example by
 * BaseDialog.addButton, so a listener can tell buttons apart by string. The non-final statics
 * carry the session between windows, the last bon and the active table, and they start empty.
 */
package de.calriren.config;

import de.calriren.bean.OrderItems;
import de.calriren.container.ActivitysSession;

import java.io.File;

import javax.swing.SwingConstants;

/**
 * Feste Werte (Tags, Größen, Dateinamen) und die veränderlichen statischen Werte des Programms
 */
public class Constants
{
    // Datenordner: Startordner des Programms, Tests setzen einen temporären Ordner
    public static String BASE_DIR_PATH = System.getProperty("user.dir") + File.separator;
    /**
     * DBAdapter joins this name to BASE_DIR_PATH, so the database lives inside the data folder.
     */
    public static final String DATABASE_FILE_NAME = "kasse.db";
    public static final String LIZENZ_FILENAME_PATH = "lizenz.key";
    public static final String PRINT_SPOOLER_DIR = "print_spooler";
    /**
     * Both file extensions are stored without a leading dot.
     */
    public static final String PRINT_JOB_FILE_EXTENSION = "prn";
    public static final String BONS_DIR = "bons";
    public static final String BON_FILE_EXTENSION = "xml";
    public static final String IMAGES_DIR = "images";
    public static final String APPLICATION_LOGO = "logo.png";
    public static final String START_LOG_FILE_NAME = "start.log";
    public static final String USER_LOG_FILE_NAME = "user.log";

    /**
     * The XML declaration, followed by the opening and closing root tags that wrap the bon
     * entries.
     */
    public static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    public static final String XML_PREFIX = "<bons>";
    public static final String XML_SUFIX = "</bons>";
    public static final String LINE_END = "\n";

    public static final String SERVER_IP = "localhost";
    /**
     * Not final, so the REST port can be changed at runtime, unlike SERVER_IP.
     */
    public static int REST_SERVER_PORT = 8085;

    /**
     * DBAdapter.getCount returns this value when a query fails.
     */
    public static final int NO_FIND_INDEX = -1;
    /**
     * Used as the initial "nothing selected" index by the form-value containers.
     * OrderItems.getOrderItem returns null for it.
     */
    public static final int ORDER_ITEM_UNSELECTED = -1;
    /**
     * A long, to match newOrderItemsCount in MainActivityFormValues.
     */
    public static final long NEW_ORDER_ITEM_DEFAULT_COUNT = 1;
    public static final int USER_SETTINGS_ARRAY_MAKE_SPLIT_INDEX = 0;
    public static final int ABORT = 0;
    public static boolean SHUTDOWN_ON_EXIT = false;
    public static final String HACK_MARK = "\u2713 ";

    /**
     * These alias the Swing alignment constants, so callers need no Swing import.
     */
    public static final int CENTER = SwingConstants.CENTER;
    public static final int LEFT = SwingConstants.LEFT;

    // Anzeige
    public static final int DISPLAY_WIDTH = 1024;
    public static final int DISPLAY_HIGHT = 768;
    public static final boolean IS_SMALL_DISPLAY = false;
    public static final int MESSAGE_TEXT_SIZE = 20;
    public static final int BUTTON_FONT_SIZE = 14;
    public static final int BUTTON_BIG_FONT_SIZE = 20;
    public static final int BANKNOTENPANEL_BUTTON_FONT_SIZE = 22;
    public static final int LISTVIEW_TEXT_SIZE = 14;
    public static final int CATEGORIES_PRO_PAGE = 20;
    /**
     * The page sizes for the category and product grids differ: 20 categories against 19 products.
     */
    public static final int PRODUCTS_PRO_PAGE = 19;

    // Button Tags
    public static final String KEYBOARD_OK_BOTTON_TAG = "ok";
    /**
     * BaseDialog.addButton paints a button's text red only when its action command equals this
     * tag.
     */
    public static final String KEYBOARD_NO_BOTTON_TAG = "no";
    public static final String CATEGORIE_BACK_BOTTON_TAG = "back";
    /**
     * The tags below are action commands and must stay distinct, or a listener would mistake one
     * button for another.
     */
    public static final String CONTROL_CANCEL_BOTTON_TAG = "cancel";
    public static final String CONTROL_PRODUCTDELETE_BOTTON_TAG = "productdelete";
    public static final String CONTROL_PRODUCT_EXTRAS_BOTTON_TAG = "extras";
    public static final String CONTROL_RABBAT_BOTTON_TAG = "rabatt";
    public static final String CONTROL_OTHER_PRODUCTS_BOTTON_TAG = "otherproducts";
    public static final String CONTROL_CATEGORIES_SCROLL_FORT_BOTTON_TAG = "categoriesfort";
    public static final String CONTROL_CATEGORIES_SCROLL_BACK_BOTTON_TAG = "categoriesback";
    public static final String CONTROL_PRODUCTS_SCROLL_FORT_BOTTON_TAG = "productsfort";
    public static final String CONTROL_PRODUCTS_SCROLL_BACK_BOTTON_TAG = "productsback";
    public static final String CONTROL_PAYMENT_BUTTON_TAG = "payment";
    public static final String CONTROL_SOFORT_BON_BUTTON_TAG = "sofortbon";
    public static final String CONTROL_SEARCH_PLU_EAN_BUTTON_TAG = "searchplu";
    public static final String CONTROL_FUNCTIONS_BUTTON_TAG = "functions";
    public static final String CONTROL_LAST_BON_BUTTON_TAG = "lastbon";
    public static final String CONTROL_PRINT_ORDERS_BOTTON_TAG = "printorders";
    public static final String CONTROL_SELECT_AKTIV_USER_BOTTON_TAG = "aktivuser";
    public static final String SELECT_PARKINGSESSION_BOTTON_TAG = "parkingsession";
    public static final String CONTROL_PRODUCT_ADDITION_SELECT_PRICE_BOTTON_TAG = "additionprice";
    public static final String CONTROL_PRODUCT_ADDITION_WITHOUT_BOTTON_TAG = "additionwithout";
    public static final String CONTROL_PRODUCT_ADDITION_DELETE_BOTTON_TAG = "additiondelete";
    public static final String CONTROL_PAYMENT_IN_HOUSE_BUTTON_TAG = "inhouse";
    public static final String CONTROL_PAYMENT_EC_CARD_BUTTON_TAG = "eccard";
    public static final String CONTROL_PAYMENT_NO_PRINT_BON_BUTTON_TAG = "noprintbon";
    public static final String CONTROL_PAYMENT_PRINT_SINGLE_BON_PRODUCTS_BUTTON_TAG = "singlebons";
    public static final String CONTROL_PAYMENT_PRINT_BUSINESS_RECEIPT_BUTTON_TAG = "businessreceipt";
    public static final String CONTROL_PAYMENT_SHIPPING_ADRESS_BUTTON_TAG = "shippingadress";
    public static final String CONTROL_PAYMENT_PRINT_DELIVERY_NOTE_BUTTON_TAG = "deliverynote";
    public static final String CONTROL_PAYMENT_CUSTOMER_BUTTON_TAG = "customer";
    public static final String CONTROL_PAYMENT_SPLITT_BOTTON_TAG = "split";
    public static final String CONTROL_ORDER_ITEMS_SPLIT_BOTTON_TAG = "splititem";
    public static final String CONTROL_ORDER_ITEMS_UNDO_SPLIT_BOTTON_TAG = "undosplititem";
    public static final String CONTROL_SEARCH_CUSTOMER_BUTTON_TAG = "searchcustomer";
    public static final String CONTROL_CUSTOMER_WITH_DISCOUNT_BOTTON_TAG = "withdiscount";
    public static final String CONTROL_CUSTOMER_WITHOUT_DISCOUNT_BOTTON_TAG = "withoutdiscount";
    public static final String CONTROL_CUSTOMER_DELETE_BOTTON_TAG = "customerdelete";

    // veränderliche Werte: Übergabe der Sitzung zwischen den Fenstern, letzter Bon, aktiver Tisch
    public static ActivitysSession intentActivitysSession = null;
    /**
     * Stays null until some code stores a bon's items here.
     */
    public static OrderItems ORDER_ITEMS_FROM_LAST_BON = null;
    /**
     * The active table starts at id 0.
     */
    public static int AKTIVE_PARKING_SESSION_ID = 0;
}
