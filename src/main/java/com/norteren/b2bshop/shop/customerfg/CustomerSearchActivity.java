/*
 * Customer search screen. The search button sends the trimmed customer name as a GET request
 * through getServer. The reply is parsed in processSuccessResult into a fresh CustomerListAdapter
 * for the list. Tapping a row opens CustomerDetailActivity with that customer's name.
 */
package com.norteren.b2bshop.shop.customerfg;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.shop.adapter.CustomerListAdapter;
import com.norteren.b2bshop.shop.modle.S_Customer;
import com.norteren.b2bshop.utils.CommonTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 客户查询：按客户名称查询客户列表，点击进入客户详情
 */
public class CustomerSearchActivity extends BaseActivity implements View.OnClickListener {
	private EditText ed_customerName;
	private Button btn_search;
	private ListView lv_customer;
	/**
	 * Stays null until the first successful reply, and is replaced by a new adapter on each later
	 * successful search.
	 */
	private CustomerListAdapter adapter;

	@Override
	protected void initView() {
		super.initView();
		// The layout must be set before initTitle and the later findViewById calls, which rely on
		// it.
		setContentView(R.layout.activity_customersearch);
		initTitle();
		// Registers this screen with MyApplication; BaseActivity.onDestroy removes it again.
		MyApplication.getInstance().addActivity(this);
		tv_title.setText("客户查询");
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		ed_customerName = (EditText) findViewById(R.id.ed_customerName);
		btn_search = (Button) findViewById(R.id.btn_customerSearch);
		btn_search.setOnClickListener(this);
		lv_customer = (ListView) findViewById(R.id.customersearch_list);
	}

	@Override
	protected void initData() {
		super.initData();
		// The listener is attached before any adapter exists. Rows appear only after
		// processSuccessResult sets an adapter, so clicks always see a non-null one.
		lv_customer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				S_Customer customer = (S_Customer) adapter.getItem(position);
				Intent intent = new Intent(CustomerSearchActivity.this, CustomerDetailActivity.class);
				// Only the name is passed on, so the detail screen works from the customer's name,
				// not an id.
				intent.putExtra("customerName", customer.getName());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void processSuccessResult(String res) {
		super.processSuccessResult(res);
		JSONObject object = CommonTool.parseFromJson(res);
		String isSuccess = CommonTool.getJsonString(object, "isSuccess");
		String msg = CommonTool.getJsonString(object, "Msg");
		// Only the exact string "true" counts as success; any other value shows the server's Msg
		// text.
		if (isSuccess.equals("true")) {
			List<S_Customer> list = S_Customer.getList(CommonTool.getJsonString(object, "listStr"));
			// A new adapter is built for every result, so a new search replaces the previous rows
			// rather than adding to them.
			adapter = new CustomerListAdapter(LayoutInflater.from(this), list);
			lv_customer.setAdapter(adapter);
		} else {
			showShortToast(msg);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.btn_customerSearch:
			// The keyboard is hidden before validation, so it also closes when the input turns out
			// to be empty.
			hideInput();
			String customerName = ed_customerName.getText().toString().trim();
			// An input made only of spaces is empty after trim and is rejected here, so no request
			// is sent.
			if (customerName.equals("")) {
				showShortToast("请输入客户名称");
				return;
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("customerName", customerName);
			// The "get" type makes BaseActivity append the customerName parameter to the address.
			getServer("http://shop.example/B2Bashx/shop_customerList.ashx", map, "get");
			break;
		default:
			break;
		}
	}
}
