/*
 * Converts between Date objects, strings in several fixed patterns and calendar numbers such as
 * year, month, days in a month and weekday. It also produces Chinese text for durations and
 * relative message times. One instance is reused from getInstance while some helpers are static,
 * and each formatting call builds its own SimpleDateFormat from the pattern fields. Parsers differ
 * on failure: stringToDate_E returns null, while stringToDate, stringToDate_S and stringToDate_T
 * print the message and return the current time.
 */
package com.wz.viphrm.frame.tools;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarUtil {

	/**
	 * Patterns are picked by the suffix in each method name, e.g. format_e backs dateToString_E
	 * and stringToDate_E, and format_t backs both stringToDate_T and dateToString_.
	 */
	private String format = "yyyy-MM-dd HH:mm:ss";// 默认的字符串格式
	private String format_p = "yyyy.MM.dd HH:mm";
	private String format_e = "yyyy-MM-dd";
	private String format_f = "yyyyMM";	// "yyyyMM"
	private String format_t = "yyyyMMdd";
	private String format_c = "yyyy年MM月";
	private String format_s = "yyyy/MM/dd";
	private String format_hs = "HH:mm";
	private String format_md = "MM-dd";

	
	private static CalendarUtil mUtil;
	
	private CalendarUtil() {
		
	}
	
	public static CalendarUtil getInstance() {
		if (mUtil == null) {
			mUtil = new CalendarUtil();
		}
		return mUtil;
	}

	/**
	 * Month is 1-based and an out-of-range value wraps only once, so 13 or 20 both mean January of
	 * the next year, and 0 or -3 mean December of the previous year. Leap years follow the
	 * Gregorian rule: 2000 gives February 29 days, 1900 gives 28.
	 */
	public int getMonthDays(int year, int month) {
		if (month > 12) {
			month = 1;
			year += 1;
		} else if (month < 1) {
			month = 12;
			year -= 1;
		}
		int[] arr = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		int days = 0;
		if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
			arr[1] = 29; // 闰年2月29天
		}
		// After the wrap, month is 1 to 12, so the index stays inside the array.
		try {
			days = arr[month - 1];
		} catch (Exception e) {
		}
		return days;
	}

	/**
	 * 根据日期 获取当月的天数
	 * 
	 * @param date
	 * @return
	 */
	public int getMonthDays(Date date) {
		// getMonth returns 1 to 12, so the wrap branches below leave these values alone, e.g. any
		// day in February 2024 gives 29.
		int year = getYear(date);
		int month = getMonth(date);
		if (month > 12) {
			month = 1;
			year += 1;
		} else if (month < 1) {
			month = 12;
			year -= 1;
		}
		int[] arr = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		int days = 0;
		if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
			arr[1] = 29; // 闰年2月29天
		}
		try {
			days = arr[month - 1];
		} catch (Exception e) {
		}
		return days;
	}

	/**
	 * 年
	 * 
	 * @param date
	 * @return
	 */
	public int getYear(Date date) {
		Calendar calence = Calendar.getInstance();
		calence.setTime(date);
		return calence.get(Calendar.YEAR);
	}

	/**
	 * 月
	 * 
	 * @param date
	 * @return
	 */
	public int getMonth(Date date) {
		Calendar calence = Calendar.getInstance();
		calence.setTime(date);
		// Calendar months start at 0, so one is added to return 1 for January through 12 for
		// December.
		return calence.get(Calendar.MONTH) + 1;
	}

	/**
	 * 日
	 * 
	 * @param date
	 * @return
	 */
	public int getDay(Date date) {
		Calendar calence = Calendar.getInstance();
		calence.setTime(date);
		return calence.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 这个月的第一天是星期几
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	public int getFirstDayWeek(int year, int month) {
		// Calendar.set takes a 0-based month, so month 0 means January here, unlike the 1-based
		// values from getMonth. The result is DAY_OF_WEEK: 1 for Sunday up to 7 for Saturday.
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, 1);
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * 根据日期 找到对应日期的 星期
	 */
	public int getDayInWeekIndex(String dateString) {
		Calendar cd = Calendar.getInstance();
		// dateString must be in yyyy-MM-dd form; the result runs from 1 for Sunday to 7 for
		// Saturday.
		cd.setTime(stringToDate_E(dateString));
		int week = cd.get(Calendar.DAY_OF_WEEK);
		return week;
	}

	/**
	 * 返回指定日期是星期几
	 * 
	 * @param date
	 * @return
	 */
	public String getWeekOfDate(Date date) {
		String[] weekDays = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes weekDays
		// starting at 周日.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0)
			w = 0;
		return weekDays[w];
	}

	/**
	 * 获取一个月中的第一天
	 * 
	 * @param date
	 * @return
	 */
	public Date getMonthFirstDayDate(Date date) {
		// Builds the zero-padded text year-MM-01 and parses it back, e.g. any day in March 2021
		// gives 2021-03-01 at midnight.
		String temps = getYear(date) + "-";
		if (getMonth(date) > 9) {
			temps = temps + getMonth(date) + "-";
		} else {
			temps = temps + "0" + getMonth(date) + "-";
		}
		return stringToDate_E(temps + "01");
	}

	/**
	 * 这个月的第一天是星期几
	 * 
	 * @param date
	 * @return
	 */
	public int getFirstDayWeek(Date date) {
		// Returns the weekday of the given date itself; to get the weekday of the month's first
		// day, pass the result of getMonthFirstDayDate.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	//--------------------------simpleformat------------------------
	public String dateToString_md(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat(format_md);
		return sdf.format(date);
	}
	public String stringToString_hs(String string) {
		// stringToDate falls back to the current time when parsing fails, so unparsable text is
		// formatted as the current hour and minute.
		Date date = stringToDate(string);
		if (date != null) {
			return dateToString_hs(date);
		}
		return string;
	}
	public String stringToString_e_md(String string) {
		// Text not in yyyy-MM-dd form makes stringToDate_E return null, and the input is then
		// returned as is; 2021-03-05 becomes 3月5日 with no zero padding.
		Date date = stringToDate_E(string);
		if (date != null) {
			return getMonth(date)+"月" + getDay(date)+"日";
		}
		return string;
	}
	
	public String timeMillisToString_hs(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat(format_hs);
		Date date = new Date(time);
		return sdf.format(date);
	}
	public String dateToString_hs(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat(format_hs);
		return sdf.format(date);
	}
	/**
	 * yyyy/MM/dd
	 * @param date
	 * @return
	 */
	public String dateToString_S(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat(format_s);
		return sdf.format(date);
	}
	/**
	 * 字符转日期 yyyy/MM/dd
	 * 
	 * @param dateString
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public Date stringToDate_S(String dateString) {
		Date date = new Date();
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format_s);
			date = simpleDateFormat.parse(dateString);
		} catch (ParseException e) {
			System.out.println(e.getMessage());
		}
		return date;
	}
	/**
	 * 字符转日期 yyyyMMdd
	 * 
	 * @param dateString
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public Date stringToDate_T(String dateString) {
		Date date = new Date();
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format_t);
			date = simpleDateFormat.parse(dateString);
		} catch (ParseException e) {
			System.out.println(e.getMessage());
		}
		return date;
	}
	/**
	 * e:yyyy-MM-dd
	 * @param date
	 * @return
	 */
	public String dateToString_E(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat(format_e);
		return sdf.format(date);
	}
	
	public String dateToString_(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat(format_t);
		return sdf.format(date);
	}
	/**
	 * 年月转该月第一天的日期 yyyy-MM-01
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public Date stringToDate_E(int year, int month) {
		// Month is 1-based and padded to two digits, e.g. (2021, 3) parses 2021-03-01.
		return stringToDate_E(year + "-"
				+ (month > 9 ? month : ("0" + month)) + "-01");
	}


	@SuppressLint("SimpleDateFormat")
	public Date stringToDate(String dateString) {
		Date date = new Date();
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
			date = simpleDateFormat.parse(dateString);
		} catch (ParseException e) {
			System.out.println(e.getMessage());
		}
		return date;
	}

	/**
	 * 把Date类型的转换成String 类型
	 * 
	 * @param date
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public String dateToString(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}
	/**
	 * 把Date类型的转换成String 类型
	 * 
	 * @param date
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public String dateToString_p(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat(format_p);
		return sdf.format(date);
	}

	
	/**
	 * 字符转日期 yyyy-MM-dd
	 * 
	 * @param dateString
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public Date stringToDate_E(String dateString) {
		// Starting from null, unlike the other parsers, lets callers detect a failed parse.
		Date date = null;
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format_e);
			date = simpleDateFormat.parse(dateString);
		} catch (ParseException e) {
			System.out.println(e.getMessage());
		}
		return date;
	}

	
	/**
	 * e:yyyy年MM月
	 * @param date
	 * @return
	 */
	public String dateToString_C(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat(format_c);
		return sdf.format(date);
	}
	/**
	 * e:yyyyMM
	 * @param date
	 * @return
	 */
	public String dateToString_F(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat(format_f);
		return sdf.format(date);
	}
	
	/**
	 * 判断当前日期 是否是 今天
	 * @param day
	 */
	public boolean isToday(String day){
		Date date = new Date();
		String nowDate = dateToString_E(date);
		// day must be in yyyy-MM-dd form to match, and a null day gives false because equals is
		// called on today's text.
		if (nowDate.equals(day)) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * 获取指定时间间隔
	 * 
	 * @param date
	 *            传入日期
	 * @param nums
	 *            负数前移 正数后移
	 * @return
	 */
	public Date getIntervalMonthDate(Date date, int nums) {
		if (date == null) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar.add keeps the day inside the target month, e.g. January 31 plus one month gives
		// the last day of February.
		calendar.add(Calendar.MONTH, nums);
		Date d = calendar.getTime();
		return d;
	}

	/**
	 * 获取指定前一天
	 * 
	 * @param date
	 * @return
	 */
	public Date getDayBefore(Date date) {
		if (date == null) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int day = calendar.get(Calendar.DATE);
		// The lenient Calendar rolls day 0 back into the previous month, e.g. March 1 becomes the
		// last day of February.
		calendar.set(Calendar.DATE, day - 1);
		Date d = calendar.getTime();
		return d;
	}

	/**
	 * 获取指定后一天
	 * 
	 * @param date
	 * @return
	 */
	public Date getDayAfter(Date date) {
		if (date == null) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int day = calendar.get(Calendar.DATE);
		// Days past the month's end roll forward, e.g. January 31 becomes February 1.
		calendar.set(Calendar.DATE, day + 1);
		Date d = calendar.getTime();
		return d;
	}

	/**
	 * 获取指定后n天
	 * 
	 * @param date
	 * @return
	 */
	public Date getDayAfter(Date date, int n) {
		if (date == null) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int day = calendar.get(Calendar.DATE);
		// n may be negative or exceed the month; rollover handles both, e.g. January 30 plus 5
		// gives February 4.
		calendar.set(Calendar.DATE, day + n);
		Date d = calendar.getTime();
		return d;
	}
	
	
	/**
	 * 计算两个日期之间相差的天数
	 * @param startDate 较小的时间
	 * @param endDate  较大的时间
	 * @return 相差天数
	 */
	public static int getDaysForTwoDate(Date startDate, Date endDate) {

		Calendar cal = Calendar.getInstance();
		cal.setTime(startDate);
		// Both values are day-of-year numbers, so within one year the result is their difference,
		// e.g. January 1 to January 5 gives 4. A start after the end gives a negative count.
		long time1 = cal.get(Calendar.DAY_OF_YEAR);
		cal.setTime(endDate);
		long time2 = cal.get(Calendar.DAY_OF_YEAR);
		long betweenDays = (time2 - time1);
		return Integer.parseInt(String.valueOf(betweenDays));
	}
	
	/**
	 * 数字分钟转换成格式字符串 * 1天2小时3分钟(文字)
	 * @param inputMinute
	 * @return
	 */
	public static String getDescribeForMinute(int inputMinute) {

		// For 1563 minutes, one day uses 1440, and the remaining 123 give 2 hours and 3 minutes,
		// so the text is 1天2小时3分钟. Zero parts are left out, and 0 gives an empty string.
		int day = inputMinute / (60 * 24);
		int hour = (inputMinute - day * 60 * 24) / 60;
		int minute = inputMinute - day * 60 * 24 - hour * 60;

		StringBuffer sb = new StringBuffer();
		if (day > 0) {
			sb.append(day + "");
			sb.append("天");
		}

		if (hour > 0) {
			sb.append(hour + "");
			sb.append("小时");
		}

		if (minute > 0) {
			sb.append(minute + "");
			sb.append("分钟");
		}

		return sb.toString();
	}
	
	/**
	 * 数字分钟转换成格式字符串 * 1天2小时3分(文字)
	 * @param inputMinute
	 * @return
	 */
	public static String getDescribeForTrainMinute(int inputMinute) {

		// Same split as getDescribeForMinute but ending in 分, e.g. 90 gives 1小时30分.
		int day = inputMinute / (60 * 24);
		int hour = (inputMinute - day * 60 * 24) / 60;
		int minute = inputMinute - day * 60 * 24 - hour * 60;

		StringBuffer sb = new StringBuffer();
		if (day > 0) {
			sb.append(day + "");
			sb.append("天");
		}

		if (hour > 0) {
			sb.append(hour + "");
			sb.append("小时");
		}

		if (minute > 0) {
			sb.append(minute + "");
			sb.append("分");
		}
		return sb.toString();
	}

	/**
	 * 当前时间
	 * @return
	 */
	@SuppressLint("SimpleDateFormat") 
	public static String getToday() {
		return new SimpleDateFormat("yyyy.MM.dd").format(new Date(
				System.currentTimeMillis()));
	}
	@SuppressLint("SimpleDateFormat") 
	public static String getMonth() {
		return new SimpleDateFormat("yyyy.MM").format(new Date(
				System.currentTimeMillis()));
	}
	/**
	 * 消息显示时间
	 * @param time
	 */
	@SuppressLint("SimpleDateFormat") 
	public static String getTimeFormatText(String time) {
		Date date;
		// time is epoch milliseconds as decimal text; Long.parseLong throws NumberFormatException
		// for anything else.
		long lt = Long.parseLong(time);
		date = new Date(lt);
		long currentTime = (new Date()).getTime() - date.getTime();
		// Strictly between one hour and one day, whole hours are shown, e.g. 2.5 hours ago gives
		// 2小时前.
		if(currentTime>(3600L*1000L)&&currentTime<(3600L*1000L*24L)){
			return currentTime/(3600L*1000L)+"小时前";
		}
		// Strictly between one minute and one hour, whole minutes are shown. Everything else falls
		// to MM-dd HH:mm: under a minute, exactly one hour, a day or more, or a future time.
		if(currentTime>(60L*1000L)&&currentTime<(3600L*1000L)){
			return currentTime/(60L*1000L)+"分钟前";
		}else
			return new SimpleDateFormat("MM-dd HH:mm").format(date);
	}
}
