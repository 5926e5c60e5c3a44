/*
 * Fetches the bulletin list with a blocking form POST and turns each element of the reply's
 * listStr array into a title, time and content triple. Failures from a non-200 status to malformed
 * JSON end in the catch, and whatever was built so far is returned.
 */
package com.norteren.b2bshop.shop.modle;

import com.norteren.b2bshop.utils.CommUtils;
import com.norteren.b2bshop.utils.CommonTool;
import com.norteren.b2bshop.utils.JSONUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通知公告
 */
public class S_Notice {
	private String title;// 标题
	private String time;// 时间
	private String content;// 内容

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * 获取公告列表；阻塞的网络请求，不能在主线程调用
	 */
	public static List<S_Notice> getList() {
		List<S_Notice> list = new ArrayList<S_Notice>();
		String URL = "http://shop.example/B2Bashx/Bulletin.ashx";
		Map<String, String> map = new HashMap<String, String>();
		// The only parameter is the fixed showType; no user id is sent.
		map.put("showType", "1");
		try {
			String sContent = CommUtils.doPost(URL, map);
			JSONObject jsonobj = JSONUtil.toObj(sContent);
			String isSuccess = CommonTool.getJsonString(jsonobj, "isSuccess");
			// A non-JSON reply parses to an empty object, so isSuccess reads "" and the list stays
			// empty.
			if (isSuccess.equals("true")) {
				JSONArray array = CommonTool.getJsonArry(jsonobj, "listStr");
				if (array != null && array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						// A non-object element throws; notices already added are kept.
						JSONObject obj = array.getJSONObject(i);
						S_Notice notice = new S_Notice();
						notice.setTitle(CommonTool.getJsonString(obj, "title"));
						notice.setTime(CommonTool.getJsonString(obj, "time"));
						notice.setContent(CommonTool.getJsonString(obj, "content"));
						list.add(notice);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
