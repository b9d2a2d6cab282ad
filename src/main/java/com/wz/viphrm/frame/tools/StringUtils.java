/*
 * Validates and formats strings for display: masks phone and card numbers, truncates text, rounds
 * money to two decimals, and builds labels from millisecond timestamps passed as strings. Every
 * date method goes through getCalendar, which turns an empty or non-numeric stamp into null. The
 * public date methods then return "" or false instead of throwing. Day and week comparisons use
 * Calendar.getInstance, so they follow the device's default time zone and locale.
 */
package com.wz.viphrm.frame.tools;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 字符串工具类。stamp 参数均为毫秒时间戳的字符串形式，无法解析时按空处理
 */
public class StringUtils {

    /**
     * Ordered Sunday first to line up with Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7
     * for Saturday.
     */
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * null、"" 以及 "null" 都算空
     */
    public static boolean isEmpty(String str) {
        // Whitespace-only strings count as empty, and so does the exact literal "null". A padded "
        // null" does not, because only the length test trims.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /**
     * 手机号：1开头，第二位3-9，共11位
     */
    public static boolean isPhone(String phone) {
        // Stricter than isPhoneType: "12345678901" passes there but fails here because its second
        // digit is 2.
        return !isEmpty(phone) && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * 手机号格式：1开头的11位数字
     */
    public static boolean isPhoneType(String phone) {
        // Both phone checks need the whole string to match, so leading or trailing spaces make
        // them fail.
        return !isEmpty(phone) && Pattern.matches("^1\\d{10}$", phone);
    }

    /**
     * 是否含有中文字符
     */
    public static boolean isChinese(String str) {
        // find() succeeds on a single character in the range, so "abc中" returns true; the range is
        // the basic CJK unified ideographs block.
        return !isEmpty(str) && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(str).find();
    }

    /**
     * 隐藏手机号中间四位，例：138****5678
     */
    public static String getPhoneNumber(String mobile) {
        // Input shorter than 11 characters comes back unmasked, and null becomes "". Longer input
        // keeps only its first three and last four characters, so a 12-character value loses five
        // middle characters to the four stars.
        if (isEmpty(mobile) || mobile.length() < 11) {
            return mobile == null ? "" : mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /**
     * 银行卡号后四位
     */
    public static String getCardNumber4(String bankCardNo) {
        if (isEmpty(bankCardNo)) {
            return "";
        }
        // A value of four characters or fewer is returned whole.
        return bankCardNo.length() <= 4 ? bankCardNo : bankCardNo.substring(bankCardNo.length() - 4);
    }

    /**
     * 超过 max 个字符时截断并加 "..."
     */
    public static String subLength(String str, int max) {
        if (str == null) {
            return "";
        }
        // The result can be max plus three characters long, for example "abcdef" with max 3 gives
        // "abc...".
        return str.length() > max ? str.substring(0, max) + "..." : str;
    }

    /**
     * 金额保留两位小数，例：12.5 -> "12.50"
     */
    public static String toBigdecimal(double money) {
        // Going through String.valueOf keeps the double's short decimal form, so 2.675 rounds
        // half-up to "2.68". A BigDecimal built straight from the double would see the binary
        // value just below 2.675 and give "2.67".
        return new BigDecimal(String.valueOf(money)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 消息时间：今天 HH:mm，昨天 HH:mm，其余 yyyy-MM-dd HH:mm
     */
    public static String getMessageDate(String msStamp) {
        // Checking the stamp first means every branch below runs only on a parseable value.
        if (getCalendar(msStamp) == null) {
            return "";
        }
        if (isToday(msStamp)) {
            return "今天 " + MSStampHHmmStr(msStamp);
        }
        if (isYesterday(msStamp)) {
            return "昨天 " + MSStampHHmmStr(msStamp);
        }
        // Also reached for stamps more than a day ahead, for which daysBefore returns -1.
        return format(msStamp, "yyyy-MM-dd HH:mm");
    }

    public static boolean isToday(String stamp) {
        return daysBefore(stamp) == 0;
    }

    public static boolean isYesterday(String stamp) {
        return daysBefore(stamp) == 1;
    }

    /**
     * 与今天同一周（周一为一周第一天）
     */
    public static boolean isThisWeek(String stamp) {
        Calendar cal = getCalendar(stamp);
        if (cal == null) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        now.setFirstDayOfWeek(Calendar.MONDAY);
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // (DAY_OF_WEEK + 5) % 7 is the number of days back to Monday: Sunday (1) moves back 6,
        // Monday (2) moves 0, Wednesday (4) moves 2. Both dates are moved to their own Monday and
        // then compared by year and day of year.
        now.add(Calendar.DATE, -((now.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        cal.add(Calendar.DATE, -((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * HH:mm
     */
    public static String MSStampHHmmStr(String stamp) {
        return format(stamp, "HH:mm");
    }

    /**
     * 周一...周日
     */
    public static String getWeekDate(String stamp) {
        Calendar cal = getCalendar(stamp);
        // Subtracting one turns DAY_OF_WEEK into an index into WEEKS.
        return cal == null ? "" : WEEKS[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * yyyy-MM-dd
     */
    public static String getDate(String stamp) {
        return format(stamp, "yyyy-MM-dd");
    }

    private static String format(String stamp, String pattern) {
        Calendar cal = getCalendar(stamp);
        // A new SimpleDateFormat is made on each call, so no formatter instance is shared between
        // calls.
        return cal == null ? "" : new SimpleDateFormat(pattern).format(cal.getTime());
    }

    /**
     * 距今天的天数，今天为0；无法解析时为 -1
     */
    private static long daysBefore(String stamp) {
        Calendar cal = getCalendar(stamp);
        if (cal == null) {
            return -1;
        }
        // Today's midnight is the reference point: any stamp from midnight up to 24 hours after it
        // counts as day 0.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long diff = today.getTimeInMillis() - cal.getTimeInMillis();
        // Stamps 24 hours or more past today's midnight give -1, the same value as an unparseable
        // stamp.
        if (diff <= 0) {
            return diff > -24L * 3600 * 1000 ? 0 : -1;
        }
        // Partial days round up: anything from 1 ms to 24 h before midnight gives 1 (yesterday),
        // and 30 h before gives (30h - 1 ms) / 24h + 1 = 2.
        return (diff - 1) / (24L * 3600 * 1000) + 1;
    }

    private static Calendar getCalendar(String stamp) {
        if (isEmpty(stamp)) {
            return null;
        }
        try {
            Calendar cal = Calendar.getInstance();
            // The stamp is trimmed before parsing so padded numbers still work. A decimal or
            // out-of-range value makes parseLong throw, and the method returns null.
            cal.setTime(new Date(Long.parseLong(stamp.trim())));
            return cal;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
