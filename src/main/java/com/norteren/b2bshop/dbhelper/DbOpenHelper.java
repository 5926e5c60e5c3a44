/*
 * SQLiteOpenHelper that keeps one static helper for the shop database and creates the tables
 * Tab_address, C_SaleCar, Tab_search, s_goodsCate and C_Products when the file is first created.
 * getInstance builds the helper from the application context and rebuilds it if its database name
 * differs from getName. closeDB closes the database and drops the static helper, so the next
 * getInstance call creates a fresh one.
 */
package com.norteren.b2bshop.dbhelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper {

	private static final String CREATE_TABLE_SEARCH = "CREATE TABLE Tab_search (_id INTEGER PRIMARY KEY AUTOINCREMENT"
			+ ",uid TEXT, seaarch_txt TEXT);";
	private static final String CREATE_TABLE_ADDRESS = "CREATE TABLE Tab_address (_id INTEGER PRIMARY KEY AUTOINCREMENT"
			+ ",uid TEXT, lock_man TEXT,lock_phone TEXT,lock_company TEXT,lock_area TEXT,lock_address TEXT,isChecked TEXT);";
	private static final String CREATE_TABLE_SALECAR = "CREATE TABLE C_SaleCar (id INTEGER PRIMARY KEY AUTOINCREMENT"
			+ ",uid TEXT,saleCar_prodName TEXT, saleCar_prodID TEXT,prodCount INTEGER,saleCar_prodUnit TEXT,saleCar_prodColor TEXT,saleCar_prodPrice TEXT,saleCarID TEXT,saleCar_prodModle TEXT,isChoose TEXT,isBack TEXT,isFirst TEXT);";
	// 产品种类列表
	private static final String CREATE_TABLE_CATELIST = "CREATE TABLE s_goodsCate (id INTEGER PRIMARY KEY AUTOINCREMENT"
			+ ",uid TEXT,goodsCate TEXT, pid TEXT,gid TEXT);";
	private static final String CREATE_TABLE_PRODUCTS = "CREATE TABLE C_Products (id INTEGER PRIMARY KEY AUTOINCREMENT"
			+ ",isChecked TEXT);";

	/**
	 * Raising this makes the framework call onUpgrade for databases created at a lower version.
	 */
	private static final int DATABASE_VERSION = 2;
	private static DbOpenHelper instance;

	private Context context;

	public DbOpenHelper(Context context) {
		// getName is static because it has to run inside the super call, before any instance field
		// exists.
		super(context, getName(context), null, DATABASE_VERSION);
		this.context = context;
	}

	// 数据库名固定为 b2b.db
	public static String getName(Context context) {
		String userId;
		SharedPreferences sharedPreferences = context.getSharedPreferences("kuaixiaolian",
				Context.MODE_MULTI_PROCESS);
		userId = sharedPreferences.getString("userId", "");
		return "b2b.db";
	}

	public Context getContext() {

		return context;
	}

	@SuppressLint("NewApi")
	public static DbOpenHelper getInstance(Context context) {
		if (instance == null) {
			// The application context is used so the static helper does not keep an activity
			// alive.
			instance = new DbOpenHelper(context.getApplicationContext());
		}
		if (instance != null) {
			// getName always returns the same constant, so after the first build this comparison
			// matches and the existing helper is returned.
			if (instance.getDatabaseName().equals(getName(context))) {
				return instance;
			} else {
				instance = new DbOpenHelper(context.getApplicationContext());
			}
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file does not exist yet; the tables have no foreign keys
		// between them, so the order of these statements does not matter.
		db.execSQL(CREATE_TABLE_ADDRESS);
		db.execSQL(CREATE_TABLE_SALECAR);
		db.execSQL(CREATE_TABLE_SEARCH);
		db.execSQL(CREATE_TABLE_CATELIST);
		db.execSQL(CREATE_TABLE_PRODUCTS);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public void closeDB() {
		if (instance != null) {
			try {
				// getWritableDatabase opens the database if it is closed; any error is printed and
				// the helper is still dropped below.
				SQLiteDatabase db = instance.getWritableDatabase();
				db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Setting this to null makes the next getInstance build a new helper instead of
			// handing back one whose database is closed.
			instance = null;
		}
	}

}
