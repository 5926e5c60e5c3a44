/*
 * Models one goods model with its name, its price and its promotion price, all kept as strings
 * exactly as received. getList turns a bare JSON array into a list of these, one object per array
 * element.
 */
package com.norteren.b2bshop.shop.modle;

import com.norteren.b2bshop.utils.CommonTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品型号
 */
public class C_GoodsModle {
	private String modle_name;// 型号名称
	private String modle_price;// 型号价格
	/**
	 * Kept as a string, so any numeric use needs parsing by the caller.
	 */
	private String promotion_price;// 促销价格

	public String getModle_name() {
		return modle_name;
	}
	public void setModle_name(String modle_name) {
		this.modle_name = modle_name;
	}
	public String getModle_price() {
		return modle_price;
	}
	public void setModle_price(String modle_price) {
		this.modle_price = modle_price;
	}
	public String getPromotion_price() {
		return promotion_price;
	}
	public void setPromotion_price(String promotion_price) {
		this.promotion_price = promotion_price;
	}

	/**
	 * 解析商品型号数组（不带 isSuccess/listStr 外层）；格式不对返回空列表
	 */
	public static List<C_GoodsModle> getList(String res) {
		List<C_GoodsModle> list = new ArrayList<C_GoodsModle>();
		try {
			// Throws when res is not a JSON array. The catch below then returns whatever was
			// collected so far, which is an empty list in that case.
			JSONArray array = new JSONArray(res);
			// A parsed array is never null, so this test only skips empty arrays; for "[]" the
			// result is an empty list.
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					// If element i is not an object, the loop stops there, and the items before i
					// are still returned.
					JSONObject obj = array.getJSONObject(i);
					C_GoodsModle item = new C_GoodsModle();
					item.setModle_name(CommonTool.getJsonString(obj, "modle_name"));
					item.setModle_price(CommonTool.getJsonString(obj, "modle_price"));
					item.setPromotion_price(CommonTool.getJsonString(obj, "promotion_price"));
					list.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
