/*
 * Shows the signed-in account's contact and company details and offers logout. initView binds the
 * views, then starts userAsyncTask, which fetches an S_User with S_User.getValue() off the main
 * thread and, back on it, fills the fields through initDatas. If the returned user has no name,
 * the fields keep their layout defaults. The logout button removes the stored login keys, closes
 * every activity registered with MyApplication, and opens LoginActivity.
 */
package com.norteren.b2bshop.shop.minefg;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.login.LoginActivity;
import com.norteren.b2bshop.shop.modle.S_User;

/**
 * 我的账户 联系人信息
 */
public class MyAccountActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout change_pwd;
	private Button cancell_btn;
	private TextView company_area, business_type, company_name,
			company_address, company_email, company_tel, company_fax,
			salesman_name, salesman_position, salesman_phone, salesman_email,
			salesman_qq, salesman_weichat;

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_myaccount);
		// tv_title and iv_left are used only after initTitle, which follows setContentView.
		initTitle();
		tv_title.setText("我的账号");
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		// Registering here lets clearActivity close this screen during logout.
		MyApplication.getInstance().addActivity(this);
		company_name = (TextView) findViewById(R.id.company_name);
		business_type = (TextView) findViewById(R.id.business_type);
		company_area = (TextView) findViewById(R.id.company_area);
		company_address = (TextView) findViewById(R.id.company_address);
		company_email = (TextView) findViewById(R.id.company_email);
		company_tel = (TextView) findViewById(R.id.company_tel);
		company_fax = (TextView) findViewById(R.id.company_fax);
		salesman_name = (TextView) findViewById(R.id.salesman_name);
		salesman_position = (TextView) findViewById(R.id.salesman_position);
		salesman_phone = (TextView) findViewById(R.id.salesman_phone);
		salesman_email = (TextView) findViewById(R.id.salesman_email);
		salesman_qq = (TextView) findViewById(R.id.salesman_qq);
		salesman_weichat = (TextView) findViewById(R.id.salesman_weichat);
		change_pwd = (RelativeLayout) findViewById(R.id.change_pwd);
		change_pwd.setOnClickListener(this);
		cancell_btn = (Button) findViewById(R.id.btn_cancell);
		cancell_btn.setOnClickListener(this);
		// The argument 0 is ignored; doInBackground takes its data from S_User.getValue().
		userAsyncTask asyTask = new userAsyncTask();
		asyTask.execute(0);
	}

	/**
	 * 将获取的数据 填充到控件上
	 * 
	 * @param obj
	 */
	private void initDatas(S_User obj) {
		// Expects a non-null user; the only caller passes one whose name is non-null.
		salesman_name.setText(obj.getUser_name());
		salesman_position.setText(obj.getUser_position());
		salesman_phone.setText(obj.getUser_phoneNum());
		salesman_email.setText(obj.getUser_email());
		salesman_qq.setText(obj.getUser_qq());
		salesman_weichat.setText(obj.getUser_wechat());
		
		company_name.setText(obj.getUser_company());
		company_area.setText(obj.getCompany_area());
		company_address.setText(obj.getCompany_address());
		company_email.setText(obj.getCompany_email());
		business_type.setText(obj.getBusiness_type());
		company_tel.setText(obj.getCompany_tel());
		company_fax.setText(obj.getCompany_fax());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.btn_cancell:
			// Stored login data is removed before the activity stack is cleared and the login
			// screen opens.
			clsarValue();
			MyApplication.getInstance().clearActivity();
			Intent intent = new Intent(this, LoginActivity.class);
			// finish only marks this activity to close, so the startActivity call that follows
			// still runs.
			finish();
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 用户退出 清除存储的用户数据
	 */
	private void clsarValue() {
		// Removes seven keys from the "kuaixiaolian" preferences, each through its own editor with
		// a synchronous commit; other keys in that file stay.
		this.getSharedPreferences("kuaixiaolian", MODE_PRIVATE).edit().remove("username")
				.commit();
		this.getSharedPreferences("kuaixiaolian", MODE_PRIVATE).edit().remove("password")
				.commit();
		this.getSharedPreferences("kuaixiaolian", MODE_PRIVATE).edit().remove("userId")
				.commit();
		this.getSharedPreferences("kuaixiaolian", MODE_PRIVATE).edit().remove("name")
				.commit();
		this.getSharedPreferences("kuaixiaolian", MODE_PRIVATE).edit().remove("userType")
				.commit();
		this.getSharedPreferences("kuaixiaolian", MODE_PRIVATE).edit()
				.remove("phonenum").commit();
		this.getSharedPreferences("kuaixiaolian", MODE_PRIVATE).edit()
				.remove("user_area").commit();
	}

	/**
	 * 异步加载
	 * 
	 */
	private class userAsyncTask extends AsyncTask<Integer, Void, S_User> {

		@Override
		protected S_User doInBackground(Integer... params) {
			return S_User.getValue();
		}

		@Override
		protected void onPostExecute(S_User obj) {
			// A null user name counts as no data, and the views are left untouched.
			if (obj.getUser_name() != null) {
				initDatas(obj);
			}
		}
	}
}
