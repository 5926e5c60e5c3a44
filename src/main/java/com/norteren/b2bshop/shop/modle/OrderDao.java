/*
 * Stores and reads order rows in the SQLite table Tab_order through the helper from
 * DbOpenHelper.getInstance. Insert writes five order fields as one row, and Query rebuilds an
 * S_Order for each row. Each call opens its own database handle and closes it before returning, so
 * no connection is held between calls.
 */
package com.norteren.b2bshop.shop.modle;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norteren.b2bshop.dbhelper.DbOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单数据类,业务逻辑对象
 */
public class OrderDao {

	private DbOpenHelper helper = null;
	// 表名
	private final static String TABLENAME = "Tab_order";

	public OrderDao(Context context) {
		helper = DbOpenHelper.getInstance(context);
	}

	/**
	 * Returns the new row id narrowed to int. It returns -1 when SQLiteDatabase.insert fails, or
	 * when any exception is thrown, because the exception is swallowed.
	 */
	public int Insert(S_Order order){
		SQLiteDatabase db = null;
		int id = -1;
		try {
			db = helper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("order_listCode", order.getOrder_listCode());
			values.put("order_companyName", order.getOrder_companyName());
			values.put("order_time", order.getOrder_time());
			values.put("order_amount", order.getOrder_amount());
			values.put("order_status", order.getOrder_status());
			id = (int) db.insert(TABLENAME, null, values);
		} catch (Exception e) {
				
		}finally{
			// db is still null if getWritableDatabase threw, so this check keeps finally from
			// throwing a second exception.
			if (db != null) {
				db.close();
			}
		}
		return id;
	}
	/**
	 * Returns every row of the table in a new list, which is empty when the table has no rows.
	 * Columns are looked up by name, so their order in the table does not matter.
	 */
	public List<S_Order> Query(){
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List<S_Order> list = new ArrayList<S_Order>();
		try {
			db = helper.getReadableDatabase();
			String sql = "select * from " + TABLENAME;
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				S_Order order = new S_Order();
				String order_listCode = cursor.getString(cursor.getColumnIndex("order_listCode"));
				String order_companyName = cursor.getString(cursor.getColumnIndex("order_companyName"));
				String order_time = cursor.getString(cursor.getColumnIndex("order_time"));
				String order_amount = cursor.getString(cursor.getColumnIndex("order_amount"));
				String order_status = cursor.getString(cursor.getColumnIndex("order_status"));
				order.setOrder_amount(order_amount);
				order.setOrder_companyName(order_companyName);
				order.setOrder_listCode(order_listCode);
				order.setOrder_time(order_time);
				order.setOrder_status(order_status);
				list.add(order);
			}
		} catch (Exception e) {
			// The error is only logged; rows read before the failure stay in the returned list.
			Log.e("sqlite", "数据库查询失败");
		} finally {
			// The cursor is closed before the database it came from.
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return list;
	}
	
}
