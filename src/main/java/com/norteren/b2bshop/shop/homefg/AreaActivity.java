/*
 * Sets up a screen with a back button, a fixed title, a list, previous and next image buttons and
 * a date label, then reads server replies by their "isSuccess" flag. It relies on BaseActivity
 * running initView before initData and passing a successful reply to processSuccessResult. When
 * the flag is anything but the exact string "true", the reply's "Msg" text is shown as a short
 * toast.
 */
package com.norteren.b2bshop.shop.homefg;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.shop.adapter.AreaAdapter;
import com.norteren.b2bshop.utils.CommonTool;
import com.norteren.b2bshop.utils.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AreaActivity extends BaseActivity implements View.OnClickListener {

	private LayoutInflater inflater;
	
	private ImageView img_befor;
	private ImageView img_next;
	private TextView tv_date;
	private XListView lv_area;
	private TextView date;
	
	private List<String> strlist;
	private AreaAdapter MyAdapter;
	
	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_goods);
		inflater=LayoutInflater.from(this);
		// initTitle must run first, because the inherited iv_left and tv_title fields are used
		// right after it.
		initTitle();
		//将Activity添加到Applicaton中
		MyApplication.getInstance().addActivity(this);
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		tv_title.setText("地区销售列表");
		
		lv_area=(XListView) findViewById(R.id.month_list);
		img_befor=(ImageView) findViewById(R.id.month_before);
		img_next=(ImageView) findViewById(R.id.month_next);
		tv_date=(TextView) findViewById(R.id.month_date);
	}

	@Override
	protected void initData() {
		super.initData();
		
		Map<String, String> map=new HashMap<String, String>();
		// The parameter map carries the user id held by the application singleton.
		map.put("userId", MyApplication.getInstance().getUserId_2());
	}
	/*处理结果*/
	@Override
	protected void processSuccessResult(String res) {
		super.processSuccessResult(res);
		JSONObject object=CommonTool.parseFromJson(res);
		String isSuccess=CommonTool.getJsonString(object, "isSuccess");
		String msg=CommonTool.getJsonString(object, "Msg");
		// Only the exact lowercase string "true" counts as success, so "True" or an empty value
		// goes to the toast branch.
		if(isSuccess.equals("true")){
			
		}else{
			showShortToast(msg);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back arrow is handled, and it closes this screen.
		switch (v.getId()) {
			case R.id.iv_left:
				finish();
				break;
		}
	}
	
}
