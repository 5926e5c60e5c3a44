/*
 * Lists notices with pull-to-refresh and load-more, paging ten at a time through a list fetched in
 * full. noticeAsyncTask loads every notice with S_Notice.getList(); on a non-empty result it
 * caches the list, resets the shown page and shows the first ten through initDatas. onLoad waits
 * one second, then shows the next page from the cached list, while onRefresh waits one second and
 * fetches again. Tapping a row opens NoticeInfoActivity with the notice's title, time and content
 * as extras.
 */
package com.norteren.b2bshop.shop.minefg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.shop.adapter.NoticeMainAdapter;
import com.norteren.b2bshop.shop.modle.S_Notice;
import com.norteren.b2bshop.utils.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知公告
 */
public class NoticeActivity extends BaseActivity implements View.OnClickListener,
		SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnLoadListener {

	private SwipeRefreshLayout mSwipeLayout;
	private ListView lv_notice;
	private List<S_Notice> subList;
	/**
	 * Start of the next page, moved ahead by ten each time a page is shown.
	 */
	private int startIndex = 0;
	private Handler MyHandler;
	private NoticeMainAdapter MyAdapter;
	private ImageView iv_left;
	/**
	 * Full result of the last successful fetch; null until the first one arrives.
	 */
	private List<S_Notice> list;

	@Override
	@SuppressLint("ResourceAsColor")
	protected void initView() {
		super.initView();
		setContentView(R.layout.fg_notice);
		MyHandler = new Handler();
		iv_left = (ImageView) findViewById(R.id.iv_left);
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("通知公告");
		MyApplication.getInstance().addActivity(this);
		lv_notice = (ListView) findViewById(R.id.notice_list);
		mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.ceshi);
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setOnLoadListener(this);
		mSwipeLayout.setColor(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		mSwipeLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
		mSwipeLayout.setLoadNoFull(true);
		initEvents();
	}

	private void initEvents() {
		noticeAsyncTask askTask = new noticeAsyncTask();
		askTask.execute(0);
	}

	private void initDatas(List<S_Notice> lstObj, int start) {
		// Shows rows 0 to start+10, or the whole list when fewer than ten rows remain past the
		// shown ones. With 25 notices, start 0 shows rows 0–9, start 10 shows 0–19, and start 20
		// shows all 25. startIndex becomes 30, so the next load gets the "no more" toast.
		if (start <= lstObj.size()) {
			if (lstObj.size() - subList.size() < 10) {
				subList = lstObj;
			} else {
				subList = lstObj.subList(0, start + 10);
			}
			// A new adapter each time, so the list redraws from the top; onLoad scrolls
			// afterwards.
			MyAdapter = new NoticeMainAdapter(this, subList);
			lv_notice.setAdapter(MyAdapter);
			startIndex = start + 10;
		} else {
			Toast.makeText(this, "没有更多数据！", Toast.LENGTH_SHORT).show();
		}

		// Set again on every call; it reads MyAdapter at click time, so it always maps positions
		// through the latest adapter.
		lv_notice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				S_Notice cS_Notice = ((S_Notice) MyAdapter.getItem(position));
				Intent intent = new Intent(NoticeActivity.this,
						NoticeInfoActivity.class);
				intent.putExtra("tit", cS_Notice.getTitle());
				intent.putExtra("time", cS_Notice.getTime());
				intent.putExtra("contents", cS_Notice.getContent());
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

		default:
			break;
		}
	}

	@Override
	public void onLoad() {
		MyHandler.postDelayed(new Runnable() {
			public void run() {
				mSwipeLayout.setLoading(false);
				// A load before the first fetch succeeds only hides the spinner.
				if (list != null) {
					initDatas(list, startIndex);
					// Jumps to adapter count minus ten, e.g. row 10 after growing to 20 rows.
					lv_notice.setSelection(MyAdapter.getCount() - 10);
				}
			}
		}, 1000);
	}

	@Override
	public void onRefresh() {
		MyHandler.postDelayed(new Runnable() {
			public void run() {
				mSwipeLayout.setRefreshing(false);
				initEvents();
			}
		}, 1000);
	}

	private class noticeAsyncTask extends
			AsyncTask<Integer, Void, List<S_Notice>> {

		@Override
		protected List<S_Notice> doInBackground(Integer... params) {
			return S_Notice.getList();
		}

		@Override
		protected void onPostExecute(List<S_Notice> lstObj) {
			// A null or empty fetch keeps the current list and page on screen.
			if (lstObj != null && lstObj.size() != 0) {
				list = lstObj;
				// A fresh empty page makes initDatas count the remaining rows from zero.
				subList = new ArrayList<S_Notice>();
				initDatas(lstObj, 0);
			}
		}
	}
}
