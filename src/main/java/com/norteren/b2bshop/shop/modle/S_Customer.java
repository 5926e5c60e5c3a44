/*
 * Holds one customer row and builds lists of them from server JSON. getList() posts the signed-in
 * user's id and type, accepts the reply only when isSuccess is "true", and reads the customer
 * array from listStr; getList(String) reads a bare array. Both hand the array to addAll, which
 * copies three string fields per element.
 */
package com.norteren.b2bshop.shop.modle;

import com.norteren.b2bshop.app.MyApplication;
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
 * 客户
 */
public class S_Customer {
	/**
	 * Neither parser sets id, so customers built here keep 0.
	 */
	private int id;
	private String SupermarketName;// 超市名称
	private String AddressDetails;// 详细地址
	private String Name;// 客户名字

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getSupermarketName() {
		return SupermarketName;
	}
	public void setSupermarketName(String supermarketName) {
		SupermarketName = supermarketName;
	}
	public String getAddressDetails() {
		return AddressDetails;
	}
	public void setAddressDetails(String addressDetails) {
		AddressDetails = addressDetails;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}

	/**
	 * 获取客户列表；阻塞的网络请求，不能在主线程调用
	 */
	public static List<S_Customer> getList() {
		List<S_Customer> list = new ArrayList<S_Customer>();
		String URL = "http://shop.example/B2Bashx/shop_customerList.ashx";
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", MyApplication.getInstance().getUserId_2());
		map.put("userType", MyApplication.getInstance().getUserType());
		try {
			// doPost throws on any non-200 status; the catch below then returns the empty list.
			String sContent = CommUtils.doPost(URL, map);
			JSONObject jsonobj = JSONUtil.toObj(sContent);
			String isSuccess = CommonTool.getJsonString(jsonobj, "isSuccess");
			// getJsonString returns "" for a missing key, so a reply that isn't JSON becomes an
			// empty object and fails this test instead of throwing.
			if (isSuccess.equals("true")) {
				JSONArray array = CommonTool.getJsonArry(jsonobj, "listStr");
				addAll(list, array);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 解析客户数组（不带 isSuccess/listStr 外层）；格式不对返回空列表
	 */
	public static List<S_Customer> getList(String res) {
		List<S_Customer> list = new ArrayList<S_Customer>();
		try {
			addAll(list, new JSONArray(res));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Appends to the caller's list; if element i is not an object it throws after elements 0 to
	 * i-1 were added, and both callers return those.
	 */
	private static void addAll(List<S_Customer> list, JSONArray array) throws Exception {
		if (array != null && array.length() > 0) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				S_Customer customer = new S_Customer();
				customer.setSupermarketName(CommonTool.getJsonString(obj, "SupermarketName"));
				customer.setAddressDetails(CommonTool.getJsonString(obj, "AddressDetails"));
				customer.setName(CommonTool.getJsonString(obj, "Name"));
				list.add(customer);
			}
		}
	}
}
