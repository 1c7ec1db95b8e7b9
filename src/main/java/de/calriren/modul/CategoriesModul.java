/*
 * Reads all categories as id and name pairs and counts the rows of the categories table. Only the
 * read declares SQLException; the count goes through DBAdapter.getCount.
 */
package de.calriren.modul;

import de.calriren.bean.Categorie;
import de.calriren.dbadapter.DBAdapter;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Kategorien
 */
public class CategoriesModul
{
    private static final String LOG_TAG = "CategoriesModul";
    private static final boolean PRINT_LOG = false;

    public static ArrayList<Categorie> getAllCategories() throws SQLException
    {
        return DBAdapter.query("SELECT * FROM categories", row -> new Categorie(row.getInt("id"), row.getString("name")));
    }

    public static int getCategoriesCount()
    {
        return DBAdapter.getCount("categories");
    }
}
