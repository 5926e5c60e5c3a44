/*
 * Operation-log screen. initData binds an OrderOpreationAdpter to a list field that starts empty,
 * and the back arrow in the title bar finishes the activity.
 */
package com.norteren.b2bshop.shop.orderfg;

import android.view.View;
import android.widget.ListView;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.shop.adapter.OrderOpreationAdpter;
import com.norteren.b2bshop.shop.modle.S_Order;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 操作记录
 * 
 */
public class OrderOperationActivity extends BaseActivity implements
		View.OnClickListener {

	private ListView operation_log_list;
	/**
	 * Starts empty and is the same list instance given to the adapter.
	 */
	private List<S_Order> list = new ArrayList<S_Order>();
	private OrderOpreationAdpter orderopreationadpter;

	

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.s_activity_operation);
		initTitle();
		MyApplication.getInstance().addActivity(this);
		tv_title.setText("操作记录");
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		operation_log_list = (ListView) findViewById(R.id.operation_log_list);
		
	}

	@Override
	protected void initData() {
		super.initData();
		orderopreationadpter = new OrderOpreationAdpter(this, list);
		operation_log_list.setAdapter(orderopreationadpter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			this.finish();
			break;
		default:
			break;
		}
	}
}
