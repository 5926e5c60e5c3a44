/*
 * Searches products by name, with a history of search terms stored by C_SearchDao and listed for
 * the current user id. The history panel (fl_bg holding lv_record) and the result list
 * list_goodsList are shown one at a time. Typing filters the saved terms. Tapping a term or the
 * search icon saves a new term and sends goodsName to the search endpoint. processSuccessResult
 * then fills the result list and switches to it. The scan button opens CaptureActivity, and its
 * returned text is searched directly in onActivityResult. Result rows open the detail screen with
 * the product id.
 */
package com.norteren.b2bshop.shop.goodsfg;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.shop.adapter.C_SearchAdapter;
import com.norteren.b2bshop.shop.adapter.HomeListAdapter;
import com.norteren.b2bshop.shop.modle.C_SearchDao;
import com.norteren.b2bshop.shop.modle.C_SearchGoods;
import com.norteren.b2bshop.shop.modle.S_Goods;
import com.norteren.b2bshop.utils.CommonTool;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GoodsSerchActivity extends BaseActivity implements View.OnClickListener {

	private EditText ed_search;// 关键字
	private ImageView search_img;// 搜索
	private TextView txt_clear;
	private ListView lv_record, list_goodsList;
	private FrameLayout fl_bg;
	private C_SearchAdapter MyAdapter;
	private HomeListAdapter adapter;

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.s_activity_goodsserch);

		initTitle();
		MyApplication.getInstance().addActivity(this);
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);

		iv_right.setVisibility(View.VISIBLE);
		iv_right.setBackgroundResource(R.drawable.saoma_w);
		iv_right.setOnClickListener(this);

		ed_search = (EditText) findViewById(R.id.ed_keyWords);
		search_img = (ImageView) findViewById(R.id.goodsserch_serch);
		search_img.setOnClickListener(this);
		txt_clear = (TextView) findViewById(R.id.txt_clear);
		txt_clear.setOnClickListener(this);

		lv_record = (ListView) findViewById(R.id.goodsserch_list);
		list_goodsList = (ListView) findViewById(R.id.list_goodsList);
		fl_bg = (FrameLayout) findViewById(R.id.fl_bg);
		// The screen starts with the history panel visible and the results hidden.
		fl_bg.setVisibility(View.VISIBLE);
		list_goodsList.setVisibility(View.GONE);

	}

	@Override
	protected void initData() {
		super.initData();
		C_SearchDao dao = new C_SearchDao(this);
		// History is loaded once here; the text watcher below queries it again on each change.
		List<C_SearchGoods> records = dao.QueryList(MyApplication
				.getInstance().getUserId_2());
		MyAdapter = new C_SearchAdapter(this, records);
		lv_record.setAdapter(MyAdapter);

		// 监听ed_text
		ed_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Empty text is ignored, including the clearing done after a search, so whichever
				// panel is in view stays as it is.
				if (!TextUtils.isEmpty(ed_search.getText().toString())) {
					List<C_SearchGoods> matches = new ArrayList<C_SearchGoods>();
					C_SearchDao dao = new C_SearchDao(GoodsSerchActivity.this);
					List<C_SearchGoods> list = dao.QueryList(MyApplication
							.getInstance().getUserId_2());
					if (!list.isEmpty()) {
						for (int i = 0; i < list.size(); i++) {
							String search_txt = list.get(i).getSeaarch_txt();
							String search_ed = ed_search.getText().toString();
							// A plain, case-sensitive substring match: with saved terms milk, milk
							// powder and tea, typing milk keeps the first two.
							if (search_txt.contains(search_ed)) {
								matches.add(list.get(i));
							}
						}
						// MyAdapter is replaced by the filtered adapter, and the history click
						// handler reads it, so a tapped position maps into the filtered terms.
						MyAdapter = new C_SearchAdapter(GoodsSerchActivity.this,
								matches);
						lv_record.setAdapter(MyAdapter);
						lv_record.setVisibility(View.VISIBLE);
						list_goodsList.setVisibility(View.GONE);
						fl_bg.setVisibility(View.VISIBLE);
					} else {
						// With no saved terms at all, only the history list is hidden; fl_bg and
						// the results keep their current visibility.
						lv_record.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// 关键字list条目点击事件
		lv_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				hideInput();
				C_SearchGoods record = (C_SearchGoods) MyAdapter
						.getItem(position);
				// Setting the text fires onTextChanged again, which re-filters the history and
				// shows the history panel before the two lines below hide it; the term is then
				// searched.
				ed_search.setText(record.getSeaarch_txt());

				fl_bg.setVisibility(View.GONE);
				list_goodsList.setVisibility(View.VISIBLE);
				// Runs the search branch of onClick at once, which also saves the term if it is
				// new.
				search_img.performClick();
			}
		});
	}

	@Override
	protected void processSuccessResult(String res) {
		super.processSuccessResult(res);
		JSONObject object = CommonTool.parseFromJson(res);
		String isSuccess = CommonTool.getJsonString(object, "isSuccess");
		String msg = CommonTool.getJsonString(object, "Msg");
		if (isSuccess.equals("true")) {
			// Switches from the history panel to the results.
			fl_bg.setVisibility(View.GONE);
			list_goodsList.setVisibility(View.VISIBLE);
			String goodsList = CommonTool.getJsonString(object, "listStr");
			List<S_Goods> list = S_Goods.getList1(goodsList);
			adapter = new HomeListAdapter(GoodsSerchActivity.this, list);
			list_goodsList.setAdapter(adapter);
			// The listener reads adapter when a row is tapped, so it uses this latest result set.
			list_goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					S_Goods goods = (S_Goods) adapter.getItem(position);
					Intent intent = new Intent(GoodsSerchActivity.this,
							GoodsDetailActivity.class);
					intent.putExtra("productId", goods.getProductId());
					startActivity(intent);
				}
			});
			// Clearing the box fires onTextChanged with empty text, which returns early, so the
			// results stay shown.
			ed_search.setText("");
		} else {
			showShortToast(msg);
			ed_search.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.txt_clear:
			C_SearchDao Sdao = new C_SearchDao(this);
			// After deleting, the history is queried again so the list shows what remains.
			Sdao.Delete();

			List<C_SearchGoods> recordList = new ArrayList<C_SearchGoods>();
			List<C_SearchGoods> list = Sdao.QueryList(MyApplication
					.getInstance().getUserId_2());
			C_SearchAdapter newAdapter = new C_SearchAdapter(
					GoodsSerchActivity.this, list);
			lv_record.setAdapter(newAdapter);
			showShortToast("清除完成");
			break;
		case R.id.goodsserch_serch:
			hideInput();
			C_SearchDao dao = new C_SearchDao(this);
			C_SearchGoods newRecord = new C_SearchGoods();
			// A term is saved only when QueryByText finds no record with the same text. The term
			// is sent as is, even when the box is empty.
			List<C_SearchGoods> searchList = dao.QueryByText(ed_search.getText()
					.toString());
			if (searchList == null || searchList.size() == 0) {
				newRecord.setUid(MyApplication.getInstance().getUserId_2());
				newRecord.setSeaarch_txt(ed_search.getText().toString());
				dao.Insert(newRecord);
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("goodsName", ed_search.getText().toString());
			getServer("http://shop.example/B2Bashx/shop_goodsSearchs.ashx", map, "get");
			break;

		case R.id.iv_right:
			Intent intent = new Intent(GoodsSerchActivity.this,
					CaptureActivity.class);
			// Request code 0; onActivityResult does not check it.
			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK return is treated as a scan, and the scanned text is read from the result
		// extra.
		if (resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			String scanResult = bundle.getString("result");
			// setText fires onTextChanged, which can bring back the history panel until the reply
			// arrives. The scanned text is sent straight to the search without being saved to
			// history.
			ed_search.setText(scanResult);

			Map<String, String> map = new HashMap<String, String>();
			map.put("goodsName", scanResult);
			getServer("http://shop.example/B2Bashx/shop_goodsSearchs.ashx", map, "get");
		}
	}
}
