/*
 * Holds one month's sales total and order count and parses a bare JSON array of them, copying
 * month, monthMoney and monthOrder as strings.
 */
package com.norteren.b2bshop.shop.modle;

import com.norteren.b2bshop.utils.CommonTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 月度销售
 */
public class S_monthSale {
	private String month;// 月份
	private String monthMoney;// 当月金额
	private String monthOrder;// 当月订单数

	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public String getMonthMoney() {
		return monthMoney;
	}
	public void setMonthMoney(String monthMoney) {
		this.monthMoney = monthMoney;
	}
	public String getMonthOrder() {
		return monthOrder;
	}
	public void setMonthOrder(String monthOrder) {
		this.monthOrder = monthOrder;
	}

	/**
	 * 解析月度销售数组（不带 isSuccess/listStr 外层）；格式不对返回空列表
	 */
	public static List<S_monthSale> getList(String res) {
		List<S_monthSale> list = new ArrayList<S_monthSale>();
		try {
			// Text that isn't a JSON array throws here and the catch returns the empty list.
			JSONArray array = new JSONArray(res);
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					// A non-object element throws; months parsed before it stay in the list.
					JSONObject obj = array.getJSONObject(i);
					S_monthSale item = new S_monthSale();
					item.setMonth(CommonTool.getJsonString(obj, "month"));
					// Amounts and counts stay text, e.g. an order count sent as 8 is stored as
					// "8".
					item.setMonthMoney(CommonTool.getJsonString(obj, "monthMoney"));
					item.setMonthOrder(CommonTool.getJsonString(obj, "monthOrder"));
					list.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
