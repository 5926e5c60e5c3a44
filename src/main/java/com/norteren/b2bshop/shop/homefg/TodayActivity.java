/*
 * Lists the orders for one payment period, picked by the caller through the "income" extra, with
 * the "time" extra shown as the date label. getData fetches the whole list in one request, and
 * processSuccessResult hands it to initDatas. initDatas shows a growing prefix, ten rows at a
 * time, with startIndex marking where the next page starts. Pull-up load shows the next page after
 * one second, and pull-down refresh fetches the list again. Tapping a row opens OrderMsgActivity
 * with that order's fields as extras.
 */
package com.norteren.b2bshop.shop.homefg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.shop.adapter.OrderMainListAdapter;
import com.norteren.b2bshop.shop.modle.S_Order;
import com.norteren.b2bshop.shop.orderfg.OrderMsgActivity;
import com.norteren.b2bshop.utils.CommonTool;
import com.norteren.b2bshop.utils.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class TodayActivity extends BaseActivity implements View.OnClickListener
,SwipeRefreshLayout.OnRefreshListener,SwipeRefreshLayout.OnLoadListener{
	
	private ListView lv_today;
	private LayoutInflater inflater;
	private TextView txt_date;
	private OrderMainListAdapter adapter;
	private SwipeRefreshLayout mSwipeLayout;
	private Handler MyHandler;
	/**
	 * Start of the next page; each successful initDatas call sets it to start+10.
	 */
	private int  startIndex=0;
	private String income;
	/**
	 * list holds every order from the last response; subList is the prefix currently handed to the
	 * adapter.
	 */
	private List<S_Order> list,subList;
	
	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_today);
		inflater = LayoutInflater.from(this);
		MyHandler = new Handler();
		initTitle();
		MyApplication.getInstance().addActivity(this);
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		txt_date = (TextView)findViewById(R.id.txt_date);
		lv_today = (ListView)findViewById(R.id.today_list);
		
		// Today's date is shown by default; the income branches below replace it with the caller's
		// "time" extra.
		txt_date.setText(CommonTool.getStringDate(CommonTool.getNowDate(), "yyyy年MM月dd日"));

		mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.today_contains);
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setOnLoadListener(this);
		mSwipeLayout.setColor(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		mSwipeLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
		mSwipeLayout.setLoadNoFull(true);
		
		String time = getIntent().getStringExtra("time");
		income = getIntent().getStringExtra("income");
		// Codes "1", "2" and "3" each set a title and show "time"; any other code keeps the title
		// from initTitle and today's date.
		if(income.equals("1")){ //今日收款
			tv_title.setText("今日收款");
			txt_date.setText(time);
		}else if(income.equals("2")){//昨日收款
			txt_date.setText(time);
			tv_title.setText("昨日收款");
		}else if(income.equals("3")){//本月收款
			txt_date.setText(time);
			tv_title.setText("本月收款");
		}
	}
	
	@Override
	protected void initData() {
		super.initData();
		getData();
		
		lv_today.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes the adapter built over subList, so the tapped row is the
				// matching S_Order.
				S_Order order = (S_Order) adapter.getItem(position);
				Intent intent = new Intent(TodayActivity.this,OrderMsgActivity.class);
				intent.putExtra("order_code", order.getOrder_listCode());
				intent.putExtra("order_name", order.getOrder_companyName());
				intent.putExtra("order_money", order.getOrder_amount());
				intent.putExtra("order_status", order.getOrder_status());
				intent.putExtra("order_time", order.getOrder_time());
				startActivity(intent);
			}
		});
	}
	
	public void  getData(){
		Map<String, String> map = new HashMap<String, String>();
		// The period code from the intent is sent as "orderListType", so refresh asks for the same
		// period.
		map.put("orderListType", income);
		getServer("http://b2b-shop.example/B2Bashx/shop_orderList.ashx", map, "get");

	}
	
	@SuppressWarnings("unused")
	@Override
	protected void processSuccessResult(String res) {
		super.processSuccessResult(res);
		JSONObject object = CommonTool.parseFromJson(res);
		String isSuccess = CommonTool.getJsonString(object, "isSuccess");
		String msg = CommonTool.getJsonString(object, "Msg");
		if(isSuccess.equals("true")){
			String orderList = CommonTool.getJsonString(object, "listStr");
			list = S_Order.getList2(orderList);
			// Reset to empty so initDatas compares against zero shown rows; a subList left over
			// from an earlier fetch would change its page decision.
			subList = new ArrayList<S_Order>();
			initDatas(list, 0);
		}else{
			showShortToast(msg);
		}
	}
	
	
	
	/**
	 * 
	 * @param lstObj  全部数据
	 * @param start  开始分页的位置
	 */
	public void initDatas(List<S_Order> lstObj,int start){
		
		// Trace with 25 orders: start 0 shows rows 0-9 and sets startIndex to 10; start 10 shows
		// 0-19; at start 20 only 5 rows remain (fewer than 10), so the whole list is shown and
		// startIndex becomes 30; at start 30 (more than 25) the "no more" toast appears. With 8
		// orders, the first call shows all 8.
		if(start<=lstObj.size()){
			if (lstObj.size()-subList.size()<10) {
				
				subList=lstObj;
				
			}else {
				subList=lstObj.subList(0, start+10);
			}
			
			 // A new adapter over the enlarged prefix replaces the old one on each page, which
			 // puts the list back at the top; onLoad scrolls down again afterwards.
			 adapter = new OrderMainListAdapter(inflater,subList);
			lv_today.setAdapter(adapter);
			
			startIndex = start+10;
		}else{
			
			showShortToast("没有更多数据");
		}
		
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;

		default:
			break;
		}
		
	}
	
	@Override
	public void onLoad() {
		MyHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mSwipeLayout.setLoading(false);
				if(list!=null)
				{
					initDatas(list, startIndex);
					// Scrolls to ten rows before the end, e.g. position 10 of 20 rows, the first
					// row of the page just added.
					lv_today.setSelection(adapter.getCount()-10);
				}
					

			}
		}, 1000);
	}

	@Override
	public void onRefresh() {
		MyHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mSwipeLayout.setRefreshing(false);
				// Refetches the same period; the response resets paging to the first ten rows
				// through processSuccessResult.
				getData();
			}
		}, 1000);
	}
}
