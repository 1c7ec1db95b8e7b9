/*
 * Sends text to the customer display by appending its UTF-8 bytes to the configured device path.
 * Messages get a line end, and clearing sends a form feed. A relative path is resolved against
 * Constants.BASE_DIR_PATH, and every write opens and closes the stream again.
 */
package de.calriren.modul;

import de.calriren.config.Config;
import de.calriren.config.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Kundendisplay: jede Meldung geht an den Gerätepfad aus Config.CUSTOMER_DISPLAY_DEVICE_PATH
 */
public class CustomerDisplayModul
{
    private static final String LOG_TAG = "CustomerDisplayModul";
    private static final boolean PRINT_LOG = false;
    // Steuerzeichen: Anzeige löschen
    private static final String CLEAR_DISPLAY = "\f";

    public static void printCustomerDisplayMessage(String message)
    {
        write(message + Constants.LINE_END);
    }

    public static void clearCustomerDisplay()
    {
        write(CLEAR_DISPLAY);
    }

    /**
     * Synchronized on the class, so only one message at a time reaches the device and the bytes of
     * two messages cannot mix. Any failure, including a missing device, is swallowed and the
     * caller gets no signal.
     */
    private static synchronized void write(String text)
    {
        File device = new File(Config.CUSTOMER_DISPLAY_DEVICE_PATH);
        if (!device.isAbsolute()) device = new File(Constants.BASE_DIR_PATH, Config.CUSTOMER_DISPLAY_DEVICE_PATH);
        // The true flag opens in append mode, so a plain file at the path is extended rather than
        // truncated.
        try (FileOutputStream out = new FileOutputStream(device, true))
        {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        catch (Exception e)
        {
            if (PRINT_LOG) e.printStackTrace();
        }
    }
}
