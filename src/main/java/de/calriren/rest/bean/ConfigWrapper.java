package de.calriren.rest.bean;

/**
 * Antwort von GET /config des Office-Servers
 */
public class ConfigWrapper
{
    public String databaseVersion;
}
