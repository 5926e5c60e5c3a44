/*
 * Stand-in for the update-check service's agent (the real one asks its vendor's server, which
 * can't be had here). It only ever answers "no update" (status 1) through the listener.
 */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
	private static UmengUpdateListener listener;
	/**
	 * Both flags are stored but never read. Umeng's agent honours them.
	 */
	private static boolean updateOnlyWifi = true;
	private static boolean updateAutoPopup = true;

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
		updateAutoPopup = autoPopup;
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	// 启动时的检查
	public static void update(Context context) {
		answerNoUpdate();
	}

	// 用户点击的检查
	public static void forceUpdate(Context context) {
		answerNoUpdate();
	}

	// There is never an update here, so there is no dialog to show.
	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}

	// 状态 1：已是最新版本，结果在主线程回调
	private static void answerNoUpdate() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onUpdateReturned(1, null);
				}
			}
		});
	}
}
