/*
 * Models a goods unit as just its name. getList reads the unitName key from each element of a bare
 * JSON array into a list.
 */
package com.norteren.b2bshop.shop.modle;

import com.norteren.b2bshop.utils.CommonTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品单位
 */
public class C_GoodsUnit {
	private String unitName;// 单位名称

	public String getUnitName() {
		return unitName;
	}
	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	/**
	 * 解析商品单位数组（不带 isSuccess/listStr 外层）；格式不对返回空列表
	 */
	public static List<C_GoodsUnit> getList(String res) {
		List<C_GoodsUnit> list = new ArrayList<C_GoodsUnit>();
		try {
			// Bad input throws here; the catch then returns the still-empty list.
			JSONArray array = new JSONArray(res);
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					// If element i is not an object, the items before i are returned and the rest
					// are skipped.
					JSONObject obj = array.getJSONObject(i);
					C_GoodsUnit item = new C_GoodsUnit();
					item.setUnitName(CommonTool.getJsonString(obj, "unitName"));
					list.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
