/*
 * Shows one customer's details fetched from the server. initData reads the customerName extra from
 * the launching Intent and requests the customer-info endpoint through getServer with a GET.
 * processSuccessResult then parses the reply JSON and copies each field into the text views looked
 * up in initView. When isSuccess is not "true", it toasts the server's Msg instead. Tapping the
 * mobile number or the company phone row places a call to the number currently displayed.
 */
package com.norteren.b2bshop.shop.customerfg;

import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.utils.CommonTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CustomerDetailActivity extends BaseActivity implements View.OnClickListener {
	
	
    private TextView customer_company_txt;
	private TextView customer_area_txt;
	private TextView customer_address_txt;
	private TextView customer_name;
	private TextView customer_phone;
	private TextView customer_qq;
	private TextView customer_email_msg;
	private TextView customer_weichat;
	private TextView customer_companyphone_txt;
	private TextView customer_fax_txt;
	/**
	 * The whole company-phone row is clickable, and the number dialled is read from
	 * customer_companyphone_txt.
	 */
	private RelativeLayout rl_companyPhone;

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_customerdetail);
		initTitle();
		MyApplication.getInstance().addActivity(this);
		tv_title.setText("客户详情");
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		
		customer_company_txt = (TextView) findViewById(R.id.customer_company_txt);
		customer_area_txt = (TextView) findViewById(R.id.customer_area_txt);
		customer_address_txt = (TextView) findViewById(R.id.customer_address_txt);
		customer_name = (TextView) findViewById(R.id.customer_name);
		customer_phone = (TextView) findViewById(R.id.customer_phone);
		customer_qq = (TextView) findViewById(R.id.customer_qq);
		customer_email_msg = (TextView) findViewById(R.id.customer_email_msg);
		customer_weichat = (TextView) findViewById(R.id.customer_weichat);
		customer_companyphone_txt = (TextView) findViewById(R.id.customer_companyphone_txt);
		customer_fax_txt = (TextView) findViewById(R.id.customer_fax_txt);
		customer_phone.setOnClickListener(this);
		
		rl_companyPhone = (RelativeLayout) findViewById(R.id.rl_companyPhone);
		rl_companyPhone.setOnClickListener(this);
		
	}
	@Override
	protected void initData() {
		super.initData();
		// CustomerFragement passes the customer's name under this key. If the extra is missing,
		// the HashMap simply holds a null value for customerName.
		String customerName = getIntent().getStringExtra("customerName");
		Map<String, String> map = new HashMap<String, String>();
		map.put("customerName", customerName);
		getServer("http://shop.example/B2Bashx/shop_customerInfo.ashx",map,"get");
	}
	@Override
	protected void processSuccessResult(String res) {
		super.processSuccessResult(res);
		JSONObject object = CommonTool.parseFromJson(res);
		String isSuccess = CommonTool.getJsonString(object, "isSuccess");
		String msg = CommonTool.getJsonString(object, "Msg");
		// isSuccess is compared as text, so the reply must carry exactly "true" for the fields to
		// be filled.
		if(isSuccess.equals("true")){
			customer_company_txt.setText(CommonTool.getJsonString(object, "SupermarketName"));
			customer_area_txt.setText(CommonTool.getJsonString(object, "Regional"));
			customer_address_txt.setText(CommonTool.getJsonString(object, "AddressDetails"));
			// Name and post are joined, so Name A and Post B display as A【B】.
			customer_name.setText(CommonTool.getJsonString(object, "Name")+ "【"+CommonTool.getJsonString(object, "Post")+"】");
			customer_phone.setText(CommonTool.getJsonString(object, "MobilePhone"));
			customer_qq.setText(CommonTool.getJsonString(object, "QQ"));
			customer_email_msg.setText(CommonTool.getJsonString(object, "Email"));
			customer_weichat.setText(CommonTool.getJsonString(object, "weixin"));
			customer_companyphone_txt.setText(CommonTool.getJsonString(object, "Telephone"));
			customer_fax_txt.setText(CommonTool.getJsonString(object, "Fax"));
		} else {
			showShortToast(msg);
		}
		
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.customer_phone:
			// The number is whatever text is on screen, normally set by the last successful reply.
			// ACTION_CALL also requires the CALL_PHONE permission to be granted.
			String phoneNum = customer_phone.getText().toString();
			 // 定义一个Intent对象，设置Intent的动作为Intent.ACTION_CALL
			Intent intent =new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phoneNum));
			// 调用startActivity调用此Intent对应的组件
			startActivity(intent);
			break;
		// Dials the company telephone shown on screen, the same way as the mobile branch above.
		case R.id.rl_companyPhone:
			String phoneNum1 = customer_companyphone_txt.getText().toString();
			// 定义一个Intent对象，设置Intent的动作为Intent.ACTION_CALL
			Intent intent1 =new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phoneNum1));
			// 调用startActivity调用此Intent对应的组件
			startActivity(intent1);
			break;
		case R.id.customer_all_phone:
			// 定义一个Intent对象，设置Intent的动作为Intent.ACTION_CALL
			Intent intent2 =new Intent(Intent.ACTION_CALL, Uri.parse("tel:13000000000"));
			// 调用startActivity调用此Intent对应的组件
			startActivity(intent2);
			break;
		// Sends a fixed text to a fixed number through the default SmsManager. Both PendingIntent
		// arguments are null, so no sent or delivery callbacks arrive.
		case R.id.customer_send_sms:
				String phone_number="13000000000";
                String sms_content="发送内容";//短信内容
                SmsManager smsManager=SmsManager.getDefault();
                // Text longer than 70 characters is split by divideMessage and each part is sent
                // as its own SMS; shorter text goes out in a single send.
                if(sms_content.length()>70){
                    List<String> contents=smsManager.divideMessage(sms_content);
                    for(String sms:contents){
                        smsManager.sendTextMessage(phone_number, null, sms, null, null);
                    }

                }else{
                    smsManager.sendTextMessage(phone_number, null, sms_content, null, null);
                }
			break;

		default:
			break;
		}
	}
}
