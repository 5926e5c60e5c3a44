/*
 * Login screen. initView builds the views and opens the shared preference file, and initData,
 * which uses those fields, fills the inputs from it. A tap on the login button checks both inputs
 * and sends them with a fixed userType of 1 through getServer. When the reply reports success,
 * processSuccessResult stores the user name, id, type and area in MyApplication, removes any
 * stored password and opens MainActivity; otherwise it shows the server's message. A tap on the
 * logo area hides the keyboard.
 */
package com.norteren.b2bshop.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.shop.MainActivity;
import com.norteren.b2bshop.utils.CommonTool;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description 登录界面
 */
public class LoginActivity extends BaseActivity implements OnClickListener {
	private Button login_btn;
	private EditText login_userName, login_userPwd;
	private SharedPreferences preferences;
	private Editor editor;
	private Button customerlogin_btn;
	private RelativeLayout linear;

	@SuppressLint("InlinedApi")
	@Override
	protected void initView() {
		super.initView();
		// The theme is set before setContentView so the inflated layout picks it up.
		setTheme(android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen);
		setContentView(R.layout.activity_login);

		// Registered so that MyApplication.clearActivity can finish this screen along with the
		// others.
		MyApplication.getInstance().addActivity(this);
		// Uses the same file name MyApplication writes user data to, so a name saved on a
		// successful login is read back here on the next launch.
		preferences = getSharedPreferences("kuaixiaolian", MODE_PRIVATE);
		editor = preferences.edit();
		login_btn = (Button) findViewById(R.id.login_btn);
		login_btn.setOnClickListener(this);
		login_userName = (EditText) findViewById(R.id.login_userName);
		login_userPwd = (EditText) findViewById(R.id.login_userPwd);
		linear = (RelativeLayout) findViewById(R.id.logo_layout);
		linear.setOnClickListener(this);

	}

	@Override
	protected void initData() {
		super.initData();

		String sp_userName = preferences.getString("name", "");
		String sp_userPwd = preferences.getString("password", "");
		// 有保存的用户名时填入输入框（密码不保存，登录时会清掉旧版本存下的密码）
		if (!sp_userName.equals("") || !sp_userPwd.equals("")) {
			login_userName.setText(sp_userName);
			login_userPwd.setText(sp_userPwd);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logo_layout:
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// The tapped view shares a window with the text fields, so its token closes the
			// keyboard for whichever field has focus.
			im.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;

		case R.id.login_btn:
			String userName = login_userName.getText().toString();
			String userPwd = login_userPwd.getText().toString();
			// Each check returns at the first empty field, so no request is sent and only one
			// toast appears.
			if (userName.equals("")) {
				showShortToast("用户名不能为空");
				return;
			}
			if (userPwd.equals("")) {
				showShortToast("密码不能为空");
				return;
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("userName", userName);
			params.put("userPwd", userPwd);
			params.put("userType", "1");
			getServer("http://shop.example/B2Bashx/Login.ashx", params, "upload");

			break;

		default:
			break;
		}
	}

	@Override
	protected void processSuccessResult(String res) {
		super.processSuccessResult(res);

		JSONObject obj = CommonTool.parseFromJson(res);
		String isSuccess = CommonTool.getJsonString(obj, "isSuccess");
		String msg = CommonTool.getJsonString(obj, "Msg");
		// Only the exact string true counts as success; any other value shows Msg.
		if (isSuccess.equals("true")) {
			// The name is read from the input field when the reply arrives, not from the request,
			// so any edit made while waiting is what gets saved.
			MyApplication.getInstance().setName(login_userName.getText().toString());
			// The removal waits on this editor until the commit below; the MyApplication setters
			// commit their own values separately.
			editor.remove("password");
			String userId = CommonTool.getJsonString(obj, "userId");
			String userType = CommonTool.getJsonString(obj, "userType");
			String userArea = CommonTool.getJsonString(obj, "userArea");

			MyApplication.getInstance().setUserId(userId);
			MyApplication.getInstance().setUserType(userType);
			MyApplication.getInstance().setUser_area(userArea);
			editor.commit();

			Intent intent = new Intent(LoginActivity.this, MainActivity.class);
			startActivity(intent);
			// Finishing takes the login screen off the back stack, so Back from MainActivity does
			// not return here.
			LoginActivity.this.finish();
		} else {
			showShortToast(msg);
		}
	}

	// 清空编辑框输入内容
	@SuppressWarnings("unused")
	private void clear() {
		login_userName.setText("");
		login_userPwd.setText("");

	}
}
