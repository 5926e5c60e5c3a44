/*
 * Shows the customer's orders for a chosen status and reveals them ten at a time. onResume,
 * pull-to-refresh and each pick from the status list call getDatas with orderStatus.
 * processSuccessResult parses the reply into orderList, empties orderSubList and calls initDatas
 * to show the first page. A load gesture calls initDatas again from startIndex to widen the shown
 * prefix of orderList. Tapping search_txt swaps the fl_bg frame for the status list until a status
 * is picked.
 */
package com.norteren.b2bshop.shop.orderfg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.shop.adapter.OrderMainListAdapter;
import com.norteren.b2bshop.shop.adapter.OrderTypeAdapter;
import com.norteren.b2bshop.shop.modle.C_OrderType;
import com.norteren.b2bshop.shop.modle.S_Order;
import com.norteren.b2bshop.utils.CommonTool;
import com.norteren.b2bshop.utils.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class OrderSearchActivity1 extends BaseActivity implements View.OnClickListener,SwipeRefreshLayout.OnLoadListener,SwipeRefreshLayout.OnRefreshListener{
	
	private LayoutInflater inflater;
	private ListView lv_orderList,lv_orderType;
	//ListView的适配器
	private OrderMainListAdapter MyAdapter;
	/**
	 * orderList holds every order from the last reply; orderSubList is the prefix of it currently
	 * handed to the adapter.
	 */
	private List<S_Order> orderList,orderSubList;
	private SwipeRefreshLayout mSwipeLayout;
	/**
	 * Created in initView on the main thread, so the delayed runnables in onRefresh and onLoad run
	 * there and may touch views.
	 */
	private Handler MyHandler;
	//记录下次加载的起始项
	private int startIndex = 0;
	private TextView tv_tit,search_txt;
	private OrderTypeAdapter adapter;
	
	private FrameLayout fl_bg;
	// 选中的订单状态，未选时为 "0"（全部）
	private String orderStatus = "0";
	
	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.c_fg_order);
		MyHandler =new Handler();
		MyApplication.getInstance().addActivity(this);
		// initializing views  
		iv_left = (ImageView)findViewById(R.id.iv_left);
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		tv_tit = (TextView)findViewById(R.id.tv_title);
		tv_tit.setText("订单列表");
		//得到加载view的实例
		inflater = LayoutInflater.from(this);
		search_txt=(TextView)findViewById(R.id.search_txt);
		search_txt.setOnClickListener(this);
		lv_orderList = (ListView)findViewById(R.id.c_lv_order);
		lv_orderType=(ListView)findViewById(R.id.lv_orderType);
		lv_orderType.setVisibility(View.GONE);
		fl_bg=(FrameLayout)findViewById(R.id.fl_bg);
		fl_bg.setVisibility(View.VISIBLE);
		mSwipeLayout = (SwipeRefreshLayout)findViewById(R.id.c_order_contains);
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setOnLoadListener(this);
		// 设置进度条的颜色主题，最多能设置四种 
		mSwipeLayout.setColor( 
		                android.R.color.holo_blue_bright,  
		                android.R.color.holo_green_light,  
		                android.R.color.holo_orange_light,  
		                android.R.color.holo_red_light);
	    mSwipeLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
	    mSwipeLayout.setLoadNoFull(true);
	}
	
	private void getDatas(String status){
		Map<String,String> map = new HashMap<String, String>();
		map.put("status", status);
		getServer("http://shop.example/B2Bashx/customer_orderList.ashx",map,"upload");
		// Each call replaces the status list's listener. A pick updates the label, hides the list,
		// stores the status in orderStatus and fetches again, so later resumes and refreshes keep
		// that filter.
		lv_orderType.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				C_OrderType orderType=(C_OrderType) adapter.getItem(position);
				search_txt.setText(orderType.getOrderType());
				lv_orderType.setVisibility(View.GONE);
				fl_bg.setVisibility(View.VISIBLE);
				orderStatus = orderType.getStatus();
				getDatas(orderStatus);
			}

		});
	}
	
    @Override
    public void onResume(){
    	super.onResume();
    	// Runs when the screen first appears and again on each return, so the list reloads with
    	// the current status filter.
    	getDatas(orderStatus);
    }
	@Override
	protected void processSuccessResult(String res) {
		super.processSuccessResult(res);			
		JSONObject object = CommonTool.parseFromJson(res);
		String isSuccess = CommonTool.getJsonString(object, "isSuccess");
	    String msg = CommonTool.getJsonString(object, "Msg");
	    if(isSuccess.equals("true")){
	    	String orderListStr = CommonTool.getJsonString(object, "listStr");
	    	orderList = S_Order.getList3(orderListStr);
	    	// orderSubList must be empty before the first initDatas call, since initDatas compares
	    	// the full size with the size shown so far; a fresh reply therefore starts again at
	    	// the first page.
	    	orderSubList = new ArrayList<S_Order>();
	        initDatas(orderList,0);
	    }else{
	    	this.showShortToast(msg);
	    }
	}
	
	 /**
     * @param lstObj
     * @param start 页面加载起始项数
     */
    private void initDatas(List<S_Order> lstObj,int start){
    	// Example with 25 orders: start 0 shows subList(0, 10) and sets startIndex 10. Start 10
    	// gives 25 - 10 = 15, so it shows subList(0, 20) and sets startIndex 20. Start 20 gives 5,
    	// under 10, so the whole list shows and startIndex becomes 30. Start 30 exceeds 25, so
    	// only the toast shows. A list of fewer than ten orders is shown whole at once.
    	if(start <= lstObj.size()){
    		/*
             * 当所有的数据量相减小于每次加载的个数时，直接赋值
             * 否则按当前的项数加上每次加载的个数来加载
             */    		
            if (lstObj.size() - orderSubList.size() < 10) {
            	orderSubList = lstObj;
     		}else{
     			orderSubList = lstObj.subList(0, start + 10);
     		}
    		MyAdapter = new OrderMainListAdapter(inflater,orderSubList);
    		lv_orderList.setAdapter(MyAdapter);
    		startIndex = start + 10;
    	}else{
    		Toast.makeText(this, "没有更多数据！", Toast.LENGTH_SHORT).show();
    	}
        // Reads MyAdapter, which is replaced only together with the list's adapter, so the tapped
        // position matches its rows.
        lv_orderList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				S_Order mC_Order= (S_Order) MyAdapter.getItem(position);
				Intent intent = new Intent(OrderSearchActivity1.this,OrderMsgActivity.class);
				intent.putExtra("order_code", mC_Order.getOrder_listCode());
				intent.putExtra("order", "order");
				intent.putExtra("order_money", mC_Order.getOrder_amount());
				startActivity(intent);
			}
		});
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.search_txt:
			// A new status adapter is built on each tap, and hiding fl_bg lets the status list
			// take its place.
			List<C_OrderType>  list=C_OrderType.getList();
			adapter=new OrderTypeAdapter(this,list);
			lv_orderType.setAdapter(adapter);
			fl_bg.setVisibility(View.GONE);
			lv_orderType.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onRefresh() {
		// After 1.5 s the spinner stops before the request is sent, then the selected status
		// is reloaded.
		MyHandler.postDelayed(new Runnable() { 
            @Override
            public void run() {
	           	 // 更新数据  
	           // 更新完后调用该方法结束刷新
	        	mSwipeLayout.setRefreshing(false);  
				getDatas(orderStatus);
            }
       }, 1500);
	}

	/**
	 * 处理用户加载更多的操作
	 */
	@Override
	public void onLoad() {
		 MyHandler.postDelayed(new Runnable() {            
             @Override
             public void run() {
            	// Until a successful reply arrives orderList is null, so a load gesture only stops
            	// the loading indicator.
            	mSwipeLayout.setLoading(false);
            	//回调到这个orderSublist集合方法中
            	if (orderList != null) {
            		initDatas(orderList, startIndex);
                    // Selects count - 11: after growing from 10 to 20 rows this is row 9, the last
                    // row of the previous page, so the reader stays in place.
                    lv_orderList.setSelection(MyAdapter.getCount()- 11);
    			}           	
             }
        }, 1500);
	}
	
	
	//异步方法，数据由本地提供
	private class searchOrderAsyncTask extends AsyncTask<Integer,Void,List<S_Order>> {
		String status = "";
		public searchOrderAsyncTask(String status){
			this.status=status;
		}
		@Override
		protected List<S_Order> doInBackground(Integer... params) {
			return S_Order.getList3(status);
		}
		
        @Override
        protected void onPostExecute(List<S_Order> lstObj){
        	if (lstObj != null && lstObj.size() != 0) {
    			orderList = lstObj;
    			orderSubList = new ArrayList<S_Order>();
    			initDatas(lstObj,0);
    		}
		}
		
	}
	
	
}
