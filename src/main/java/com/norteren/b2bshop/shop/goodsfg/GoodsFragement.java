/*
 * Shows the product catalogue as a list that grows ten rows at a time. When the view is created,
 * and again on each pull-down refresh, a background task loads the products with
 * S_Goods.getList(). A non-empty result becomes goodsList, and initDatas shows its first ten rows.
 * Pull-up loading reuses goodsList and asks initDatas for a longer prefix starting at startIndex,
 * rebuilding the adapter each time. Header and label taps open the search, promotion and category
 * screens, and a row tap opens the detail screen with that product's id.
 */
package com.norteren.b2bshop.shop.goodsfg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.shop.adapter.GoodsMainListAdapter;
import com.norteren.b2bshop.shop.modle.S_Goods;
import com.norteren.b2bshop.utils.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class GoodsFragement extends Fragment implements View.OnClickListener,
		SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnLoadListener {

	private View view;

	private ImageView iv_left;
	private TextView tv_right;
	private TextView tv_title;
	private TextView tv_cate;
	private TextView tv_promotion;

	private Handler MyHandler;// 用于延时刷新
	private ListView listview;
	private GoodsMainListAdapter MyAdapter;
	private SwipeRefreshLayout mSwipeLayout;

	private List<S_Goods> goodsList;// 商品集合
	private List<S_Goods> goodsSubList;// 商品集合子集
	private LayoutInflater inflaters;// 加载布局
	/**
	 * Offset passed to the next initDatas call; after each page it is set to that page's start
	 * plus 10.
	 */
	private int startIndex = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fg_goods, null);
		inflaters = inflater;
		initView();
		initEvents();
		return view;
	}

	/**
	 * Starts the first fetch when the view is created; the result comes back in onPostExecute,
	 * which fills the list.
	 */
	private void initEvents() {
		goodsAsyncTask asyTask = new goodsAsyncTask();
		asyTask.execute(0);
	}

	private void initView() {

		iv_left = (ImageView) view.findViewById(R.id.iv_left);
		iv_left.setVisibility(View.GONE);

		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_title.setText("商品列表");
		tv_right = (TextView) view.findViewById(R.id.tv_right);
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText("查 询");
		tv_right.setBackgroundResource(R.drawable.kaidan_bg);
		tv_right.setPadding(5, 5, 5, 5);
		tv_right.setOnClickListener(this);

		// 商品特供
		tv_promotion = (TextView) view.findViewById(R.id.goods_promotion);
		// 商品分类
		tv_cate = (TextView) view.findViewById(R.id.goods_cate);

		//刷新
		MyHandler = new Handler();
		// 初始化Listview控件
		listview = (ListView) view.findViewById(R.id.goods_list);
		mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.contains);
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setOnLoadListener(this);
		mSwipeLayout.setColor(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light, android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		mSwipeLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
		mSwipeLayout.setLoadNoFull(true);

		tv_promotion.setOnClickListener(this);
		tv_cate.setOnClickListener(this);
	}

	/**
	 * list不为null，更新界面布局
	 * 
	 * @param lstObj
	 * @param start
	 */
	private void initDatas(List<S_Goods> lstObj, int start) {

		// Shows the first start + 10 rows of lstObj, or all of it when fewer than 10 rows remain
		// beyond those already shown. With 25 products: start 0 shows rows 0-9 and sets startIndex
		// 10; the next load shows rows 0-19 and sets 20; the next finds 25 - 20 = 5 < 10, shows
		// all 25 and sets 30; after that 30 > 25 and only the toast appears.
		if (start <= lstObj.size()) {
			// On each paging step goodsSubList.size() equals start, so when at least 10 rows
			// remain, start + 10 never exceeds lstObj.size().
			if ((lstObj.size() - goodsSubList.size()) < 10) {
				goodsSubList = lstObj;
			} else {
				// The result is a view backed by lstObj, not a copy.
				goodsSubList = lstObj.subList(0, start + 10);
			}

			// A fresh adapter is built for every page instead of updating the old one, and
			// MyAdapter is left pointing at the newest one.
			MyAdapter = new GoodsMainListAdapter(getActivity(), goodsSubList);
			listview.setAdapter(MyAdapter);
			startIndex = start + 10;
		} else {
			Toast.makeText(getActivity(), "没有更多数据！", Toast.LENGTH_SHORT)
					.show();
			// Scrolls to the last row. This branch is reached only after an earlier call has set
			// MyAdapter, because the first call always has start 0.
			listview.setSelection(MyAdapter.getCount());
		}

		// The listener is replaced on every call. It reads MyAdapter when a row is tapped, so the
		// position maps into the rows currently shown.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				S_Goods s_Goods = (S_Goods) MyAdapter.getItem(position); // 取出触发事件的单元格
				Intent intent = new Intent(getActivity(),
						GoodsDetailActivity.class);
				intent.putExtra("productId", s_Goods.getProductId());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goods_promotion:
			Intent intent1 = new Intent(getActivity(), GoodsPromActivity.class);
			startActivity(intent1);
			break;

		case R.id.goods_cate:
			Intent intent2 = new Intent(getActivity(), GoodsCateActivity.class);
			startActivity(intent2);
			break;
		case R.id.tv_right:
			Intent intent = new Intent(getActivity(), GoodsSerchActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// After a one-second delay the spinner is hidden and a new fetch starts; the list changes
		// only if that fetch returns a non-empty result.
		MyHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mSwipeLayout.setRefreshing(false);
				goodsAsyncTask asyTask = new goodsAsyncTask();
				asyTask.execute(0);
			}
		}, 1000);
	}

	/**
	 * 加载 加载更多
	 */
	@Override
	public void onLoad() {
		MyHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mSwipeLayout.setLoading(false);
				// goodsSubList stays null until the first non-empty fetch, so pulling up before
				// then does nothing; goodsList is set at the same moment.
				if (goodsSubList != null) {
					initDatas(goodsList, startIndex);
				}

			}

		}, 1000);
	}

	/**
	 * 异步加载商品列表
	 */
	private class goodsAsyncTask extends AsyncTask<Integer, Void, List<S_Goods>> {

		@Override
		protected List<S_Goods> doInBackground(Integer... params) {
			// Runs off the main thread, so no views are touched here.
			return S_Goods.getList();

		}

		@Override
		protected void onPostExecute(List<S_Goods> lstObj) {
			// A null or empty result leaves the current list, paging state and adapter as they
			// were.
			if (lstObj != null && lstObj.size() != 0) {
				// An empty subset makes initDatas measure its first page against zero shown rows,
				// so a refresh restarts paging at 10 rows.
				goodsSubList = new ArrayList<S_Goods>();
				goodsList = lstObj;
				initDatas(lstObj, 0);
			}
		}
	}
}
