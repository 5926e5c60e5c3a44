/*
 * Stores goods category rows in the local SQLite table s_goodsCate and reads them back as
 * S_GoodsCate objects, by gid, by pid, or as a two-level parent/child tree. Each method opens a
 * database through the helper taken from DbOpenHelper.getInstance and closes it before returning,
 * so constructing the DAO with a Context is the only setup. The query methods catch exceptions,
 * log them, and return the rows read up to that point, which can be an empty list. getparent and
 * getChildList are meant to be used together: a child row is one whose pid equals a parent's gid.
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

public class S_GoodsCateDao {

	/**
	 * Set once in the constructor; every method opens its database through this helper.
	 */
	private DbOpenHelper helper = null;
	private static final String TABLENAME = "s_goodsCate";

	public S_GoodsCateDao(Context ctx) {
		helper = DbOpenHelper.getInstance(ctx);
	}

	// 加入
	public int Insert(S_GoodsCate GoodsCate) {
		// 获得SQLiteDatabase实例
		SQLiteDatabase db = null;
		// The result stays -1 if any step throws, which is also what SQLiteDatabase.insert returns
		// when it cannot insert; otherwise the new row id is narrowed from long to int.
		int id = -1;
		try {
			db = helper.getWritableDatabase();
			ContentValues values = new ContentValues();
			// Only goodsCate, pid, gid and uid are written; id is not put here, yet getparent and
			// getChildList read an id column back.
			values.put("goodsCate", GoodsCate.getGoodsCate());
			values.put("pid", GoodsCate.getPid());
			values.put("gid", GoodsCate.getGid());
			values.put("uid", GoodsCate.getUid());
			id = (int) db.insert(TABLENAME, null, values);
		} catch (Exception e) {

		} finally {
			// The finally block closes the database whether or not the insert threw.
			if (db != null) {
				db.close();
			}
		}
		return id;
	}

	// 删除
	public void Delete() {
		// 获得SQLiteDatabase实例
		SQLiteDatabase db = helper.getReadableDatabase();
		// 创建SQL语句
		String sql = "delete from " + TABLENAME;
		// 执行SQL语句
		db.execSQL(sql);
		// Runs after the delete statement above, which has no where clause and so clears every
		// category row in the table.
		db.close();
	}

	// 查询
	public List<S_GoodsCate> Query(String gid) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List<S_GoodsCate> list = new ArrayList<S_GoodsCate>();
		try {
			db = helper.getReadableDatabase();
			// gid is bound as a parameter; String.valueOf turns a null gid into the text "null",
			// so only rows holding that literal text would match.
			String sql = "select * from " + TABLENAME + " where gid = ?";
			cursor = db.rawQuery(sql, new String[] { String.valueOf(gid) });
			while (cursor.moveToNext()) {
				S_GoodsCate GoodsCate = new S_GoodsCate();
				// Each row fills goodsCate, pid, gid and uid; setId is never called here, unlike
				// in getparent and getChildList.
				GoodsCate.setGoodsCate(cursor.getString(cursor
						.getColumnIndex("goodsCate")));
				GoodsCate.setPid(cursor.getString(cursor.getColumnIndex("pid")));
				GoodsCate.setGid(cursor.getString(cursor.getColumnIndex("gid")));
				GoodsCate.setUid(cursor.getString(cursor.getColumnIndex("uid")));
				list.add(GoodsCate);
			}
		}catch (Exception e) {
			// On failure the rows added before the exception stay in the list, and the list is
			// still returned.
			Log.e("sqlite", "数据库查询失败");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return list;
	}
	
	// 查询顶级父类
	public List<S_GoodsCate> getparent() {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List<S_GoodsCate> list = new ArrayList<S_GoodsCate>();
		try {
			db = helper.getReadableDatabase();
			// Top-level categories are the rows whose pid is the text '0'; only id, gid and
			// goodsCate are filled in, while pid and uid are left unset.
			String sql = "select * from " + TABLENAME + " where pid = '0'";
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				S_GoodsCate GoodsCate = new S_GoodsCate();
				GoodsCate.setId(cursor.getInt(cursor
						.getColumnIndex("id")));
				GoodsCate.setGid(cursor.getString(cursor
						.getColumnIndex("gid")));
				GoodsCate.setGoodsCate(cursor.getString(cursor.getColumnIndex("goodsCate")));
				list.add(GoodsCate);
			}
		}catch (Exception e) {
			Log.e("sqlite", "数据库查询失败");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return list;
	}
	
	// 查询子商品目录
	public List<List<S_GoodsCate>> getChildList(List<S_GoodsCate> pidList) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List<List<S_GoodsCate>> childlist = new ArrayList<List<S_GoodsCate>>();
		try {
			db = helper.getReadableDatabase();
			// One query per parent, in list order, so childlist.get(i) holds the children of
			// pidList.get(i); for example, parents with gids "3" and "7" yield [children of 3,
			// children of 7]. An empty pidList gives an empty outer list.
			for (int i = 0; i < pidList.size(); i++) {
				List<S_GoodsCate> list = new ArrayList<S_GoodsCate>();
				String sql = "select * from " + TABLENAME + " where pid = ?";
				cursor = db.rawQuery(sql, new String[] { String.valueOf(pidList.get(i).getGid()) });
				while (cursor.moveToNext()) {
					S_GoodsCate GoodsCate = new S_GoodsCate();
					GoodsCate.setId(cursor.getInt(cursor
							.getColumnIndex("id")));
					GoodsCate.setGoodsCate(cursor.getString(cursor
							.getColumnIndex("goodsCate")));
					GoodsCate.setGid(cursor.getString(cursor.getColumnIndex("gid")));
					list.add(GoodsCate);
				}
				// Each cursor is closed before the next rawQuery replaces the reference; the
				// finally block handles a cursor left open by an exception.
				cursor.close();
				childlist.add(list);
			}
		}catch (Exception e) {
			// If a query fails midway, childlist ends up shorter than pidList, so index pairing
			// holds only for the entries already added.
			Log.e("sqlite", "数据库查询失败");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return childlist;
	}

	
	
	/**
	 * Filters on pid instead of gid and maps rows the same way as Query, returning one category's
	 * direct children with goodsCate, pid, gid and uid set but not id.
	 */
	public List<S_GoodsCate> QueryByPid(String pid) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List<S_GoodsCate> list = new ArrayList<S_GoodsCate>();
		try {
			db = helper.getReadableDatabase();
			String sql = "select * from " + TABLENAME + " where pid = ?";
			cursor = db.rawQuery(sql, new String[] { String.valueOf(pid) });
			while (cursor.moveToNext()) {
				S_GoodsCate GoodsCate = new S_GoodsCate();
				GoodsCate.setGoodsCate(cursor.getString(cursor
						.getColumnIndex("goodsCate")));
				GoodsCate.setPid(cursor.getString(cursor.getColumnIndex("pid")));
				GoodsCate.setGid(cursor.getString(cursor.getColumnIndex("gid")));
				GoodsCate.setUid(cursor.getString(cursor.getColumnIndex("uid")));
				list.add(GoodsCate);
			}
		}catch (Exception e) {
			Log.e("sqlite", "数据库查询失败");
		} finally {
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
