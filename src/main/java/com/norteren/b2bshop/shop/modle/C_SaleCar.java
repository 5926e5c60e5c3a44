/*
 * Models one line of the user's shopping cart and moves cart data to and from the server as JSON.
 * getList2 posts the current user id to the cart endpoint and builds items from the "listStr"
 * array of the reply. getProdStr works the other way, wrapping a list of items into a
 * {"listStr":[...]} string for sending. The text flags isChoose, isBack and isFirst and the
 * totalMoney field are set only through setters, never from or into JSON here.
 */
package com.norteren.b2bshop.shop.modle;

import android.content.Context;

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

public class C_SaleCar
{
	private int id;
	private String uid;
	/** 商品ID */
	private String saleCar_prodID;
	/** 型号 */
	private String saleCar_prodModle;
	/** 商品单价 */
	private String saleCar_prodPrice;
	/** 购物车ID */
	private String saleCarID;
	/** 商品名称 */
	private String saleCar_prodName;
	/** 商品颜色 */
	private String saleCar_prodColor;
	/** 商品单位 */
	private String saleCar_prodUnit;
	private String saleCar_prodPicture;

	/**
	 * Defaults to 1. getList2 overwrites it with the server's saleCar_prodCount.
	 */
	private int prodCount = 1;

	private double totalMoney;

	/**
	 * These flags are held as text, not booleans: isChoose starts as "false", isBack as "No" and
	 * isFirst as "false".
	 */
	private String isChoose = "false";

	private String isBack = "No";

	private String isFirst = "false";

	public String getIsFirst()
	{
		return isFirst;
	}

	public void setIsFirst(String isFirst)
	{
		this.isFirst = isFirst;
	}

	public String getSaleCar_prodPrice()
	{
		return saleCar_prodPrice;
	}

	public void setSaleCar_prodPrice(String saleCar_prodPrice)
	{
		this.saleCar_prodPrice = saleCar_prodPrice;
	}

	public String getSaleCar_prodPicture()
	{
		return saleCar_prodPicture;
	}

	public void setSaleCar_prodPicture(String saleCar_prodPicture)
	{
		this.saleCar_prodPicture = saleCar_prodPicture;
	}

	public String getSaleCar_prodColor()
	{
		return saleCar_prodColor;
	}

	public void setSaleCar_prodColor(String saleCar_prodColor)
	{
		this.saleCar_prodColor = saleCar_prodColor;
	}

	public String getSaleCar_prodName()
	{
		return saleCar_prodName;
	}

	public void setSaleCar_prodName(String saleCar_prodName)
	{
		this.saleCar_prodName = saleCar_prodName;
	}

	public String getIsBack()
	{
		return isBack;
	}

	public void setIsBack(String isBack)
	{
		this.isBack = isBack;
	}

	public String getIsChoose()
	{
		return isChoose;
	}

	public void setIsChoose(String isChoose)
	{
		this.isChoose = isChoose;
	}

	public String getUid()
	{
		return uid;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}

	public String getSaleCar_prodModle()
	{
		return saleCar_prodModle;
	}

	public void setSaleCar_prodModle(String saleCar_prodModle)
	{
		this.saleCar_prodModle = saleCar_prodModle;
	}

	public String getSaleCar_prodUnit()
	{
		return saleCar_prodUnit;
	}

	public void setSaleCar_prodUnit(String saleCar_prodUnit)
	{
		this.saleCar_prodUnit = saleCar_prodUnit;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getSaleCar_prodID()
	{
		return saleCar_prodID;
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

	public void setSaleCar_prodID(String saleCar_prodID)
	{
		this.saleCar_prodID = saleCar_prodID;
	}

	public String getSaleCarID()
	{
		return saleCarID;
	}

	public void setSaleCarID(String saleCarID)
	{
		this.saleCarID = saleCarID;
	}

	/**
	 * Serializes eight fields per item and leaves out price, picture, id, totalMoney and the
	 * flags. Android's JSONObject.put drops a key whose value is null. For one item with uid "u1"
	 * and count 2, the result contains {"listStr":[{"uid":"u1","saleCar_prodCount":2,...}]}, and
	 * an empty list gives {"listStr":[]}. A null list or any JSON error returns the empty string.
	 */
	public static String getProdStr(List<C_SaleCar> list)
	{
		String str = "";
		try
		{
			JSONObject obj = new JSONObject();
			JSONArray array = new JSONArray();
			for (C_SaleCar prodListDetail : list)
			{
				JSONObject object = new JSONObject();
				object.put("uid", prodListDetail.getUid());
				object.put("saleCar_prodID", prodListDetail.getSaleCar_prodID());
				object.put("saleCarID", prodListDetail.getSaleCarID());
				// The count is written as a JSON number, not a string.
				object.put("saleCar_prodCount", prodListDetail.getProdCount());
				object.put("saleCar_prodModle", prodListDetail.getSaleCar_prodModle());
				object.put("saleCar_prodUnit", prodListDetail.getSaleCar_prodUnit());
				object.put("saleCar_prodName", prodListDetail.getSaleCar_prodName());
				object.put("saleCar_prodColor", prodListDetail.getSaleCar_prodColor());
				array.put(object);
			}
			obj.put("listStr", array);
			str = obj.toString();
		}
		catch (Exception e)
		{

		}
		return str;
	}

	public static List<C_SaleCar> getList2(Context context)
	{
		String URL = "http://shop.example/B2Bashx/salecare_goods.ashx";
		List<C_SaleCar> list = new ArrayList<C_SaleCar>();
		Map<String, String> map = new HashMap<String, String>();
		// Only the user id from MyApplication is sent with the request.
		map.put("uid", MyApplication.getInstance().getUserId_2());

		try
		{
			String sContent = CommUtils.doPost(URL, map);
			JSONObject jsonobj = JSONUtil.toObj(sContent);
			JSONArray array = CommonTool.getJsonArry(jsonobj, "listStr");
			// A missing or empty array leads to returning the empty list.
			if (array != null && array.length() > 0)
			{
				for (int i = 0; i < array.length(); i++)
				{
					C_SaleCar saleCar = new C_SaleCar();
					JSONObject obj = array.getJSONObject(i);
					// Server keys differ from field names here: the name comes from "ProductName"
					// and the unit price from "Cost". uid, model and color are not filled from the
					// reply.
					String saleCar_prodName = CommonTool.getJsonString(obj, "ProductName");
					String saleCar_prodID = CommonTool.getJsonString(obj, "saleCar_prodID");
					String saleCarID = CommonTool.getJsonString(obj, "saleCarID");
					String saleCar_prodUnit = CommonTool.getJsonString(obj, "saleCar_prodUnit");
					String saleCar_prodPrice = CommonTool.getJsonString(obj, "Cost");
					String saleCar_prodPicture = CommonTool.getJsonString(obj, "saleCar_prodPicture");
					String saleCar_prodCount = CommonTool.getJsonString(obj, "saleCar_prodCount");
					saleCar.setSaleCar_prodName(saleCar_prodName);
					saleCar.setSaleCar_prodID(saleCar_prodID);
					saleCar.setSaleCarID(saleCarID);
					saleCar.setSaleCar_prodUnit(saleCar_prodUnit);
					saleCar.setSaleCar_prodPrice(saleCar_prodPrice);
					saleCar.setSaleCar_prodPicture(saleCar_prodPicture);
					// Integer.valueOf throws NumberFormatException on a missing or non-numeric
					// count such as "2.0" or "". The catch then returns the items built before
					// this one.
					saleCar.setProdCount(Integer.valueOf(saleCar_prodCount));
					list.add(saleCar);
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
