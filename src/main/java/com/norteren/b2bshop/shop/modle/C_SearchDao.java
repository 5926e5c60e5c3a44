/*
 * Keeps search history in the local Tab_search SQLite table, keyed by _id, and maps its rows to
 * C_SearchGoods objects holding the id, uid and search text. Insert writes one row and reports its
 * id, and Delete clears the whole table. The three queries read every row, the rows matching an
 * exact text, or one user's rows. Each query closes its cursor and the database before returning.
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

public class C_SearchDao {
	private static final String TABLENAME = "Tab_search";
	/**
	 * This table's key column is _id, while the cart table uses id.
	 */
	private static final String ID = "_id";
	private DbOpenHelper helper = null;

	public C_SearchDao(Context context) {
		helper = DbOpenHelper.getInstance(context);
	}

	/**
	 * 插入一条搜索记录，返回行id，失败返回-1
	 */
	public int Insert(C_SearchGoods p) {
		// Stays -1 when insert fails or throws, and the long row id is narrowed to int.
		int id = -1;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("uid", p.getUid());
			// The column name is spelled seaarch_txt, and every query reads it with the same
			// spelling.
			values.put("seaarch_txt", p.getSeaarch_txt());
			id = (int) db.insert(TABLENAME, null, values);
		} catch (Exception e) {

		} finally {
			if (db != null) {
				db.close();
			}
		}
		return id;
	}
	//删除搜索记录
	public void Delete() {
		SQLiteDatabase db = helper.getReadableDatabase();
		// Clears the history of all users, not only the current one.
		String sql = "delete from Tab_search";
		db.execSQL(sql);
	}
	// 查询所有数据
	public C_SearchGoods Query() {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		// One object is filled for all rows, so each row overwrites the one before: the result
		// holds the last row the cursor returns. An empty table returns the fresh, unfilled
		// object.
		C_SearchGoods searchGoods = new C_SearchGoods();
		try {
			db = helper.getReadableDatabase();
			String sql = "select * from " + TABLENAME;
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				searchGoods.setId(cursor.getInt(cursor.getColumnIndex(ID)));
				searchGoods.setUid(cursor.getString(cursor.getColumnIndex("uid")));
				searchGoods.setSeaarch_txt(cursor.getString(cursor
						.getColumnIndex("seaarch_txt")));
			}
		} catch (Exception e) {
			Log.e("sqlite", "数据库查询失败");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return searchGoods;
	}

	// 根据搜索返回数据
	public List<C_SearchGoods> QueryByText(String Text) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List<C_SearchGoods> searhlist = new ArrayList<C_SearchGoods>();
		try {
			db = helper.getReadableDatabase();
			String sql = "select * from " + TABLENAME
					+ " where seaarch_txt = ?";
			cursor = db.rawQuery(sql, new String[] { Text });
			while (cursor.moveToNext()) {
				C_SearchGoods searchGoods = new C_SearchGoods();
				searchGoods.setId(cursor.getInt(cursor.getColumnIndex(ID)));
				searchGoods.setUid(cursor.getString(cursor.getColumnIndex("uid")));
				searchGoods.setSeaarch_txt(cursor.getString(cursor
						.getColumnIndex("seaarch_txt")));
				searhlist.add(searchGoods);
			}
		} catch (Exception e) {
			Log.e("sqlite", "数据库查询失败");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return searhlist;
	}

	// 根据用户id返回数据
	public List<C_SearchGoods> QueryList(String uid) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List<C_SearchGoods> searchList = new ArrayList<C_SearchGoods>();
		try {
			db = helper.getReadableDatabase();
			// Returns one object for each row of the user's history. On an error the failure is
			// logged, and the rows read so far are returned.
			String sql = "select * from " + TABLENAME + " where uid = ?";
			cursor = db.rawQuery(sql, new String[] { uid });
			while (cursor.moveToNext()) {
				C_SearchGoods searchGoods = new C_SearchGoods();
				searchGoods.setId(cursor.getInt(cursor.getColumnIndex(ID)));
				searchGoods.setUid(cursor.getString(cursor.getColumnIndex("uid")));
				searchGoods.setSeaarch_txt(cursor.getString(cursor
						.getColumnIndex("seaarch_txt")));
				
				searchList.add(searchGoods);
			}
		} catch (Exception e) {
			Log.e("sqlite", "数据库查询失败");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return searchList;
	}
}
