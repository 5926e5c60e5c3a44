/*
 * Holds one order line as strings, filled from JSON returned by two remote order list services. It
 * covers the product, the customer and dealer ids, the price and quantity, the order and delivery
 * times, and the statuses. getList posts uid, the application's user type and orderListType "0",
 * then maps snake_case keys from listStr. getList3 posts only uid, to the same URL that
 * S_Order.getList uses, and maps keys named like the fields. Neither method checks an isSuccess
 * flag; both return the orders parsed before any exception, and neither sets id.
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

public class S_Order1 {
	private int id;//自增ID
	private String ProductsID;
	private String SupermarketID;//客户ID
	private String DealerID;//经销商ID
	private String OrderNumber;//订单号
	private String productName;// 名字
	/**
	 * Depending on which builder filled it, this holds the server's order_amount value (getList)
	 * or its Cost value (getList3).
	 */
	private String Cost;// 单价
	private String Number;// 购买数量
	private String OrderTime;// 下单时间
	private String OrderFitness;// 订单状态
	private String DeliveryTime;// 配送时间
	/**
	 * Filled from order_status in getList and from Fitness in getList3, so it shares a source key
	 * with S_Order's order_status only in getList.
	 */
	private String Fitness;// 配送状态
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getProductsID() {
		return ProductsID;
	}

	public void setProductsID(String productsID) {
		ProductsID = productsID;
	}

	public String getSupermarketID() {
		return SupermarketID;
	}

	public void setSupermarketID(String supermarketID) {
		SupermarketID = supermarketID;
	}

	public String getDealerID() {
		return DealerID;
	}

	public void setDealerID(String dealerID) {
		DealerID = dealerID;
	}

	public String getOrderNumber() {
		return OrderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		OrderNumber = orderNumber;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getCost() {
		return Cost;
	}

	public void setCost(String cost) {
		Cost = cost;
	}

	public String getNumber() {
		return Number;
	}

	public void setNumber(String number) {
		Number = number;
	}

	public String getOrderTime() {
		return OrderTime;
	}

	public void setOrderTime(String orderTime) {
		OrderTime = orderTime;
	}

	public String getOrderFitness() {
		return OrderFitness;
	}

	public void setOrderFitness(String orderFitness) {
		OrderFitness = orderFitness;
	}

	public String getDeliveryTime() {
		return DeliveryTime;
	}

	public void setDeliveryTime(String deliveryTime) {
		DeliveryTime = deliveryTime;
	}

	public String getFitness() {
		return Fitness;
	}

	public void setFitness(String fitness) {
		Fitness = fitness;
	}
	
	/**
	 * Key mapping: OrderNumber comes from order_listCode, Cost from order_amount, OrderTime from
	 * order_time and Fitness from order_status; every other field, OrderFitness included, is read
	 * under its own name.
	 */
	public static List<S_Order1> getList() {  
	        List<S_Order1> list = new ArrayList<S_Order1>();  
	        String URL = "http://b2b-shop.example/B2Bashx/shop_orderList.ashx";  
	        Map<String, String> map = new HashMap<String, String>();  
	        map.put("uid", MyApplication.getInstance().getUserId_2());  
	        // userType is taken from application state here rather than fixed, so the same user
	        // type the app holds selects the server's view of the orders.
	        map.put("userType", MyApplication.getInstance().getUserType());
	        map.put("orderListType", "0");  
	        try {  
	                String sContent = CommUtils.doPost(URL, map);  
	                JSONObject jsonobj = JSONUtil.toObj(sContent);  
	                // The array is read without checking isSuccess; a null or empty listStr leaves
	                // the list empty.
	                JSONArray array = CommonTool.getJsonArry(jsonobj, "listStr");  

		        if (array!=null && array.length() > 0) {  
		                    for (int i = 0; i < array.length(); i++) {  
		                        S_Order1 cC_Order = new S_Order1();  
		                        JSONObject obj = array.getJSONObject(i);  
		                        String ProductsID = CommonTool.getJsonString(obj, "ProductsID");  
		                        String SupermarketID = CommonTool.getJsonString(obj, "SupermarketID");  
		                        String DealerID = CommonTool.getJsonString(obj, "DealerID");  
		                        // The order number is read from order_listCode here, whereas
		                        // getList3 reads it from OrderNumber.
		                        String OrderNumber= CommonTool.getJsonString(obj, "order_listCode");   
		                        String productName = CommonTool.getJsonString(obj, "productName");  
		                        String Cost = CommonTool.getJsonString(obj, "order_amount");  
		                        String Number = CommonTool.getJsonString(obj, "Number");  
		                        String OrderTime = CommonTool.getJsonString(obj, "order_time");  
		                        String OrderFitness = CommonTool.getJsonString(obj, "OrderFitness");   
		                        String DeliveryTime = CommonTool.getJsonString(obj, "DeliveryTime");  
		                        String Fitness = CommonTool.getJsonString(obj, "order_status");
		                        
		                        cC_Order.setProductsID(ProductsID);
		                        cC_Order.setSupermarketID(SupermarketID); 
		                        cC_Order.setDealerID(DealerID);  
		                        cC_Order.setOrderNumber(OrderNumber);  
		                        cC_Order.setProductName(productName);  
		                        cC_Order.setCost(Cost);  
		                        cC_Order.setNumber(Number);  
		                        cC_Order.setOrderTime(OrderTime);  
		                        cC_Order.setOrderFitness(OrderFitness);  
		                        cC_Order.setDeliveryTime(DeliveryTime);  
		                        cC_Order.setFitness(Fitness); 
		                        list.add(cC_Order);  
		              }  
	             } 
	        } catch (Exception e) {  
	            // Orders added before an exception stay in the list that is returned.
	            e.printStackTrace();  
	        }  
	        return list;  
	}
	
	// 我的电商订单
    public static List<S_Order1> getList3(String keyWords) {
        // Builds order lines from the same service as S_Order.getList, but maps every element to
        // the fuller S_Order1 shape.
        List<S_Order1> list = new ArrayList<S_Order1>(); 
        String URL = "http://b2b-shop.example/B2Bashx/customer_orderList.ashx"; 
        Map<String, String> map = new HashMap<String, String>(); 
        // Only uid is posted here; no userType, status or orderListType field is sent, unlike
        // S_Order.getList and getList above.
        map.put("uid", MyApplication.getInstance().getUserId_2()); 
        try {
            String sContent = CommUtils.doPost(URL, map);
            JSONObject jsonobj = JSONUtil.toObj(sContent);
            // As in getList, no success flag is checked; a null or empty listStr gives an empty
            // list.
            JSONArray array = CommonTool.getJsonArry(jsonobj, "listStr");

	        if (array!=null && array.length() > 0) {  
	                    for (int i = 0; i < array.length(); i++) {  
	                        S_Order1 cC_Order = new S_Order1();  
	                        JSONObject obj = array.getJSONObject(i);  
	                        String ProductsID = CommonTool.getJsonString(obj, "ProductsID");  
	                        String SupermarketID = CommonTool.getJsonString(obj, "SupermarketID");  
	                        String DealerID = CommonTool.getJsonString(obj, "DealerID");  
	                        // Keys here match the field names directly: OrderNumber, Cost,
	                        // OrderTime and Fitness. An element using the snake_case keys that
	                        // getList expects will not fill these fields.
	                        String OrderNumber= CommonTool.getJsonString(obj, "OrderNumber");   
	                        String productName = CommonTool.getJsonString(obj, "productName");  
	                        String Cost = CommonTool.getJsonString(obj, "Cost");  
	                        String Number = CommonTool.getJsonString(obj, "Number");  
	                        String OrderTime = CommonTool.getJsonString(obj, "OrderTime");  
	                        String OrderFitness = CommonTool.getJsonString(obj, "OrderFitness");   
	                        String DeliveryTime = CommonTool.getJsonString(obj, "DeliveryTime");  
	                        String Fitness = CommonTool.getJsonString(obj, "Fitness");  
	                        
	                        cC_Order.setProductsID(ProductsID);
	                        cC_Order.setSupermarketID(SupermarketID); 
	                        cC_Order.setDealerID(DealerID);  
	                        cC_Order.setOrderNumber(OrderNumber);  
	                        cC_Order.setProductName(productName);  
	                        cC_Order.setCost(Cost);  
	                        cC_Order.setNumber(Number);  
	                        cC_Order.setOrderTime(OrderTime);  
	                        cC_Order.setOrderFitness(OrderFitness);  
	                        cC_Order.setDeliveryTime(DeliveryTime);  
	                        cC_Order.setFitness(Fitness); 
	                        list.add(cC_Order);  
	              }  
	             } 
        } catch (Exception e) {  
            // A failure in the post, the parsing, or any element stops the loop, and the partial
            // list is returned.
            e.printStackTrace();  
        }  
        return list;  
  }  
}
