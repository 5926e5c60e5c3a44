/*
 * Shows one product's detail screen. initView binds the views, and initData requests the product
 * by the id passed in the launching Intent. processSuccessResult then fills the screen from the
 * JSON reply: name, stock, promotion text, price, the lv_zengpin list, a swipeable photo flipper,
 * and the model and unit grids. Photos are added to the ViewFlipper while the reply is parsed, and
 * Imgsize rebuilds the ivs dot list to match the running image count. Touches on the scroll view
 * and on the activity both go to one GestureDetector, whose onFling pages the flipper and calls
 * dotChange to mark the current dot.
 */
package com.norteren.b2bshop.shop.goodsfg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.shop.adapter.GoodsColorsAdapter;
import com.norteren.b2bshop.shop.adapter.GoodsModleAdapter;
import com.norteren.b2bshop.shop.adapter.GoodsUnitAdapter;
import com.norteren.b2bshop.shop.adapter.ZengpingAdapter;
import com.norteren.b2bshop.shop.modle.C_GoodsModle;
import com.norteren.b2bshop.shop.modle.C_GoodsPhotos;
import com.norteren.b2bshop.shop.modle.C_GoodsUnit;
import com.norteren.b2bshop.shop.modle.Cuxiao;
import com.norteren.b2bshop.shop.modle.Premiums;
import com.norteren.b2bshop.utils.AsyncImageLoader;
import com.norteren.b2bshop.utils.AsyncImageLoader.ImageCallback;
import com.norteren.b2bshop.utils.CommonTool;
import com.norteren.b2bshop.utils.MyScrollview;
import com.norteren.b2bshop.utils.NotScollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own OnGestureListener, so each detector built here calls back into the gesture
 * methods below.
 */
public class GoodsDetailActivity extends BaseActivity implements
		OnClickListener, OnGestureListener {
	private ViewFlipper flipper;
	private GestureDetector detector;
	private MyScrollview scroll;
	private TextView s_goods_type1, s_goods_type2, s_goods_type3;
	private GridView s_gv_goods_type1, s_gv_goods_type2, s_gv_goods_type3;
	private LinearLayout type1_layout, s_type2_layout, s_type3_layout;
	private ImageView im_1, im_2, im_3;
	/**
	 * Dot indicators, rebuilt by Imgsize to hold zero, two or three of im_1 to im_3; the dot for
	 * the current image is the one left disabled.
	 */
	private List<ImageView> ivs = new ArrayList<ImageView>();
	/**
	 * One ImageView per product photo, in the order they are added to the flipper; its size drives
	 * both the dot count and the last-page check in onFling.
	 */
	private List<ImageView> imgID = new ArrayList<ImageView>();
	private GoodsColorsAdapter adpter1;
	private GoodsModleAdapter adpter2;
	private GoodsUnitAdapter adpter3;
	private TextView product_name, product_code, product_Specifications,
			goods_unit, goods_price, s_goods_stocks,s_goods_saled,
			productInfo, productMarks, keyWords, tv_qipi, tv_qipidanwei,
			tv_yuanjia, cuxiaotime_txt, cuxiao_txt,tv_huansuan;
	private LinearLayout cuxiao_layout, zengpin_layout;
	private NotScollListView lv_zengpin;
	private List<C_GoodsPhotos> prod_PhotoList;
	/**
	 * Kept after loading so the model grid's click handler can choose between the promotion price
	 * and the model price.
	 */
	private String promotional;
	private List<Premiums> zengpinList;

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.s_activity_goodsdetail);
		initTitle();
		MyApplication.getInstance().addActivity(this);
		tv_title.setText("商品详情");
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		scroll = (MyScrollview) findViewById(R.id.s_goodsdetail_scrolls);
		flipper = (ViewFlipper) this.findViewById(R.id.s_viewflippers);
		im_1 = (ImageView) findViewById(R.id.iv_1);
		im_2 = (ImageView) findViewById(R.id.iv_2);
		im_3 = (ImageView) findViewById(R.id.iv_3);
		ivs.add(im_1);
		ivs.add(im_2);
		ivs.add(im_3);
		detector = new GestureDetector(this);
		scroll.setOnTouchListener(onTouchListener);
		scroll.setGestureDetector(detector);
		ivs.get(0).setEnabled(false);
		s_goods_type1 = (TextView) findViewById(R.id.s_goods_type1);
		s_goods_type2 = (TextView) findViewById(R.id.s_goods_type2);
		s_goods_type3 = (TextView) findViewById(R.id.s_goods_type3);
		s_gv_goods_type1 = (GridView) findViewById(R.id.s_gv_goods_type1);
		s_gv_goods_type2 = (GridView) findViewById(R.id.s_gv_goods_type2);
		s_gv_goods_type3 = (GridView) findViewById(R.id.s_gv_goods_type3);
		type1_layout = (LinearLayout) findViewById(R.id.type1_layout);
		s_type2_layout = (LinearLayout) findViewById(R.id.s_type2_layout);
		s_type3_layout = (LinearLayout) findViewById(R.id.s_type3_layout);
		product_name = (TextView) findViewById(R.id.s_product_name);
		product_code = (TextView) findViewById(R.id.s_product_code);
		product_Specifications = (TextView) findViewById(R.id.s_product_Specifications);
		goods_unit = (TextView) findViewById(R.id.s_goods_unit);
		goods_price = (TextView) findViewById(R.id.s_goods_price);
		s_goods_stocks = (TextView) findViewById(R.id.s_goods_stocks);
		s_goods_saled = (TextView) findViewById(R.id.s_goods_saled);
		productInfo = (TextView) findViewById(R.id.productInfo);
		productMarks = (TextView) findViewById(R.id.productMarks);
		keyWords = (TextView) findViewById(R.id.keyWords);
		tv_qipi = (TextView) findViewById(R.id.zuidiqipi);
		tv_qipidanwei = (TextView) findViewById(R.id.qipidanwei);
		tv_yuanjia = (TextView) findViewById(R.id.tv_yuanjia);
		// setFlags replaces the paint's flags with only the strike-through flag, so the original
		// price is drawn crossed out.
		tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		cuxiaotime_txt = (TextView) findViewById(R.id.cuxiaotime_txt);
		cuxiao_txt = (TextView) findViewById(R.id.cuxiao_txt);
		cuxiao_layout = (LinearLayout) findViewById(R.id.cuxiao_layout);
		zengpin_layout = (LinearLayout) findViewById(R.id.zengpin);
		tv_huansuan = (TextView) findViewById(R.id.tv_huansuan);
		lv_zengpin = (NotScollListView) findViewById(R.id.lv_zengpin);
		// Rows exist only after processSuccessResult assigns zengpinList and sets the adapter, so
		// the list is filled before any tap reads it.
		lv_zengpin.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				String prodId = zengpinList.get(position).getProdId();
				// Opens another instance of this same screen, passing the item's product id under
				// the key initData reads.
				Intent i = new Intent(GoodsDetailActivity.this,
						GoodsDetailActivity.class);
				i.putExtra("productId", prodId);
				startActivity(i);
			}
		});
	}

	private int imgsize;

	/**
	 * Called once per added photo, so imgsize grows 1, 2, 3 and the last call wins. With two
	 * photos, the first call hides every dot and the second shows im_1 and im_2, with im_1
	 * disabled as current. Counts above three still show only three dots. The gesture detector is
	 * rebuilt and reattached on each call.
	 */
	public void Imgsize() {
		// rebuild the dot list for the current image count
		ivs.clear();
		if (imgsize <= 1) {
			im_1.setVisibility(View.GONE);
			im_2.setVisibility(View.GONE);
			im_3.setVisibility(View.GONE);
		} else if (imgsize <= 2) {
			ivs.add(im_1);
			ivs.add(im_2);
			im_1.setVisibility(View.VISIBLE);
			im_2.setVisibility(View.VISIBLE);
			im_3.setVisibility(View.GONE);
			ivs.get(0).setEnabled(false);
		} else {
			ivs.add(im_1);
			ivs.add(im_2);
			ivs.add(im_3);
			im_1.setVisibility(View.VISIBLE);
			im_2.setVisibility(View.VISIBLE);
			im_3.setVisibility(View.VISIBLE);
			ivs.get(0).setEnabled(false);

		}
		detector = new GestureDetector(this);
		scroll.setOnTouchListener(onTouchListener);
		scroll.setGestureDetector(detector);
	}

	@Override
	protected void initData() {
		super.initData();
		String productId = getIntent().getStringExtra("productId");
		Map<String, String> map = new HashMap<String, String>();
		map.put("goodsId", productId);
		// Sets the inherited method field to the product lookup, then sends a GET with goodsId set
		// to the id from the Intent.
		method = "getProducts";
		getServer("http://shop.example/B2Bashx/shop_GoodsSearch.ashx", map, "get");
	}

	@Override
	protected void processSuccessResult(String res) {
		super.processSuccessResult(res);
		JSONObject object = CommonTool.parseFromJson(res);
		String isSuccess = CommonTool.getJsonString(object, "isSuccess");
		String msg = CommonTool.getJsonString(object, "Msg");
		if (isSuccess.equals("true")) {
			product_name.setText(CommonTool.getJsonString(object,
					"ProductsName"));
			product_code.setText("编号："
					+ CommonTool.getJsonString(object, "Coding"));
			goods_unit.setText("单位："
					+ CommonTool.getJsonString(object, "productUnit"));
			// Stock is followed directly by the unit, so a stock of 50 with unit box shows as
			// 50box after the label.
			s_goods_stocks.setText("库存："
					+ CommonTool.getJsonString(object, "productStock")+ CommonTool.getJsonString(object, "productUnit"));
			productInfo.setText(CommonTool.getJsonString(object,
					"ProductInformation"));
			productMarks.setText(CommonTool.getJsonString(object,
					"productMarks"));
			keyWords.setText(CommonTool.getJsonString(object, "keyWords"));
			s_goods_saled.setText("已售："+CommonTool.getJsonString(object,
					"productSale")+CommonTool.getJsonString(object, "productUnit"));
			tv_qipi.setText(CommonTool.getJsonString(object, "productLowes"));
			tv_qipidanwei.setText(CommonTool.getJsonString(object,
					"productUnit"));
			promotional = CommonTool
					.getJsonString(object, "promotional");
			// Promotion details are parsed from PromotionList only when the flag matches. The
			// caption depends on B2Btype, and a type matching none of the three checked values
			// leaves cuxiao_txt unchanged.
			if (promotional.equals("是")) {
				String cuxiaoStr = CommonTool.getJsonString(object,
						"PromotionList");
				Cuxiao mCuxiao = Cuxiao.getValue(cuxiaoStr);
				cuxiao_layout.setVisibility(View.VISIBLE);
				if (mCuxiao.getB2Btype().equals("单品打折")) {
					cuxiao_txt.setText(mCuxiao.getB2Btype() + ","
							+ "折扣率为" + mCuxiao.getB2BDiscontPrecent() + ","
							+ "限购数量" + mCuxiao.getB2BLimitNum()
							+ CommonTool.getJsonString(object, "productUnit"));
				} else if (mCuxiao.getB2Btype().equals("单品满数量优惠")) {
					cuxiao_txt.setText(mCuxiao.getB2Btype()
							+ "," + "满" + mCuxiao.getB2BMeetMoney() + "元,"
							+ "优惠" + mCuxiao.getB2BCash() + "元");
				}

				// A separate if rather than else-if, but the three compared type values are
				// distinct, so at most one caption is set.
				if (mCuxiao.getB2Btype().equals("单品满数量赠送")) {
					cuxiao_txt.setText(mCuxiao.getB2Btype()
							+ "," + "满" + mCuxiao.getB2BMeetNum()
							+ CommonTool.getJsonString(object, "productUnit")
							+ ",赠" + mCuxiao.getB2BPresentedNum()
							+ CommonTool.getJsonString(object, "productUnit"));
				}
				cuxiaotime_txt.setText("促销时间："
						+ mCuxiao.getB2BBeginDate()
						+ "-" + mCuxiao.getB2BEndDate());
				// A non-empty PMarketPrice becomes the shown price, with MarketPrice struck
				// through in tv_yuanjia; otherwise MarketPrice is shown alone.
				String cuxiaoProd = CommonTool.getJsonString(object,
						"PMarketPrice");
				if (cuxiaoProd.equals("") || cuxiaoProd == null) {
					goods_price.setText(CommonTool.getJsonString(object,
							"MarketPrice"));
				} else {
					goods_price.setText(CommonTool.getJsonString(object,
							"PMarketPrice"));
					tv_yuanjia.setText("¥ "
							+ CommonTool.getJsonString(object, "MarketPrice"));
				}

			} else {
				// Without a promotion the promotion block is hidden and MarketPrice is shown;
				// tv_yuanjia is not set on this path.
				cuxiao_layout.setVisibility(View.GONE);
				goods_price.setText(CommonTool.getJsonString(object,
						"MarketPrice"));
			}
			String zengpinStr = CommonTool.getJsonString(object,
					"B2BArrPro");
			// A non-empty B2BArrPro string is parsed into zengpinList and listed; otherwise that
			// section is hidden.
			if (!zengpinStr.equals("")) {
				zengpin_layout.setVisibility(View.VISIBLE);
				zengpinList = Premiums.getList(zengpinStr);
				ZengpingAdapter zengpingAdapter = new ZengpingAdapter(this,
						zengpinList);
				lv_zengpin.setAdapter(zengpingAdapter);
			} else {
				zengpin_layout.setVisibility(View.GONE);
			}

			String prodPhotoList = CommonTool.getJsonString(object, "Pictures");
			if (!prodPhotoList.equals("")) {
				prod_PhotoList = C_GoodsPhotos.getList(prodPhotoList);
				for (int i = 0; i < prod_PhotoList.size(); i++) {
					// Each photo gets a fresh ImageView whose bitmap is set when the loader's
					// callback fires, so the view may be added to the flipper before its image
					// arrives.
					final ImageView imageView = new ImageView(this);
					// The photo path is appended to the fixed host prefix.
					String photoUrl = "http://shop.example"
							+ prod_PhotoList.get(i).getPhotoPath();
					AsyncImageLoader.getIntance().loadDrawableComplete(photoUrl,
							new ImageCallback() {

								@Override
								public void bitmapLoaded(String imageUrl,
										Bitmap bitmap) {
									imageView.setImageBitmap(bitmap);
								}
							});
					// The list grows before Imgsize runs, so imgsize is the count including this
					// photo.
					imgID.add(imageView);
					imgsize = imgID.size();
					Imgsize();
					// FIT_XY stretches each image over the whole flipper page, which is sized to
					// fill its parent.
					imageView.setScaleType(ScaleType.FIT_XY);
					flipper.addView(imageView, new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.FILL_PARENT));
				}
			}

			String prodModleList = CommonTool.getJsonString(object,
					"saleCar_prodModle");
			if (!prodModleList.equals("")) {
				final List<C_GoodsModle> prod_ModleList = C_GoodsModle
						.getList(prodModleList);
				// The adapter and click listener are attached even when the list is empty; only
				// the section's visibility changes.
				adpter2 = new GoodsModleAdapter(this, prod_ModleList);
				if (prod_ModleList.isEmpty()) {
					s_type2_layout.setVisibility(View.GONE);
				} else {
					s_type2_layout.setVisibility(View.VISIBLE);
				}
				s_gv_goods_type2.setAdapter(adpter2);
				s_gv_goods_type2.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Marks the tapped model as selected and redraws the grid so the highlight
						// moves, then shows that model's price.
						adpter2.setSeclection(position);
						adpter2.notifyDataSetChanged();
						// With a promotion, a model with a non-empty promotion price shows that
						// price, and its model price goes struck through into tv_yuanjia. A model
						// without one shows its model price and clears tv_yuanjia. Without a
						// promotion, only the model price changes.
						if (promotional.equals("是")) {
						String cuxiaoProd = prod_ModleList.get(position)
								.getPromotion_price();
						if (cuxiaoProd.equals("") || cuxiaoProd == null) {
							goods_price.setText(prod_ModleList.get(position)
									.getModle_price());
							tv_yuanjia.setText("");
						} else {
							goods_price.setText(prod_ModleList.get(position)
									.getPromotion_price());
							tv_yuanjia.setText("¥ "
									+ prod_ModleList.get(position).getModle_price());
						}
						
						} else {
							goods_price.setText(prod_ModleList.get(position)
									.getModle_price());
						}
					}
				});
			}
			String prodUnitList = CommonTool.getJsonString(object,
					"prodUnitList");
			if (!prodUnitList.equals("")) {
				final List<C_GoodsUnit> prod_UnitList = C_GoodsUnit
						.getList(prodUnitList);
				// Unlike the model grid, this adapter is attached only when the list is non-empty,
				// and no click handler is set.
				adpter3 = new GoodsUnitAdapter(this, prod_UnitList);
				if (prod_UnitList.isEmpty()) {
					s_type3_layout.setVisibility(View.GONE);
				} else {
					s_type3_layout.setVisibility(View.VISIBLE);
					s_gv_goods_type3.setAdapter(adpter3);
				}
			}
		} else {
			showShortToast(msg);
		}
	}

	/**
	 * Disables the dot at index and enables every other dot; an index at or past ivs.size() leaves
	 * all dots enabled, for example index 3 with three dots.
	 */
	private void dotChange(int index) {
		for (int i = 0; i < ivs.size(); i++) {
			if (i == index)
				ivs.get(i).setEnabled(false);
			else
				ivs.get(i).setEnabled(true);
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	/**
	 * Only flings whose start point lies less than the flipper's height from the top of the
	 * receiving view are handled. A horizontal travel over 120 pixels pages the flipper: leftward
	 * drags show the next image and rightward drags the previous one. Example: start x 400 and end
	 * x 250 give 150, which is over 120, so the next image shows unless the current view is
	 * already the child at imgID.size() - 1.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean result = false;
		if (e1.getY() < flipper.getHeight()) {
			result = true;
			if (e1.getX() - e2.getX() > 120) {
				flipper.setInAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_left_in));
				flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_left_out));
				// The child at index imgID.size() - 1 is treated as the last photo page, so paging
				// forward stops there instead of wrapping around.
				View view = flipper.getChildAt(imgID.size() - 1);
				View view1 = flipper.getCurrentView();
				if (view != view1) {
					flipper.showNext();
					// The new displayed index goes to dotChange, so the matching dot becomes the
					// disabled, current one.
					dotChange(flipper.getDisplayedChild());
				}
			} else if (e1.getX() - e2.getX() < -120) {
				flipper.setInAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_right_in));
				flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_right_out));
				// Likewise, paging back stops at the first child.
				if (flipper.getChildAt(0) != flipper.getCurrentView()) {
					flipper.showPrevious();
					dotChange(flipper.getDisplayedChild());
				}
			}
		}
		// True for any fling starting within that band, even one too short to page, so it counts
		// as handled.
		return result;

	}

	/**
	 * Forwards the scroll view's touches to the detector field, read on each event, so the
	 * detector rebuilt in Imgsize is the one used.
	 */
	private OnTouchListener onTouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return detector.onTouchEvent(event);
		}
	};

	/**
	 * Touches that reach the activity itself go to the same detector, so flings outside the scroll
	 * view are handled too.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		// Only the title bar's left icon is handled, and it closes this screen.
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		}
	}
}
