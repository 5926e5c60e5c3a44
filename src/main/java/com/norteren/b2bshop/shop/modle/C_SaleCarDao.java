/*
 * Stores shopping-cart rows in the local C_SaleCar SQLite table and reads them back as C_SaleCar
 * objects, all through the one helper returned by DbOpenHelper.getInstance. Rows get their uid
 * from one of two places: Insert takes it from the caller's object, while the batch path through
 * insertData takes it from the logged-in user held by MyApplication. Reads filter by uid and, for
 * the first, chosen and returned views, by the text flags isFirst = 'true', isChoose = 'true' and
 * isBack = 'Yes'. A row shows up in those views only when its column holds exactly that string.
 * Each method asks the helper for the database on every call, and several close it before
 * returning.
 */
package com.norteren.b2bshop.shop.modle;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.dbhelper.DbOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class C_SaleCarDao {
	/**
	 * Delete and the update methods write the same table name literally in their SQL, so a rename
	 * must change those strings as well as this constant.
	 */
	private static final String TABLENAME = "C_SaleCar";
	private DbOpenHelper helper = null;

	public C_SaleCarDao(Context context) {
		// The context is only passed on to the helper's singleton accessor.
		helper = DbOpenHelper.getInstance(context);
	}


	/**
	 * 在一个事务中批量插入购物车记录
	 */
	public void inertOrUpdateDateBatch(List<C_SaleCar> list) {
		C_SaleCar saleCar = new C_SaleCar();
		SQLiteDatabase db = helper.getWritableDatabase();
		// Opens a transaction around the loop so the rows are committed as one unit when every
		// insert runs without throwing.
		db.beginTransaction(); // 手动设置开始事务
		try {
			// An empty list commits an empty transaction. A null list throws on size(), which the
			// catch below handles, and the transaction then ends without a commit.
			for (int i = 0; i < list.size(); i++) {
				C_SaleCar p = list.get(i);
				// No lookup for an existing row is made first, so whether a repeated product adds
				// a second row depends only on the table's constraints.
				insertData(p);
			}
			// If an exception skips this line, endTransaction rolls back every row of this batch.
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
		} catch (Exception e) {
			// Errors are only printed, so the caller gets no signal that the batch was rolled
			// back.
			e.printStackTrace();
		} finally {
			db.endTransaction(); // 处理完成
			db.close(); // 关闭数据库
		}

	}

	/**
	 * 以当前用户插入一条购物车记录
	 */
	private void insertData(C_SaleCar p) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// The uid comes from the current user and not from p, so every batch row belongs to
		// whoever is logged in.
		values.put("uid", MyApplication.getInstance().getUserId_2());
		values.put("saleCar_prodID", p.getSaleCar_prodID());
		values.put("saleCarID", p.getSaleCarID());
		values.put("prodCount", p.getProdCount());
		values.put("saleCar_prodModle", p.getSaleCar_prodModle());
		values.put("saleCar_prodUnit", p.getSaleCar_prodUnit());
		values.put("saleCar_prodName", p.getSaleCar_prodName());
		values.put("saleCar_prodColor", p.getSaleCar_prodColor());
		values.put("saleCar_prodPrice", p.getSaleCar_prodPrice());
		values.put("isChoose", p.getIsChoose());
		values.put("isBack", p.getIsBack());
		values.put("isFirst", p.getIsFirst());
		// The row id or -1 that insert returns is discarded here.
		db.insert(TABLENAME, null, values);
	}

	/**
	 * 插入一条购物车记录，返回行id，失败返回-1
	 */
	public int Insert(C_SaleCar p) {
		// Stays -1 if opening the database or inserting throws; db.insert itself also returns -1
		// when it fails.
		int id = -1;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			ContentValues values = new ContentValues();
			// Unlike insertData, this method takes uid from the passed object, so the caller must
			// set it before the uid queries can find the row.
			values.put("uid", p.getUid());
			values.put("saleCar_prodID", p.getSaleCar_prodID());
			values.put("saleCarID", p.getSaleCarID());
			values.put("prodCount", p.getProdCount());
			values.put("saleCar_prodModle", p.getSaleCar_prodModle());
			values.put("saleCar_prodUnit", p.getSaleCar_prodUnit());
			values.put("saleCar_prodName", p.getSaleCar_prodName());
			values.put("saleCar_prodColor", p.getSaleCar_prodColor());
			values.put("saleCar_prodPrice", p.getSaleCar_prodPrice());
			values.put("isChoose", p.getIsChoose());
			values.put("isBack", p.getIsBack());
			values.put("isFirst", p.getIsFirst());
			// The long row id is narrowed to int, so an id above Integer.MAX_VALUE would wrap.
			id = (int) db.insert(TABLENAME, null, values);
		} catch (Exception e) {

		} finally {
			if (db != null) {
				db.close();
			}
		}
		return id;
	}

	/**
	 * 根据id删除购物车记录
	 */
	public void DeleteByID(int ID) {
		// Matches the primary key column id, which QueryList copies into setId; an id with no row
		// deletes nothing.
		SQLiteDatabase db = helper.getReadableDatabase();
		String where = "id=?";
		String[] whereValue = { Integer.toString(ID) };
		db.delete(TABLENAME, where, whereValue);
		
	}
	/**
	 * 根据产品id删除购物车记录
	 */
	public void DeleteByProdID(String prodID) {
		SQLiteDatabase db = helper.getReadableDatabase();
		String where = "saleCar_prodID=?";
		// Removes every row with this product id for all users, because uid is not part of the
		// condition.
		String[] whereValue = { prodID };
		db.delete(TABLENAME, where, whereValue);
		
	}
	//删除购物车
		public void Delete() {
			SQLiteDatabase db = helper.getReadableDatabase();
			// Empties the whole table, for every user.
			String sql = "delete from C_SaleCar";
			db.execSQL(sql);
		}
	//修改购物车是否全选和单选
		public void updateChoose(int id, String Choose) {
			// The id is written into the SQL text while Choose is bound. QueryByStatus matches
			// only rows whose value is exactly 'true'.
			String sql = "update C_SaleCar set isChoose=?"
					+ "where id= '" + id + "'";
			SQLiteDatabase db = helper.getWritableDatabase();
			db.execSQL(sql, new Object[] { Choose });
		}
	//修改购物车产品数量
		public void updateProdCount(int id, int count) {
			// The count is written as a quoted literal, and QueryList reads the column back with
			// getInt.
			String sql = "update C_SaleCar set prodCount='" + count + "'"
					+ "where id= '" + id + "'";
			SQLiteDatabase db = helper.getWritableDatabase();
			db.execSQL(sql);
		}
		//修改购物车是否是第一个产品
		public void updateFirst(String prodId) {
			// Marks every row with this product id as first, across all users; QueryByFirst then
			// finds them by the string 'true'.
			String sql = "update C_SaleCar set isFirst='" + "true" + "'"
					+ "where saleCar_prodID= ?";
			SQLiteDatabase db = helper.getWritableDatabase();
			db.execSQL(sql, new Object[] { prodId });
		}
	//查询所有数据一个参数
	public List<C_SaleCar> QueryList(String uid) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List<C_SaleCar> saleCarlist = new ArrayList<C_SaleCar>();
		try {
			db = helper.getReadableDatabase();
			// Returns only the given user's rows. Color and the isChoose, isBack and isFirst
			// columns are not copied into the objects.
			String sql = "select * from " + TABLENAME + " where uid = ?";
			cursor = db.rawQuery(sql, new String[] { uid });
			// Builds one new object per row. On a query error the failure is logged, and the rows
			// read before it are still returned.
			while (cursor.moveToNext()) {
				C_SaleCar saleCar = new C_SaleCar();
				saleCar.setId(cursor.getInt(cursor.getColumnIndex("id")));
				saleCar.setUid(cursor.getString(cursor.getColumnIndex("uid")));
				saleCar.setSaleCar_prodID(cursor.getString(cursor
						.getColumnIndex("saleCar_prodID")));
				saleCar.setSaleCar_prodName(cursor.getString(cursor
						.getColumnIndex("saleCar_prodName")));
				saleCar.setSaleCarID(cursor.getString(cursor
						.getColumnIndex("saleCarID")));
				saleCar.setProdCount(cursor.getInt(cursor
						.getColumnIndex("prodCount")));
				saleCar.setSaleCar_prodModle(cursor.getString(cursor
						.getColumnIndex("saleCar_prodModle")));
				saleCar.setSaleCar_prodUnit(cursor.getString(cursor
						.getColumnIndex("saleCar_prodUnit")));
				saleCar.setSaleCar_prodPrice(cursor.getString(cursor
						.getColumnIndex("saleCar_prodPrice")));
				saleCarlist.add(saleCar);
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
		return saleCarlist;
	}

	// 查询是否是第一个
	public List<C_SaleCar> QueryByFirst(String uid) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List<C_SaleCar> firstlist = new ArrayList<C_SaleCar>();
		try {
			db = helper.getReadableDatabase();
			String sql = "select * from " + TABLENAME
					+ " where isFirst = 'true' and uid = ?";
			cursor = db.rawQuery(sql, new String[] { uid });
			while (cursor.moveToNext()) {
				C_SaleCar salecar = new C_SaleCar();
				// Unlike QueryList, this query leaves id and product name unset, while isFirst is
				// read back.
				salecar.setUid(cursor.getString(cursor.getColumnIndex("uid")));
				salecar.setSaleCar_prodID(cursor.getString(cursor
						.getColumnIndex("saleCar_prodID")));
				salecar.setSaleCarID(cursor.getString(cursor
						.getColumnIndex("saleCarID")));
				salecar.setProdCount(cursor.getInt(cursor
						.getColumnIndex("prodCount")));
				salecar.setSaleCar_prodModle(cursor.getString(cursor
						.getColumnIndex("saleCar_prodModle")));
				salecar.setSaleCar_prodUnit(cursor.getString(cursor
						.getColumnIndex("saleCar_prodUnit")));
				salecar.setIsFirst(cursor.getString((cursor
						.getColumnIndex("isFirst"))));
				salecar.setSaleCar_prodPrice(cursor.getString(cursor
						.getColumnIndex("saleCar_prodPrice")));
				firstlist.add(salecar);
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
		return firstlist;
	}
	// 查询单选是否选中的数据
	public List<C_SaleCar> QueryByStatus(String uid) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List<C_SaleCar> statuslist = new ArrayList<C_SaleCar>();
		try {
			db = helper.getReadableDatabase();
			String sql = "select * from " + TABLENAME
					+ " where isChoose = 'true' and uid = ?";
			cursor = db.rawQuery(sql, new String[] { uid });
			while (cursor.moveToNext()) {
				C_SaleCar salecar = new C_SaleCar();
				// Leaves id and product name unset, as QueryByFirst does, and reads isChoose back.
				salecar.setUid(cursor.getString(cursor.getColumnIndex("uid")));
				salecar.setSaleCar_prodID(cursor.getString(cursor
						.getColumnIndex("saleCar_prodID")));
				salecar.setSaleCarID(cursor.getString(cursor
						.getColumnIndex("saleCarID")));
				salecar.setProdCount(cursor.getInt(cursor
						.getColumnIndex("prodCount")));
				salecar.setSaleCar_prodModle(cursor.getString(cursor
						.getColumnIndex("saleCar_prodModle")));
				salecar.setSaleCar_prodUnit(cursor.getString(cursor
						.getColumnIndex("saleCar_prodUnit")));
				salecar.setSaleCar_prodPrice(cursor.getString(cursor
						.getColumnIndex("saleCar_prodPrice")));
				salecar.setIsChoose(cursor.getString(cursor
						.getColumnIndex("isChoose")));
				statuslist.add(salecar);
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
		return statuslist;
	}

	// 查询是否是退货产品的数据
	public List<C_SaleCar> QueryByIsBack(String uid) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List<C_SaleCar> Backlist = new ArrayList<C_SaleCar>();
		try {
			db = helper.getReadableDatabase();
			String sql = "select * from " + TABLENAME
					+ " where isBack = 'Yes' and uid = ?";
			cursor = db.rawQuery(sql, new String[] { uid });
			while (cursor.moveToNext()) {
				C_SaleCar salecar = new C_SaleCar();
				salecar.setUid(cursor.getString(cursor.getColumnIndex("uid")));
				salecar.setSaleCar_prodID(cursor.getString(cursor
						.getColumnIndex("saleCar_prodID")));
				salecar.setSaleCarID(cursor.getString(cursor
						.getColumnIndex("saleCarID")));
				salecar.setProdCount(cursor.getInt(cursor
						.getColumnIndex("prodCount")));
				salecar.setSaleCar_prodModle(cursor.getString(cursor
						.getColumnIndex("saleCar_prodModle")));
				salecar.setSaleCar_prodUnit(cursor.getString(cursor
						.getColumnIndex("saleCar_prodUnit")));
				salecar.setSaleCar_prodPrice(cursor.getString(cursor
						.getColumnIndex("saleCar_prodPrice")));
				salecar.setIsBack(cursor.getString(cursor
						.getColumnIndex("isBack")));
				Backlist.add(salecar);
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
		return Backlist;
	}
	/*
	 * 更新选取状态
	 */
	public void updateStatus(String status, String prodid) {
		String sqlite = "update C_SaleCar set isChoose = ?"
				+ " where saleCar_prodID = ?";
		SQLiteDatabase db = helper.getWritableDatabase();
		// Sets the flag on every row with this product id regardless of uid, then closes the
		// database.
		db.execSQL(sqlite, new Object[] { status, prodid });
		if (db != null) {
			db.close();
		}
	}
}
