/*
 * Shows the payment-details screen: it loads the layout, registers the activity with
 * MyApplication, sets the title and makes the left icon close the screen.
 */
package com.norteren.b2bshop.shop.orderfg;

import android.view.View;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;

/**
 * @describe： 付款详情
 */
public class OrderPayInfoActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.s_activity_payinfo);
		initTitle();
		MyApplication.getInstance().addActivity(this);
		tv_title.setText("付款详情");
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			this.finish();
			break;
		// Clicks from any other view are ignored.
		default:
			break;
		}
	}
}
