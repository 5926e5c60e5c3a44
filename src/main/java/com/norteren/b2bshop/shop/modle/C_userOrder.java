/*
 * Holds one user's order totals for today, yesterday and the month, plus the company name, all
 * kept as strings. getValue posts the current user's id and user type from MyApplication to the
 * order service and parses the reply as JSON. It copies each field only when isSuccess is the
 * string 'true'.
 */
package com.norteren.b2bshop.shop.modle;

import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.utils.CommUtils;
import com.norteren.b2bshop.utils.CommonTool;
import com.norteren.b2bshop.utils.JSONUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户订单统计
 */
public class C_userOrder {
	/**
	 * getValue never sets this field; it fills only the server values below.
	 */
	private int id;  
	private String   day_money;
	private String   day_order;
	private String   yesDay_money;
	private String   yesDay_order;
	private String   month_money;
	private String   month_order;
	private String   userCompany;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getUserCompany() {
		return userCompany;
	}
	public void setUserCompany(String userCompany) {
		this.userCompany = userCompany;
	}
	public String getDay_money() {
		return day_money;
	}
	public void setDay_money(String day_money) {
		this.day_money = day_money;
	}
	public String getDay_order() {
		return day_order;
	}
	public void setDay_order(String day_order) {
		this.day_order = day_order;
	}
	public String getYesDay_money() {
		return yesDay_money;
	}
	public void setYesDay_money(String yesDay_money) {
		this.yesDay_money = yesDay_money;
	}
	public String getYesDay_order() {
		return yesDay_order;
	}
	public void setYesDay_order(String yesDay_order) {
		this.yesDay_order = yesDay_order;
	}
	public String getMonth_money() {
		return month_money;
	}
	public void setMonth_money(String month_money) {
		this.month_money = month_money;
	}
	public String getMonth_order() {
		return month_order;
	}
	public void setMonth_order(String month_order) {
		this.month_order = month_order;
	}
	public static C_userOrder getValue(){
		C_userOrder userOrder = new C_userOrder();
		String URL = "http://shop.example/B2Bashx/userOrder.ashx";
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", MyApplication.getInstance().getUserId_2());
		params.put("userType", MyApplication.getInstance().getUserType());
		try {
			String msg = CommUtils.doPost(URL, params);
			// The reply body is parsed as a single JSON object.
			JSONObject jsonobj = JSONUtil.toObj(msg);
			// Any other isSuccess value leaves every field null in the returned object.
			if (CommonTool.getJsonString(jsonobj, "isSuccess").equals("true")) {
				userOrder.setDay_money(CommonTool.getJsonString(jsonobj, "day_money"));
				userOrder.setDay_order(CommonTool.getJsonString(jsonobj, "day_order"));
				userOrder.setYesDay_money(CommonTool.getJsonString(jsonobj, "yesDay_money"));
				userOrder.setYesDay_order(CommonTool.getJsonString(jsonobj, "yesDay_order"));
				userOrder.setMonth_money(CommonTool.getJsonString(jsonobj, "month_money"));
				userOrder.setMonth_order(CommonTool.getJsonString(jsonobj, "month_order"));
				userOrder.setUserCompany(CommonTool.getJsonString(jsonobj, "userCompany"));
			}
		} catch (Exception e) {
			// Network and parse errors are only printed. The object is still returned, with
			// whatever fields were set before the failure.
			e.printStackTrace();
		}
		return userOrder;
	}
}
