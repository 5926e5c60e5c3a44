/*
 * Order detail screen, opened with "order_code" and "order_money" extras. initView shows the
 * amount straight from the intent. initData sends the order code under "order_lsn" to the
 * order-info endpoint through getServer with "upload". processSuccessResult fills the order
 * number, time, customer name, phone, address and status from the JSON reply, or toasts Msg when
 * isSuccess is not "true". Tapping the goods row opens GoodsListActivity for the current order
 * number.
 */
package com.norteren.b2bshop.shop.orderfg;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.utils.CommonTool;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @describe：订单详情
 */
public class OrderMsgActivity extends BaseActivity implements View.OnClickListener {
	private TextView order_num, order_time, order_money, goods_num, customer_name,
			phoneNum, customer_address;
	private RelativeLayout rl_goods;
	private Button btn_paying;
	private String money;
	private TextView order_status;
	private String order_lsn;

	private String prodStr="";

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.c_activity_orderdetail);
		initTitle();
		MyApplication.getInstance().addActivity(this);
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		tv_title.setText("订单详情");
		order_num = (TextView) findViewById(R.id.order_num);
		order_time = (TextView) findViewById(R.id.order_time);
		order_money = (TextView) findViewById(R.id.order_money);
		goods_num = (TextView) findViewById(R.id.goods_num);
		customer_name = (TextView) findViewById(R.id.customer_name);
		phoneNum = (TextView) findViewById(R.id.phoneNum);
		customer_address = (TextView) findViewById(R.id.customer_address);
		rl_goods = (RelativeLayout) findViewById(R.id.rl_goods);
		rl_goods.setOnClickListener(this);

		// The amount is shown from the intent at once and is never replaced by the server reply. A
		// missing extra prints as "¥ null" through string concatenation.
		String money = getIntent().getStringExtra("order_money");
		order_money.setText("¥ " + money);
		order_status = (TextView) findViewById(R.id.order_status);
	}

	@Override
	protected void initData() {
		super.initData();
		// The order list sends this value under "order_code"; it goes to the server under the
		// "order_lsn" key.
		order_lsn = getIntent().getStringExtra("order_code");
		Map<String, String> map = new HashMap<String, String>();
		map.put("order_lsn", order_lsn);
		String httpUrl = "http://orders.example/B2Bashx/OrederInfo.ashx";
		getServer(httpUrl, map, "upload");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			this.finish();
			break;
		case R.id.rl_goods:// 商品列表
			Intent in1 = new Intent(this, GoodsListActivity.class);
			// Hands the order number (from the intent, then the server response) to GoodsListActivity, which reads the
			// "order_lsn" extra.
			in1.putExtra("order_lsn", order_lsn);
			startActivity(in1);
			break;
		}
	}

	@Override
	protected void processSuccessResult(String res) {
		super.processSuccessResult(res);
		JSONObject object = CommonTool.parseFromJson(res);
		String isSuccess = CommonTool.getJsonString(object, "isSuccess");
		String msg = CommonTool.getJsonString(object, "Msg");

		if (isSuccess.equals("true")) {
			// The server's order_lsn replaces the intent value and is shown as the order number.
			order_lsn = CommonTool.getJsonString(object, "order_lsn");
			order_num.setText(order_lsn);
			order_time.setText(CommonTool.getJsonString(object, "order_time"));
			customer_name.setText(CommonTool.getJsonString(object,
					"customer_name"));
			phoneNum.setText(CommonTool.getJsonString(object, "phoneNum"));
			customer_address.setText(CommonTool.getJsonString(object,
					"customer_address"));
			order_status.setText(CommonTool.getJsonString(object,"order_status"));
		} else {
			// On failure the detail text views stay unset and only Msg is shown.
			showShortToast(msg);
		}
	}
}
