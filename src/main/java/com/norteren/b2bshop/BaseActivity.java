/*
 * Base for the app's screens. onCreate runs the initView hook and then the initData hook.
 * getServer runs an HTTP call on a new thread and posts either the reply to processSuccessResult
 * or a failure toast back to the main thread. The screens shown here add themselves to
 * MyApplication in initView, and onDestroy removes them again.
 */
package com.norteren.b2bshop;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.utils.CommUtils;

import java.util.Map;

/**
 * 所有界面的基类：onCreate 先 initView 再 initData；getServer 在后台线程请求，结果回到主线程的
 * processSuccessResult
 */
public class BaseActivity extends FragmentActivity {
	protected ImageView iv_left, iv_right;
	protected TextView tv_title;
	// 当前请求的方法名
	protected String method;
	/**
	 * Bound to the main looper, so the callbacks posted from the worker thread in getServer touch
	 * views only on the UI thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must come first, because subclasses call setContentView and find their views
		// there, and initData then uses those views, for example to attach list listeners.
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the addActivity call that subclasses make in initView.
		MyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

	protected void initView() {
	}

	protected void initData() {
	}

	// 标题栏控件
	protected void initTitle() {
		// Needs a content view with these ids already set, so call this after setContentView.
		iv_left = (ImageView) findViewById(R.id.iv_left);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_right = (ImageView) findViewById(R.id.iv_right);
	}

	/**
	 * type 为 "get" 时参数拼在地址后，"upload" 时以表单 POST 发送
	 */
	protected void getServer(final String url, final Map<String, String> params, final String type) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Any type other than exactly "upload", including null, goes through doGet.
					final String res = "upload".equals(type) ? CommUtils.doPost(url, params)
							: CommUtils.doGet(url, params);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							processSuccessResult(res);
						}
					});
				} catch (Exception e) {
					// Any exception from the request ends in the same toast, and
					// processSuccessResult is not called.
					e.printStackTrace();
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							showShortToast("网络连接失败，请稍后再试");
						}
					});
				}
			}
		}).start();
	}

	// 请求成功的结果，由子类处理
	protected void processSuccessResult(String res) {
	}

	public void showShortToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	// 隐藏软键盘
	protected void hideInput() {
		// With no focused view there is no window token to hide the keyboard from, so nothing is
		// done.
		View view = getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
