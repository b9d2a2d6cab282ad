/*
 * Formats one phone number string for display.
 */
package com.jd.android.open.devlivery.utils;

/**
 * 手机号显示格式
 */
public class MobileNumberUtils {

    /**
     * 11 位手机号按 3-4-4 分段显示，如 138 0013 8000；其他号码原样显示，null 显示为空
     */
    public static String formatMobile(String mobile) {
        if (mobile == null) {
            return "";
        }
        String number = mobile.trim();
        // Whitespace is trimmed first, and matches needs the whole string to be digits, so
        // "+8613800138000" is not grouped. Any input that is not 11 digits comes back trimmed
        // rather than exactly as given.
        if (number.length() == 11 && number.matches("\\d+")) {
            return number.substring(0, 3) + " " + number.substring(3, 7) + " " + number.substring(7);
        }
        return number;
    }
}
