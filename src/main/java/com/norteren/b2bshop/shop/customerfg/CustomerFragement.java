/*
 * Shows the customer list with pull-to-refresh and local load-more paging. initEvents starts an
 * AsyncTask that fetches the whole list through S_Customer.getList off the main thread.
 * onPostExecute caches it in customerList and shows the first page. Each load-more calls initData
 * with startIndex, which widens the shown prefix by 10 by building a new CustomerListAdapter over
 * a longer subList. Tapping a row opens CustomerDetailActivity with that customer's name, and the
 * title-bar button opens CustomerSearchActivity.
 */
package com.norteren.b2bshop.shop.customerfg;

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

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.shop.MainActivity;
import com.norteren.b2bshop.shop.adapter.CustomerListAdapter;
import com.norteren.b2bshop.shop.modle.S_Customer;
import com.norteren.b2bshop.utils.SwipeRefreshLayout;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class CustomerFragement extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
		SwipeRefreshLayout.OnLoadListener {

	private View view;
	private ImageView iv_left;
	private ImageView customer_default;
	private TextView tv_title, tv_right;

	private LayoutInflater inflaters;
	private List<S_Customer> customerList;
	private CustomerListAdapter adpter;

	private MainActivity activity;

	private ListView listview;

	private Handler MyHandler;
	private SwipeRefreshLayout mSwipeLayout;

	/**
	 * Start of the next page. It grows by 10 on each initData call that passes the bound check, so
	 * it can exceed the list size once everything is shown.
	 */
	private int startIndex = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fg_customer, null);
		inflaters = inflater;
		activity = (MainActivity) getActivity();
		inflaters = LayoutInflater.from(activity);

		iv_left = (ImageView) view.findViewById(R.id.iv_left);
		iv_left.setVisibility(View.GONE);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_title.setText("客户列表");

		tv_right = (TextView) view.findViewById(R.id.tv_right);
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText("查 询");
		tv_right.setBackgroundResource(R.drawable.kaidan_bg);
		tv_right.setPadding(5, 5, 5, 5);
		tv_right.setOnClickListener(this);

		// The Handler is created on the main thread, so the delayed runnables below run there and
		// may touch views.
		MyHandler = new Handler();
		listview = (ListView) view.findViewById(R.id.customer_list);
		mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.customer_contains);
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setOnLoadListener(this);
		mSwipeLayout.setColor(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		mSwipeLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
		mSwipeLayout.setLoadNoFull(true);
		initEvents();

		return view;
	}

	private void initEvents() {
		customerAsyncTask asyTask = new customerAsyncTask();
		asyTask.execute(0);
	}

	/**
	 * Worked example with 25 customers. Start 0 shows items 0–9 and sets startIndex to 10. Start
	 * 10 shows 0–19 and sets it to 20. Start 20 has only 5 left, so all 25 show and startIndex
	 * becomes 30. Any later call fails the start <= size check and keeps the current adapter.
	 */
	private void initData(List<S_Customer> lstObj, int start) {
		if (start <= lstObj.size()) {

			// When fewer than 10 items remain after start, the whole list is shown.
			if (lstObj.size() - start < 10) {
				adpter = new CustomerListAdapter(inflaters, lstObj);
			} else {
				// subList returns a view backed by lstObj rather than a copy, so the new adapter
				// reads through to the cached list.
				adpter = new CustomerListAdapter(inflaters, lstObj.subList(0, start + 10));
			}
			listview.setAdapter(adpter);
			startIndex = start + 10;
		}
		// The listener is reattached on every call and reads the adpter field when clicked, so
		// positions resolve against the newest adapter.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				S_Customer cS_Customer = (S_Customer) adpter.getItem(position);
				Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
				intent.putExtra("customerName", cS_Customer.getName());
				startActivity(intent);
			}

		});
	}

	private class customerAsyncTask extends AsyncTask<Integer, Void, List<S_Customer>> {
		@Override
		protected List<S_Customer> doInBackground(Integer... params) {
			return S_Customer.getList();
		}

		@Override
		protected void onPostExecute(List<S_Customer> lstObj) {
			// A null or empty result leaves the list view, the adapter and customerList untouched.
			if (lstObj != null && lstObj.size() != 0) {
				listview.setVisibility(View.VISIBLE);
				// customerList keeps the whole list for load-more; paging starts over at 0.
				customerList = lstObj;
				initData(lstObj, 0);
			}
		}
	}

	@Override
	public void onLoad() {
		// After 1000 ms the load spinner is cleared, then the next page is built from the cached
		// list. Before the first fetch returns, customerList is null and nothing changes.
		MyHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mSwipeLayout.setLoading(false);
				if (customerList != null) {
					initData(customerList, startIndex);
				}
			}
		}, 1000);
	}

	@Override
	public void onRefresh() {
		// Refresh waits 1000 ms, then fetches again and shows the first page.
		MyHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mSwipeLayout.setRefreshing(false);
				// initEvents creates a new AsyncTask because an AsyncTask instance can be executed
				// only once.
				initEvents();

			}
		}, 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title-bar query button opens the search screen without passing any extras.
		case R.id.tv_right:
			Intent intent = new Intent(getActivity(), CustomerSearchActivity.class);
			startActivity(intent);
			break;
		}

	}
}
