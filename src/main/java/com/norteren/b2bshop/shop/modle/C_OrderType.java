/*
 * Models an order-type entry made of an id, a display label and a status code, and builds a fixed
 * list of four such entries for callers to choose from.
 */
package com.norteren.b2bshop.shop.modle;

import java.util.ArrayList;
import java.util.List;

public class C_OrderType
{
	private int id;
	private String orderType;
	private String status;
	
	
	public String getStatus()
	{
		return status;
	}
	public void setStatus(String status)
	{
		this.status = status;
	}
	public int getId()
	{
		return id;
	}
	public void setId(int id)
	{
		this.id = id;
	}
	public String getOrderType()
	{
		return orderType;
	}
	public void setOrderType(String orderType)
	{
		this.orderType = orderType;
	}
	public C_OrderType(int id, String orderType,String status)
	{
		this.id = id;
		this.orderType = orderType;
		this.status = status;
	}

	/**
	 * Builds a fresh list on each call. All four entries carry id 1, so only the status codes "1"
	 * to "4" tell them apart.
	 */
	public static  List<C_OrderType> getList()
	{
		List<C_OrderType> list = new ArrayList<C_OrderType>();
		C_OrderType c1 = new C_OrderType(1, "已收货", "1");
		list.add(c1);
		C_OrderType c2 = new C_OrderType(1, "未收货", "2");
		list.add(c2);
		C_OrderType c3 = new C_OrderType(1, "已收款", "3");
		list.add(c3);
		C_OrderType c4 = new C_OrderType(1, "未收款", "4");
		list.add(c4);
		return list;
	}
}
