/*
 * Formats epoch milliseconds as day/month/year with the time, and works out cut-off times for the
 * log queries.
 */
package com.braromex.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String getDetailDate(long date) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).format(new Date(date));
    }

    /**
     * The time, in milliseconds, that lies the given number of days before now.
     */
    public static long daysAgo(int days) {
        // The 24L keeps the product a long: for 30 days it is 2,592,000,000 ms, which is past the
        // int limit.
        return System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
    }
}
