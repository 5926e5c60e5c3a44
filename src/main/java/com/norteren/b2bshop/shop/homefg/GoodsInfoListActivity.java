/*
 * Shows a goods sales ranking that can be sorted two ways. The saleNum and saleMoney tabs each
 * send the same GET request with "type" set to "1" or "2", and index marks the matching tab as
 * selected. initData starts with type 1. Every reply goes through processSuccessResult, which
 * swaps in a new GoodsInfoAdapter over the parsed S_GoodsListSale items. Tapping a row opens
 * GoodsDetailActivity with that item's product id, taken from whichever adapter is current.
 */
package com.norteren.b2bshop.shop.homefg;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.shop.adapter.GoodsInfoAdapter;
import com.norteren.b2bshop.shop.goodsfg.GoodsDetailActivity;
import com.norteren.b2bshop.shop.modle.S_GoodsListSale;
import com.norteren.b2bshop.utils.CommonTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GoodsInfoListActivity extends BaseActivity implements View.OnClickListener {

	private LayoutInflater inflater;
	
	private ImageView img_befor;
	private ImageView img_next;
	private TextView tv_date;
	private TextView saleNum;
	private TextView saleMoney;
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
		tv_title.setText("商品销售排名");
		
		img_befor=(ImageView) findViewById(R.id.goods_before);
		img_next=(ImageView) findViewById(R.id.goods_next);
		tv_date=(TextView) findViewById(R.id.goods_date);
		saleNum=(TextView) findViewById(R.id.saleNum);
		// Both tabs are routed to onClick, where their view IDs choose the sort type.
		saleNum.setOnClickListener(this);
		saleMoney=(TextView) findViewById(R.id.saleMoney);
		saleMoney.setOnClickListener(this);
		lv_goods=(ListView) findViewById(R.id.goods_list);
	}

	@Override
	protected void initData() {
		super.initData();
		// The first load uses type 1 and selects tab 1, so the highlighted tab matches the ranking
		// shown from the start.
		index(1);
		Map<String, String> map=new HashMap<String, String>();
		map.put("type", "1");
		getServer("http://shop-api.example/B2Bashx/shop_saleGoodsList.ashx", map, "get");
		
		// The listener reads the adapter field at click time, so it always works on the latest
		// list. Rows only exist after a successful load has set an adapter.
		lv_goods.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item is cast to S_GoodsListSale because the adapter here is only ever built
				// from a list of that type.
				S_GoodsListSale sS_GoodsListSale=(S_GoodsListSale) adapter.getItem(position);
				Intent intent =new Intent(GoodsInfoListActivity.this, GoodsDetailActivity.class);
				intent.putExtra("productId", sS_GoodsListSale.getProductId());
				startActivity(intent);
			}
		});
	}
	@Override
	protected void processSuccessResult(String res) {
		super.processSuccessResult(res);
		JSONObject object=CommonTool.parseFromJson(res);
		String isSuccess=CommonTool.getJsonString(object, "isSuccess");
		String msg=CommonTool.getJsonString(object, "Msg");
		if(isSuccess.equals("true")){
			String saleGoodsList=CommonTool.getJsonString(object, "listStr");
			// An empty "listStr" or an empty list keeps the previous adapter, so after a tab
			// switch the earlier rows stay on screen.
			if(!saleGoodsList.equals("")){
				List<S_GoodsListSale>list=S_GoodsListSale.getList(saleGoodsList);
				if(!list.isEmpty()){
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
			
			// The request is sent again even when this tab is already selected, which reloads the
			// same ranking.
			case R.id.saleNum:
				index(1);
				Map<String, String> map1=new HashMap<String, String>();
				map1.put("type", "1");
				getServer("http://shop-api.example/B2Bashx/shop_saleGoodsList.ashx", map1, "get");
				break;
			
			// Type "2" requests the second ranking, and the reply replaces the list in
			// processSuccessResult.
			case R.id.saleMoney:
				index(2);
				Map<String, String> map=new HashMap<String, String>();
				map.put("type", "2");
				getServer("http://shop-api.example/B2Bashx/shop_saleGoodsList.ashx", map, "get");
				break;
		}
	}
	
	/**
	 * Clears both tabs and then selects the one matching 1 or 2. Any other value leaves neither
	 * tab selected.
	 */
	private void index(int index){
		saleNum.setSelected(false);
		saleMoney.setSelected(false);
		if(index==1){
			saleNum.setSelected(true);
			saleMoney.setSelected(false);
		}else if(index==2){
			saleNum.setSelected(false);
			saleMoney.setSelected(true);
		}
	}
}
