/*
 * Reads name/value settings from settings_parameters and copies them by reflection into public
 * static fields of Config whose names match. setConfigFromSettingsParameters reads
 * MemoryDBModul.ALL_DB_SETTINGS_PARAMETER, so that list must be filled first. Settings without a
 * matching or fitting field are skipped.
 */
package de.calriren.modul;

import de.calriren.bean.SettingsParameter;
import de.calriren.dbadapter.DBAdapter;
import de.calriren.config.Config;
import de.calriren.dbadapter.MemoryDBModul;

import java.lang.reflect.Field;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Einstellungen aus settings_parameters
 */
public class SettingsParameterModul
{
    private static final String LOG_TAG = "SettingsParameterModul";
    private static final boolean PRINT_LOG = false;

    public static ArrayList<SettingsParameter> getAllSettingsParameters() throws SQLException
    {
        return DBAdapter.query("SELECT * FROM settings_parameters", row -> new SettingsParameter(row.getString("name"), row.getString("value")));
    }

    public static int getSettingsParametersItemsCount()
    {
        return DBAdapter.getCount("settings_parameters");
    }

    public static SettingsParameter getSettingsParameterByName(String name)
    {
        for (SettingsParameter setting : MemoryDBModul.ALL_DB_SETTINGS_PARAMETER)
        {
            if (setting.getName().equals(name)) return setting;
        }
        return null;
    }

    /**
     * Kopiert jede geladene Einstellung, deren Name einem Feld in Config gleicht, in dieses Feld
     */
    public static void setConfigFromSettingsParameters()
    {
        for (SettingsParameter setting : MemoryDBModul.ALL_DB_SETTINGS_PARAMETER)
        {
            try
            {
                // getField finds only public fields. A missing name throws and lands in the catch
                // below.
                Field field = Config.class.getField(setting.getName());
                String value = setting.getValue().trim();
                // Booleans use the setting's own boolean conversion, and ints parse the trimmed
                // value, so " 12 " becomes 12. Any other type gets the untrimmed raw string. For
                // non-String fields such as float this throws, and the default is kept.
                if (field.getType() == boolean.class) field.setBoolean(null, setting.getSettingsBooleanValue());
                else if (field.getType() == int.class) field.setInt(null, Integer.parseInt(value));
                else field.set(null, setting.getValue());
            }
            catch (Exception e)
            {
                // kein Feld dieses Namens oder Wert passt nicht: Vorgabe bleibt
            }
        }
    }
}
