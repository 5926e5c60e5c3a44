/*
 * Shows goods categories in a two-level expandable list and opens the goods list of a tapped
 * category. initView sets up the title bar and finds the list. initData requests the categories
 * for the user's area and attaches the child-click handler. processSuccessResult checks the JSON
 * reply; on success it passes listStr to S_GoodsCate.getList, then getDataForList builds the
 * adapter from the groups and children that S_GoodsCateDao returns.
 */
package com.norteren.b2bshop.shop.goodsfg;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.shop.adapter.GoodsCateAdapter;
import com.norteren.b2bshop.shop.modle.S_GoodsCate;
import com.norteren.b2bshop.shop.modle.S_GoodsCateDao;
import com.norteren.b2bshop.utils.CommonTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商品分类
 */
public class GoodsCateActivity extends BaseActivity implements View.OnClickListener {
	private LayoutInflater inflater;
	private ExpandableListView lv_goodsCate;
	
	private GoodsCateAdapter tAdapter;
	

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.s_activity_goodscate);
		inflater = LayoutInflater.from(this);
		
		initTitle();
		MyApplication.getInstance().addActivity(this);

		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);

		tv_title.setText("商品分类");
		lv_goodsCate = (ExpandableListView) findViewById(R.id.goodscate_list);
	}

	@Override
	protected void initData() {
		super.initData();
		Map<String, String> map=new HashMap<>();
		// The only request parameter is the user area held by the application instance.
		map.put("userArea", MyApplication.getInstance().getUser_area());
		getServer("http://dinghuo.shop.example/B2Bashx/shop_goodsType.ashx",map,"get");
		
		lv_goodsCate.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// tAdapter is assigned only in getDataForList, so a successful reply must come
				// before there are children to click. The child's name and id are the extras that
				// GoodsCatedetailActivity reads back.
				S_GoodsCate prodCate=(S_GoodsCate) tAdapter.getChild(groupPosition, childPosition);
				Intent intent=new Intent(GoodsCateActivity.this, GoodsCatedetailActivity.class);
				intent.putExtra("goodsCate", prodCate.getGoodsCate());
				intent.putExtra("goodsCateId", prodCate.getGid());
				startActivity(intent);
				// Returning true marks the click as handled.
				return true;
			}
		});
	}

	@Override
	protected void processSuccessResult(String res) {
		super.processSuccessResult(res);
		JSONObject object = CommonTool.parseFromJson(res);
		String isSuccess = CommonTool.getJsonString(object, "isSuccess");
		String msg = CommonTool.getJsonString(object, "Msg");
		// Success is the literal string "true"; any other value shows the server's Msg as a short
		// toast.
		if (isSuccess.equals("true")) {
			String goodsCateList = CommonTool.getJsonString(object, "listStr");
			// An empty listStr leaves the current list and adapter as they were.
			if (!goodsCateList.equals("")) {
				S_GoodsCate.getList(goodsCateList,GoodsCateActivity.this);
				getDataForList();
			}
		}else {
			showShortToast(msg);
		}
	
	}

	


	public void getDataForList() {
		List<S_GoodsCate> group = new ArrayList<S_GoodsCate>();
		List<List<S_GoodsCate>> childList = new ArrayList<List<S_GoodsCate>>();
		S_GoodsCateDao cateDao=new S_GoodsCateDao(this);
		 // The groups are loaded first because getChildList takes them as its input.
		 group =cateDao.getparent();
		childList=cateDao.getChildList(group);
		
		// Each successful reply builds a fresh adapter that replaces the earlier one.
		tAdapter = new GoodsCateAdapter(this, group, childList);
		lv_goodsCate.setAdapter(tAdapter);
	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back arrow made visible in initView closes this screen.
		case R.id.iv_left:
			finish();
			break;
		}
	}

}
