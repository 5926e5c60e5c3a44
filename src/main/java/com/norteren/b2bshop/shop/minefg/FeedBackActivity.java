/*
 * Collects a title and body from the user and submits them as feedback. Submitting checks both
 * fields, then sends "tit", "content" and type "save" through getServer in "upload" mode.
 * processSuccessResult reads "isSuccess" and either closes the screen or keeps the input.
 */
package com.norteren.b2bshop.shop.minefg;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.utils.CommonTool;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener{
	
	private EditText ed_tit,ed_content;
	private Button btn_commit;

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_feedback);
		initTitle();
		tv_title.setText("问题反馈");
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		MyApplication.getInstance().addActivity(this);
		
		ed_tit = (EditText)findViewById(R.id.ed_tit);
		ed_content = (EditText)findViewById(R.id.ed_content);
		
		btn_commit = (Button)findViewById(R.id.btn_commit);
		btn_commit.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.btn_commit: //提交反馈
			String tit = ed_tit.getText().toString();
			String content = ed_content.getText().toString();
			// An empty title stops here, before the content is checked. break leaves the switch,
			// so no request is sent. Text made only of spaces counts as non-empty and passes.
			if(tit.equals("")){
				showShortToast("标题不能为空！");
				break;
			}
			if(content.equals("")){
				showShortToast("内容不能为空！");
				break;
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("tit", tit);
			map.put("content", content);
			map.put("type", "save");
			// Uses "upload" mode, unlike the "get" used by the other screens here.
			getServer("http://b2b-shop.example/B2Bashx/B2BFeedback.ashx", map, "upload");
			break;

		default:
			break;
		}
	
	}
	
	@Override
	protected void processSuccessResult(String res) {
		super.processSuccessResult(res);
		JSONObject object = CommonTool.parseFromJson(res);
		String isSuccess = CommonTool.getJsonString(object, "isSuccess");
		String msg = CommonTool.getJsonString(object, "Msg");
		// Success clears the inputs and closes the screen; on failure the typed text stays, so the
		// submission can be retried.
		if(isSuccess.equals("true")){
			showShortToast("反馈成功，谢谢您的参与！");
			// Inputs are cleared before finish() closes the screen.
			clear();
			finish();
		}else{
			showShortToast("反馈失败，谢谢您的参与！");
		}
	}
	
	private void clear(){
		ed_tit.setText("");
		ed_content.setText("");
	}

}
