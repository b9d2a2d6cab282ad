/*
 * Holds millisecond durations plus a period selector; ONE_MONTH is computed in long arithmetic as
 * 30 × 86,400,000 = 2,592,000,000.
 */
package com.jd.android.open.devlivery.utils;

public class JDDateUtils {
    public static long ONE_DAY = 24 * 60 * 60 * 1000;
    public static long ONE_WEEK = 7 * ONE_DAY;
    public static long ONE_HOUR = 60 * 60 * 1000;
    public static long ONE_MONTH = 30 * ONE_DAY;

    public enum Model {
        DAY,
        WEEK,
        MONTH,
        NONE

    }
}
