/*
 * Order list fragment with pull-down refresh and pull-up paging done entirely in memory.
 * OrderAsyncTask fetches every order through S_Order.getList() off the UI thread. onPostExecute
 * keeps the orders in orderList and shows the first page through initDatas. Each pull-up waits one
 * second on the handler and then asks initDatas for ten more rows, using startIndex to track how
 * far it has got. A pull-down waits one second and then starts a new task. Tapping a row opens
 * OrderMsgActivity with the order code and amount; the title-bar button opens
 * OrderSearchActivity1.
 */
package com.norteren.b2bshop.shop.orderfg;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.shop.MainActivity;
import com.norteren.b2bshop.shop.adapter.OrderMainListAdapter;
import com.norteren.b2bshop.shop.modle.S_Order;
import com.norteren.b2bshop.utils.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
@SuppressLint("ResourceAsColor")
public class OrderFragement extends Fragment implements View.OnClickListener,
		SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnLoadListener {

	private MainActivity activity;
	private LayoutInflater inflaters;
	/**
	 * The row count to show on the next pull-up. initDatas sets it to start + 10 whenever it shows
	 * a page and leaves it unchanged when nothing is left.
	 */
	private int startIndex = 0;
	private TextView tv_title, tv_right;
	private LinearLayout order_msg_lin, order_search_lin;
	private View view;
	private OrderAsyncTask asyTask;
	private SwipeRefreshLayout mSwipeLayout;
	private ListView xlistview;
	private OrderMainListAdapter orderadpter;
	private ImageView iv_left;
	/**
	 * Holds every order from the last load. orderSubList is the prefix currently on screen.
	 */
	private List<S_Order> orderList;
	private List<S_Order> orderSubList;
	private Handler MyHandler;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fg_order, null);
		inflaters = inflater;
		activity = (MainActivity) getActivity();
		inflaters = LayoutInflater.from(activity);

		iv_left = (ImageView) view.findViewById(R.id.iv_left);
		iv_left.setVisibility(View.GONE);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_title.setText("订单列表");
		tv_right = (TextView) view.findViewById(R.id.tv_right);
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText("查 询");
		tv_right.setBackgroundResource(R.drawable.kaidan_bg);
		tv_right.setPadding(5, 5, 5, 5);
		tv_right.setOnClickListener(this);

		MyHandler = new Handler();

		xlistview = (ListView) view.findViewById(R.id.order_list);
		mSwipeLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.order_contains);
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setOnLoadListener(this);
		mSwipeLayout.setColor(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		mSwipeLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
		mSwipeLayout.setLoadNoFull(true);
		initEvents();
		return view;
	}

	private void initEvents() {
		asyTask = new OrderAsyncTask();
		asyTask.execute(0);
	}

	/**
	 * Shows the first start + 10 rows, or the whole list once fewer than ten unseen rows remain.
	 * With 25 orders: start 0 gives a gap of 25 and subList(0, 10), startIndex 10. Start 10 gives
	 * a gap of 15 and subList(0, 20), startIndex 20. Start 20 gives a gap of 5, so all 25 rows
	 * show and startIndex becomes 30. Start 30 is above 25, so the "no more data" toast appears.
	 * While paging, orderSubList holds start rows, so the gap check keeps start + 10 within the
	 * list.
	 */
	private void initDatas(List<S_Order> lstObj, int start) {
		if (start <= lstObj.size()) {
			if (lstObj.size() - orderSubList.size() < 10) {
				orderSubList = lstObj;
			} else {
				orderSubList = lstObj.subList(0, start + 10);
			}
			// A fresh adapter is set on each page, which resets the scroll position; onLoad makes
			// up for this with setSelection.
			orderadpter = new OrderMainListAdapter(inflaters, orderSubList);
			xlistview.setAdapter(orderadpter);
			this.startIndex = start + 10;
		} else {

			Toast.makeText(getActivity(), "没有更多数据！", Toast.LENGTH_SHORT).show();
		}

		// The listener is set again on every call and reads from the current adapter, so positions
		// match the prefix on screen.
		xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				S_Order order = (S_Order) orderadpter.getItem(position);
				Intent intent = new Intent(getActivity(),
						OrderMsgActivity.class);
				intent.putExtra("order_code", order.getOrder_listCode());
				intent.putExtra("order_money", order.getOrder_amount());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_right:// 查询
			Intent intent1 = new Intent(getActivity(),OrderSearchActivity1.class);
			startActivity(intent1);
			break;
		default:
			break;
		}
	}

	/** 数据加载更多的监听 **/
	@Override
	public void onLoad() {
		MyHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mSwipeLayout.setLoading(false);
				if (orderList != null) {
					int start = startIndex;
					initDatas(orderList, start);
					// Scrolls to where the newly added page begins; with nothing more the list stays.
					if (startIndex > start) {
						xlistview.setSelection(start);
					}
				}
			}
		}, 1000);
	}

	/** 数据刷新的监听 **/
	@Override
	public void onRefresh() {
		MyHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mSwipeLayout.setRefreshing(false);
				// Reloads through a new task, because an AsyncTask instance can execute only once.
				initEvents();
			}
		}, 1000);

	}

	/** 列表数据的显示 **/
	private class OrderAsyncTask extends
			AsyncTask<Integer, Void, List<S_Order>> {
		@Override
		protected List<S_Order> doInBackground(Integer... params) {
			// Fetches the whole order list in one call; all paging after this works on the
			// returned list.
			return S_Order.getList();

		}

		@Override
		protected void onPostExecute(List<S_Order> lstObj) {
			orderList = new ArrayList<S_Order>();
			// On null or empty input an empty adapter is shown and startIndex is not reset; the
			// sub-list starts empty so a later pull-up pages over nothing.
			if (lstObj == null || lstObj.size() == 0) {
				orderList.clear();
				orderSubList = new ArrayList<S_Order>();
				orderadpter = new OrderMainListAdapter(inflaters, orderList);
				xlistview.setAdapter(orderadpter);

			} else {
				orderList = lstObj;
				// orderSubList is reset to empty, so initDatas measures the gap from zero. Seven
				// orders, for example, all show at once, startIndex becomes 10, and the next
				// pull-up toasts.
				orderSubList = new ArrayList<S_Order>();
				initDatas(lstObj, 0);
			}
		}
	}

}
