/*
 * Fetches the signed-in user's profile and company details in one blocking POST and copies fifteen
 * string fields from the top level of the reply, not from a nested array. The key names match the
 * field names. The object is created before the request so failures still return an object, and
 * the fields are filled only when isSuccess is "true".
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
 * 用户（业务员及所属公司）信息
 */
public class S_User {
	/**
	 * Each field stays null until getValue sees a successful reply; after that it is a string,
	 * possibly empty.
	 */
	private String user_name;// 姓名
	private String user_position;// 职位
	private String user_phoneNum;// 电话
	private String user_email;// 邮箱
	private String user_qq;// QQ
	private String user_wechat;// 微信
	private String user_company;// 公司名称
	private String company_area;// 公司地区
	private String company_address;// 公司地址
	private String company_tel;// 公司电话
	private String company_fax;// 公司传真
	private String company_email;// 公司邮箱
	private String business_type;// 经营类型
	/**
	 * Bank details are kept as text; no formatting or validation happens here.
	 */
	private String user_bankName;// 开户银行
	private String user_bankNum;// 银行账号

	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getUser_position() {
		return user_position;
	}
	public void setUser_position(String user_position) {
		this.user_position = user_position;
	}
	public String getUser_phoneNum() {
		return user_phoneNum;
	}
	public void setUser_phoneNum(String user_phoneNum) {
		this.user_phoneNum = user_phoneNum;
	}
	public String getUser_email() {
		return user_email;
	}
	public void setUser_email(String user_email) {
		this.user_email = user_email;
	}
	public String getUser_qq() {
		return user_qq;
	}
	public void setUser_qq(String user_qq) {
		this.user_qq = user_qq;
	}
	public String getUser_wechat() {
		return user_wechat;
	}
	public void setUser_wechat(String user_wechat) {
		this.user_wechat = user_wechat;
	}
	public String getUser_company() {
		return user_company;
	}
	public void setUser_company(String user_company) {
		this.user_company = user_company;
	}
	public String getCompany_area() {
		return company_area;
	}
	public void setCompany_area(String company_area) {
		this.company_area = company_area;
	}
	public String getCompany_address() {
		return company_address;
	}
	public void setCompany_address(String company_address) {
		this.company_address = company_address;
	}
	public String getCompany_tel() {
		return company_tel;
	}
	public void setCompany_tel(String company_tel) {
		this.company_tel = company_tel;
	}
	public String getCompany_fax() {
		return company_fax;
	}
	public void setCompany_fax(String company_fax) {
		this.company_fax = company_fax;
	}
	public String getCompany_email() {
		return company_email;
	}
	public void setCompany_email(String company_email) {
		this.company_email = company_email;
	}
	public String getBusiness_type() {
		return business_type;
	}
	public void setBusiness_type(String business_type) {
		this.business_type = business_type;
	}
	public String getUser_bankName() {
		return user_bankName;
	}
	public void setUser_bankName(String user_bankName) {
		this.user_bankName = user_bankName;
	}
	public String getUser_bankNum() {
		return user_bankNum;
	}
	public void setUser_bankNum(String user_bankNum) {
		this.user_bankNum = user_bankNum;
	}

	/**
	 * 获取当前登录用户的信息；阻塞的网络请求，不能在主线程调用。
	 * isSuccess 不是 "true" 或请求失败时返回所有字段为 null 的对象。
	 */
	public static S_User getValue() {
		S_User s_User = new S_User();
		String URL = "http://shop.example/B2Bashx/DeruserInfo.ashx";
		Map<String, String> params = new HashMap<String, String>();
		// Only uid is sent; the reply describes whichever user that id names.
		params.put("uid", MyApplication.getInstance().getUserId_2());
		try {
			// doPost throws on a non-200 status or a network error; the catch logs it and the
			// untouched object is returned.
			String msg = CommUtils.doPost(URL, params);
			JSONObject jsonobj = JSONUtil.toObj(msg);
			// getJsonString never returns null, so a reply that isn't JSON parses to an empty
			// object and fails this test without throwing.
			if (CommonTool.getJsonString(jsonobj, "isSuccess").equals("true")) {
				// A key missing from a successful reply gives "" rather than null, so a null field
				// means the request failed while "" means the server left that value out.
				s_User.setUser_name(CommonTool.getJsonString(jsonobj, "user_name"));
				s_User.setUser_position(CommonTool.getJsonString(jsonobj, "user_position"));
				// If the server sends a value as a JSON number, optString hands back its text
				// form, so a numeric phone field still arrives as a string.
				s_User.setUser_phoneNum(CommonTool.getJsonString(jsonobj, "user_phoneNum"));
				s_User.setUser_email(CommonTool.getJsonString(jsonobj, "user_email"));
				s_User.setUser_qq(CommonTool.getJsonString(jsonobj, "user_qq"));
				s_User.setUser_wechat(CommonTool.getJsonString(jsonobj, "user_wechat"));
				s_User.setUser_company(CommonTool.getJsonString(jsonobj, "user_company"));
				s_User.setCompany_area(CommonTool.getJsonString(jsonobj, "company_area"));
				s_User.setCompany_address(CommonTool.getJsonString(jsonobj, "company_address"));
				s_User.setCompany_tel(CommonTool.getJsonString(jsonobj, "company_tel"));
				s_User.setCompany_fax(CommonTool.getJsonString(jsonobj, "company_fax"));
				s_User.setCompany_email(CommonTool.getJsonString(jsonobj, "company_email"));
				s_User.setBusiness_type(CommonTool.getJsonString(jsonobj, "business_type"));
				s_User.setUser_bankName(CommonTool.getJsonString(jsonobj, "user_bankName"));
				s_User.setUser_bankNum(CommonTool.getJsonString(jsonobj, "user_bankNum"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s_User;
	}
}
