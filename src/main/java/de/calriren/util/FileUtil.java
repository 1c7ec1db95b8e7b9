/*
 * Reads and writes whole files as UTF-8 text or raw bytes, turning I/O failures into a null or
 * false result instead of an exception.
 */
package de.calriren.util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtil
{
    /**
     * @return Inhalt der Datei, null wenn sie fehlt oder nicht lesbar ist
     */
    public static String readFileAsString(String fileName)
    {
        try
        {
            // Loads the entire file into memory; malformed UTF-8 sequences are replaced, not
            // rejected.
            return new String(Files.readAllBytes(new File(fileName).toPath()), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public static boolean saveContentToFile(String fileName, String content)
    {
        // Encodes as UTF-8, matching what readFileAsString decodes.
        return saveContentToFile(fileName, content.getBytes(StandardCharsets.UTF_8));
    }

    public static boolean saveContentToFile(String fileName, byte[] content)
    {
        try
        {
            // Default options create the file or truncate an existing one; a missing parent folder
            // makes this return false.
            Files.write(new File(fileName).toPath(), content);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }
}
