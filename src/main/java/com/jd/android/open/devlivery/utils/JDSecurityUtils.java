/*
 * Loads the jddelivery native library when the class initializes; getKey is implemented in that
 * library.
 */
package com.jd.android.open.devlivery.utils;

public class JDSecurityUtils {
    static {
        System.loadLibrary("jddelivery");
    }

    public static native String getKey();

}
