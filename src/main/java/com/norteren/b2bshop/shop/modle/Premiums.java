/*
 * Models one premium item with its product id, name and quantity as strings. getList builds these
 * from a bare JSON array, one per element, for display by ZengpingAdapter.
 */
package com.norteren.b2bshop.shop.modle;

import com.norteren.b2bshop.utils.CommonTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 赠品
 */
public class Premiums {
	private String prodId;// 赠品商品id
	private String prodName;// 赠品名称
	/**
	 * Kept as text and shown as received, so no numeric check happens on it.
	 */
	private String prodNum;// 赠送数量

	public String getProdId() {
		return prodId;
	}
	public void setProdId(String prodId) {
		this.prodId = prodId;
	}
	public String getProdName() {
		return prodName;
	}
	public void setProdName(String prodName) {
		this.prodName = prodName;
	}
	public String getProdNum() {
		return prodNum;
	}
	public void setProdNum(String prodNum) {
		this.prodNum = prodNum;
	}

	/**
	 * 解析赠品数组（不带 isSuccess/listStr 外层）；格式不对返回空列表
	 */
	public static List<Premiums> getList(String res) {
		List<Premiums> list = new ArrayList<Premiums>();
		try {
			// A non-array input throws, so the caller gets an empty list.
			JSONArray array = new JSONArray(res);
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					// If element i is not an object, the loop stops and returns the premiums
					// parsed before it.
					JSONObject obj = array.getJSONObject(i);
					Premiums item = new Premiums();
					item.setProdId(CommonTool.getJsonString(obj, "prodId"));
					item.setProdName(CommonTool.getJsonString(obj, "prodName"));
					item.setProdNum(CommonTool.getJsonString(obj, "prodNum"));
					list.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
