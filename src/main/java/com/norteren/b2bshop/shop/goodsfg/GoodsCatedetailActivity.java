/*
 * Lists the goods of the category chosen in GoodsCateActivity and opens a product's details on
 * tap. initData reads the category name and id from the intent, puts the name in the title and
 * requests that category's goods for the user's type. processSuccessResult turns the JSON listStr
 * into S_Goods rows for the adapter. The swipe layout calls onRefresh and onLoad, which change the
 * current counter and clear their spinner after one second through the Handler created in
 * initView.
 */
package com.norteren.b2bshop.shop.goodsfg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.shop.adapter.GoodsMainListAdapter;
import com.norteren.b2bshop.shop.modle.S_Goods;
import com.norteren.b2bshop.shop.modle.S_Order;
import com.norteren.b2bshop.utils.CommonTool;
import com.norteren.b2bshop.utils.SwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 分类商品列表
 */
public class GoodsCatedetailActivity extends BaseActivity implements
		View.OnClickListener, SwipeRefreshLayout.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {
	private Handler MyHandler ;
	private ListView lv_goodsProm;
	private LayoutInflater inflater;
	private GoodsMainListAdapter MyAdapter;
	private SwipeRefreshLayout mSwipeLayout;
	/**
	 * The paging counter starts at 5. onRefresh resets it to 5 and each onLoad adds 2, so two
	 * loads in a row give 9.
	 */
	private int current = 5;
	private List<S_Order> orderList;
	
	
	
	@SuppressLint("ResourceAsColor") @Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.s_activity_goodsprom);

		initTitle();
		MyApplication.getInstance().addActivity(this);

		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		// The Handler is created in initView, so the delayed runnables below run on the thread
		// that ran initView and built the swipe layout.
		MyHandler = new Handler();
		lv_goodsProm = (ListView) findViewById(R.id.goodsprom_list);
	
			mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.goodsprom_contains);
			mSwipeLayout.setOnRefreshListener(this);
			mSwipeLayout.setOnLoadListener(this);
			mSwipeLayout.setColor(android.R.color.holo_blue_bright,
					android.R.color.holo_green_light,
					android.R.color.holo_orange_light,
					android.R.color.holo_red_light);
			mSwipeLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
		
			mSwipeLayout.setLoadNoFull(true);
		
	}

	@Override
	protected void initData() {
		super.initData();
		String goodsCate=getIntent().getStringExtra("goodsCate");
		// Both extras are set by GoodsCateActivity when a child category is clicked.
		String goodsCateId=getIntent().getStringExtra("goodsCateId");				
		tv_title.setText(goodsCate+"商品列表");
		Map<String, String> map=new HashMap<>();
	
		// The request carries the user type from the application instance and the category id from
		// the intent.
		map.put("userType", MyApplication.getInstance().getUserType());	
		map.put("goodsCateId", goodsCateId);	
		getServer("http://dinghuo.shop.example/B2Bashx/shop_goodsCateList.ashx",map,"get");
		
		lv_goodsProm.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// MyAdapter is assigned only after a reply with a non-empty goods list, so the
				// clicked position refers to that list.
				S_Goods cS_Goods=(S_Goods) MyAdapter.getItem(position);
				Intent intent=new Intent(GoodsCatedetailActivity.this, GoodsDetailActivity.class);
				intent.putExtra("productId", cS_Goods.getProductId());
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
		// Success is the literal string "true"; any other value shows the server's Msg as a short
		// toast.
		if (isSuccess.equals("true")) {
			String productList = CommonTool.getJsonString(object, "listStr");
			if (!productList.equals("")) {
				List<S_Goods> list=S_Goods.getList1(productList); 
				// An empty parsed list keeps any earlier adapter, so the screen is not replaced by
				// a blank list.
				if (!list.isEmpty()) {
					MyAdapter = new GoodsMainListAdapter(this, list);
					lv_goodsProm.setAdapter(MyAdapter);
				}
			}
		}else {
			showShortToast(msg);
		}
		
	}

	
	

	@Override
	public void onRefresh() {
		// A refresh sets the counter back to its starting value of 5.
		current = 5;
		// The refresh spinner is stopped 1000 ms later on the Handler's thread.
		MyHandler.postDelayed(new Runnable() {
			public void run() {
				mSwipeLayout.setRefreshing(false);
			}
		}, 1000);
	}

	@Override
	public void onLoad() {
		// Each load raises the counter by 2, for example from 5 to 7. The load indicator is then
		// cleared after 1000 ms.
		current = current + 2;
		MyHandler.postDelayed(new Runnable() {
			public void run() {
				mSwipeLayout.setLoading(false);
			}
		}, 1000);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back arrow made visible in initView closes this screen.
		case R.id.iv_left:
			finish();
			break;
		}
	}

}
