/*
 * Lists the goods ordered by one customer. initData reads the "customerId" extra from the
 * launching intent and sends it as a GET parameter. processSuccessResult parses the reply's
 * "listStr" into S_GoodsListSale items and shows them through GoodsInfoAdapter. A reply whose
 * "isSuccess" is not "true" shows its "Msg" text as a toast, while an empty list leaves the screen
 * as it was.
 */
package com.norteren.b2bshop.shop.homefg;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.shop.adapter.GoodsInfoAdapter;
import com.norteren.b2bshop.shop.modle.S_GoodsListSale;
import com.norteren.b2bshop.utils.CommonTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CustomerOrderGoodsActivity extends BaseActivity implements View.OnClickListener {

	private LayoutInflater inflater;
	
	private ImageView img_befor;
	private ImageView img_next;
	private TextView tv_date;
	private ListView lv_goods;
	private GoodsInfoAdapter adapter;

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_goods);
		inflater=LayoutInflater.from(this);
		initTitle();
		//将Activity添加到Applicaton中
		MyApplication.getInstance().addActivity(this);
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		tv_title.setText("商品列表");
		
		img_befor=(ImageView) findViewById(R.id.goods_before);
		img_next=(ImageView) findViewById(R.id.goods_next);
		tv_date=(TextView) findViewById(R.id.goods_date);
		lv_goods=(ListView) findViewById(R.id.goods_list);
	}

	@Override
	protected void initData() {
		super.initData();
		// getStringExtra returns null when the launching intent carries no "customerId", so the
		// map then holds a null value for that key.
		String customerId=getIntent().getStringExtra("customerId");
		Map<String,String> map=new HashMap<String, String>();
		map.put("customerId", customerId);
		getServer("http://shop-api.example/B2Bashx/shop_customerOrdergoods.ashx", map, "get");
	}
	@Override
	protected void processSuccessResult(String res) {
		super.processSuccessResult(res);
		JSONObject object=CommonTool.parseFromJson(res);
		String isSuccess=CommonTool.getJsonString(object, "isSuccess");
		String msg=CommonTool.getJsonString(object, "Msg");
		if(isSuccess.equals("true")){
			String saleGoodsList=CommonTool.getJsonString(object, "listStr");
			// An empty "listStr" means there are no rows, and the adapter is not touched.
			if(!saleGoodsList.equals("")){
				List<S_GoodsListSale>list=S_GoodsListSale.getList(saleGoodsList);
				if(!list.isEmpty()){
					// The inflater taken in initView is handed to the adapter for row views, so
					// initView must have run before any reply is handled.
					adapter=new GoodsInfoAdapter(list, inflater);
					lv_goods.setAdapter(adapter);
				}
			}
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
		}
	}
}
