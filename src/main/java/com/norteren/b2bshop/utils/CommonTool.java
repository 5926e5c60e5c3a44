/*
 * Offers JSON readers that turn bad or missing input into empty values instead of exceptions, plus
 * small date-formatting helpers.
 */
package com.norteren.b2bshop.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON 与日期工具
 */
public class CommonTool {

	/**
	 * 把服务器返回的文本转成 JSONObject；不是 JSON 时返回空对象
	 */
	public static JSONObject parseFromJson(String res) {
		try {
			return new JSONObject(res);
		} catch (Exception e) {
			// Any exception while parsing ends here.
			return new JSONObject();
		}
	}

	/**
	 * 取字符串值；没有这个键或值为 null 时返回 ""
	 */
	public static String getJsonString(JSONObject obj, String key) {
		if (obj == null || !obj.has(key) || obj.isNull(key)) {
			return "";
		}
		return obj.optString(key, "");
	}

	/**
	 * 取数组；没有数组时返回 null
	 */
	public static JSONArray getJsonArry(JSONObject obj, String key) {
		if (obj == null) {
			return null;
		}
		// optJSONArray also returns null when the key holds something other than an array.
		return obj.optJSONArray(key);
	}

	public static Date getNowDate() {
		return new Date();
	}

	public static String getStringDate(Date date, String format) {
		// A new formatter per call means none is shared between threads.
		return new SimpleDateFormat(format).format(date);
	}

	// 昨天的日期
	public static String getYesterday() {
		Calendar calendar = Calendar.getInstance();
		// Calendar rolls month and year back as needed, so on the 1st of March this gives the last
		// day of February.
		calendar.add(Calendar.DATE, -1);
		return getStringDate(calendar.getTime(), "yyyy年MM月dd日");
	}
}
