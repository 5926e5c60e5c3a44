/*
 * Models one goods photo as a single path string. getList builds a list of these from a bare JSON
 * array, reading the photoPath key of each element.
 */
package com.norteren.b2bshop.shop.modle;

import com.norteren.b2bshop.utils.CommonTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品图片
 */
public class C_GoodsPhotos {
	private String photoPath;// 图片路径

	public String getPhotoPath() {
		return photoPath;
	}
	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	/**
	 * 解析商品图片数组（不带 isSuccess/listStr 外层）；格式不对返回空列表
	 */
	public static List<C_GoodsPhotos> getList(String res) {
		List<C_GoodsPhotos> list = new ArrayList<C_GoodsPhotos>();
		try {
			// Input that is not a JSON array throws here and leads to an empty result via the
			// catch.
			JSONArray array = new JSONArray(res);
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					// A non-object element stops parsing at that index, and earlier photos are
					// kept.
					JSONObject obj = array.getJSONObject(i);
					C_GoodsPhotos item = new C_GoodsPhotos();
					item.setPhotoPath(CommonTool.getJsonString(obj, "photoPath"));
					list.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
