/*
 * Shows one notice: the title, time and content passed by NoticeActivity as the "tit", "time" and
 * "contents" extras fill three text views, and the back arrow closes the screen.
 */
package com.norteren.b2bshop.shop.minefg;

import android.view.View;
import android.widget.TextView;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;

/**
 * 通知公告详情
 */
public class NoticeInfoActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView tit, time, contents;

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.s_activity_noticeinfo);
		initTitle();
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		// Registers the screen so MyApplication.clearActivity can close it.
		MyApplication.getInstance().addActivity(this);
		tit = (TextView) findViewById(R.id.tit);
		time = (TextView) findViewById(R.id.time);
		contents = (TextView) findViewById(R.id.contents);
		// A missing extra gives null, which TextView shows as empty text.
		tit.setText(getIntent().getStringExtra("tit"));
		time.setText(getIntent().getStringExtra("time"));
		contents.setText(getIntent().getStringExtra("contents"));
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
