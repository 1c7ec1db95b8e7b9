/*
 * Keeps one shared SQLite connection for the whole program. getConnection opens or reopens it and
 * runs schema.sql each time. query and update both go through prepare, which binds parameters in
 * order, and getCount builds on query. Every public entry point that touches the connection is
 * static synchronized, so callers from different threads take turns on it.
 */
package de.calriren.dbadapter;

import de.calriren.config.Constants;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * JDBC-Verbindung zur SQLite-Datenbank im Datenordner. Beim Öffnen wird das Schema angelegt,
 * so startet ein leerer Ordner mit einer leeren, gültigen Datenbank.
 */
public class DBAdapter
{
    private static final String LOG_TAG = "DBAdapter";
    private static final boolean PRINT_LOG = false;

    /**
     * Shared by every call; connectionPath records which file this connection belongs to.
     */
    private static Connection connection = null;
    private static String connectionPath = null;

    public interface RowMapper<T>
    {
        T map(ResultSet row) throws SQLException;
    }

    /**
     * Öffnet die Datenbank neu, wenn sich der Datenordner geändert hat
     */
    public static synchronized Connection getConnection() throws SQLException
    {
        // The path is rebuilt on each call, so changing Constants.BASE_DIR_PATH, as tests do,
        // leads to a new connection on the next call.
        String path = Constants.BASE_DIR_PATH + Constants.DATABASE_FILE_NAME;
        if (connection == null || connection.isClosed() || !path.equals(connectionPath))
        {
            // The old connection is closed before the new one replaces it.
            if (connection != null) connection.close();
            // mkdirs creates the folder if it is missing, so SQLite can create the database file
            // inside it.
            new File(Constants.BASE_DIR_PATH).mkdirs();
            connection = DriverManager.getConnection("jdbc:sqlite:" + path);
            connectionPath = path;
            // schema.sql is loaded from the classpath next to this class and runs on every reopen,
            // not only for a new file.
            try (InputStream in = DBAdapter.class.getResourceAsStream("schema.sql");
                 Statement statement = connection.createStatement())
            {
                // The script is split at each ";", so no single statement in schema.sql may
                // contain a semicolon.
                for (String sql : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";"))
                {
                    // Empty pieces, such as the text after the last ";", are skipped.
                    if (!sql.trim().isEmpty()) statement.execute(sql);
                }
            }
            catch (Exception e)
            {
                // Resource and I/O errors are rethrown as SQLException, so callers handle a single
                // exception type.
                throw new SQLException(e);
            }
        }
        return connection;
    }

    public static synchronized <T> ArrayList<T> query(String sql, RowMapper<T> mapper, Object... params) throws SQLException
    {
        ArrayList<T> list = new ArrayList<>();
        try (PreparedStatement statement = prepare(sql, params); ResultSet row = statement.executeQuery())
        {
            while (row.next())
            {
                // The mapper is called once per row and must read only the current row.
                list.add(mapper.map(row));
            }
        }
        return list;
    }

    /**
     * @return die neue id bei INSERT, sonst die Anzahl geänderter Zeilen
     */
    public static synchronized int update(String sql, Object... params) throws SQLException
    {
        try (PreparedStatement statement = prepare(sql, params))
        {
            int changed = statement.executeUpdate();
            // A statement counts as an INSERT after trimming and upper-casing, so "  insert into
            // ..." also matches.
            if (sql.trim().toUpperCase().startsWith("INSERT"))
            {
                try (ResultSet keys = statement.getGeneratedKeys())
                {
                    // If no key comes back, the changed-row count is returned instead.
                    return keys.next() ? keys.getInt(1) : changed;
                }
            }
            return changed;
        }
    }

    /**
     * @return Anzahl der Zeilen der Tabelle, Constants.NO_FIND_INDEX bei einem Datenbankfehler
     */
    public static int getCount(String table)
    {
        try
        {
            // COUNT(*) always returns exactly one row, so get(0) is present even for an empty
            // table, which gives 0.
            return query("SELECT COUNT(*) FROM " + table, row -> row.getInt(1)).get(0);
        }
        catch (Exception e)
        {
            if (PRINT_LOG) e.printStackTrace();
            return Constants.NO_FIND_INDEX;
        }
    }

    private static PreparedStatement prepare(String sql, Object... params) throws SQLException
    {
        // Every statement asks for generated keys, so update can read them after an INSERT.
        PreparedStatement statement = getConnection().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
        for (int i = 0; i < params.length; i++)
        {
            // JDBC parameter positions start at 1, so params[0] binds to the first "?".
            statement.setObject(i + 1, params[i]);
        }
        return statement;
    }
}
