/*
 * Displays the user's company name, bank name and bank account number. initView binds the three
 * views and starts userAsyncTask, which reads S_User.getValue() on a background thread.
 * onPostExecute then fills the views through initDatas on the UI thread.
 */
package com.norteren.b2bshop.shop.minefg;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.shop.modle.S_User;

public class BankAccountActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView account_name,bank_name,bank_account;

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_bankaccount);
		initTitle();
		tv_title.setText("银行信息");
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		
		MyApplication.getInstance().addActivity(this);
		account_name = (TextView)findViewById(R.id.account_name);
		bank_name = (TextView)findViewById(R.id.bank_name);
		bank_account = (TextView)findViewById(R.id.bank_account);
		
		userAsyncTask asyTask = new userAsyncTask();
		// The argument is ignored; doInBackground takes no input from it.
		asyTask.execute(0);
	}
	
	private void initDatas(final S_User obj){
		account_name.setText(obj.getUser_company());
		bank_name.setText(obj.getUser_bankName());
		bank_account.setText(obj.getUser_bankNum());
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
	
	private class userAsyncTask extends AsyncTask<Integer, Void, S_User>{

		@Override
		protected S_User doInBackground(Integer... params) {
			return S_User.getValue();
		}

		@Override
		protected void onPostExecute(S_User obj) {
			// Fields are filled only when the loaded user has a non-null name; otherwise they keep
			// their layout text.
			if(obj.getUser_name() != null){
				initDatas(obj);
			}
			
		}
		
	}

}
