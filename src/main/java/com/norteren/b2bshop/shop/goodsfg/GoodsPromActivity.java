/*
 * Lists promotional products fetched from the server and adds ten rows per pull-up. initView wires
 * the title bar and the swipe layout, and initData sends the request through getData.
 * processSuccessResult parses the JSON reply, keeps the whole list in list and shows the first
 * page through initDatas. Pull-down sends the request again after a short delay, pull-up shows a
 * longer prefix of the same list, and a row tap opens the detail screen for that product's id.
 */
package com.norteren.b2bshop.shop.goodsfg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.shop.adapter.GoodsMainListAdapter;
import com.norteren.b2bshop.shop.modle.S_Goods;
import com.norteren.b2bshop.utils.CommonTool;
import com.norteren.b2bshop.utils.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class GoodsPromActivity extends BaseActivity implements View.OnClickListener,
		SwipeRefreshLayout.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {

	private ListView lv_goodsProm;
	private SwipeRefreshLayout mSwipeLayout;
	private GoodsMainListAdapter MyAdapter;
	private Handler MyHandler;
	private List<S_Goods> list;
	private List<S_Goods> subList;
	private int startIndex = 0;

	@SuppressLint("InlinedApi")
	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.s_activity_goodsprom);

		initTitle();
		MyApplication.getInstance().addActivity(this);
		tv_title.setText("促销商品列表");
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);

		MyHandler = new Handler();

		lv_goodsProm = (ListView) findViewById(R.id.goodsprom_list);
		mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.goodsprom_contains);
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setOnLoadListener(this);
		mSwipeLayout.setColor(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light, android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		mSwipeLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
		mSwipeLayout.setLoadNoFull(true);

	}

	@Override
	protected void initData() {
		super.initData();
		getData();
		// The listener reads MyAdapter when a row is tapped, so it follows whichever adapter
		// initDatas set last.
		lv_goodsProm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				S_Goods good = (S_Goods) MyAdapter.getItem(position);
				Intent intent = new Intent(GoodsPromActivity.this,
						GoodsDetailActivity.class);
				intent.putExtra("productId", good.getProductId());
				startActivity(intent);
			}
		});
	}

	public void getData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("goodsType", "1");
		// goodsType is the only parameter; the same request is sent on the first load and on every
		// refresh.
		getServer("http://shop.example/B2Bashx/Products.ashx", map, "get");
	}

	@Override
	protected void processSuccessResult(String res) {
		super.processSuccessResult(res);
		JSONObject object = CommonTool.parseFromJson(res);
		String isSuccess = CommonTool.getJsonString(object, "isSuccess");
		CommonTool.getJsonString(object, "Msg");
		// isSuccess is compared as text, so only the exact string true counts as success.
		if (isSuccess.equals("true")) {
			String productList = CommonTool.getJsonString(object, "listStr");
			// An empty listStr leaves the previous list and paging state on screen.
			if (!productList.equals("")) {
				list = S_Goods.getList1(productList);
				// Resetting subList to empty makes initDatas start over at the first ten rows.
				subList = new ArrayList<S_Goods>();
				// An empty parsed list is still stored in list, but the adapter keeps its old
				// rows.
				if (!list.isEmpty()) {
					initDatas(list, 0);
				}

			}

		} else {
			showShortToast("暂无数据");
		}
	}

	public void initDatas(List<S_Goods> lstObj, int start) {

		// Shows the first start + 10 rows, or all of lstObj once fewer than 10 rows remain beyond
		// those shown. With 15 products, start 0 shows 10 and sets startIndex 10; start 10 shows
		// all 15 and sets 20; start 20 only shows the toast.
		if (start <= lstObj.size()) {

			if ((lstObj.size() - subList.size()) < 10) {
				subList = lstObj;
			} else {
				subList = lstObj.subList(0, start + 10);
			}

			MyAdapter = new GoodsMainListAdapter(GoodsPromActivity.this,
					subList);
			lv_goodsProm.setAdapter(MyAdapter);
			startIndex = start + 10;
		} else {
			showShortToast("没有更多数据");
		}
	}

	@Override
	public void onRefresh() {
		MyHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mSwipeLayout.setRefreshing(false);
				getData();
			}
		}, 1000);
	}

	@Override
	public void onLoad() {
		MyHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mSwipeLayout.setLoading(false);
				if (list != null) {
					initDatas(list, startIndex);
					// Selects the row ten above the end, the first row of a full new page. Going
					// from 10 to 20 rows selects row 10; a shorter last page, say 25 rows, selects
					// row 15.
					lv_goodsProm.setSelection(MyAdapter.getCount() - 10);
				}

			}

		}, 1000);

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
}
