/*
 * Shows the logged-in user's company profile and its contact person, read-only. initView binds
 * eleven text views. initData then requests the profile with the user id held by MyApplication.
 * processSuccessResult copies each JSON field into the view of the same name, or shows the
 * server's Msg as a toast when the request fails.
 */
package com.norteren.b2bshop.shop.minefg;

import android.view.View;
import android.widget.TextView;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.utils.CommonTool;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CompanyInfoActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Each field is named after the JSON key whose value processSuccessResult writes into it;
	 * renaming one needs the matching key string changed too.
	 */
	private TextView company_name,business_type,company_area,company_address,company_email,company_tel,
	company_fax,companyout_name,companyout_position,companyout_phone,companyout_qq;

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_companyinfo);
		initTitle();
		tv_title.setText("公司信息");
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		MyApplication.getInstance().addActivity(this);
		
		company_name = (TextView)findViewById(R.id.company_name);
		business_type = (TextView)findViewById(R.id.business_type);
		company_area = (TextView)findViewById(R.id.company_area);
		company_address = (TextView)findViewById(R.id.company_address);
		company_email = (TextView)findViewById(R.id.company_email);
		company_tel = (TextView)findViewById(R.id.company_tel);
		company_fax = (TextView)findViewById(R.id.company_fax);
		companyout_name = (TextView)findViewById(R.id.companyout_name);
		companyout_position = (TextView)findViewById(R.id.companyout_position);
		companyout_phone = (TextView)findViewById(R.id.companyout_phone);
		companyout_qq = (TextView)findViewById(R.id.companyout_qq);
		
	}
	
	@Override
	protected void initData() {
		super.initData();
		Map<String, String> map = new HashMap<String, String>();
		// The id comes from getUserId_2 on the application singleton, so it must be set before
		// this screen loads.
		map.put("userId", MyApplication.getInstance().getUserId_2());
		getServer("http://b2b-shop.example/B2Bashx/DeruserInfo.ashx", map, "get");
	}
	
	@Override
	protected void processSuccessResult(String res) {
		super.processSuccessResult(res);
		JSONObject object = CommonTool.parseFromJson(res);
		String isSuccess = CommonTool.getJsonString(object, "isSuccess");
		String msg = CommonTool.getJsonString(object, "Msg");
		// Only the string "true" fills the views; on failure they keep whatever the layout shows
		// and the message is toasted.
		if(isSuccess.equals("true")){
			company_name.setText(CommonTool.getJsonString(object, "company_name"));
			business_type.setText(CommonTool.getJsonString(object, "business_type"));
			company_area.setText(CommonTool.getJsonString(object, "company_area"));
			company_address.setText(CommonTool.getJsonString(object, "company_address"));
			company_email.setText(CommonTool.getJsonString(object, "company_email"));
			company_tel.setText(CommonTool.getJsonString(object, "company_tel"));
			company_fax.setText(CommonTool.getJsonString(object, "company_fax"));
			companyout_name.setText(CommonTool.getJsonString(object, "companyout_name"));
			companyout_position.setText(CommonTool.getJsonString(object, "companyout_position"));
			companyout_phone.setText(CommonTool.getJsonString(object, "companyout_phone"));
			companyout_qq.setText(CommonTool.getJsonString(object, "companyout_qq"));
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
