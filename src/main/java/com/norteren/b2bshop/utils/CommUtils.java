/*
 * Sends blocking HTTP requests and returns the body as text. doPost writes the encoded parameters
 * as a form body, doGet appends them to the address, and both read the reply through readBody,
 * which rejects any status but 200 by throwing.
 */
package com.norteren.b2bshop.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求工具，阻塞调用，不能在主线程执行
 */
public class CommUtils {

	/**
	 * 表单 POST，返回响应正文
	 */
	public static String doPost(String url, Map<String, String> map) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		conn.setRequestMethod("POST");
		// Needed before getOutputStream, or the connection refuses to send a body.
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(encodeParams(map).getBytes("UTF-8"));
		out.close();
		return readBody(conn);
	}

	/**
	 * GET，参数拼在地址后面，返回响应正文
	 */
	public static String doGet(String url, Map<String, String> map) throws Exception {
		String query = encodeParams(map);
		HttpURLConnection conn = (HttpURLConnection) new URL(
				query.equals("") ? url : url + "?" + query).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		return readBody(conn);
	}

	/**
	 * 参数编码为 a=1&b=2；值为 null 的参数不发送
	 */
	public static String encodeParams(Map<String, String> map) throws Exception {
		StringBuilder sb = new StringBuilder();
		if (map != null) {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				if (entry.getValue() == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Example: {"q":"a b&c"} becomes q=a+b%26c; the order of pairs follows the map's
				// iteration order.
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}

	private static String readBody(HttpURLConnection conn) throws Exception {
		int code = conn.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			// The message carries the status, e.g. "HTTP 404".
			throw new Exception("HTTP " + code);
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			bos.write(buf, 0, n);
		}
		in.close();
		conn.disconnect();
		// Decoding the whole buffer once avoids splitting a multi-byte UTF-8 character across two
		// 4096-byte reads.
		return bos.toString("UTF-8");
	}
}
