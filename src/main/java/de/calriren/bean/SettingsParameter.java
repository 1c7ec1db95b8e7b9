/*
 * Holds one settings_parameters row as a name and a string value. getSettingsBooleanValue reads
 * that value as a flag.
 */
package de.calriren.bean;

/**
 * Einstellung aus settings_parameters (Name, Wert)
 */
public class SettingsParameter
{
    private String name;
    private String value;

    public SettingsParameter(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName() { return name; }
    public String getValue() { return value; }

    public boolean getSettingsBooleanValue()
    {
        // Only "true" (in any letter case) or exactly "1" give true. "yes", "0", an empty string
        // and null all give false, because the literals are the receivers of the comparisons.
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }
}
