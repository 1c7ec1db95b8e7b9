/*
 * Reads the current clock, either as a Date or as epoch milliseconds.
 */
package de.calriren.util;

import java.util.Date;

public class DateUtils
{
    public static Date getNowDate()
    {
        return new Date();
    }

    public static long getNowTimeStamp()
    {
        return System.currentTimeMillis();
    }
}
