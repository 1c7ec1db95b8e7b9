/*
 * Reads users from the users table and writes their status, either for one user by id or for all
 * users at once. The list of active users is read fresh from the database rather than from memory.
 */
package de.calriren.modul;

import de.calriren.bean.User;
import de.calriren.dbadapter.DBAdapter;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Benutzer
 */
public class UsersModul
{
    private static final String LOG_TAG = "UsersModul";
    private static final boolean PRINT_LOG = false;

    public static ArrayList<User> getAllUsers() throws SQLException
    {
        return DBAdapter.query("SELECT * FROM users", row -> new User(row.getInt("id"), row.getString("login"), row.getString("name"),
                row.getString("password"), row.getInt("status"), row.getString("settings")));
    }

    public static int getUsersItemsCount()
    {
        return DBAdapter.getCount("users");
    }

    /**
     * Status eines Benutzers in der Datenbank setzen
     */
    public static void setUserStatus(User user, int status)
    {
        // SQL errors are swallowed, so the caller cannot tell whether the status was stored.
        try
        {
            DBAdapter.update("UPDATE users SET status = ? WHERE id = ?", status, user.getId());
        }
        catch (SQLException e)
        {
            if (PRINT_LOG) e.printStackTrace();
        }
    }

    /**
     * Status aller Benutzer setzen
     */
    public static void setAllUserStatus(int status)
    {
        try
        {
            // No WHERE clause, so every row in users gets the status.
            DBAdapter.update("UPDATE users SET status = ?", status);
        }
        catch (SQLException e)
        {
            if (PRINT_LOG) e.printStackTrace();
        }
    }

    /**
     * @return die Benutzer mit dem Status aktiv (angemeldet), aus der Datenbank
     */
    public static ArrayList<User> getAktivUsers() throws SQLException
    {
        ArrayList<User> users = getAllUsers();
        // Filters the fresh list in place and drops every user whose status differs from
        // User.STATUS_AKTIV.
        users.removeIf(user -> user.getStatus() != User.STATUS_AKTIV);
        return users;
    }
}
