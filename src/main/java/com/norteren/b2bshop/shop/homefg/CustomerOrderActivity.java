/*
 * Shows a customer order ranking. initData sends a GET request with no parameters, and
 * processSuccessResult turns the reply's "listStr" field into CustomerOrder items shown through
 * CustomerOrderAdapter. The list stays empty until a successful reply with at least one item
 * arrives. An empty "listStr" or an empty parsed list leaves any earlier adapter in place, and a
 * reply whose "isSuccess" is not "true" shows its "Msg" as a toast.
 */
package com.norteren.b2bshop.shop.homefg;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.shop.adapter.CustomerOrderAdapter;
import com.norteren.b2bshop.shop.modle.CustomerOrder;
import com.norteren.b2bshop.utils.CommonTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CustomerOrderActivity extends BaseActivity implements View.OnClickListener {

	private LayoutInflater inflater;
	
	private ListView lv_customerOrder;
	private CustomerOrderAdapter adapter;

	@SuppressLint({ "ResourceAsColor", "InlinedApi" })
	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_customerorder);
		// The inflater is kept for the adapter, which uses it to build the row views.
		inflater=LayoutInflater.from(this);
		initTitle();
		//将Activity添加到Applicaton中
		MyApplication.getInstance().addActivity(this);
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		tv_title.setText("客户订货排名");
		
		lv_customerOrder=(ListView) findViewById(R.id.lv_customerOrder);
	}

	@Override
	protected void initData() {
		super.initData();
		Map<String,String> map=new HashMap<String, String>();
		// The empty map means the ranking request is sent without filters, and the reply comes
		// back through processSuccessResult.
		getServer("http://shop-api.example/B2Bashx/shop_customerOrder.ashx", map, "get");
	}
	@Override
	protected void processSuccessResult(String res) {
		super.processSuccessResult(res);
		JSONObject object=CommonTool.parseFromJson(res);
		String isSuccess=CommonTool.getJsonString(object, "isSuccess");
		String msg=CommonTool.getJsonString(object, "Msg");
		if(isSuccess.equals("true")){
			String customerList=CommonTool.getJsonString(object, "listStr");
			// "listStr" holds the rows as one string, which CustomerOrder.getList parses
			// separately.
			if(!customerList.equals("")){
				List<CustomerOrder>list=CustomerOrder.getList(customerList);
				if(!list.isEmpty()){
					// Each non-empty reply gets a new adapter that replaces the old one rather
					// than updating it.
					adapter=new CustomerOrderAdapter(list, inflater);
					lv_customerOrder.setAdapter(adapter);
				}
			}
		}else{
			showShortToast(msg);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_left:
				finish();
				break;
		}
	}
}
