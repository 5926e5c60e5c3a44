/*
 * Models one row of the customer order ranking: customer id and name, order amount and order
 * count, all as strings. getList fills a list from a bare JSON array in array order, which
 * CustomerOrderAdapter uses directly as the rank order.
 */
package com.norteren.b2bshop.shop.modle;

import com.norteren.b2bshop.utils.CommonTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 客户订货排名
 */
public class CustomerOrder {
	/**
	 * Read from the JSON but not shown by CustomerOrderAdapter.
	 */
	private String customerId;// 客户id
	private String customerName;// 客户名称
	private String orderMoney;// 订货金额
	private String orderNum;// 订单数

	public String getCustomerId() {
		return customerId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getOrderMoney() {
		return orderMoney;
	}
	public void setOrderMoney(String orderMoney) {
		this.orderMoney = orderMoney;
	}
	public String getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	/**
	 * 解析客户订货排名数组（不带 isSuccess/listStr 外层）；格式不对返回空列表
	 */
	public static List<CustomerOrder> getList(String res) {
		List<CustomerOrder> list = new ArrayList<CustomerOrder>();
		try {
			// Input that is not an array throws here, and the method returns an empty list through
			// the catch.
			JSONArray array = new JSONArray(res);
			if (array != null && array.length() > 0) {
				// Items are added in array order, and that order becomes the displayed ranking, so
				// the first element is rank 1.
				for (int i = 0; i < array.length(); i++) {
					// A non-object element ends the loop at that index while keeping the earlier
					// rows.
					JSONObject obj = array.getJSONObject(i);
					CustomerOrder item = new CustomerOrder();
					item.setCustomerId(CommonTool.getJsonString(obj, "customerId"));
					item.setCustomerName(CommonTool.getJsonString(obj, "customerName"));
					item.setOrderMoney(CommonTool.getJsonString(obj, "orderMoney"));
					item.setOrderNum(CommonTool.getJsonString(obj, "orderNum"));
					list.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
