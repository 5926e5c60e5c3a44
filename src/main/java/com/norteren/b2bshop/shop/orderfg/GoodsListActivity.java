/*
 * Shows the goods of one order and lets the user drop rows with a long press. initView sets up the
 * title bar, the list view and a C_SaleCarDao. initData sends the "order_lsn" extra to the
 * order-info endpoint through getServer with "get", and registers the long-press handler. The
 * overridden processSuccessResult parses the JSON reply; when isSuccess is "true", it turns
 * listStr into S_Goods rows and binds them to a new C_goodsListAdapter. A confirmed long press
 * removes that row from the bound list, sets the product's status to "false" through the DAO, and
 * redraws the list.
 */
package com.norteren.b2bshop.shop.orderfg;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.shop.adapter.C_goodsListAdapter;
import com.norteren.b2bshop.shop.modle.C_SaleCarDao;
import com.norteren.b2bshop.shop.modle.S_Goods;
import com.norteren.b2bshop.utils.CommonTool;
import com.norteren.b2bshop.utils.CustomDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @describe：商品清单
 * 
 */
public class GoodsListActivity extends BaseActivity implements View.OnClickListener {

	private ListView lv_goods;

	private C_goodsListAdapter adapter;
	private List<S_Goods> list;
	/** 数据库对象 **/
	private C_SaleCarDao c_SaleCarDao;


	/**
	 * Holds the product of the row last long-pressed. Its id is kept in prodId so the confirm
	 * handler can update that product in C_SaleCarDao.
	 */
	private S_Goods c_products;
	private String prodId;

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.c_activity_goodlist);
		initTitle();
		tv_title.setText("商品清单");
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		MyApplication.getInstance().addActivity(this);
		lv_goods = (ListView) findViewById(R.id.lv_goods);
		c_SaleCarDao = new C_SaleCarDao(this);
	}

	@Override
	protected void initData() {
		super.initData();
		// The order number comes from the intent extra set by OrderMsgActivity and is the only
		// request parameter.
		String order_lsn = getIntent().getStringExtra("order_lsn");
		Map<String, String> map = new HashMap<String, String>();
		map.put("order_lsn", order_lsn);
		String httpUrl = "http://orders.example/B2Bashx/shop_orderInfo.ashx";
		getServer(httpUrl,map,"get");
		
		
		lv_goods.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(final AdapterView<?> parent,final  View view,
					final int position, long id) {
				c_products = (S_Goods) adapter.getItem(position);
				prodId=c_products.getProductId();
				CustomDialog alertDialog = new CustomDialog.Builder(
						GoodsListActivity.this)
						.setTitle("注意")
						.setMessage(
								"是否删除本条数据")
						.setPositiveButton("确认",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
									
										// Removes the row at the captured position, sets the
										// product's status to "false", then tells the adapter to
										// redraw. No server call is made for the deletion.
										list.remove(position);
										c_SaleCarDao.updateStatus("false",prodId);
										adapter.notifyDataSetChanged();
										dialog.cancel();
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										dialog.cancel();
									}
								}).create();
				alertDialog.setCanceledOnTouchOutside(false);
				alertDialog.show();
				// Returning true consumes the long press, so no ordinary item click follows it.
				return true;
			}

		});
	}
	@Override
	protected void processSuccessResult(String res) {
		super.processSuccessResult(res);
		JSONObject object =CommonTool.parseFromJson(res);
		String isSuccess=CommonTool.getJsonString(object, "isSuccess");
		String msg=CommonTool.getJsonString(object, "Msg");
			// Only an isSuccess of "true" changes the screen. Msg is toasted only when listStr
			// parses to no rows; any other reply leaves the screen as it was.
			if (isSuccess.equals("true")) {
				String listStr=CommonTool.getJsonString(object, "listStr");
				 list= S_Goods.getList2(listStr);
				if (!list.isEmpty()) {
					adapter = new C_goodsListAdapter(this, list);
					lv_goods.setAdapter(adapter);
				} else {
					showShortToast(msg);
				}
			}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			this.finish();
			break;

		default:
			break;
		}

	}
}
