/*
 * Lists feedback entries returned by the bulletin service. initView binds the ListView. initData
 * requests entries with fixed parameters, and processSuccessResult parses the "listStr" part of
 * the response into S_FeedBackMgr rows shown through a FeedbackMgeAdapter. On failure the server's
 * Msg is shown as a toast.
 */
package com.norteren.b2bshop.shop.minefg;

import android.view.View;
import android.widget.ListView;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.shop.adapter.FeedbackMgeAdapter;
import com.norteren.b2bshop.shop.modle.S_FeedBackMgr;
import com.norteren.b2bshop.utils.CommonTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FeedBackMgrActivity extends BaseActivity implements View.OnClickListener{
	
	private ListView feedback_list;
	private FeedbackMgeAdapter adapter;
	
	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_fadebackmgr);
		initTitle();
		tv_title.setText("反馈信息");
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		MyApplication.getInstance().addActivity(this);
		
		feedback_list = (ListView)findViewById(R.id.feedback_list);
	}
	
	@Override
	protected void initData() {
		super.initData();
		Map<String, String> map = new HashMap<String, String>();
		// Both parameters are fixed strings, sent as "2" and "100" on every load.
		map.put("showType", "2");
		map.put("showNumber","100");
		getServer("http://b2b-shop.example/B2Bashx/Bulletin.ashx", map, "get");
	}
	
	@Override
	protected void processSuccessResult(String res) {
		super.processSuccessResult(res);
		JSONObject object = CommonTool.parseFromJson(res);
		String isSuccess = CommonTool.getJsonString(object, "isSuccess");
		String msg = CommonTool.getJsonString(object, "Msg");
		if(isSuccess.equals("true")){
			// getList receives the whole raw response plus the key name, unlike the other screens
			// that extract "listStr" before parsing.
			List<S_FeedBackMgr> list = S_FeedBackMgr.getList(res, "listStr");
			// A new adapter replaces any earlier one each time a response succeeds.
			adapter = new FeedbackMgeAdapter(FeedBackMgrActivity.this, list);
			feedback_list.setAdapter(adapter);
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

		default:
			break;
		}
	}


}
