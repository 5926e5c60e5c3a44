/*
 * Gathers the app's fixed strings in one place: a key value, the base address for server requests,
 * the host for images, names used for stored preferences and the relative names of the server
 * endpoints. Every field is a public static final String, so each is a compile-time constant that
 * callers read directly without creating an instance.
 */
package com.norteren.b2bshop;

public class Constant {
	public static final String KEY="YOUR_API_KEY";
	public static final String APP_IP="http://shop.example/B2Bashx/";//接口
	/**
	 * There is no trailing slash here, so a path appended to this host must begin with its own
	 * slash to form a valid URL.
	 */
	public static final String APP_IP_PIC="http://shop.example";//图片
	/**
	 * FILE_NAME and APP_SP hold the same string, so code using either constant refers to the same
	 * name.
	 */
	public static final String FILE_NAME="kuaixiaolian";
	public static final String PHONENUM="phonenum";
	public static final String SP_USERNAME="username";//帐号
	public static final String SP_PWD="password";//密码
	public static final String SP_NAME="name";//姓名
	public static final String SP_USERTYPE="userType";//用户类型
	public static final String SP_USERID="userId";//用户ID
	public static final String USER_AREA="user_area";
	public static final String APP_SP="kuaixiaolian";
	/**
	 * Endpoint names from here on are relative file names with no leading slash, suited to
	 * concatenation after APP_IP.
	 */
	public static final String C_GOODSCATE = "customer_goodsCate.ashx";
	public static final String C_GOODSCATEINFO = "customer_goodsCateInfo.ashx";
	public static final String C_DISCOUNTGOODS = "customer_discountGoods.ashx";
	public static final String C_SEARCHGOODS = "customer_searchGoods.ashx";
	public static final String C_GOODSPIC = "customer_goodspic.ashx";
	public static final String C_ORDERLIST = "customer_orderList.ashx";
	public static final String C_ORDERINFO = "customer_orderInfo.ashx";
	public static final String C_USERADDRESS = "customer_userAddress.ashx";
	public static final String C_BACKGOODSLIST = "customer_backGoodsList.ashx";
	public static final String C_ORDERBACK = "customer_orderBack.ashx";
	public static final String C_SALECAR="salecare_goods.ashx";
	public static final String C_SALECAR_GOODSLIST="shop_orderInfo.ashx";//购物车商品列表
	public static final String C_ADDSALECAR="AddShopinCat.ashx";//加入购物车
	public static final String C_UPLOADORDER="SJShopinCat.ashx";//上传订单
	public static final String C_GOODSBUY="GoodBuy.ashx";//立即购买
	/**
	 * C_ALLGOODS and S_GOODS share the value Products.ashx, so both constants name the same
	 * endpoint.
	 */
	public static final String C_ALLGOODS="Products.ashx";//全部商品
	public static final String S_LOGIN = "Login.ashx";
	public static final String S_SALE_GOODS = "shop_saleGoodsList.ashx";
	public static final String S_SALE_CUSTOMER = "shop_customerOrder.ashx";
	public static final String S_SALE_MONTH = "shop_saleMonthList.ashx";
	public static final String S_CUSTOMER = "shop_customerList.ashx";
	public static final String S_CUSTOMERINFO = "shop_customerInfo.ashx";
	public static final String S_CUSTOMERORDERGOODS = "shop_customerOrdergoods.ashx";
	public static final String S_FEEDBACK = "B2BFeedback.ashx";
	public static final String S_FEEDBACKMGR = "shop_feedBackMgr.ashx";
	public static final String S_USERINFO = "DeruserInfo.ashx";
	public static final String S_GOODS = "Products.ashx";
	public static final String S_GOODSCATE = "shop_goodsCateList.ashx";
	public static final String S_GOODSCATELIST = "shop_goodsType.ashx";
	public static final String S_GOODSINFO = "shop_GoodsSearch.ashx";
	public static final String S_GOODSINFOSEARCH = "shop_goodsSearchs.ashx";
	public static final String S_ORDERLIST = "shop_orderList.ashx";
	public static final String S_ORDERSEARCH = "shop_orderListSearch.ashx";
	public static final String S_NOTICE = "Bulletin.ashx";
	public static final String S_ORDERINFO = "OrederInfo.ashx";
	public static final String S_USERORDER = "userOrder.ashx";
	public static final String S_BANKINFO="bankInfo.ashx";
	
	

  
}
