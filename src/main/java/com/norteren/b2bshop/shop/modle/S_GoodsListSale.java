/*
 * Holds one product's sales-ranking row and parses a bare JSON array of them; each element's six
 * product fields are copied as strings, and any parse failure is caught and logged.
 */
package com.norteren.b2bshop.shop.modle;

import com.norteren.b2bshop.utils.CommonTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品销售排名
 */
public class S_GoodsListSale {
	private String productId;// 商品id
	private String productName;// 商品名称
	private String productPhoto;// 商品图片路径
	private String productPrice;// 销售金额
	private String productNum;// 销量
	private String productUnit;// 单位

	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getProductPhoto() {
		return productPhoto;
	}
	public void setProductPhoto(String productPhoto) {
		this.productPhoto = productPhoto;
	}
	public String getProductPrice() {
		return productPrice;
	}
	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}
	public String getProductNum() {
		return productNum;
	}
	public void setProductNum(String productNum) {
		this.productNum = productNum;
	}
	public String getProductUnit() {
		return productUnit;
	}
	public void setProductUnit(String productUnit) {
		this.productUnit = productUnit;
	}

	/**
	 * 解析商品销售排名数组（不带 isSuccess/listStr 外层）；格式不对返回空列表
	 */
	public static List<S_GoodsListSale> getList(String res) {
		List<S_GoodsListSale> list = new ArrayList<S_GoodsListSale>();
		try {
			// Text that isn't a JSON array throws here, so an object-wrapped reply with isSuccess
			// and listStr yields an empty list.
			JSONArray array = new JSONArray(res);
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					// A non-object element throws; rows parsed before it stay in the list.
					JSONObject obj = array.getJSONObject(i);
					S_GoodsListSale item = new S_GoodsListSale();
					// Missing or null keys become "", never null.
					item.setProductId(CommonTool.getJsonString(obj, "productId"));
					item.setProductName(CommonTool.getJsonString(obj, "productName"));
					item.setProductPhoto(CommonTool.getJsonString(obj, "productPhoto"));
					// optString turns a numeric value into text, so a price sent as 12.5 is stored
					// as "12.5"; callers must parse it before doing arithmetic.
					item.setProductPrice(CommonTool.getJsonString(obj, "productPrice"));
					item.setProductNum(CommonTool.getJsonString(obj, "productNum"));
					item.setProductUnit(CommonTool.getJsonString(obj, "productUnit"));
					list.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
