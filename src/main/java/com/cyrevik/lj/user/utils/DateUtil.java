package com.cyrevik.lj.user.utils;

import java.util.Date;

/**
 * Date texts.
 */
public class DateUtil {
	/**
	 * The current date and time, "yyyy-MM-dd HH:mm:ss".
	 */
	public static String getCurDateTime() {
		return Time.detailDefault(new Date());
	}
}
