/*
 * Holds the logged-in user and a map of named values that windows use to pass objects to one
 * another. Both start empty: the user is null and the map has no entries.
 */
package de.calriren.container;

import de.calriren.bean.User;

import java.util.HashMap;

/**
 * Sitzung: der angemeldete Benutzer und benannte Werte, die zwischen den Fenstern weitergegeben werden
 */
public class ActivitysSession
{
    private User loggedUser = null;
    private HashMap<String, Object> sessionValues = new HashMap<>();

    public User getLoggedUser() { return loggedUser; }
    public void setLoggedUser(User loggedUser) { this.loggedUser = loggedUser; }
    /**
     * Returns null for an unknown name, so callers cannot tell a missing name from a stored null.
     */
    public Object getSessionValue(String name) { return sessionValues.get(name); }
    /**
     * Adding under an existing name replaces the old value.
     */
    public void addSessionValue(String name, Object value) { sessionValues.put(name, value); }
    public void removeSessionValue(String name) { sessionValues.remove(name); }
}
