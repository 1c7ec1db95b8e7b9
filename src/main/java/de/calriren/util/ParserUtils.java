/*
 * Lenient number parsing and rounding for text typed on screen; bad input becomes 0 rather than an
 * exception.
 */
package de.calriren.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ParserUtils
{
    /**
     * Liest "12,50" wie "12.50"; leerer oder fehlerhafter Text gibt 0
     */
    public static float getFloatFromString(String text)
    {
        try
        {
            // Only the comma is swapped: "12,50" gives 12.5, but "1.234,5" becomes "1.234.5",
            // fails and yields 0; null yields 0 as well.
            return Float.parseFloat(text.trim().replace(",", "."));
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    public static int getIntFromString(String text)
    {
        try
        {
            // Integers only, so "3.5" or "" gives 0.
            return Integer.parseInt(text.trim());
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    /**
     * Rundet kaufmännisch (half up) auf places Stellen
     */
    public static float roundFloat(float value, int places)
    {
        // Float.toString keeps the short decimal form, so 2.675f rounds to 2.68 at two places; its
        // exact binary value 2.67499… would round to 2.67.
        return new BigDecimal(Float.toString(value)).setScale(places, RoundingMode.HALF_UP).floatValue();
    }
}
