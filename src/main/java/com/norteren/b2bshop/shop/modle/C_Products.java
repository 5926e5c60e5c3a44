/*
 * Models a catalogue product and turns server JSON into lists of products. getList posts the
 * current user's id, area and type from MyApplication to the products endpoint and reads the
 * "listStr" array of the reply. getList1 instead parses a JSON array string that the caller
 * already holds. In both, each array element becomes one C_Products whose text fields are copied
 * through CommonTool.getJsonString. isChecked, prodCount, totalMoney, isCheck and id are never
 * filled from JSON and keep their defaults. Both parsers swallow exceptions and return whatever
 * list they have built so far.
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

public class C_Products
{
	/** 地区 */
	private String Regional;
	/** 商品名称 */
	private String ProductsName;
	/** 商品Id */
	private String productId;
	/** 分类 */
	private String Category;
	/** 售卖单位 */
	private String WorkUnit;
	private String Businesses;
	private String Keyword;
	private String Sorting;
	private String Brand;
	/** 成本价 */
	private String Cost;
	private String LJNumber;
	private String ZDNumber;
	/** 图片 */
	private String Pictures;
	/** 详情 */
	private String Details;

	/**
	 * Filled from the "Marketprice" key and kept as text, like every price field here.
	 */
	private String Marketprice;

	/**
	 * Held as text, starting as "false". C_ProductDao stores it in and reads it from the isChecked
	 * column.
	 */
	private String isChecked = "false";

	/**
	 * Set by C_ProductDao from the local table, not from server JSON.
	 */
	private int id;

	/**
	 * Quantity starts at 1 for a new item. totalMoney changes only through its own setter, never
	 * from this count.
	 */
	private int prodCount = 1;
	private double totalMoney;

	/**
	 * A boolean checked state kept apart from the isChecked string. This class does nothing to
	 * keep the two in step.
	 */
	private boolean isCheck = false;

	private String productInfo;

	public String getProductInfo()
	{
		return productInfo;
	}

	public void setProductInfo(String productInfo)
	{
		this.productInfo = productInfo;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public int getProdCount()
	{
		return prodCount;
	}

	public void setProdCount(int prodCount)
	{
		this.prodCount = prodCount;
	}

	public double getTotalMoney()
	{
		return totalMoney;
	}

	public void setTotalMoney(double totalMoney)
	{
		this.totalMoney = totalMoney;
	}

	public boolean isCheck()
	{
		return isCheck;
	}

	public void setCheck(boolean isCheck)
	{
		this.isCheck = isCheck;
	}

	public String getRegional()
	{
		return Regional;
	}

	public String getIsChecked()
	{
		return isChecked;
	}

	public void setIsChecked(String isChecked)
	{
		this.isChecked = isChecked;
	}

	public String getMarketprice()
	{
		return Marketprice;
	}

	public void setMarketprice(String marketprice)
	{
		Marketprice = marketprice;
	}

	public void setRegional(String regional)
	{
		Regional = regional;
	}

	public String getProductsName()
	{
		return ProductsName;
	}

	public void setProductsName(String productsName)
	{
		ProductsName = productsName;
	}

	public String getCategory()
	{
		return Category;
	}

	public void setCategory(String category)
	{
		Category = category;
	}

	public String getWorkUnit()
	{
		return WorkUnit;
	}

	public void setWorkUnit(String workUnit)
	{
		WorkUnit = workUnit;
	}

	public String getBusinesses()
	{
		return Businesses;
	}

	public void setBusinesses(String businesses)
	{
		Businesses = businesses;
	}

	public String getKeyword()
	{
		return Keyword;
	}

	public void setKeyword(String keyword)
	{
		Keyword = keyword;
	}

	public String getSorting()
	{
		return Sorting;
	}

	public void setSorting(String sorting)
	{
		Sorting = sorting;
	}

	public String getBrand()
	{
		return Brand;
	}

	public void setBrand(String brand)
	{
		Brand = brand;
	}

	public String getCost()
	{
		return Cost;
	}

	public void setCost(String cost)
	{
		Cost = cost;
	}

	public String getLJNumber()
	{
		return LJNumber;
	}

	public void setLJNumber(String lJNumber)
	{
		LJNumber = lJNumber;
	}

	public String getZDNumber()
	{
		return ZDNumber;
	}

	public void setZDNumber(String zDNumber)
	{
		ZDNumber = zDNumber;
	}

	public String getPictures()
	{
		return Pictures;
	}

	public void setPictures(String pictures)
	{
		Pictures = pictures;
	}

	public String getDetails()
	{
		return Details;
	}

	public void setDetails(String details)
	{
		Details = details;
	}

	/**
	 * Returns an empty list when the reply has no "listStr" array, when the array is empty, or
	 * when a failure happens before the first element. A failure partway through returns the
	 * elements parsed before it.
	 */
	public static List<C_Products> getList()
	{
		String URL = "http://shop.example/B2Bashx/Products.ashx";
		List<C_Products> list = new ArrayList<C_Products>();
		Map<String, String> map = new HashMap<String, String>();
		// The three request values are read from the application singleton at call time, so they
		// reflect whatever MyApplication holds at that moment.
		map.put("uid", MyApplication.getInstance().getUserId_2());
		map.put("userArea", MyApplication.getInstance().getUser_area());
		map.put("userType", MyApplication.getInstance().getUserType());
		try
		{
			String sContent = CommUtils.doPost(URL, map);
			JSONObject jsonobj = JSONUtil.toObj(sContent);
			JSONArray array = CommonTool.getJsonArry(jsonobj, "listStr");
			if (array != null && array.length() > 0)
			{
				for (int i = 0; i < array.length(); i++)
				{
					C_Products c_Products = new C_Products();
					// Elements are read by index. getJSONObject throws if an element is not an
					// object, which ends parsing through the catch.
					JSONObject obj = array.getJSONObject(i);
					String Regional = CommonTool.getJsonString(obj, "Regional");
					// The server key is "ProductName", which differs from the field name
					// ProductsName.
					String ProductsName = CommonTool.getJsonString(obj, "ProductName");
					String productId = CommonTool.getJsonString(obj, "productId");
					String Category = CommonTool.getJsonString(obj, "Category");
					String WorkUnit = CommonTool.getJsonString(obj, "WorkUnit");
					String Businesses = CommonTool.getJsonString(obj, "Businesses");
					String Keyword = CommonTool.getJsonString(obj, "Keyword");
					String Sorting = CommonTool.getJsonString(obj, "Sorting");
					String Brand = CommonTool.getJsonString(obj, "Brand");
					String Cost = CommonTool.getJsonString(obj, "Cost");
					String LJNumber = CommonTool.getJsonString(obj, "LJNumber");
					String ZDNumber = CommonTool.getJsonString(obj, "ZDNumber");
					String Pictures = CommonTool.getJsonString(obj, "Pictures");
					String Details = CommonTool.getJsonString(obj, "Details");
					String productInfo = CommonTool.getJsonString(obj, "productInfo");
					String Marketprice = CommonTool.getJsonString(obj, "Marketprice");
					c_Products.setRegional(Regional);
					c_Products.setProductsName(ProductsName);
					// Assigned directly because the class has no setter for productId.
					c_Products.productId = productId;
					c_Products.setCategory(Category);
					c_Products.setWorkUnit(WorkUnit);
					c_Products.setBusinesses(Businesses);
					c_Products.setKeyword(Keyword);
					c_Products.setSorting(Sorting);
					c_Products.setBrand(Brand);
					c_Products.setCost(Cost);
					c_Products.setLJNumber(LJNumber);
					c_Products.setZDNumber(ZDNumber);
					c_Products.setPictures(Pictures);
					c_Products.setDetails(Details);
					c_Products.setProductInfo(productInfo);
					c_Products.setMarketprice(Marketprice);
					list.add(c_Products);
				}
				return list;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Parses res as a top-level JSON array. For example, [{"ProductName":"A"}] gives one product
	 * named A. Text that is not a JSON array makes the constructor throw, and the empty list is
	 * returned.
	 */
	public static List<C_Products> getList1(String res)
	{
		List<C_Products> list = new ArrayList<C_Products>();
		try
		{
			JSONArray array = new JSONArray(res);
			// An empty array "[]" skips the loop and returns an empty list.
			if (array != null && array.length() > 0)
			{
				for (int i = 0; i < array.length(); i++)
				{
					C_Products c_Products = new C_Products();
					JSONObject obj = array.getJSONObject(i);
					String Regional = CommonTool.getJsonString(obj, "Regional");
					String ProductsName = CommonTool.getJsonString(obj, "ProductName");
					String productId = CommonTool.getJsonString(obj, "productId");
					String Category = CommonTool.getJsonString(obj, "Category");
					String WorkUnit = CommonTool.getJsonString(obj, "WorkUnit");
					String Businesses = CommonTool.getJsonString(obj, "Businesses");
					String Keyword = CommonTool.getJsonString(obj, "Keyword");
					String Sorting = CommonTool.getJsonString(obj, "Sorting");
					String Brand = CommonTool.getJsonString(obj, "Brand");
					// The Cost value is read here and discarded. The cost set below is the fixed
					// text "100.0" for every product.
					CommonTool.getJsonString(obj, "Cost");
					String LJNumber = CommonTool.getJsonString(obj, "LJNumber");
					String ZDNumber = CommonTool.getJsonString(obj, "ZDNumber");
					String Pictures = CommonTool.getJsonString(obj, "Pictures");
					String Details = CommonTool.getJsonString(obj, "Details");
					String productInfo = CommonTool.getJsonString(obj, "productInfo");
					String Marketprice = CommonTool.getJsonString(obj, "Marketprice");
					c_Products.setRegional(Regional);
					c_Products.setProductsName(ProductsName);
					c_Products.productId = productId;
					c_Products.setCategory(Category);
					c_Products.setWorkUnit(WorkUnit);
					c_Products.setBusinesses(Businesses);
					c_Products.setKeyword(Keyword);
					c_Products.setSorting(Sorting);
					c_Products.setBrand(Brand);
					c_Products.setCost("100.0");
					c_Products.setLJNumber(LJNumber);
					c_Products.setZDNumber(ZDNumber);
					c_Products.setPictures(Pictures);
					c_Products.setDetails(Details);
					c_Products.setProductInfo(productInfo);
					c_Products.setMarketprice(Marketprice);
					list.add(c_Products);
				}
				return list;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return list;
	}

}
