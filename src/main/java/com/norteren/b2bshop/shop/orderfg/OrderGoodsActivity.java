/*
 * Shows a goods list under a title bar. initView builds the layout, the title bar and a
 * LayoutInflater. initData binds an OrderGoodsAdapter to the list field, which starts empty when
 * the object is built. The back arrow finishes the activity.
 */
package com.norteren.b2bshop.shop.orderfg;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.shop.adapter.OrderGoodsAdapter;
import com.norteren.b2bshop.shop.modle.S_Order;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsActivity extends BaseActivity implements View.OnClickListener{
private ListView listview;
private LayoutInflater inflater;
private OrderGoodsAdapter goodsadapter;
private List<S_Order> list=new ArrayList<S_Order>();


	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_order_goodslist);
		// The inflater has to exist before initData hands it to OrderGoodsAdapter.
		inflater=LayoutInflater.from(this);
		initTitle();
		MyApplication.getInstance().addActivity(this);
		tv_title.setText("商品清单");
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		listview = (ListView) findViewById(R.id.goods_list);
		
	}

	@Override
	protected void initData() {
		super.initData();
		goodsadapter=new OrderGoodsAdapter(list,inflater);
		listview.setAdapter(goodsadapter);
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
