/*
 * Feedback form screen: initView sets the layout and title, binds the text field and the submit
 * button, and routes clicks to onClick, where the back arrow finishes the activity and any other
 * id reaches the default branch.
 */
package com.norteren.b2bshop.shop.minefg;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;

/**
 * 提交反馈
 */
public class SendFeedBackActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText feedback_text_ed;
	private String feedback_text;
	private Button submit_feedback;

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_sendfeedback);
		initTitle();
		tv_title.setText("提交反馈");
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		MyApplication.getInstance().addActivity(this);
		feedback_text_ed = (EditText) findViewById(R.id.feedback_text_ed);
		// Captures the field's text only once, during initView; later typing does not change this
		// value.
		feedback_text = feedback_text_ed.getText().toString().trim();
		submit_feedback = (Button) findViewById(R.id.submit_feedback);
		// Submit clicks arrive in onClick, where no case matches their id.
		submit_feedback.setOnClickListener(this);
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
