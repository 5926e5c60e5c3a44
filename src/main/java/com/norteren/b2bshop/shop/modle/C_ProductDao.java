/*
 * Keeps a per-product checked flag in the local SQLite table C_Products, using the DbOpenHelper
 * singleton obtained in the constructor. Insert adds a row holding the product's id and isChecked
 * string, QueryList reads rows back by id, and updateChoose rewrites the flag for one id. Insert
 * and QueryList each open and close their own database handle, and they log failures instead of
 * throwing.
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

public class C_ProductDao
{

	private static final String TABLENAME = "C_Products";
	private static final String ID = "id";
	private DbOpenHelper helper = null;

	public C_ProductDao(Context context)
	{
		helper = DbOpenHelper.getInstance(context);
	}

	/**
	 * 添加一条
	 * 
	 * @param product
	 * @return
	 */
	public int Insert(C_Products product)
	{
		SQLiteDatabase db = null;
		// Stays -1 if opening the database or inserting throws. Otherwise it takes insert's long
		// row id, which is also -1 on failure, cast to int.
		int id = -1;
		try
		{
			db = helper.getWritableDatabase();
			ContentValues cv = new ContentValues();

			cv.put(ID, product.getId());
			cv.put("isChecked", product.getIsChecked());
			id = (int) db.insert(TABLENAME, null, cv);
		}
		catch (Exception e)
		{
			Log.e("sqlite", "数据库插入失败", e);
		}
		finally
		{
			if (db != null)
				db.close();
		}
		return id;
	}

	/**
	 * 按id查询商品
	 * 
	 * @return
	 */
	public List<C_Products> QueryList(String id)
	{
		SQLiteDatabase db = null;
		Cursor cursor = null;
		String sql = "";
		List<C_Products> list = new ArrayList<C_Products>();
		try
		{
			db = helper.getReadableDatabase();
			sql = "select * from " + TABLENAME + " where id = ?";
			cursor = db.rawQuery(sql, new String[] { String.valueOf(id) });

			while (cursor.moveToNext())
			{
				C_Products data = new C_Products();
				data.setId(cursor.getInt(cursor.getColumnIndex(ID)));
				data.setIsChecked(cursor.getString(cursor.getColumnIndex("isChecked")));
				list.add(data);
			}
		}
		catch (Exception e)
		{
			// Rows read before a failure stay in the returned list.
			Log.e("sqlite", "数据库查询失败");
		}
		finally
		{
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
		return list;
	}

	/**
	 * 设置商品的选中状态
	 */
	public void updateChoose(int id, String isCheck)
	{
		String sql = "update C_Products set isChecked=?";
		sql += " where id= ?";
		SQLiteDatabase db = helper.getWritableDatabase();
		// Errors here are not caught, unlike in the other two methods. If no row has that id,
		// nothing changes.
		db.execSQL(sql, new Object[] { isCheck, String.valueOf(id) });
	}

}
