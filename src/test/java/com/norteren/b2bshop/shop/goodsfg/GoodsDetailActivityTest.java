/*
 * Walks GoodsDetailActivity through several products from the goods tab, after two pull-ups have
 * loaded all of them. For each promotion type it checks the text fields, the promotion sentence
 * from expectedPromotion, the promotion dates and the struck market price. On chosen products it
 * then checks the picture flipper and its dots, the model and unit grids, and the gift list and
 * its tap. It also covers the cases of no promotion, no pictures and no models. Each detail is
 * opened by tapping the product's row and waiting for its name.
 */
package com.norteren.b2bshop.shop.goodsfg;

import static com.norteren.b2bshop.shop.goodsfg.GoodsFragementTest.eastGoods;
import static com.norteren.b2bshop.shop.goodsfg.GoodsFragementTest.goodsTab;
import static com.norteren.b2bshop.shop.goodsfg.GoodsFragementTest.loadMore;
import static com.norteren.b2bshop.shop.goodsfg.GoodsFragementTest.shown;
import static com.norteren.b2bshop.shop.goodsfg.GoodsFragementTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.ShopTestBase;
import com.norteren.b2bshop.shop.MainActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class GoodsDetailActivityTest extends ShopTestBase {
	/**
	 * Shared with detail() and first(): goods is the expected product list in the tab's row order,
	 * so an index into it is a row position in goodsList.
	 */
	private MainActivity main;
	private ListView goodsList;
	private List<JSONObject> goods;

	/** Taps the goods tab's row of the product and opens the detail it starts, once answered. */
	private GoodsDetailActivity detail(JSONObject good) {
		// The row position is the product's index in goods, which matches only because goods lists
		// the products in the tab's row order.
		GoodsDetailActivity detail = (GoodsDetailActivity) tapRowOpen(main, goodsList, goods.indexOf(good));
		// The product name fills only after the detail's background request answers, so it is
		// polled before any field is read.
		waitFor(() -> !text(detail.findViewById(R.id.s_product_name)).isEmpty());
		return detail;
	}

	/**
	 * Returns the first product, in row order, whose promotion has this B2Btype; a product without
	 * a promotion matches only the empty string, and no match fails the test.
	 */
	private JSONObject first(String promotionType) {
		for (JSONObject g : goods) {
			if (promotionType.equals(g.optJSONObject("promotion") == null ? ""
					: g.optJSONObject("promotion").optString("B2Btype"))) {
				return g;
			}
		}
		throw new AssertionError("no goods of " + promotionType + " in the first page");
	}

	/**
	 * The product's promotion object must be present. The first type is described by discount rate
	 * and purchase limit in the product's unit, and the second by a money threshold and cash off.
	 * Any other type is described by a quantity threshold and the free quantity, both in the unit.
	 */
	private static String expectedPromotion(JSONObject g) {
		JSONObject p = g.optJSONObject("promotion");
		String type = p.optString("B2Btype");
		String unit = g.optString("WorkUnit");
		switch (type) {
		case "单品打折":
			return type + ",折扣率为" + p.optString("B2BDiscontPrecent") + ",限购数量" + p.optString("B2BLimitNum") + unit;
		case "单品满数量优惠":
			return type + ",满" + p.optString("B2BMeetMoney") + "元,优惠" + p.optString("B2BCash") + "元";
		default:
			return type + ",满" + p.optString("B2BMeetNum") + unit + ",赠" + p.optString("B2BPresentedNum") + unit;
		}
	}

	/**
	 * A horizontal swipe at y 50, from down to up over 100 ms; from 300 to 20 is a leftward swipe
	 * of 280 px, which the test expects to advance the flipper by one.
	 */
	private static void fling(View view, float fromX, float toX) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, 50, 0));
	}

	/** The dots on show, and which of them marks the picture on show (the disabled one). */
	private static String dots(GoodsDetailActivity d) {
		StringBuilder s = new StringBuilder();
		for (int id : new int[] { R.id.iv_1, R.id.iv_2, R.id.iv_3 }) {
			View dot = d.findViewById(id);
			s.append(dot.getVisibility() != View.VISIBLE ? "" : dot.isEnabled() ? "o" : "*");
		}
		return s.toString();
	}

	@Test
	public void detailShowsFieldsPromotionsPicturesModelsUnitsAndGifts() throws Exception {
		main = login("zhangsan", "123456");
		View tab = goodsTab(main);
		goodsList = tab.findViewById(R.id.goods_list);
		goods = eastGoods();
		// Ten rows is the first page; the two pull-ups bring in the rest, and the count check
		// makes every product a tappable row.
		waitFor(() -> rows(goodsList) == 10);
		View swipe = tab.findViewById(R.id.contains);
		loadMore(goodsList, swipe);
		loadMore(goodsList, swipe);
		assertEquals(goods.size(), rows(goodsList));

		for (String type : new String[] { "单品打折", "单品满数量优惠", "单品满数量赠送" }) {
			JSONObject g = first(type);
			JSONObject p = g.getJSONObject("promotion");
			String unit = g.optString("WorkUnit");
			GoodsDetailActivity d = detail(g);
			assertEquals(g.optString("ProductName"), text(d.findViewById(R.id.s_product_name)));
			assertEquals("编号：" + g.optString("CommodityCode"), text(d.findViewById(R.id.s_product_code)));
			assertEquals("单位：" + unit, text(d.findViewById(R.id.s_goods_unit)));
			assertEquals("库存：" + g.optString("stock") + unit, text(d.findViewById(R.id.s_goods_stocks)));
			assertEquals("已售：" + g.optString("sale") + unit, text(d.findViewById(R.id.s_goods_saled)));
			assertEquals(g.optString("information"), text(d.findViewById(R.id.productInfo)));
			assertEquals(g.optString("marks"), text(d.findViewById(R.id.productMarks)));
			assertEquals(g.optString("Keyword"), text(d.findViewById(R.id.keyWords)));
			assertEquals(g.optString("lowest") + unit, text(d.findViewById(R.id.zuidiqipi)) + text(d.findViewById(R.id.qipidanwei)));
			assertEquals(View.VISIBLE, d.findViewById(R.id.cuxiao_layout).getVisibility());
			assertEquals(expectedPromotion(g), text(d.findViewById(R.id.cuxiao_txt)));
			assertEquals("促销时间：" + p.optString("B2BBeginDate") + "-" + p.optString("B2BEndDate"),
					text(d.findViewById(R.id.cuxiaotime_txt)));
			// With a promotion, the main price is the promotion's PMarketPrice, and the product's
			// Marketprice moves to the struck-through view with a currency prefix.
			assertEquals(p.optString("PMarketPrice"), text(d.findViewById(R.id.s_goods_price)));
			TextView market = d.findViewById(R.id.tv_yuanjia);
			assertEquals("¥ " + g.optString("Marketprice"), text(market));
			assertTrue((market.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		}

		// pictures, the fling, models and units of the discounted product (three pictures, two models)
		JSONObject g = first("单品打折");
		GoodsDetailActivity d = detail(g);
		ViewFlipper flipper = d.findViewById(R.id.s_viewflippers);
		int pictures = g.getJSONArray("pictures").length();
		assertEquals(pictures, flipper.getChildCount());
		// Pictures arrive in the background, so the dots are read only once the last flipper child
		// has a drawable.
		waitFor(() -> ((ImageView) flipper.getChildAt(pictures - 1)).getDrawable() != null);
		assertEquals("*oo", dots(d));
		passTime(50);
		waitFor(() -> flipper.getHeight() > 0);
		// The swipe goes to the scroll view holding the flipper, and only after the flipper has a
		// height; it must move the flipper from child 0 to child 1 and the dots from *oo to o*o.
		fling(d.findViewById(R.id.s_goodsdetail_scrolls), 300, 20);
		assertEquals(1, flipper.getDisplayedChild());
		assertEquals("o*o", dots(d));

		JSONArray models = g.getJSONArray("models");
		GridView modelGrid = d.findViewById(R.id.s_gv_goods_type2);
		assertEquals(models.length(), modelGrid.getAdapter().getCount());
		modelGrid.performItemClick(null, 1, 1);
		assertEquals(models.getJSONObject(1).optString("promotion_price"), text(d.findViewById(R.id.s_goods_price)));
		assertEquals("¥ " + models.getJSONObject(1).optString("modle_price"), text(d.findViewById(R.id.tv_yuanjia)));
		// getView with a null convert view builds a new cell, so its selected state has to come
		// from the adapter's own data, not from the clicked view.
		assertTrue(modelGrid.getAdapter().getView(1, null, modelGrid).findViewById(R.id.item_goodsmodle_name).isSelected());
		GridView unitGrid = d.findViewById(R.id.s_gv_goods_type3);
		JSONArray units = g.getJSONArray("units");
		assertEquals(units.length(), unitGrid.getAdapter().getCount());
		assertEquals(units.getJSONObject(0).optString("unitName"), shown(unitGrid, 0, R.id.item_goodsunit_name));
		assertEquals(View.GONE, d.findViewById(R.id.zengpin).getVisibility());

		// the gifts of the product with gifts (two pictures: two dots); a tap opens the gift's detail
		JSONObject withGifts = goods.stream().filter(x -> x.optJSONArray("gifts").length() > 0).findFirst().get();
		d = detail(withGifts);
		assertEquals("*o", dots(d));
		ListView gifts = d.findViewById(R.id.lv_zengpin);
		JSONArray giftIds = withGifts.getJSONArray("gifts");
		assertEquals(View.VISIBLE, d.findViewById(R.id.zengpin).getVisibility());
		assertEquals(giftIds.length(), rows(gifts));
		// The expected gift is the product whose id is the first entry of gifts, and the row's
		// quantity text comes from the promotion's B2BPresentedNum.
		JSONObject gift = GoodsFragementTest.goods(x -> x.optString("productId").equals(giftIds.optString(0))).get(0);
		assertEquals(gift.optString("ProductName"), shown(gifts, 0, R.id.item_zengpin_name));
		assertEquals("赠送数量：" + withGifts.getJSONObject("promotion").optString("B2BPresentedNum"),
				shown(gifts, 0, R.id.item_zengpin_num));
		gifts.performItemClick(null, 0, 0);
		GoodsDetailActivity giftDetail = (GoodsDetailActivity) open(shadowOf(d).getNextStartedActivity());
		waitFor(() -> text(giftDetail.findViewById(R.id.s_product_name)).equals(gift.optString("ProductName")));

		// not on promotion, one picture: the market price, no promotion block, no dots
		JSONObject plain = goods.stream().filter(x -> !x.has("promotion") && x.optJSONArray("pictures").length() == 1)
				.findFirst().get();
		d = detail(plain);
		assertEquals(plain.optString("Marketprice"), text(d.findViewById(R.id.s_goods_price)));
		assertEquals("", text(d.findViewById(R.id.tv_yuanjia)));
		assertEquals(View.GONE, d.findViewById(R.id.cuxiao_layout).getVisibility());
		assertEquals("", dots(d));
		assertEquals(1, ((ViewFlipper) d.findViewById(R.id.s_viewflippers)).getChildCount());
		// Without a promotion, choosing the first model sets the main price to its plain
		// modle_price.
		JSONObject model = plain.getJSONArray("models").getJSONObject(0);
		((GridView) d.findViewById(R.id.s_gv_goods_type2)).performItemClick(null, 0, 0);
		assertEquals(model.optString("modle_price"), text(d.findViewById(R.id.s_goods_price)));

		// no pictures: the models and units still show; a model with no promotion price drops the struck price
		JSONObject noPictures = goods.stream().filter(x -> x.optJSONArray("pictures").length() == 0).findFirst().get();
		d = detail(noPictures);
		assertEquals(0, ((ViewFlipper) d.findViewById(R.id.s_viewflippers)).getChildCount());
		JSONArray twoModels = noPictures.getJSONArray("models");
		modelGrid = d.findViewById(R.id.s_gv_goods_type2);
		assertEquals(View.VISIBLE, d.findViewById(R.id.s_type2_layout).getVisibility());
		assertEquals(twoModels.length(), modelGrid.getAdapter().getCount());
		assertEquals(noPictures.getJSONArray("units").length(), ((GridView) d.findViewById(R.id.s_gv_goods_type3)).getAdapter().getCount());
		// The first model still has a promotion price, so its modle_price stays struck; the second
		// has none, so its modle_price becomes the main price.
		modelGrid.performItemClick(null, 0, 0);
		assertEquals("¥ " + twoModels.getJSONObject(0).optString("modle_price"), text(d.findViewById(R.id.tv_yuanjia)));
		modelGrid.performItemClick(null, 1, 1);
		assertEquals(twoModels.getJSONObject(1).optString("modle_price"), text(d.findViewById(R.id.s_goods_price)));
		assertEquals("", text(d.findViewById(R.id.tv_yuanjia)));

		// no models: the model section is hidden, the units still show
		JSONObject noModels = goods.stream().filter(x -> x.optJSONArray("models").length() == 0).findFirst().get();
		d = detail(noModels);
		assertEquals(View.GONE, d.findViewById(R.id.s_type2_layout).getVisibility());
		assertEquals(View.VISIBLE, d.findViewById(R.id.s_type3_layout).getVisibility());
		unitGrid = d.findViewById(R.id.s_gv_goods_type3);
		assertEquals(noModels.getJSONArray("units").getJSONObject(0).optString("unitName"), shown(unitGrid, 0, R.id.item_goodsunit_name));
	}
}
