/*
 * Device helpers: a stable key derived from the machine identity, a blocking sleep, and a
 * power-off through the operating system's shutdown command.
 */
package de.calriren.util;

import java.net.InetAddress;

public class DevicesUtil
{
    /**
     * @return fester Schlüssel dieses Geräts (aus der machine-id, sonst aus Rechnername und Benutzer)
     */
    public static String getSystemKey()
    {
        String machineId = FileUtil.readFileAsString("/etc/machine-id");
        // Missing file (readFileAsString gives null) or blank content falls back to host name plus
        // user name.
        if (machineId == null || machineId.trim().isEmpty())
        {
            try
            {
                machineId = InetAddress.getLocalHost().getHostName() + System.getProperty("user.name");
            }
            catch (Exception e)
            {
                // Host lookup failed; os.name plus user.name still gives a non-null seed.
                machineId = System.getProperty("os.name") + System.getProperty("user.name");
            }
        }
        // trim drops the file's trailing newline so it does not change the hash; the key is the
        // first 16 of the 40 hex digits, uppercased, e.g. digest 0a1b… gives 0A1B….
        return CryptUtil.SHA1(machineId.trim()).substring(0, 16).toUpperCase();
    }

    public static void Sleep(long milliseconds)
    {
        try
        {
            Thread.sleep(milliseconds);
        }
        catch (InterruptedException e)
        {
        }
    }

    /**
     * Rechner ausschalten
     */
    public static void shutdown()
    {
        try
        {
            // Any os.name containing "win" picks the Windows form, every other system gets
            // shutdown -h now; failures are ignored, so the caller gets no signal.
            boolean windows = System.getProperty("os.name").toLowerCase().contains("win");
            Runtime.getRuntime().exec(windows ? new String[]{"shutdown", "-s", "-t", "0"} : new String[]{"shutdown", "-h", "now"});
        }
        catch (Exception e)
        {
        }
    }
}
