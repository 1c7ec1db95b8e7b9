/*
 * Hashes text with SHA-1 over its UTF-8 bytes and returns the digest as lowercase hex.
 */
package de.calriren.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class CryptUtil
{
    /**
     * @return SHA1-Hash des Textes als 40 Hex-Ziffern
     */
    public static String SHA1(String text)
    {
        try
        {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)))
            {
                // Two zero-padded digits per byte: byte 10 gives "0a" and byte -1 gives "ff", so
                // 20 bytes make 40 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        }
        catch (Exception e)
        {
            // Any failure, a null text included, yields null.
            return null;
        }
    }
}
