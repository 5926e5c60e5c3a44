/*
 * Holds one feedback entry and parses a list of them from a response object whose array sits under
 * a caller-given key; each element's tit, content and time are copied as strings.
 */
package com.norteren.b2bshop.shop.modle;

import com.norteren.b2bshop.utils.CommonTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 反馈信息
 */
public class S_FeedBackMgr {
	private String tit;// 标题
	private String content;// 内容
	private String time;// 时间

	public String getTit() {
		return tit;
	}
	public void setTit(String tit) {
		this.tit = tit;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * res 是整个响应对象的文本，从 key 下取数组；格式不对返回空列表
	 */
	public static List<S_FeedBackMgr> getList(String res, String key) {
		List<S_FeedBackMgr> list = new ArrayList<S_FeedBackMgr>();
		try {
			// Text that isn't a JSON object becomes an empty object, so getJsonArry returns null
			// and the empty list comes back.
			JSONObject object = CommonTool.parseFromJson(res);
			JSONArray array = CommonTool.getJsonArry(object, key);
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					// A non-object element throws here; entries parsed before it stay in the
					// returned list.
					JSONObject obj = array.getJSONObject(i);
					S_FeedBackMgr feedBack = new S_FeedBackMgr();
					feedBack.setTit(CommonTool.getJsonString(obj, "tit"));
					feedBack.setContent(CommonTool.getJsonString(obj, "content"));
					feedBack.setTime(CommonTool.getJsonString(obj, "time"));
					list.add(feedBack);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
