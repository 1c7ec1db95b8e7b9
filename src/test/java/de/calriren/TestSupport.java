/*
 * Shared helpers for the UI tests. A daemon thread polls the open windows every 30 ms: alert
 * dialogs are recorded in alerts and closed, and other dialogs get a one-time action registered
 * with onDialog. A test must register the action before the click that opens the modal dialog,
 * because that click blocks until the dialog closes. newDataFolder points Constants.BASE_DIR_PATH
 * at a new temp folder and resets session statics; the master-data variant seeds tables and loads
 * them into memory, which newMainActivity needs.
 */
package de.calriren;

import de.calriren.bean.User;
import de.calriren.config.Constants;
import de.calriren.container.ActivitysSession;
import de.calriren.dbadapter.DBAdapter;
import de.calriren.dbadapter.MemoryDBModul;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Test helpers: a fresh data folder with master data, a logged-in session, and a watcher that
 * closes alert messages (recording their text) and hands other modal dialogs to a test's action.
 */
public class TestSupport
{
    /**
     * Synchronized because the watcher thread adds to it while tests read it; newDataFolder clears
     * it.
     */
    public static final List<String> alerts = Collections.synchronizedList(new ArrayList<>());
    /**
     * Keyed by the exact dialog class, since handle looks actions up by getClass.
     */
    private static final Map<Class<?>, Consumer<JDialog>> dialogActions = new ConcurrentHashMap<>();

    static
    {
        // Polls every showing window; as a daemon thread it does not keep the JVM alive.
        Thread watcher = new Thread(() -> {
            while (true)
            {
                for (Window window : Window.getWindows())
                {
                    if (window.isShowing() && window instanceof JDialog) handle((JDialog) window);
                }
                sleep(30);
            }
        });
        watcher.setDaemon(true);
        watcher.start();
    }

    private static void handle(JDialog dialog)
    {
        // A JOptionPane as first child marks an alert: its message is kept as text and the dialog
        // is closed.
        if (dialog.getContentPane().getComponentCount() > 0 && dialog.getContentPane().getComponent(0) instanceof JOptionPane)
        {
            alerts.add(String.valueOf(((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage()));
            dialog.dispose();
            return;
        }
        // Removing the action makes it run once, even though the dialog stays visible for several
        // polls.
        Consumer<JDialog> action = dialogActions.remove(dialog.getClass());
        // A new thread keeps the watcher polling while the action clicks through the dialog.
        if (action != null) new Thread(() -> action.accept(dialog)).start();
    }

    /**
     * The next shown dialog of this class gets the action (on its own thread)
     */
    @SuppressWarnings("unchecked")
    public static <T extends JDialog> void onDialog(Class<T> dialogClass, Consumer<T> action)
    {
        // The cast is sound because handle only passes dialogs whose class is the key.
        dialogActions.put(dialogClass, dialog -> action.accept((T) dialog));
    }

    /**
     * Listeners drop an event with the same time as the last one, so clicks are a few ms apart
     */
    public static void click(AbstractButton button)
    {
        // 3 ms per click keeps consecutive events from having the same time.
        sleep(3);
        // Zero press time, so the click fires at once on the calling thread.
        button.doClick(0);
    }

    public static void sleep(long milliseconds)
    {
        try
        {
            // An interruption only ends the pause early and is not passed on.
            Thread.sleep(milliseconds);
        }
        catch (InterruptedException e)
        {
        }
    }

    public static void sql(String sql, Object... params) throws Exception
    {
        DBAdapter.update(sql, params);
    }

    public static File newDataFolder() throws Exception
    {
        // Each call uses its own temp folder, so tests do not share files or data.
        File dir = Files.createTempDirectory("kasse").toFile();
        Constants.BASE_DIR_PATH = dir.getPath() + File.separator;
        // Resets static session state left over by an earlier test.
        Constants.AKTIVE_PARKING_SESSION_ID = 0;
        Constants.ORDER_ITEMS_FROM_LAST_BON = null;
        alerts.clear();
        return dir;
    }

    /**
     * A data folder with users, categories, products, supplements, additions, tables and a customer, loaded
     */
    public static File newDataFolderWithMasterData() throws Exception
    {
        File dir = newDataFolder();
        // anna has password 1234 and customer K100 has 10; the login and payment tests use these
        // rows.
        sql("INSERT INTO users VALUES (1, 'anna', 'Anna', '1234', 0, '1'), (2, 'ben', 'Ben', '99', 0, '0')");
        sql("INSERT INTO categories VALUES (1, 'Getränke'), (2, 'Speisen')");
        sql("INSERT INTO products VALUES (1, 1, 'Cola', '10', '4000000000010', 2.5, 10, 100, 0, 0),"
                + " (2, 2, 'Pommes', '20', '4000000000020', 3.0, 0, 2, 0, 0), (3, 99, 'Tüte', '30', '', 0.5, 0, 50, 0, 0),"
                + " (4, 2, 'Wurst', '40', '', 3.0, 0, 50, 1, 0), (5, 2, 'Diverses', '50', '', 0, 0, 50, 0, 1)");
        sql("INSERT INTO product_supplements VALUES (1, 4, 'Brot', 0.5)");
        sql("INSERT INTO product_additions VALUES (1, 'Käse', 0.5, 1.0, 0, 0), (2, 'Zwiebeln', 0.3, 0, 0, 0)");
        sql("INSERT INTO areas VALUES (1, 'Terrasse')");
        sql("INSERT INTO parking_sessions VALUES (1, 1, 'Tisch 1')");
        sql("INSERT INTO customers VALUES (1, 'K100', 'karte', 'Müller', 10)");
        // Loads the seeded rows into the static memory lists used by newMainActivity and the
        // screens.
        MemoryDBModul.makeMemoryDB();
        return dir;
    }

    public static MainActivity newMainActivity()
    {
        // Takes the first user loaded into memory, so master data must have been loaded first.
        User user = MemoryDBModul.ALL_DB_USERS.get(0);
        Constants.intentActivitysSession = new ActivitysSession();
        Constants.intentActivitysSession.setLoggedUser(user);
        return new MainActivity();
    }

    public static String readFile(File file) throws Exception
    {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    /**
     * Waits until the condition holds, at most 10 s
     */
    public static boolean waitFor(java.util.function.BooleanSupplier condition)
    {
        // At most 200 polls 50 ms apart, about 10 s; the condition is checked once more for the
        // result.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) sleep(50);
        return condition.getAsBoolean();
    }
}
