/*
 * Builds the home dashboard. onCreateView inflates the layout, wires six tiles and a swipe layout
 * in initView, then starts homeAsyncTask. That task loads a C_userOrder in the background and
 * writes the takings and order counts for today, yesterday and this month into the text views. A
 * pull to refresh waits 1.5 seconds, stops the spinner and runs a new task, while a pull to load
 * more only stops its spinner after the same delay. The tiles open the takings, staff sales,
 * customer ranking and goods ranking screens, passing the period code and the shown date text
 * where needed.
 */
package com.norteren.b2bshop.shop.homefg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.shop.MainActivity;
import com.norteren.b2bshop.shop.modle.C_userOrder;
import com.norteren.b2bshop.utils.CommonTool;
import com.norteren.b2bshop.utils.SwipeRefreshLayout;

@SuppressLint("ResourceAsColor")
/**
 * 首页
 */
public class HomeFragement extends Fragment implements View.OnClickListener, 
										SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnLoadListener {
	/**
	 * Holds the inflated root view so initView can look up its children.
	 */
	private View view;
	/**
	 * The host is cast to MainActivity, so attaching the fragment to any other activity throws
	 * ClassCastException here.
	 */
	private MainActivity activity;
	private Handler MyHandler;
	private LayoutInflater inflaters;
	private SwipeRefreshLayout mSwipeLayout;
	private LinearLayout layout_month;
	private LinearLayout layout_product;
	private LinearLayout layout_order;
	private LinearLayout layout_todayrece;
	private LinearLayout layout_yestodayrece;
	private LinearLayout layout_monthrece;
	private ImageView iv_left;
	private TextView tv_right;
	private TextView tv_title;
	private TextView day_money;
	private TextView day_time;
	private TextView day_order;
	private TextView yesDay_money;
	private TextView yesDay_time;
	private TextView yesDay_order;
	private TextView month_money;
	private TextView month_time;
	private TextView month_order;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fg_home, null);
		inflaters=inflater;
		activity = (MainActivity) getActivity();
		// The handler must exist before any swipe callback fires, since onLoad and onRefresh post
		// to it.
		MyHandler = new Handler();
		// initView must come before initEvents, because the task's result is written into views
		// that initView looks up.
		initView();
		initEvents();
		return view;
	}

	
	private void initEvents() {
		// An AsyncTask instance can be executed only once, so each load creates a new one. The 0
		// argument is not read by doInBackground.
		homeAsyncTask asyTask=new homeAsyncTask();
		asyTask.execute(0);
	}


	/**
	 * 初始化控件
	 * */
	private void initView() {
		layout_month=(LinearLayout) view.findViewById(R.id.home_salemonth1);
		layout_product=(LinearLayout) view.findViewById(R.id.home_product1);
		layout_order=(LinearLayout) view.findViewById(R.id.home_customerorder);
		layout_todayrece=(LinearLayout) view.findViewById(R.id.home_todayrece);
		layout_yestodayrece=(LinearLayout) view.findViewById(R.id.home_yestodayrece);
		layout_monthrece=(LinearLayout) view.findViewById(R.id.home_monthrece);
		layout_month.setOnClickListener(this);
		layout_product.setOnClickListener(this);
		layout_order.setOnClickListener(this);
		layout_todayrece.setOnClickListener(this);
		layout_yestodayrece.setOnClickListener(this);
		layout_monthrece.setOnClickListener(this);
		
		iv_left=(ImageView) view.findViewById(R.id.iv_left);
		iv_left.setVisibility(View.GONE);
		tv_title=(TextView) view.findViewById(R.id.tv_title);
		tv_right=(TextView) view.findViewById(R.id.tv_right);
		day_money=(TextView) view.findViewById(R.id.day_money);
		day_time=(TextView) view.findViewById(R.id.day_time);
		day_order=(TextView) view.findViewById(R.id.day_order);
		yesDay_money=(TextView) view.findViewById(R.id.yesDay_money);
		yesDay_time=(TextView) view.findViewById(R.id.yesDay_time);
		yesDay_order=(TextView) view.findViewById(R.id.yesDay_order);
		month_money=(TextView) view.findViewById(R.id.month_money);
		month_time=(TextView) view.findViewById(R.id.month_time);
		month_order=(TextView) view.findViewById(R.id.month_order);
		
		
		
		mSwipeLayout=(SwipeRefreshLayout) view.findViewById(R.id.s_fg_home);
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setOnLoadListener(this);
		mSwipeLayout.setColor(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		// BOTH turns on both pull-down refresh and pull-up load, which call onRefresh and onLoad
		// respectively.
		mSwipeLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
		mSwipeLayout.setLoadNoFull(false);
		tv_title.setText("一起干好赚钱");
	}
	
	/*异步更新数据*/
	private class homeAsyncTask extends AsyncTask<Integer, Void, C_userOrder>{
		@Override
		protected C_userOrder doInBackground(Integer... params) {
			// This runs off the main thread, and its result is delivered to onPostExecute on the
			// main thread, where updating views is allowed.
			return C_userOrder.getValue();
		}
		
		@Override
		protected void onPostExecute(C_userOrder obj) {
			// A null company is treated as no data, so the figures already on screen stay
			// unchanged.
			if(obj.getUserCompany()!=null){
				initDatas(obj);
			}
		}
	}
	
	/*赋值*/
	private void initDatas(C_userOrder obj){
		// Each figure defaults to 0 when its field is null or empty; otherwise it is parsed, and
		// non-numeric text throws NumberFormatException. For example, a day_money of "128.5" shows
		// as "今日收款:¥ 128.5", and an empty day_order shows "0 笔".
		double day_Money=0;
		int day_Order=0;
		if(obj.getDay_money()!=null && !obj.getDay_money().toString().equals(""))
			day_Money=Double.parseDouble(obj.getDay_money().toString());
		if(obj.getDay_order()!=null && !obj.getDay_order().toString().equals(""))
			day_Order=Integer.parseInt(obj.getDay_order().toString());
			day_money.setText("今日收款:¥ "+day_Money);
			// The current date is formatted with a year-month-day pattern here, and the month tile
			// formats the same date with year and month only.
			day_time.setText("时间:"+CommonTool.getStringDate(CommonTool.getNowDate(), "yyyy年MM月dd日"));
			day_order.setText("今日订单\n"+day_Order+" 笔");
			
			double yesterday_Money=0;
			int yesterday_Order=0;
			if(obj.getYesDay_money()!=null && !obj.getYesDay_money().toString().equals(""))
				yesterday_Money=Double.parseDouble(obj.getYesDay_money().toString());
			if(obj.getYesDay_order()!=null && !obj.getYesDay_order().toString().equals(""))
				yesterday_Order=Integer.parseInt(obj.getYesDay_order().toString());
				yesDay_money.setText("昨日收款:¥ "+yesterday_Money);
				// The text for yesterday's date comes from CommonTool.getYesterday rather than
				// from the pattern used for today.
				yesDay_time.setText("时间:"+CommonTool.getYesterday());
				yesDay_order.setText("昨日订单\n"+yesterday_Order+" 笔");
				
			double month_Money=0;
			int month_Order=0;
			if(obj.getMonth_money()!=null && !obj.getMonth_money().toString().equals(""))
				month_Money=Double.parseDouble(obj.getMonth_money().toString());
			if(obj.getMonth_order()!=null && !obj.getMonth_order().toString().equals(""))
				month_Order=Integer.parseInt(obj.getMonth_order().toString());
				month_money.setText("本月收款:¥ "+month_Money);
				month_time.setText("时间:"+CommonTool.getStringDate(CommonTool.getNowDate(), "yyyy年MM月"));
				month_order.setText("本月订单\n"+month_Order+" 笔");
	}

	/**
	 * fragment的点击事件
	 */
	@Override
	public void onClick(View v) {
		Intent intent6;
		Intent intent5;
		Intent intent4;
		Intent intent;
		Intent intent2;
		Intent intent3;
		switch (v.getId()) {
			//今日收款
			case R.id.home_todayrece:
				// The three takings tiles send "income" as "1", "2" or "3" for today, yesterday
				// and this month. "time" passes the label text exactly as shown, including its
				// prefix.
				intent4=new Intent(getActivity(), TodayActivity.class);
				intent4.putExtra("income", "1");
				// If the task has not finished yet, this label still holds its layout text, and
				// that text is what gets passed on.
				intent4.putExtra("time", day_time.getText().toString());
				startActivity(intent4);
				break;
			//昨日收款
			case R.id.home_yestodayrece:
				intent5=new Intent(getActivity(), TodayActivity.class);
				intent5.putExtra("income", "2");
				intent5.putExtra("time", yesDay_time.getText().toString());
				startActivity(intent5);
				break;
				//本月收款
			case R.id.home_monthrece:
				intent6=new Intent(getActivity(), TodayActivity.class);
				intent6.putExtra("income", "3");
				intent6.putExtra("time", month_time.getText().toString());
				startActivity(intent6);
				break;
			//员工销售列表
			case R.id.home_salemonth1:
				intent=new Intent(getActivity(), MonthActivity.class);
				startActivity(intent);
				break;
			//客户订货排名
			case R.id.home_customerorder:
				intent3=new Intent(getActivity(), CustomerOrderActivity.class);
				startActivity(intent3);
				break;
			//商品销售排名
			case R.id.home_product1:
				intent2=new Intent(getActivity(), GoodsInfoListActivity.class);
				startActivity(intent2);
				break;
						
		}
	}

		/**
	 * 加载更多
	 */
	@Override
	public void onLoad() {
		// Nothing more is loaded. The delay only keeps the loading indicator up for 1500 ms before
		// clearing it.
		MyHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mSwipeLayout.setLoading(false);
			}
		}, 1500);
	}

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// The spinner is cleared first, then a fresh task reloads the figures, which replace the
		// text once its onPostExecute runs.
		MyHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mSwipeLayout.setRefreshing(false);
				homeAsyncTask asyTask=new homeAsyncTask();
				asyTask.execute(0);
			}
		}, 1500);
	}
}
