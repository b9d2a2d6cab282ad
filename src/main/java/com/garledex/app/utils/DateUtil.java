/*
 * Static date helpers that format Dates or millisecond times with SimpleDateFormat patterns, parse
 * a date string back to milliseconds, and turn a time into a Chinese weekday, a today/tomorrow
 * label or a relative time text. Each call builds a new formatter or Calendar using the default
 * time zone and locale.
 */
package com.garledex.app.utils;

import android.text.TextUtils;

import com.wz.viphrm.frame.tools.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	/**
	 * 按指定格式格式化时间
	 * @param date
	 * @param type
	 * @return
	 */
	public static String getFormatTime(Date date, String type) {
		SimpleDateFormat formatter = new SimpleDateFormat(type);
		return formatter.format(date);
	}

	/**
	 * 以字符串展示时间格式
	 * @param ms
	 * @param dateFormatType
	 * @return
	 */
	public static String currentTime4String(long ms, String dateFormatType) {
		Date date = new Date(ms);
		SimpleDateFormat formatter = new SimpleDateFormat(dateFormatType);
		return formatter.format(date);
	}

	/**
	 * 获取从1970年01月1日0:0:0到指定时间所经过的毫秒数
	 * @param date
	 * @param dateFormatType
	 * @return
	 */
	public static long string4CurrentTime(String date, String dateFormatType) {
		long currentTime = 0;
		SimpleDateFormat formatter = new SimpleDateFormat(dateFormatType);
		try {
			Date before = formatter.parse(date);
			// Parsing the epoch date with the same format cancels the local zone offset, so the
			// result counts from local midnight on 1 January 1970. If either parse fails, 0 is
			// returned; for example, the pattern yyyy-MM-dd HH:mm fails because 1970-01-01 has no
			// time part.
			Date after = formatter.parse("1970-01-01");

			currentTime = before.getTime() - after.getTime();
		} catch (ParseException e) {

		}
		return currentTime;
	}

	public static String getTimeStr(String stamp) {
		if (TextUtils.isEmpty(stamp)) return "";
		// Checks run from narrowest to widest: today, then yesterday, then this week, then any
		// other date. Each result ends with the StringUtils hour-minute text.
		if (StringUtils.isToday(stamp)) return StringUtils.MSStampHHmmStr(stamp);
		else if (StringUtils.isYesterday(stamp)) return "昨天  " + StringUtils.MSStampHHmmStr(stamp);
		else if (StringUtils.isThisWeek(stamp))
			return StringUtils.getWeekDate(stamp) + "  " + StringUtils.MSStampHHmmStr(stamp);
		else return StringUtils.getDate(stamp) + "  " + StringUtils.MSStampHHmmStr(stamp);
	}
	public static String getWeek(long time) {
		// A time of 0 is treated as no time and gives null instead of a weekday for 1 January
		// 1970.
		if (time == 0)
			return null;
		Date date = new Date(time);
		String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
		// array. A Monday gives 2 - 1 = 1, which is 周一.
		return weeks[cal.get(Calendar.DAY_OF_WEEK) - 1];
	}

	public static String getWeekSunday(long time) {
		if (time == 0)
			return null;
		Date date = new Date(time);
		String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return weeks[cal.get(Calendar.DAY_OF_WEEK) - 1];
	}

	public static String getWeek(Date date) {
		String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return weeks[cal.get(Calendar.DAY_OF_WEEK) - 1];
	}

	public static String getDateName(Date date) {
		// Today is checked before tomorrow, and any other day falls back to its weekday name.
		if (isNow(date)) {
			return "今天";
		} else if (isTom(date)) {
			return "明天";
		}
		return getWeek(date);
	}

	/**
	 * 判断选择的日期是否是今天
	 *
	 * @param date
	 * @return
	 */
	public static boolean isNow(Date date) {
		Date now = new Date();
		// Comparing yyyyMMdd strings matches on the calendar day alone and ignores the time of
		// day.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		String nowday = df.format(now);
		String selectday = df.format(date);
		if (selectday.equals(nowday)) {
			return true;
		}
		return false;
	}

	/**
	 * 判断选择的日期是否是明天
	 *
	 * @param date
	 * @return
	 */
	public static boolean isTom(Date date) {
		long nowstamp = System.currentTimeMillis() + 1000 * 60 * 60 * 24;
		Date now = new Date(nowstamp);
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		String nowday = df.format(now);
		String selectday = df.format(date);
		if (selectday.equals(nowday)) {
			return true;
		}
		return false;
	}

}
