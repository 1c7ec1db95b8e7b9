/*
 * Checks start-up, login, exit and the outside connections of the till. One test starts the login
 * screen in its own JVM; the other tests call the check, memory, settings and communicate modules
 * directly against a fresh data folder from TestSupport. Outside services are run locally for the
 * test: a REST config process from stubs/RestConfigServer.java and an embedded Apache FtpServer,
 * each on a port from freePort. Static Config and Constants values changed here are put back in
 * finally blocks, or set again by the next newDataFolder call.
 */
package de.calriren;

import de.calriren.bean.Bon;
import de.calriren.bean.OrderItem;
import de.calriren.bean.OrderItems;
import de.calriren.bean.PaidOrders;
import de.calriren.bean.User;
import de.calriren.config.Config;
import de.calriren.config.Constants;
import de.calriren.dbadapter.DBAdapter;
import de.calriren.dbadapter.MemoryDBModul;
import de.calriren.dialogs.ExitDialog;
import de.calriren.modul.CheckModul;
import de.calriren.modul.CommunicateModul;
import de.calriren.modul.SettingsParameterModul;
import de.calriren.resources.RStrings;
import de.calriren.util.DevicesUtil;
import de.calriren.util.FileUtil;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import static org.junit.Assert.*;

public class StartAndLoginTest
{
    @Test
    public void startRefusesUnlicensedDeviceAndShowsItsKey() throws Exception
    {
        File dir = TestSupport.newDataFolder();
        // Runs LoginActivity in a separate JVM on this classpath, with the temp folder as working
        // directory.
        Process start = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), LoginActivity.class.getName())
                .directory(dir).redirectErrorStream(true).start();
        try
        {
            File startLog = new File(dir, Constants.START_LOG_FILE_NAME);
            // Start-up writes the device's system key into the start log, and no licence file is
            // created.
            assertTrue(TestSupport.waitFor(() -> String.valueOf(FileUtil.readFileAsString(startLog.getPath())).contains(DevicesUtil.getSystemKey())));
            assertFalse(new File(dir, Constants.LIZENZ_FILENAME_PATH).exists());
        }
        finally
        {
            // Kills the child JVM even when an assertion fails.
            start.destroyForcibly();
        }
    }

    @Test
    public void checksDatabaseAndDate() throws Exception
    {
        TestSupport.newDataFolder();
        assertTrue(CheckModul.checkDatabase());
        assertTrue(CheckModul.checkDate());
        // A paid order dated three hours ahead makes the date check fail.
        TestSupport.sql("INSERT INTO paid_orders (date) VALUES (?)", System.currentTimeMillis() + 3 * 3600 * 1000L);
        assertFalse(CheckModul.checkDate());

        // A folder that cannot exist makes the database check fail; the next newDataFolder call
        // sets the path again.
        Constants.BASE_DIR_PATH = "/proc/no_such_folder/";
        assertFalse(CheckModul.checkDatabase());
    }

    @Test
    public void masterDataAndSettingsReachMemory() throws Exception
    {
        TestSupport.newDataFolderWithMasterData();
        // Besides the four settings asserted below, IS_ACTIVATED is tested through
        // isOfficeLizenzed, and an unknown key is added to see that it is passed over without
        // error.
        TestSupport.sql("INSERT INTO settings_parameters VALUES ('LOGOUT_AFTER_BON', 'true'), ('CUSTOMER_DISPLAY_CHARS_PRO_LINE', '16'),"
                + " ('CURRENCY_NAME', 'EUR'), ('IS_ACTIVATED', 'true'), ('NO_SUCH_SETTING', 'x')");
        // Before the settings reach memory, the office licence check is false.
        assertFalse(CheckModul.isOfficeLizenzed());
        assertTrue(MemoryDBModul.makeMemoryDB());
        SettingsParameterModul.setConfigFromSettingsParameters();
        try
        {
            // Five products and the customer Müller come from the seeded master data.
            assertEquals(5, MemoryDBModul.ALL_DB_PRODUCTS.size());
            assertEquals("Müller", MemoryDBModul.ALL_DB_CUSTOMERS.get(0).getName());
            assertTrue(Config.LOGOUT_AFTER_BON);
            assertEquals(16, Config.CUSTOMER_DISPLAY_CHARS_PRO_LINE);
            assertEquals("EUR", Config.CURRENCY_NAME);
            assertTrue(CheckModul.isOfficeLizenzed());
        }
        finally
        {
            // Puts back the values the other tests rely on, such as "€" in PaymentTest's total
            // texts.
            Config.LOGOUT_AFTER_BON = false;
            Config.CUSTOMER_DISPLAY_CHARS_PRO_LINE = 20;
            Config.CURRENCY_NAME = "€";
        }
    }

    @Test
    public void loginWithRightAndWrongPassword() throws Exception
    {
        TestSupport.newDataFolderWithMasterData();
        LoginActivity login = new LoginActivity();
        login.loginView.setText("anna");
        login.passwordView.setText("wrong");
        TestSupport.click(login.okButton);
        // A wrong password gives exactly one alert and no login.
        assertEquals(List.of(RStrings.login_error), TestSupport.alerts);

        login.passwordView.setText("1234");
        TestSupport.click(login.okButton);
        // The right password stores the user in the session for the next screen and marks the user
        // active in the database.
        assertEquals("anna", Constants.intentActivitysSession.getLoggedUser().getLogin());
        assertEquals(List.of(User.STATUS_AKTIV), DBAdapter.query("SELECT status FROM users WHERE login = 'anna'", row -> row.getInt(1)));
        assertFalse(login.formView.isVisible());
    }

    @Test
    @SuppressWarnings("removal")
    public void exitResetsUserStatusAndClearsDisplay() throws Exception
    {
        File dir = TestSupport.newDataFolderWithMasterData();
        // Marks every user as logged in, so the test can see exit resetting them.
        TestSupport.sql("UPDATE users SET status = 1");
        ExitDialog exitDialog = new ExitDialog(new LoginActivity());
        // Turns System.exit into a SecurityException, so the JVM keeps running and the test can
        // check what exit did before it.
        System.setSecurityManager(new SecurityManager()
        {
            @Override
            public void checkPermission(java.security.Permission permission)
            {
                if (permission.getName().startsWith("exitVM")) throw new SecurityException("exit");
            }
        });
        try
        {
            // The exception thrown for the exit comes back through the click; a normal return
            // means exit was never reached.
            TestSupport.click(exitDialog.okButton);
            fail("no exit");
        }
        catch (SecurityException e)
        {
            assertEquals("exit", e.getMessage());
        }
        finally
        {
            // Removes the manager so later code can exit normally.
            System.setSecurityManager(null);
        }
        assertEquals(List.of(0, 0), DBAdapter.query("SELECT status FROM users", row -> row.getInt(1)));
        // Both users are set back to 0, and the customer display file ends with a form feed.
        assertTrue(TestSupport.readFile(new File(dir, Config.CUSTOMER_DISPLAY_DEVICE_PATH)).endsWith("\f"));
    }

    @Test
    public void restServerConnectionWithStubAndWithout() throws Exception
    {
        File dir = TestSupport.newDataFolder();
        File properties = new File(dir, "config.properties");
        // The stub serves this file's entries as JSON on /config.
        Files.writeString(properties.toPath(), "databaseVersion=12\n");
        Constants.REST_SERVER_PORT = freePort();
        // Runs the stub as a source-file program; its relative path is resolved against the
        // working directory of the test JVM.
        Process stub = new ProcessBuilder("java", "stubs/RestConfigServer.java", properties.getPath(), "" + Constants.REST_SERVER_PORT).start();
        try
        {
            // Polled until the stub is listening.
            assertTrue(TestSupport.waitFor(MemoryDBModul::checkRESTServerConnection));
        }
        finally
        {
            // Waits for the stub to end, so that the check after it finds no server.
            stub.destroyForcibly().waitFor();
        }
        assertFalse(MemoryDBModul.checkRESTServerConnection());
    }

    @Test
    public void logsAndPrintSpooler() throws Exception
    {
        File dir = TestSupport.newDataFolder();
        CommunicateModul.saveToStartLog("Start");
        // The log line must be four digits, a dash, a stamp without spaces, then " Start" and a
        // newline.
        assertTrue(TestSupport.waitFor(() -> String.valueOf(FileUtil.readFileAsString(dir + "/" + Constants.START_LOG_FILE_NAME)).matches("\\d{4}-\\S+ Start\n")));
        assertTrue(CommunicateModul.saveToPrintSpooler("BON".getBytes()));
        File[] jobs = new File(dir, Constants.PRINT_SPOOLER_DIR).listFiles();
        // Only one job has been spooled, so it is the first entry listed.
        assertEquals("BON", TestSupport.readFile(jobs[0]));
    }

    @Test
    public void bonXmlAndFtpUpload() throws Exception
    {
        File dir = TestSupport.newDataFolder();
        OrderItems items = new OrderItems();
        // A name with an umlaut and XML special characters tests how the bon XML encodes text.
        items.add(new OrderItem(1, "Käse & <Brot>", "10", 2, 2.5f, 0, 0, false, new ArrayList<>(), 0));
        Bon bon = new Bon(new PaidOrders(7, new Date(), "anna", 5, 10, false, true, "A&B", ""), items, "");
        User user = new User(1, "anna", "Anna", "", 1, "");

        File xml = new File(CommunicateModul.saveBon(bon, "Anna"));
        org.w3c.dom.Element item = (org.w3c.dom.Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml)
                .getElementsByTagName("item").item(0);
        // Parsing returns the name with ä written as ae, and with & and <> intact, so they were
        // escaped when written.
        assertEquals("Kaese & <Brot>", item.getAttribute("name"));
        assertEquals("2", item.getAttribute("count"));

        int port = freePort();
        // Nothing listens on the fresh port, so the upload fails.
        assertFalse(CommunicateModul.sendBonToFtpServer(bon, user, "localhost", port, "kasse", "pw", ""));
        // Two bon files exist after the failed send, and the count is the same after the
        // successful one.
        assertEquals(2, new File(dir, Constants.BONS_DIR).list().length);

        File ftpHome = Files.createTempDirectory("ftp").toFile();
        FtpServer server = startFtpServer(port, ftpHome);
        try
        {
            // The upload succeeds even though the server holds each upload for 2.5 s.
            assertTrue(CommunicateModul.sendBonToFtpServer(bon, user, "localhost", port, "kasse", "pw", ""));
        }
        finally
        {
            server.stop();
        }
        // The bon file lands in the FTP user's home folder.
        assertEquals(1, ftpHome.list().length);
        assertEquals(2, new File(dir, Constants.BONS_DIR).list().length);
    }

    /**
     * Starts an FTP server on the given port with one user, kasse with password pw, allowed to
     * write into the given home folder.
     */
    private static FtpServer startFtpServer(int port, File home) throws Exception
    {
        FtpServerFactory serverFactory = new FtpServerFactory();
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setPort(port);
        serverFactory.addListener("default", listenerFactory.createListener());
        PropertiesUserManagerFactory userManagerFactory = new PropertiesUserManagerFactory();
        // The user store is an empty temp file, so only the user saved below exists.
        userManagerFactory.setFile(File.createTempFile("ftpusers", ".properties"));
        UserManager userManager = userManagerFactory.createUserManager();
        BaseUser user = new BaseUser();
        user.setName("kasse");
        user.setPassword("pw");
        user.setHomeDirectory(home.getPath());
        user.setAuthorities(List.of(new WritePermission()));
        userManager.save(user);
        serverFactory.setUserManager(userManager);
        // each upload takes longer than two seconds
        serverFactory.getFtplets().put("slow", new DefaultFtplet()
        {
            @Override
            public FtpletResult onUploadStart(FtpSession session, FtpRequest request) throws FtpException, IOException
            {
                // Delays the start of each upload by 2.5 s before the normal handling goes on.
                TestSupport.sleep(2500);
                return super.onUploadStart(session, request);
            }
        });
        FtpServer server = serverFactory.createServer();
        server.start();
        return server;
    }

    /**
     * Binds port 0 to let the system choose an unused port, then closes the socket and returns the
     * port number.
     */
    private static int freePort() throws Exception
    {
        try (ServerSocket socket = new ServerSocket(0))
        {
            return socket.getLocalPort();
        }
    }
}
