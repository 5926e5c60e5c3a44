/*
 * Holds one order's summary fields as strings and builds lists of them from JSON. getList posts
 * the current user's uid with fixed userType and status values to a remote order list service,
 * checks isSuccess, and parses the listStr array. getList1, getList2 and getList3 parse a JSON
 * array string the caller already holds. getList, getList1 and getList3 read the keys OrderNumber,
 * OrderTime and OrderFitness, while getList2 reads order_listCode, order_time and order_status, so
 * each parser fits one payload shape. Every builder catches exceptions, prints the trace, and
 * returns the orders parsed so far; none of them sets id or uid.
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

public class S_Order {
		private int id;  
	    private String uid;
	    private String order_listCode;// 订单号
	    private String order_companyName;// (客户)名字 
	    private String order_time;// 时间  
	    private String order_amount;// 订单金额  
	    private String order_status;// 订单状态
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public String getUid() {
			return uid;
		}
		public void setUid(String uid) {
			this.uid = uid;
		}
		public String getOrder_listCode() {
			return order_listCode;
		}
		public void setOrder_listCode(String order_listCode) {
			this.order_listCode = order_listCode;
		}
		public String getOrder_companyName() {
			return order_companyName;
		}
		public void setOrder_companyName(String order_companyName) {
			this.order_companyName = order_companyName;
		}
		public String getOrder_time() {
			return order_time;
		}
		public void setOrder_time(String order_time) {
			this.order_time = order_time;
		}
		public String getOrder_amount() {
			return order_amount;
		}
		public void setOrder_amount(String order_amount) {
			this.order_amount = order_amount;
		}
		public String getOrder_status() {
			return order_status;
		}
		public void setOrder_status(String order_status) {
			this.order_status = order_status;
		}
		
		/**
		 * Builds the current user's order list in a single call: it posts the form, parses the
		 * reply, and maps each element of listStr to an S_Order.
		 */
		public static List<S_Order> getList() {  
	        List<S_Order> list = new ArrayList<S_Order>();  
	        String URL = "http://b2b-shop.example/B2Bashx/customer_orderList.ashx";  
	        // uid comes from MyApplication.getInstance().getUserId_2(); userType is fixed to "1"
	        // and status to "0", unlike S_Order1.getList, which takes userType from the
	        // application.
	        Map<String, String> map = new HashMap<String, String>();
	        map.put("uid", MyApplication.getInstance().getUserId_2());  
	        map.put("userType", "1");  
	        map.put("status", "0");  
	        try {  
                String sContent = CommUtils.doPost(URL, map);  
                JSONObject jsonobj = JSONUtil.toObj(sContent);  
                String isSuccess = CommonTool.getJsonString(jsonobj, "isSuccess");  
                // listStr is read only when isSuccess is exactly the string "true"; any other
                // string leaves the list empty.
                if(isSuccess.equals("true")){  
                	JSONArray array = CommonTool.getJsonArry(jsonobj, "listStr");  
			        // A missing or empty listStr array also returns an empty list.
			        if (array!=null && array.length() > 0) {  
			                    for (int i = 0; i < array.length(); i++) {  
			                        S_Order cTab_order = new S_Order();  
			                        JSONObject obj = array.getJSONObject(i);  
			                        // JSON keys differ from the field names here: OrderNumber
			                        // fills order_listCode, OrderTime fills order_time and
			                        // OrderFitness fills order_status, while order_companyName and
			                        // order_amount keep their own names.
			                        String order_listCode = CommonTool.getJsonString(obj, "OrderNumber");   
			                        String order_companyName = CommonTool.getJsonString(obj, "order_companyName");  
			                        String order_time = CommonTool.getJsonString(obj, "OrderTime");  
			                        String order_amount = CommonTool.getJsonString(obj, "order_amount");  
			                        String order_status = CommonTool.getJsonString(obj, "OrderFitness");  
			                        
							        cTab_order.setOrder_listCode(order_listCode);  
							        cTab_order.setOrder_companyName(order_companyName);  
							        cTab_order.setOrder_time(order_time);  
							        cTab_order.setOrder_amount(order_amount);  
							        cTab_order.setOrder_status(order_status);  
			                        list.add(cTab_order);  
			              }  
	               }  
                }  
                 
	        } catch (Exception e) {  
	            // An exception from doPost, from parsing, or from getJSONObject(i) ends the loop;
	            // orders added before it are kept and returned.
	            e.printStackTrace();  
	        }  
	        return list;  
		}
		
		/**
		 * Parses a caller-supplied array string with the same key mapping as getList, without the
		 * network call or the isSuccess check.
		 */
		public static List<S_Order> getList3(String orderListStr)
		{
			 List<S_Order> list = new ArrayList<S_Order>();  
			  try {    
		        // Text that is not a JSON array throws here, so the method returns an empty list.
		        JSONArray array = new JSONArray(orderListStr);
		        if (array!=null && array.length() > 0) {  
		                    for (int i = 0; i < array.length(); i++) {  
		                        S_Order cTab_order = new S_Order();  
		                        JSONObject obj = array.getJSONObject(i);  
		                        String order_listCode = CommonTool.getJsonString(obj, "OrderNumber");   
		                        String order_companyName = CommonTool.getJsonString(obj, "order_companyName");  
		                        String order_time = CommonTool.getJsonString(obj, "OrderTime");  
		                        String order_amount = CommonTool.getJsonString(obj, "order_amount");  
		                        String order_status = CommonTool.getJsonString(obj, "OrderFitness");   
		                        
						        cTab_order.setOrder_listCode(order_listCode);  
						        cTab_order.setOrder_companyName(order_companyName);  
						        cTab_order.setOrder_time(order_time);  
						        cTab_order.setOrder_amount(order_amount);  
						        cTab_order.setOrder_status(order_status);  
		                        list.add(cTab_order);  
		              }  
	             }   
	        } catch (Exception e) {  
	            // Orders parsed before an exception stay in the returned list.
	            e.printStackTrace();  
	        }  
	        return list; 
		}
		
		
		/**
		 * Uses the same keys and produces the same result as getList3 for the same input string.
		 */
		public static List<S_Order> getList1(String res)
		{
			 List<S_Order> list = new ArrayList<S_Order>();  
			  try {    
		        // Non-array text throws here and yields an empty list.
		        JSONArray array = new JSONArray(res);
		        if (array!=null && array.length() > 0) {  
		                    for (int i = 0; i < array.length(); i++) {  
		                        S_Order cTab_order = new S_Order();  
		                        JSONObject obj = array.getJSONObject(i);  
		                        String order_listCode = CommonTool.getJsonString(obj, "OrderNumber");   
		                        String order_companyName = CommonTool.getJsonString(obj, "order_companyName");  
		                        String order_time = CommonTool.getJsonString(obj, "OrderTime");  
		                        String order_amount = CommonTool.getJsonString(obj, "order_amount");  
		                        String order_status = CommonTool.getJsonString(obj, "OrderFitness");   
		                        
						        cTab_order.setOrder_listCode(order_listCode);  
						        cTab_order.setOrder_companyName(order_companyName);  
						        cTab_order.setOrder_time(order_time);  
						        cTab_order.setOrder_amount(order_amount);  
						        cTab_order.setOrder_status(order_status);  
		                        list.add(cTab_order);  
		              }  
	             }   
	        } catch (Exception e) {  
	            e.printStackTrace();  
	        }  
	        return list; 
		}
		
		/**
		 * Reads keys named like the fields (order_listCode, order_time, order_status) instead of
		 * OrderNumber, OrderTime and OrderFitness. An element in the shape getList1 expects
		 * therefore gets, for those three fields, whatever CommonTool.getJsonString returns for an
		 * absent key.
		 */
		public static List<S_Order> getList2(String res)
		{
			 List<S_Order> list = new ArrayList<S_Order>();  
			  try {    
		        JSONArray array = new JSONArray(res);
		        if (array!=null && array.length() > 0) {  
		                    for (int i = 0; i < array.length(); i++) {  
		                        S_Order cTab_order = new S_Order();  
		                        JSONObject obj = array.getJSONObject(i);  
		                        // For example,
		                        // {"order_listCode":"A1","order_time":"t","order_status":"s"} sets
		                        // order_listCode "A1", order_time "t" and order_status "s".
		                        String order_listCode = CommonTool.getJsonString(obj, "order_listCode");   
		                        String order_companyName = CommonTool.getJsonString(obj, "order_companyName");  
		                        String order_time = CommonTool.getJsonString(obj, "order_time");  
		                        String order_amount = CommonTool.getJsonString(obj, "order_amount");  
		                        String order_status = CommonTool.getJsonString(obj, "order_status");   
		                        
						        cTab_order.setOrder_listCode(order_listCode);  
						        cTab_order.setOrder_companyName(order_companyName);  
						        cTab_order.setOrder_time(order_time);  
						        cTab_order.setOrder_amount(order_amount);  
						        cTab_order.setOrder_status(order_status);  
		                        list.add(cTab_order);  
		              }  
	             }   
	        } catch (Exception e) {  
	            // Orders built before a failure are still returned.
	            e.printStackTrace();  
	        }  
	        return list; 
		}
	    
}
