/*
 * Lets the user search orders by kind, customer text and a time range, then lists the matches. The
 * order and return buttons only switch which one is highlighted and copy its label into order_txt.
 * The search button sends that label with the user id, the typed text and both time labels.
 * processSuccessResult turns the reply's listStr into S_Order rows under a fresh adapter, and the
 * item listener set in initData opens OrderMsgActivity for the tapped row.
 */
package com.norteren.b2bshop.shop.orderfg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.shop.adapter.OrderSearchAdapter;
import com.norteren.b2bshop.shop.modle.S_Order;
import com.norteren.b2bshop.utils.CommonTool;
import com.norteren.b2bshop.utils.DateTimePickDialogUtil;
import com.norteren.b2bshop.utils.NotScollListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OrderSearchActivity extends BaseActivity implements View.OnClickListener  {
	private Button order_form;
	private Button return_form;
	private Button btn_search;
	private EditText input_name_listnum;
	private TextView txt_start_time;
	private RelativeLayout start_time;
	private TextView  txt_end_time;
	private RelativeLayout end_time;
	private String order_txt;
	private NotScollListView order_list;
	private LayoutInflater inflater;
	private OrderSearchAdapter adapter;
	
	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_ordersearch);
		inflater = LayoutInflater.from(this);
		// initializing views
		initTitle();
		MyApplication.getInstance().addActivity(this);
		this.tv_title.setText("订单查询");
		this.iv_left.setVisibility(View.VISIBLE);
		this.iv_left.setOnClickListener(this);
		order_form = (Button) findViewById(R.id.order_form);
		order_form.setOnClickListener(this);
		// order_txt starts as the order button's label, so a search made without tapping either
		// kind button asks for orders rather than returns.
		order_txt=order_form.getText().toString();
		return_form = (Button) findViewById(R.id.return_form);
		return_form.setOnClickListener(this);
		btn_search = (Button)findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);
		input_name_listnum = (EditText)findViewById(R.id.input_name);
		txt_start_time = (TextView)findViewById(R.id.txt_start_time);
		start_time = (RelativeLayout)findViewById(R.id.start_time);
		start_time.setOnClickListener(this);
		txt_end_time = (TextView)findViewById(R.id.txt_end_time);
		end_time = (RelativeLayout)findViewById(R.id.end_time);
		end_time.setOnClickListener(this);
		order_list=(NotScollListView)findViewById(R.id.order_list);
		
	}
   
	@Override
	protected void initData() {
		super.initData();
		// adapter is assigned only together with the list's own adapter in processSuccessResult,
		// so a row can only be tapped after adapter is set.
		order_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				S_Order s_Order= (S_Order) adapter.getItem(position);
				Intent in = new Intent(OrderSearchActivity.this,OrderMsgActivity.class);
				in.putExtra("order_code", s_Order.getOrder_listCode());
				in.putExtra("order_money", s_Order.getOrder_amount());
				startActivity(in);
			}
			
		});
	}
	
    @SuppressLint({ "NewApi", "SimpleDateFormat" })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.btn_search:
			// Time labels that were never picked are sent as empty strings; uid comes from the
			// application-wide user id.
			Map<String,String> map =new HashMap<String, String>();
			map.put("uid", MyApplication.getInstance().getUserId_2());
			map.put("order_txt", order_txt);
			map.put("customerValue", input_name_listnum.getText().toString());
			map.put("startTime", txt_start_time.getText().toString());
			map.put("endTime",txt_end_time.getText().toString());
			getServer("http://shop.example/B2Bashx/shop_orderListSearch.ashx", map,"get");
			break;
		case R.id.order_form:
			// The two kind buttons act as a pair: the tapped one gets the checked background, the
			// other the unchecked one, and order_txt follows the tapped label.
			order_form.setBackgroundResource(R.drawable.status_checked);
			return_form.setBackgroundResource(R.drawable.status_unchecked);
			order_txt=order_form.getText().toString();
			break;
		case R.id.return_form:
			return_form.setBackgroundResource(R.drawable.status_checked);
			order_form.setBackgroundResource(R.drawable.status_unchecked);
			order_txt=return_form.getText().toString();
			break;
		case R.id.start_time:
			DateTimePickDialogUtil dateTimePicKDialog1 = new DateTimePickDialogUtil(
					this, 0);
			// The picker opens on the current time unless the label already holds a time in
			// yyyy-MM-dd HH:mm:ss form; if parsing throws, dtime keeps the current time because
			// the assignment never runs.
			Date dtime = new Date(System.currentTimeMillis());
			String sTime=txt_start_time.getText().toString();
			if(null != sTime && !sTime.isEmpty()){
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					dtime = sdf.parse(sTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			dateTimePicKDialog1.dateTimePicKDialog(txt_start_time,dtime);
			break;
		case R.id.end_time:
			DateTimePickDialogUtil dateTimePicKDialog2 = new DateTimePickDialogUtil(
					this, 0);
			// Same as the start picker, but prefilled from and bound to the end label, so each
			// label is parsed on its own.
			Date dtime2 = new Date(System.currentTimeMillis());
			String eTime=txt_end_time.getText().toString();
			if(null != eTime && !eTime.isEmpty()){
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					dtime2 = sdf.parse(eTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			dateTimePicKDialog2.dateTimePicKDialog(txt_end_time,dtime2);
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
	    // isSuccess must be the exact text "true"; any other value shows the reply's Msg as a
	    // short toast. Each success replaces the adapter, so only the latest results are listed.
	    if(isSuccess.equals("true")){
	    	String orderList = CommonTool.getJsonString(object, "listStr");	    	
	    	List<S_Order> list =S_Order.getList1(orderList);
	    	adapter=new OrderSearchAdapter(list,inflater);
	    	order_list.setAdapter(adapter); 
	    }else{
	    	this.showShortToast(msg);
	    }
	}	
}
