/*
 * Shows stock-in and stock-out detail as a list of S_Order rows under a title bar with a back
 * arrow. initView looks up the list and four header text views. initData binds a DepotDetailAdpter
 * to the list field once. processSuccessResult then parses the JSON reply: if isSuccess is "true",
 * it refills that same list from the orderList string via S_Order.getList1 and notifies the
 * adapter; otherwise it toasts Msg.
 */
package com.norteren.b2bshop.shop.orderfg;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.shop.adapter.DepotDetailAdpter;
import com.norteren.b2bshop.shop.modle.S_Order;
import com.norteren.b2bshop.utils.CommonTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 
 * 出入库详情
 * 
 */
public class OrderDepotDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private ListView pro_list; // 产品列表
	private TextView depot_num; // 入库单号
	private TextView depot_status; // 入库状态和日期
	private TextView out_depotdate; // 出库日期
	private TextView send_date; // 配送日期

	/**
	 * Created once and handed to the adapter in initData. processSuccessResult refills this same
	 * instance rather than assigning a new list.
	 */
	private List<S_Order> list = new ArrayList<S_Order>();
	private DepotDetailAdpter cDepotDetailAdpter;

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.s_activity_depotdetail);
		initTitle();
		MyApplication.getInstance().addActivity(this);
		tv_title.setText("出入库详情");
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		pro_list = (ListView) findViewById(R.id.pro_list);
		send_date = (TextView) findViewById(R.id.send_date);
		depot_num = (TextView) findViewById(R.id.depot_num);
		out_depotdate = (TextView) findViewById(R.id.out_depotdate);
		depot_status = (TextView) findViewById(R.id.depot_status);
	}

	@Override
	protected void initData() {
		super.initData();
		
		// The adapter is bound before any reply arrives, so the screen first shows an empty list.
		cDepotDetailAdpter = new DepotDetailAdpter(this, list);
		pro_list.setAdapter(cDepotDetailAdpter);
	}
	@Override
	protected void processSuccessResult(String res) {
		super.processSuccessResult(res);
		//Json数据转换success的结果
		JSONObject object=CommonTool.parseFromJson(res);
		String isSuccess=CommonTool.getJsonString(object, "isSuccess");
		String msg=CommonTool.getJsonString(object, "Msg");
		if(isSuccess.equals("true")){
			 String orderList=CommonTool.getJsonString(object, "orderList");
			 // The parsed rows replace the bound list, and the adapter is told.
			 list.clear();
			 list.addAll(S_Order.getList1(orderList));
			 cDepotDetailAdpter.notifyDataSetChanged();
			
		}else{
			// Any isSuccess other than "true" keeps the previous rows and shows the server's Msg.
			showShortToast(msg);
		}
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
