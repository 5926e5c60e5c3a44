/*
 * Shows the About screen with a back button and the installed app's version name, which is read
 * from the package manager.
 */
package com.norteren.b2bshop.shop.minefg;

import android.view.View;
import android.widget.TextView;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;

/**
 * 关于我们：应用名称和版本号
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
	private TextView about_version;

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_about);
		initTitle();
		MyApplication.getInstance().addActivity(this);
		tv_title.setText("关于我们");
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		about_version = (TextView) findViewById(R.id.about_version);
		try {
			// The version comes from this app's own package info. If the lookup throws, the
			// exception is only printed and the layout's default text stays.
			about_version.setText("版本号：" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			// Going back just finishes this screen.
			finish();
			break;
		default:
			break;
		}
	}
}
