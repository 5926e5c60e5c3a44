/*
 * Walks the goods search screen through typed searches, the history list and a scanned code. The
 * search and box fields are set at the start of the test and read by searchFor, which types a
 * term, taps search and waits for the box to empty. Expected results come from matching, in data
 * order. The test checks that results replace the history panel and that a term with no match
 * empties them. It also checks that typing a prefix filters the history, that picking an entry
 * searches it, that clearing empties the history, and that a scanned bar code is searched.
 */
package com.norteren.b2bshop.shop.goodsfg;

import static com.norteren.b2bshop.shop.goodsfg.GoodsFragementTest.goodsTab;
import static com.norteren.b2bshop.shop.goodsfg.GoodsFragementTest.shown;
import static com.norteren.b2bshop.shop.goodsfg.GoodsFragementTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.ShopTestBase;
import com.norteren.b2bshop.shop.MainActivity;
import com.zxing.activity.CaptureActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GoodsSerchActivityTest extends ShopTestBase {
	/**
	 * Assigned in the test before any searchFor call; searchFor reads both fields.
	 */
	private GoodsSerchActivity search;
	private EditText box;

	/** Types the term, taps the search icon and waits for the answer (it empties the box). */
	private void searchFor(String term) {
		box.setText(term);
		search.findViewById(R.id.goodsserch_serch).performClick();
		// The test takes the box emptying as the sign that the answer arrived and the results are
		// shown.
		waitFor(() -> box.getText().length() == 0);
	}

	private static List<JSONObject> matching(String term) {
		// Names match by substring but bar codes only by equality, so part of a bar code matches
		// nothing through the second test.
		return GoodsFragementTest.goods(g -> g.optString("ProductName").contains(term) || g.optString("BarCode").equals(term));
	}

	@Test
	public void searchListsGoodsKeepsFiltersAndClearsHistoryAndSearchesTheScannedCode() {
		MainActivity main = login("zhangsan", "123456");
		search = (GoodsSerchActivity) clickOpen(main, goodsTab(main).findViewById(R.id.tv_right));
		box = search.findViewById(R.id.ed_keyWords);
		ListView history = search.findViewById(R.id.goodsserch_list);
		ListView results = search.findViewById(R.id.list_goodsList);
		View historyPanel = search.findViewById(R.id.fl_bg);

		List<JSONObject> beers = matching("啤酒");
		searchFor("啤酒");
		assertEquals(View.VISIBLE, results.getVisibility());
		assertEquals(View.GONE, historyPanel.getVisibility());
		// Every beer must appear, in data order, in the c_homelist_prodName view of its row.
		assertEquals(beers.size(), rows(results));
		for (int i = 0; i < beers.size(); i++) {
			assertEquals(beers.get(i).optString("ProductName"), shown(results, i, R.id.c_homelist_prodName));
		}
		// Tapping row 1 must start the detail with the second beer's productId.
		results.performItemClick(null, 1, 1);
		Intent detail = shadowOf(search).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(beers.get(1).optString("productId"), detail.getStringExtra("productId"));
		// a term that matches nothing empties the earlier results
		searchFor("无此商品");
		assertEquals(View.VISIBLE, results.getVisibility());
		assertEquals(0, rows(results));

		// After searching 啤酒 and then 饼干, typing 啤 must leave only 啤酒 in the history, so the
		// history is filtered by the box's text.
		searchFor("啤酒");
		searchFor("饼干");
		box.setText("啤");
		assertEquals(View.VISIBLE, historyPanel.getVisibility());
		assertEquals(View.VISIBLE, history.getVisibility());
		assertEquals(1, rows(history));
		assertEquals("啤酒", shown(history, 0, R.id.item_search_record_txt));
		history.performItemClick(null, 0, 0);
		// Picking the entry writes it into the box and shows the results at once, before the
		// search answers and empties the box.
		assertEquals("啤酒", box.getText().toString());
		assertEquals(View.VISIBLE, results.getVisibility());
		// the picked term is searched
		waitFor(() -> box.getText().length() == 0);
		// The repeated search gives the same rows as the first one.
		assertEquals(beers.size(), rows(results));
		assertEquals(beers.get(0).optString("ProductName"), shown(results, 0, R.id.c_homelist_prodName));

		// Clearing shows the toast and leaves no history rows.
		search.findViewById(R.id.txt_clear).performClick();
		assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(history));

		// the scanner stand-in returns the typed code, and that code is searched
		JSONObject scanned = GoodsFragementTest.eastGoods().get(0);
		// The scan icon starts an activity; the test builds a CaptureActivity from that intent,
		// types the bar code into the first child of its content form and clicks the second child.
		search.findViewById(R.id.iv_right).performClick();
		Intent scan = shadowOf(search).getNextStartedActivity();
		CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText(scanned.optString("BarCode"));
		form.getChildAt(1).performClick();
		// Returns the scanner's result code and intent to the search screen as the answer to the
		// scan intent; the wait then needs exactly one row showing the scanned good.
		shadowOf(search).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		waitFor(() -> rows(results) == 1 && shown(results, 0, R.id.c_homelist_prodName).equals(scanned.optString("ProductName")));

		searchFor("李锦记");
		// Row reuse is checked on the 李锦记 results, with productIds in data order.
		assertReusedRowDropsPicture(results, matching("李锦记").stream().map(g -> g.optString("productId"))
				.collect(Collectors.toList()), R.id.c_homelist_prodimage);
	}
}
