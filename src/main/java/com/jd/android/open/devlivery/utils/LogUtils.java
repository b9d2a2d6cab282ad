/*
 * Provides a single static log entry point that takes a tag and a message.
 */
package com.jd.android.open.devlivery.utils;

public class LogUtils {

    public static void log(String tag, String message) {
    }
}
