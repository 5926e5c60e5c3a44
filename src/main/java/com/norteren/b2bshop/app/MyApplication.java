/*
 * Application subclass that gives the whole process a handle to itself, a list of open activities
 * that can all be finished at once, and the signed-in user's fields, each cached in memory and
 * backed by one shared preference file. The static instance is set in onCreate, and every getter,
 * setter and getSQLHelper reaches preferences or the database through it, so none of them may run
 * before the application has been created. Getters fill an empty field from preferences only when
 * needed, and setters update the field and commit to disk at once.
 */
package com.norteren.b2bshop.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.norteren.b2bshop.dbhelper.DbOpenHelper;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application implements UncaughtExceptionHandler {
	/**
	 * Holds strong references to registered activities until removeActivity or clearActivity drops
	 * them.
	 */
	private List<Activity> activityList = new ArrayList<Activity>();
	public String userId;
	public String name;
	public String user_area;
	public String phoneNum;
	public String userType;
	public static MyApplication instance;
	public static Context applicationContext;
	
	private DbOpenHelper mDbHelper;

	// add Activity 添加Activity到容器中
	public void addActivity(Activity activity) {
		// The contains check keeps duplicates out, so an activity added twice is finished only
		// once by clearActivity.
		if (!activityList.contains(activity)) {
			activityList.add(activity);
		}
	}

	// 界面销毁时从容器中移除
	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	// 遍历所有Activity并finish，然后清空容器
	public void clearActivity() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		// The list is cleared after the loop, not inside it, because removing from a list while a
		// for-each walks it throws ConcurrentModificationException.
		activityList.clear();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set here so that getInstance and the preference-backed getters and setters, which all go
		// through instance, have a context once the application exists.
		instance = this;
		applicationContext = this;
	}

	public String getUserId_2() {
		// Preferences are read only when the cached field is null or empty; after a process
		// restart userId is null, so the stored value is loaded and kept for later calls.
		if (userId == null || userId.equals("")) {
			SharedPreferences sharedPreferences = instance.getSharedPreferences("kuaixiaolian",
					Context.MODE_MULTI_PROCESS);
			userId = sharedPreferences.getString("userId", "");
		}
		// Makes sure the result is never null, so with no stored user the caller gets an empty
		// string.
		if (userId == null || userId.equals("")) {
			userId = "";
		}
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
		SharedPreferences sharedPreferences = instance.getSharedPreferences("kuaixiaolian",
				Context.MODE_MULTI_PROCESS);
		Editor edit = sharedPreferences.edit();
		edit.putString("userId", userId);
		// commit writes synchronously before returning, so a getter called right after sees the
		// new value on disk.
		edit.commit();
	}

	public String getName() {
		if (name == null || name.equals("")) {
			SharedPreferences sharedPreferences = instance.getSharedPreferences("kuaixiaolian",
					Context.MODE_MULTI_PROCESS);
			name = sharedPreferences.getString("name", "");
		}
		return name;
	}

	public void setName(String name) {
		this.name = name;
		SharedPreferences sharedPreferences = instance.getSharedPreferences("kuaixiaolian",

		Context.MODE_MULTI_PROCESS);
		Editor edit = sharedPreferences.edit();
		edit.putString("name", name);
		edit.commit();
	}

	public String getUserType() {
		if (userType == null || userType.equals("")) {
			SharedPreferences sharedPreferences = instance.getSharedPreferences("kuaixiaolian",
					Context.MODE_MULTI_PROCESS);
			userType = sharedPreferences.getString("userType", "");
		}
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
		SharedPreferences sharedPreferences = instance.getSharedPreferences("kuaixiaolian",
				Context.MODE_MULTI_PROCESS);
		Editor edit = sharedPreferences.edit();
		edit.putString("userType", userType);
		edit.commit();
	}
	public String getUser_area() {
		if (user_area == null || user_area.equals("")) {
			SharedPreferences sharedPreferences = instance.getSharedPreferences("kuaixiaolian",
					Context.MODE_MULTI_PROCESS);
			user_area = sharedPreferences.getString("user_area", "");
		}
		return user_area;
		
	}
	public void setUser_area(String user_area) {
		this.user_area = user_area;
		SharedPreferences sharedPreferences = instance.getSharedPreferences("kuaixiaolian",
				Context.MODE_MULTI_PROCESS);
		Editor edit = sharedPreferences.edit();
		edit.putString("user_area", user_area);
		edit.commit();
	}
	public String getAbout_phoneNum() {
		if (phoneNum == null || phoneNum.equals("")) {
			SharedPreferences sharedPreferences = instance.getSharedPreferences("kuaixiaolian",
					Context.MODE_MULTI_PROCESS);
			phoneNum = sharedPreferences.getString("phonenum", "");
		}
		return phoneNum;
		
	}
	public void setAbout_phoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
		SharedPreferences sharedPreferences = instance.getSharedPreferences("kuaixiaolian",
				Context.MODE_MULTI_PROCESS);
		Editor edit = sharedPreferences.edit();
		// Stored under the key phonenum rather than the field name, so any other reader of this
		// preference file must use that key.
		edit.putString("phonenum", phoneNum);
		edit.commit();
	}

	public DbOpenHelper getSQLHelper() {
		if (mDbHelper == null) {
			// Cached here after the first call; DbOpenHelper keeps its own static instance too,
			// which closeDB sets to null without touching this field.
			mDbHelper = DbOpenHelper.getInstance(instance);
		}
		return mDbHelper;
	}

	public static MyApplication getInstance() {
		return instance;
	}

	// 异常捕获
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

	}

}
