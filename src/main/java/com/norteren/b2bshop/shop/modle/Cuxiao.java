/*
 * Holds one promotion record as strings and builds it from JSON array text through getValue.
 * getValue parses the array, reads the twelve B2B keys from each element through
 * CommonTool.getJsonString and copies them into a single instance with the setters. The id field
 * is left for callers to set.
 */
package com.norteren.b2bshop.shop.modle;

import com.norteren.b2bshop.utils.CommonTool;

import org.json.JSONArray;
import org.json.JSONObject;

public class Cuxiao {
	/**
	 * Every promotion value is kept as the raw string read from JSON; nothing here converts it to
	 * a number or a date.
	 */
	private String B2Btype;
	private String B2BIsPromotionAct;
	private String B2BCondition;
	private String B2BDiscontPrecent;
	private String B2BLimitNum;
	private String B2BMeetNum;
	private String B2BMeetMoney;
	private String B2BCash;
	private String B2BPresentedNum;
	private String B2BArrPro;
	private String B2BBeginDate;
	private String B2BEndDate;
	/**
	 * getValue never touches this, so it stays 0 unless a caller sets it.
	 */
	private int id;
	
	
	
	
	public String getB2Btype() {
		return B2Btype;
	}
	public void setB2Btype(String b2Btype) {
		B2Btype = b2Btype;
	}
	public String getB2BIsPromotionAct() {
		return B2BIsPromotionAct;
	}
	public void setB2BIsPromotionAct(String b2bIsPromotionAct) {
		B2BIsPromotionAct = b2bIsPromotionAct;
	}
	public String getB2BCondition() {
		return B2BCondition;
	}
	public void setB2BCondition(String b2bCondition) {
		B2BCondition = b2bCondition;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getB2BDiscontPrecent() {
		return B2BDiscontPrecent;
	}
	public void setB2BDiscontPrecent(String b2bDiscontPrecent) {
		B2BDiscontPrecent = b2bDiscontPrecent;
	}
	public String getB2BLimitNum() {
		return B2BLimitNum;
	}
	public void setB2BLimitNum(String b2bLimitNum) {
		B2BLimitNum = b2bLimitNum;
	}
	public String getB2BMeetNum() {
		return B2BMeetNum;
	}
	public void setB2BMeetNum(String b2bMeetNum) {
		B2BMeetNum = b2bMeetNum;
	}
	public String getB2BMeetMoney() {
		return B2BMeetMoney;
	}
	public void setB2BMeetMoney(String b2bMeetMoney) {
		B2BMeetMoney = b2bMeetMoney;
	}
	public String getB2BCash() {
		return B2BCash;
	}
	public void setB2BCash(String b2bCash) {
		B2BCash = b2bCash;
	}
	public String getB2BPresentedNum() {
		return B2BPresentedNum;
	}
	public void setB2BPresentedNum(String b2bPresentedNum) {
		B2BPresentedNum = b2bPresentedNum;
	}
	public String getB2BArrPro() {
		return B2BArrPro;
	}
	public void setB2BArrPro(String b2bArrPro) {
		B2BArrPro = b2bArrPro;
	}
	public String getB2BBeginDate() {
		return B2BBeginDate;
	}
	public void setB2BBeginDate(String b2bBeginDate) {
		B2BBeginDate = b2bBeginDate;
	}
	public String getB2BEndDate() {
		return B2BEndDate;
	}
	public void setB2BEndDate(String b2bEndDate) {
		B2BEndDate = b2bEndDate;
	}
	/**
	 * Returns a non-null object in every case. For an empty array, or text that does not parse as
	 * a JSON array, no setter runs and every string field stays null; the parse error is printed
	 * rather than thrown.
	 */
	public static Cuxiao getValue(String res){
		Cuxiao mCuxiao = new Cuxiao();
		try {
			JSONArray arry = new JSONArray(res);
			if (arry != null && arry.length() > 0) {
				// Every element writes into the same mCuxiao, so later elements replace earlier
				// ones: for an array of three objects the result carries only the third object's
				// values.
				for (int i = 0; i < arry.length(); i++) {
					JSONObject object = arry.getJSONObject(i);
					String B2Btype = CommonTool.getJsonString(object,
							"B2Btype");
					String B2BIsPromotionAct = CommonTool.getJsonString(object,
							"B2BIsPromotionAct");
					String B2BCondition = CommonTool.getJsonString(object,
							"B2BCondition");
					String B2BDiscontPrecent = CommonTool.getJsonString(object,
							"B2BDiscontPrecent");
					
					String B2BLimitNum = CommonTool.getJsonString(object,
							"B2BLimitNum");
					String B2BMeetNum = CommonTool.getJsonString(object,
							"B2BMeetNum");
					String B2BMeetMoney = CommonTool.getJsonString(object,
							"B2BMeetMoney");
					String B2BCash = CommonTool.getJsonString(object,
							"B2BCash");
					String B2BPresentedNum = CommonTool.getJsonString(object,
							"B2BPresentedNum");
					String B2BArrPro = CommonTool.getJsonString(object,
							"B2BArrPro");
					String B2BBeginDate = CommonTool.getJsonString(object,
							"B2BBeginDate");
					String B2BEndDate = CommonTool.getJsonString(object,
							"B2BEndDate");
					
					// The setters run only after all twelve reads for the element, so if an
					// element fails while being read, the object keeps the full values of the
					// previous element rather than a mix of two elements.
					mCuxiao.setB2Btype(B2Btype);
					mCuxiao.setB2BIsPromotionAct(B2BIsPromotionAct);
					mCuxiao.setB2BCondition(B2BCondition);
					mCuxiao.setB2BDiscontPrecent(B2BDiscontPrecent);
					mCuxiao.setB2BLimitNum(B2BLimitNum);
					mCuxiao.setB2BMeetNum(B2BMeetNum);
					mCuxiao.setB2BMeetMoney(B2BMeetMoney);
					mCuxiao.setB2BCash(B2BCash);
					mCuxiao.setB2BPresentedNum(B2BPresentedNum);
					mCuxiao.setB2BArrPro(B2BArrPro);
					mCuxiao.setB2BBeginDate(B2BBeginDate);
					mCuxiao.setB2BEndDate(B2BEndDate);
					
				}
			}
		} catch (Exception e) {
			// Any exception ends the loop early, and the object built up to that point is still
			// returned.
			e.printStackTrace();
		}
		return mCuxiao;
	}
}
