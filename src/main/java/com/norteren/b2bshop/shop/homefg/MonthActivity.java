/*
 * Shows a list of monthly sales for the current year, with the year in the title. initView binds
 * the views and wires the back button, the year field and a swipe layout that allows both
 * pull-down and pull-up gestures. initData sends one request with no parameters, and
 * processSuccessResult turns its "listStr" field into S_monthSale rows shown through a
 * MonthAdapter. The refresh and load gestures only hide their spinner after one second and fetch
 * nothing. Tapping the year field opens a picker seeded from that field's text.
 */
package com.norteren.b2bshop.shop.homefg;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.shop.adapter.MonthAdapter;
import com.norteren.b2bshop.shop.modle.S_monthSale;
import com.norteren.b2bshop.spanner.CustomerSpinner;
import com.norteren.b2bshop.utils.CommonTool;
import com.norteren.b2bshop.utils.DateTimePickDialogUtil;
import com.norteren.b2bshop.utils.SwipeRefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ResourceAsColor") 
@TargetApi(Build.VERSION_CODES.GINGERBREAD)  
public class MonthActivity extends BaseActivity  implements View.OnClickListener,
SwipeRefreshLayout.OnRefreshListener,SwipeRefreshLayout.OnLoadListener{

	private ListView lv_month;
	private TextView tv_year;
	/**
	 * This screen's year entries, filled by initSpanner.
	 */
	public ArrayList<String> list = new ArrayList<String>();
	private ArrayAdapter<String> spAdapter;
	private CustomerSpinner spanner;
	private LayoutInflater inflater;
	private MonthAdapter adapter;
	private SwipeRefreshLayout mSwipeLayout;
	/**
	 * Created in initView, so the delayed runnables posted by onLoad and onRefresh run on the
	 * thread that ran initView, where touching mSwipeLayout is allowed.
	 */
	private Handler MyHandler;

	@SuppressWarnings("deprecation")
	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_monthlist);
		inflater = LayoutInflater.from(this);
		MyHandler = new Handler();
		MyApplication.getInstance().addActivity(this);
		initTitle();
		
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		// Four-digit year of the current date, placed before a fixed label in the title.
		String year = CommonTool.getStringDate(CommonTool.getNowDate(), "yyyy");
		tv_title.setText(year+"年月度销售列表");
		lv_month = (ListView)findViewById(R.id.monthlist_list);
		
		tv_year = (TextView)findViewById(R.id.tv_nian);
		tv_year.setOnClickListener(this);
		
		
		mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.monthlist_contains);
		mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setOnLoadListener(this);
        mSwipeLayout.setColor(android.R.color.holo_blue_bright, 
                android.R.color.holo_green_light, 
                android.R.color.holo_orange_light, 
                android.R.color.holo_red_light);
        // BOTH lets the layout report pull-down refresh (onRefresh) and pull-up load (onLoad) to
        // this activity.
        mSwipeLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
        mSwipeLayout.setLoadNoFull(true);
		
		
	}
	
	@Override
	protected void initData() {
		super.initData();
		// The request sends no query parameters; the year shown in tv_year is not passed to it.
		Map<String,String> map = new HashMap<String,String>();
		getServer("http://b2b-shop.example/B2Bashx/shop_saleMonthList.ashx", map, "get");
	}
	
    public void initSpanner(){
		String year = CommonTool.getStringDate(CommonTool.getNowDate(), "yyyy");
		int currentYear = Integer.valueOf(year);
		// Counts down ten years, newest first: i starts at the current year Y and stops after Y-9.
		// Entries are appended to the shared field, which is never cleared, so each further call
		// adds ten more.
		for(int i = currentYear;i>currentYear-10;i--){
			list.add(new StringBuilder(String.valueOf(i)).append("年度月份销售列表").toString());
		}
		spanner = (CustomerSpinner) findViewById(R.id.spanner_year);
		spanner.setList(list);
		spAdapter = new ArrayAdapter<String>(this, R.layout.myspinner_xml, list);	
		spanner.setAdapter(spAdapter);	
	}
	
	@SuppressWarnings({ "unused", "deprecation" })
	@Override
	protected void processSuccessResult(String res) {
		super.processSuccessResult(res);
		JSONObject object = CommonTool.parseFromJson(res);
		String isSuccess = CommonTool.getJsonString(object, "isSuccess");
		String msg = CommonTool.getJsonString(object, "Msg");
		// Only the exact string "true" counts as success; any other value shows the server's Msg
		// as a toast.
		if(isSuccess.equals("true")){
			String saleMonthList = CommonTool.getJsonString(object, "listStr");
			// An empty "listStr" or an empty parsed list leaves the ListView's current adapter in
			// place, so earlier rows, if any, stay on screen.
			if(!saleMonthList.equals("")){
				List<S_monthSale> list = S_monthSale.getList(saleMonthList);
				if(!list.isEmpty()){
					adapter = new MonthAdapter( list, inflater);
					lv_month.setAdapter(adapter);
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
		case R.id.tv_nian:
			
			DateTimePickDialogUtil dateTimePicKDialog1 = new DateTimePickDialogUtil(this,0);
			Date dtime = new Date(System.currentTimeMillis());
			String sTime = tv_year.getText().toString();
			// The picker is seeded with the current time unless tv_year holds text. A text whose
			// leading digits form a year parses to January 1 of that year; if parsing fails, the
			// exception is printed and the current time is kept.
			if(sTime != null && !sTime.isEmpty()){
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
				try {
					dtime = sdf.parse(sTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			dateTimePicKDialog1.dateTimePicKDialog(tv_year,dtime);
			
			break;

		default:
			break;
		}
		
	}


	@Override
	public void onLoad() {
		// Pull-up load fetches no data; it only clears the loading indicator after 1000 ms.
		MyHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mSwipeLayout.setLoading(false);
			}
		}, 1000);
		
	
	}

	@Override
	public void onRefresh() {
		// Pull-down refresh repeats no request; it only stops the refresh spinner after 1000 ms.
		MyHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mSwipeLayout.setRefreshing(false);
			}
		}, 1000);
	}
}
