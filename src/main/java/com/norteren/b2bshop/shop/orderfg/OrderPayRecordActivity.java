/*
 * Payment-record screen. Tapping the record row opens OrderPayInfoActivity, and the back arrow
 * finishes.
 */
package com.norteren.b2bshop.shop.orderfg;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;

/**
 * @describe： 付款记录
 */
public class OrderPayRecordActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout layout_payrecord;//点击跳转

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.s_activity_payrecord);
		initTitle();
		MyApplication.getInstance().addActivity(this);
		tv_title.setText("付款记录");
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		layout_payrecord = (RelativeLayout) findViewById(R.id.payrecord_layout);
		layout_payrecord.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			this.finish();
			break;
		case R.id.payrecord_layout://点击查看详情
			// No extras are attached, so the detail screen gets no record identifier from here.
			Intent intent = new Intent(this, OrderPayInfoActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
