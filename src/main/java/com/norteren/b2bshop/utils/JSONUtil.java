/*
 * Passes text to CommonTool.parseFromJson and returns its JSONObject unchanged.
 */
package com.norteren.b2bshop.utils;

import org.json.JSONObject;

public class JSONUtil {

	/**
	 * 文本转 JSONObject；不是 JSON 时返回空对象
	 */
	public static JSONObject toObj(String str) {
		return CommonTool.parseFromJson(str);
	}
}
