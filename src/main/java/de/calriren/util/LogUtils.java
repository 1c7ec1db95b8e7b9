/*
 * Appends one line of text to a log file under the data folder on a separate thread; file name and
 * text must be set before start().
 */
package de.calriren.util;

import de.calriren.config.Constants;

import java.io.FileWriter;

/**
 * Hängt eine Zeile an eine Logdatei im Datenordner an, in einem eigenen Thread
 */
public class LogUtils extends Thread
{
    /**
     * Static, so all LogUtils threads share it and concurrent lines are written one after another,
     * not interleaved.
     */
    private static final Object FILE_LOCK = new Object();
    private String fileName = Constants.USER_LOG_FILE_NAME;
    private String logText = "";

    public void setFileName(String fileName) { this.fileName = fileName; }
    public void setLogText(String logText) { this.logText = logText; }

    @Override
    public void run()
    {
        synchronized (FILE_LOCK)
        {
            // Append mode; fileName is relative to BASE_DIR_PATH, and write errors are dropped.
            try (FileWriter writer = new FileWriter(Constants.BASE_DIR_PATH + fileName, true))
            {
                writer.write(logText + Constants.LINE_END);
            }
            catch (Exception e)
            {
            }
        }
    }
}
