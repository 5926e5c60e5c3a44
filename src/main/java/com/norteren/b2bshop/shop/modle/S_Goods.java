/*
 * Holds one product's fields as strings and turns server JSON into lists of them. getList posts
 * the current user's id, area and type to the product endpoint and reads the listStr array from
 * the reply. getList1 and getList2 parse JSON array text passed in by the caller. All three map
 * element keys to setters one by one through CommonTool.getJsonString and differ only in which
 * extra keys they read. Each returns a new list, never null, and keeps the items added before any
 * exception.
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

public class S_Goods {

	/**
	 * Every value is stored as the string read from JSON, prices and quantities included.
	 */
	private String ProductName;
	private String CommodityType;
	private String WorkUnit;
	private String Last;
	private String Keyword;
	private String Tag;
	private String Pictures;
	private String Specifications;
	private String CommodityCode;
	private String BarCode;
	private String information;
	private String Details;
	/**
	 * getList and getList1 fill this from the Marketprice key, but getList2 fills it from
	 * order_amount.
	 */
	private String Marketprice;
	private String productId;
	/**
	 * None of the parsers set this, so it stays 0 unless a caller sets it.
	 */
	private int id;
	/**
	 * Only getList1 and getList2 read this; getList leaves it null.
	 */
	private String productNum;//产品数量
	/**
	 * These three are filled only by getList2.
	 */
	private String prodUnit;//产品单位
	private String prodColor;//产品颜色
	private String prodModle;//产品型号
	public String getProdModle() {
		return prodModle;
	}
	public void setProdModle(String prodModle) {
		this.prodModle = prodModle;
	}
	public String getProdColor() {
		return prodColor;
	}
	public void setProdColor(String prodColor) {
		this.prodColor = prodColor;
	}
	public String getProdUnit() {
		return prodUnit;
	}
	public void setProdUnit(String prodUnit) {
		this.prodUnit = prodUnit;
	}
	public String getProductNum() {
		return productNum;
	}
	public void setProductNum(String productNum) {
		this.productNum = productNum;
	}
	public String getMarketprice() {
		return Marketprice;
	}
	public void setMarketprice(String marketprice) {
		Marketprice = marketprice;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public String getCommodityType() {
		return CommodityType;
	}
	public void setCommodityType(String commodityType) {
		CommodityType = commodityType;
	}
	public String getWorkUnit() {
		return WorkUnit;
	}
	public void setWorkUnit(String workUnit) {
		WorkUnit = workUnit;
	}
	public String getLast() {
		return Last;
	}
	public void setLast(String last) {
		Last = last;
	}
	public String getKeyword() {
		return Keyword;
	}
	public void setKeyword(String keyword) {
		Keyword = keyword;
	}
	public String getTag() {
		return Tag;
	}
	public void setTag(String tag) {
		Tag = tag;
	}
	public String getPictures() {
		return Pictures;
	}
	public void setPictures(String pictures) {
		Pictures = pictures;
	}
	public String getSpecifications() {
		return Specifications;
	}
	public void setSpecifications(String specifications) {
		Specifications = specifications;
	}
	public String getCommodityCode() {
		return CommodityCode;
	}
	public void setCommodityCode(String commodityCode) {
		CommodityCode = commodityCode;
	}
	public String getBarCode() {
		return BarCode;
	}
	public void setBarCode(String barCode) {
		BarCode = barCode;
	}
	public String getInformation() {
		return information;
	}
	public void setInformation(String information) {
		this.information = information;
	}
	public String getDetails() {
		return Details;
	}
	public void setDetails(String details) {
		Details = details;
	}

	/**
	 * Builds the request from MyApplication's user id, area and type, with goodsType fixed at "0".
	 * It returns products only when the reply's isSuccess string is exactly "true". Any other
	 * value, a null or empty listStr array, or an exception gives an empty list.
	 */
	public static List<S_Goods> getList() {
		List<S_Goods> list = new ArrayList<S_Goods>();
		String URL = "http://shop.example/B2Bashx/Products.ashx";// 获取产品
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", MyApplication.getInstance().getUserId_2());
		params.put("userArea", MyApplication.getInstance().getUser_area());
		params.put("userType", MyApplication.getInstance().getUserType());
		params.put("goodsType", "0");
		try {
			String sContent = CommUtils.doPost(URL, params);
			JSONObject jsonobj = JSONUtil.toObj(sContent);
			String isSuccess = CommonTool.getJsonString(jsonobj, "isSuccess");
			// The check compares strings and is case-sensitive, so a reply whose isSuccess is
			// anything other than exactly "true" (for example "True") yields no products.
			if (isSuccess.equals("true")) {
				JSONArray arry = CommonTool.getJsonArry(jsonobj, "listStr");
				if (arry != null && arry.length() > 0) {
					// Each element gets its own S_Goods, so the list holds one entry per array
					// element, in array order.
					for (int i = 0; i < arry.length(); i++) {
						S_Goods mS_Goods = new S_Goods();
						// getJSONObject throws if an element is not a JSON object, which ends the
						// loop through the catch below.
						JSONObject object = arry.getJSONObject(i);
						String productId = CommonTool.getJsonString(object,
								"productId");
						String ProductName = CommonTool.getJsonString(object,
								"ProductName");
						String CommodityType = CommonTool.getJsonString(object,
								"CommodityType");
						String WorkUnit = CommonTool.getJsonString(object,
								"WorkUnit");
						String Last = CommonTool.getJsonString(object, "Last");
						String Keyword = CommonTool.getJsonString(object,
								"Keyword");
						String Tag = CommonTool.getJsonString(object, "Tag");
						String Pictures = CommonTool.getJsonString(object,
								"Pictures");
						
						String Specifications = CommonTool.getJsonString(object,
								"Specifications");
						String CommodityCode = CommonTool.getJsonString(object,
								"CommodityCode");
						String BarCode = CommonTool.getJsonString(object,
								"BarCode");
						String information = CommonTool.getJsonString(object,
								"information");
						String Details = CommonTool.getJsonString(object,
								"Details");
						String Marketprice = CommonTool.getJsonString(object,
								"Marketprice");
						// productNum and the prod* fields are not read here and stay null.
						mS_Goods
								.setProductId(productId);
						mS_Goods
						.setProductName(ProductName);
						mS_Goods
						.setCommodityType(CommodityType);
						mS_Goods
						.setWorkUnit(WorkUnit);
						mS_Goods
						.setKeyword(Keyword);
						mS_Goods
						.setLast(Last);
						mS_Goods
						.setTag(Tag);
						mS_Goods
						.setPictures(Pictures);
						mS_Goods
						.setSpecifications(Specifications);
						mS_Goods
						.setCommodityCode(CommodityCode);
						mS_Goods
						.setBarCode(BarCode);
						mS_Goods
						.setInformation(information);
						mS_Goods
						.setDetails(Details);
						mS_Goods
						.setMarketprice(Marketprice);
						list.add(mS_Goods);
					}
				}
			}
		} catch (Exception e) {
			// Exceptions from the request or from parsing are printed, not rethrown, and products
			// already added remain in the list.
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Parses res as a JSON array of products with the same keys as getList, plus productNum. Text
	 * that is not a JSON array gives an empty list.
	 */
	public static List<S_Goods> getList1(String res) {
		List<S_Goods> list = new ArrayList<S_Goods>();
		try {
			JSONArray arry = new JSONArray(res);
			if (arry != null && arry.length() > 0) {
				for (int i = 0; i < arry.length(); i++) {
					S_Goods mS_Goods = new S_Goods();
					JSONObject object = arry.getJSONObject(i);
					String productId = CommonTool.getJsonString(object,
							"productId");
					String ProductName = CommonTool.getJsonString(object,
							"ProductName");
					String CommodityType = CommonTool.getJsonString(object,
							"CommodityType");
					String WorkUnit = CommonTool.getJsonString(object,
							"WorkUnit");
					String Last = CommonTool.getJsonString(object, "Last");
					String Keyword = CommonTool.getJsonString(object,
							"Keyword");
					String Tag = CommonTool.getJsonString(object, "Tag");
					String Pictures = CommonTool.getJsonString(object,
							"Pictures");
					
					String Specifications = CommonTool.getJsonString(object,
							"Specifications");
					String CommodityCode = CommonTool.getJsonString(object,
							"CommodityCode");
					String BarCode = CommonTool.getJsonString(object,
							"BarCode");
					String information = CommonTool.getJsonString(object,
							"information");
					String Details = CommonTool.getJsonString(object,
							"Details");
					String Marketprice = CommonTool.getJsonString(object,
							"Marketprice");
					String productNum = CommonTool.getJsonString(object,
							"productNum");
					mS_Goods
							.setProductId(productId);
					mS_Goods
					.setProductName(ProductName);
					mS_Goods
					.setCommodityType(CommodityType);
					mS_Goods
					.setWorkUnit(WorkUnit);
					mS_Goods
					.setLast(Last);
					mS_Goods
					.setKeyword(Keyword);
					mS_Goods
					.setTag(Tag);
					mS_Goods
					.setPictures(Pictures);
					mS_Goods
					.setSpecifications(Specifications);
					mS_Goods
					.setCommodityCode(CommodityCode);
					mS_Goods
					.setBarCode(BarCode);
					mS_Goods
					.setInformation(information);
					mS_Goods
					.setDetails(Details);
					mS_Goods
					.setMarketprice(Marketprice);
					mS_Goods
					.setProductNum(productNum);
					list.add(mS_Goods);
				}
			}
		} catch (Exception e) {
			// If one element fails, the items before it are still returned.
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Parses res as a JSON array of ordered items. It reads the same product keys as getList1,
	 * plus prodColor, prodModle and prodUnit, and reads order_amount in place of Marketprice.
	 */
	public static List<S_Goods> getList2(String res) {
		List<S_Goods> list = new ArrayList<S_Goods>();
		try {
			JSONArray arry = new JSONArray(res);
			if (arry != null && arry.length() > 0) {
				for (int i = 0; i < arry.length(); i++) {
					S_Goods mS_Goods = new S_Goods();
					JSONObject object = arry.getJSONObject(i);
					String productId = CommonTool.getJsonString(object,
							"productId");
					String ProductName = CommonTool.getJsonString(object,
							"ProductName");
					String CommodityType = CommonTool.getJsonString(object,
							"CommodityType");
					String WorkUnit = CommonTool.getJsonString(object,
							"WorkUnit");
					String Last = CommonTool.getJsonString(object, "Last");
					String Keyword = CommonTool.getJsonString(object,
							"Keyword");
					String Tag = CommonTool.getJsonString(object, "Tag");
					String Pictures = CommonTool.getJsonString(object,
							"Pictures");
					
					String Specifications = CommonTool.getJsonString(object,
							"Specifications");
					String CommodityCode = CommonTool.getJsonString(object,
							"CommodityCode");
					String BarCode = CommonTool.getJsonString(object,
							"BarCode");
					String information = CommonTool.getJsonString(object,
							"information");
					String Details = CommonTool.getJsonString(object,
							"Details");
					// This value goes into Marketprice below, so for items from getList2,
					// getMarketprice returns the order_amount string.
					String order_amount = CommonTool.getJsonString(object,
							"order_amount");
					String productNum = CommonTool.getJsonString(object,
							"productNum");
					String prodColor = CommonTool.getJsonString(object,
							"prodColor");
					String prodModle = CommonTool.getJsonString(object,
							"prodModle");
					String prodUnit = CommonTool.getJsonString(object,
							"prodUnit");
					mS_Goods
					.setProductId(productId);
					mS_Goods
					.setProductName(ProductName);
					mS_Goods
					.setCommodityType(CommodityType);
					mS_Goods
					.setWorkUnit(WorkUnit);
					mS_Goods
					.setLast(Last);
					mS_Goods
					.setKeyword(Keyword);
					mS_Goods
					.setTag(Tag);
					mS_Goods
					.setPictures(Pictures);
					mS_Goods
					.setSpecifications(Specifications);
					mS_Goods
					.setCommodityCode(CommodityCode);
					mS_Goods
					.setBarCode(BarCode);
					mS_Goods
					.setInformation(information);
					mS_Goods
					.setDetails(Details);
					mS_Goods
					.setMarketprice(order_amount);
					mS_Goods
					.setProductNum(productNum);
					mS_Goods
					.setProdColor(prodColor);
					mS_Goods
					.setProdModle(prodModle);
					mS_Goods
					.setProdUnit(prodUnit);
					
					list.add(mS_Goods);
				}
			}
		} catch (Exception e) {
			// Same failure rule as getList1: the error is printed and a possibly partial list is
			// returned.
			e.printStackTrace();
		}
		return list;
	}
}
