/*
 * Converts epoch milliseconds, or strings in the "yyyy-MM-dd HH:mm:ss" form, into several display
 * patterns, plus a weekday index and a fixed list of whole-hour labels. All methods share one
 * static SimpleDateFormat and set a pattern on it before each format or parse. They must do this
 * because the instance keeps whichever pattern was applied last. String input is always parsed
 * with DEFAULT_IN first and then re-formatted with the target pattern.
 */
package com.cyrevik.lj.user.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Time {
	/**
	 * One formatter shared by every method, created for the default locale and the default time
	 * zone.
	 */
	private static SimpleDateFormat format = (SimpleDateFormat) SimpleDateFormat.getInstance();
	private static String DEFAULT_IN = "yyyy-MM-dd HH:mm:ss";
	private static String DEFAULT_OUT = "MM/dd HH:mm";  
	private static String DATE_OUT = "MM/dd HH:mm";
	private static String MONTH_DAY_TIME_CN = "MM月dd日/HH:mm";
	private static String DATE_DASHED = "yyyy-MM-dd";
	private static String TIME_OF_DAY = "HH:mm";
	private static String DATE_DOTTED = "yyyy.MM.dd";
	private static String MONTH_DAY_CN = "MM月dd日";
	private static String DATE_CN = "yyyy年MM月dd日";
	private static String DATE_SLASHED = "yyyy/MM/dd";
	
	/**
	 * 时间戳
	 * @param detailDate
	 * @return
     */
	public static String detail(long detailDate) {
		// Formats epoch milliseconds as month/day and hours:minutes, for example "03/15 14:30".
		Date date = new Date(detailDate);
		format.applyPattern(DEFAULT_OUT);
		return format.format(date);
	}
	
	/**
	 * date to timestr
	 * @param detailDate
	 * @return
     */
	public static String detailDefault(Date detailDate) {
		format.applyPattern(DEFAULT_IN);
		return format.format(detailDate);
	}
	
	public static String detail(String detailDate) {
		return detail(detailDate, DEFAULT_OUT);
	}
	public static String timeOfDay(String detailDate) {
		return detail(detailDate, TIME_OF_DAY);
	}
	public static String dottedDate(String detailDate) {
		return detail(detailDate, DATE_DOTTED);
	}
	public static String dashedDate(String detailDate) {
		return detail(detailDate, DATE_DASHED);
	}
	
	public static String monthDayTimeCn(long detailDate) {
		Date date = new Date(detailDate);
		format.applyPattern(MONTH_DAY_TIME_CN);
		return format.format(date);
	}
	public static String dashedDate(long detailDate) {
		Date date = new Date(detailDate);
		format.applyPattern(DATE_DASHED);
		return format.format(date);
	}
	public static String timeOfDay(long detailDate) {
		Date date = new Date(detailDate);
		format.applyPattern(TIME_OF_DAY);
		return format.format(date);
	}
	public static String monthDayCn(long detailDate) {
		format.applyLocalizedPattern(MONTH_DAY_CN);
		// DateFormat.format(Object) accepts a Number and treats it as epoch milliseconds, so the
		// long is formatted without wrapping it in a Date.
		return format.format(detailDate);
	}
	
	
	
	public static String dateCn(long detailDate) {
		format.applyLocalizedPattern(DATE_CN);
		return format.format(detailDate);
	}
	public static String slashedDate(long detailDate) {
		format.applyLocalizedPattern(DATE_SLASHED);
		return format.format(detailDate);
	}
	
	/**
	 * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0 for Sunday up to
	 * 6 for Saturday.
	 */
	public static int getWeekOfDate(long dt) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(dt);
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0)
			w = 0;
		return w;
	}
	
	public static String justDate(String detailDate) {
		return detail(detailDate, DATE_OUT);
	}
	
	public static String local(String detailDate) {
		return detail(detailDate, MONTH_DAY_TIME_CN);
	}

	/**
	 * Parses the input with DEFAULT_IN and then formats it with type; null input or text that does
	 * not parse returns an empty string instead of throwing. For example, an input with hour 14
	 * and minute 30, formatted with TIME_OF_DAY, gives "14:30".
	 */
	public static String detail(String detailDate, String type) {
		if(detailDate == null) return "";
		format.applyPattern(DEFAULT_IN);
		try {
			Date day = format.parse(detailDate);
			format.applyPattern(type);
			return format.format(day);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * 整点小时转为 HH:00 字符串，9 到 20 以外返回空串
	 * @param hour
	 * @return
	 */
	public static String getHour(int hour) {
		String strhour = "";
		switch (hour) {
		case 9:
			strhour = "09:00";
			break;
		case 10:
			strhour = "10:00";
			break;
		case 11:
			strhour = "11:00";
			break;
		case 12:
			strhour = "12:00";
			break;
		case 13:
			strhour = "13:00";
			break;
		case 14:
			strhour = "14:00";
			break;
		case 15:
			strhour = "15:00";
			break;
		case 16:
			strhour = "16:00";
			break;
		case 17:
			strhour = "17:00";
			break;
		case 18:
			strhour = "18:00";
			break;
		case 19:
			strhour = "19:00";
			break;
		case 20:
			strhour = "20:00";
			break;
		}
		
		return strhour;
	}
}
