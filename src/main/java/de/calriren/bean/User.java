/*
 * Holds a user row. The rights string in settings is read one character per right through
 * getUserSetting.
 */
package de.calriren.bean;

/**
 * Benutzer; settings hat je Recht ein Zeichen '0'/'1'
 */
public class User
{
    /**
     * The two status values stored in the status field.
     */
    public static final int STATUS_NORMALL = 0;
    public static final int STATUS_AKTIV = 1;

    private int id;
    private String login;
    private String name;
    private String password;
    private int status;
    private String settings;

    public User(int id, String login, String name, String password, int status, String settings)
    {
        this.id = id;
        this.login = login;
        this.name = name;
        this.password = password;
        this.status = status;
        this.settings = settings;
    }

    public int getId() { return id; }
    public String getLogin() { return login; }
    public String getName() { return name; }
    public String getPassword() { return password; }
    public int getStatus() { return status; }

    /**
     * @return true, wenn das Recht an der Stelle index gesetzt ist
     */
    public boolean getUserSetting(int index)
    {
        // A null or too-short rights string counts as "not granted". For example, with settings
        // "0110", index 1 gives true, index 0 gives false, and index 4 gives false because the
        // length is only 4.
        return settings != null && settings.length() > index && settings.charAt(index) == '1';
    }
}
