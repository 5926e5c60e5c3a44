/*
 * Drives the goods tab of a logged-in MainActivity under Robolectric and checks its list against
 * the goods in the server data. The static helpers pick the expected goods, read row text and pull
 * the list for more rows, and the other goods tests reuse them. The test waits for a first page of
 * ten rows and checks each row's name, price and badge. It then pulls up page by page until a
 * toast reports no more data, pulls down to reload one page, and taps a row to check the detail
 * intent.
 */
package com.norteren.b2bshop.shop.goodsfg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.ShopTestBase;
import com.norteren.b2bshop.shop.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

public class GoodsFragementTest extends ShopTestBase {

	/** Shows the goods tab and returns its view. */
	static View goodsTab(MainActivity main) {
		// Clicking the tab first makes it current; only then is the view of the fragment with that
		// id looked up.
		main.findViewById(R.id.tab_fg_goods).performClick();
		return main.getSupportFragmentManager().findFragmentById(R.id.goods_fragment).getView();
	}

	/** The stand-in's goods that pass the test, in its order. */
	static List<JSONObject> goods(Predicate<JSONObject> test) {
		List<JSONObject> goods = new ArrayList<>();
		// Keeps the data's order, so index i of the result is compared with row i of the app's
		// list.
		for (JSONObject g : ShopServer.items(server.data().optJSONArray("goods"))) {
			if (test.test(g)) {
				goods.add(g);
			}
		}
		return goods;
	}

	/** The goods of zhangsan's area 华东 (and of no area). */
	static List<JSONObject> eastGoods() {
		// optString gives an empty string when area is absent, so goods with no area are kept
		// alongside those of 华东.
		return goods(g -> g.optString("area").isEmpty() || g.optString("area").equals("华东"));
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** The text the list's row shows in the view of that id. */
	static String shown(AdapterView<?> list, int position, int id) {
		// Passing a null convertView makes the adapter build a fresh row, so the text comes from
		// its binding and not from a recycled view.
		return text(list.getAdapter().getView(position, null, list).findViewById(id));
	}

	/** Scrolls to the last row and pulls up. */
	static void loadMore(ListView list, View layout) {
		// The list must sit at its last row for the pull-up to load more; the drag runs upward
		// from y 400 to 20, and time is advanced before and after it.
		list.setSelection(rows(list) - 1);
		passTime(50);
		drag(layout, 400, 20);
		passTime(1100);
	}

	@Test
	public void goodsComeTenAtATimeWithBadgesReloadAndOpenTheDetail() {
		MainActivity main = login("zhangsan", "123456");
		View tab = goodsTab(main);
		ListView list = tab.findViewById(R.id.goods_list);
		View swipe = tab.findViewById(R.id.contains);
		List<JSONObject> goods = eastGoods();
		// The first page must hold exactly ten rows, matched by index to the first ten goods of
		// eastGoods.
		waitFor(() -> rows(list) == 10);
		int[] badges = { R.drawable.zhijiang, R.drawable.maizeng, R.drawable.dazhe };
		for (int i = 0; i < 10; i++) {
			JSONObject g = goods.get(i);
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(g.optString("ProductName"), text(row.findViewById(R.id.goods_prodname)));
			assertEquals("¥" + g.optString("Marketprice"), text(row.findViewById(R.id.goods_price)));
			ImageView badge = row.findViewById(R.id.goods_zhijiang);
			// Tag is a numeric string used as an index: "0" expects zhijiang, "1" maizeng and "2"
			// dazhe, compared by the resource the badge background was built from.
			assertEquals(badges[Integer.parseInt(g.optString("Tag"))], shadowOf(badge.getBackground()).getCreatedFromResId());
		}
		ImageView picture = list.getAdapter().getView(0, null, list).findViewById(R.id.goods_image);
		// Only row 0's picture is awaited, to see the image load end as a BitmapDrawable.
		waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);

		loadMore(list, swipe);
		// The second page adds ten rows, 10 + 10.
		assertEquals(20, rows(list));
		loadMore(list, swipe);
		// The third pull must reach every east good, so with pages of ten the test expects at most
		// 30 of them.
		assertEquals(goods.size(), rows(list));
		assertEquals(goods.get(goods.size() - 1).optString("ProductName"), shown(list, goods.size() - 1, R.id.goods_prodname));
		loadMore(list, swipe);
		// A further pull with nothing left shows the toast and leaves the row count unchanged.
		assertEquals("没有更多数据！", ShadowToast.getTextOfLatestToast());
		assertEquals(goods.size(), rows(list));

		list.setSelection(0);
		passTime(50);
		// Dragging downward from y 20 to 400 at the top reloads, which must bring the list back to
		// a single page of ten.
		drag(swipe, 20, 400);
		passTime(1100);
		waitFor(() -> rows(list) == 10);

		// Position 3 with id 3; the started intent must name GoodsDetailActivity and carry the
		// fourth good's productId.
		list.performItemClick(null, 3, 3);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(goods.get(3).optString("productId"), detail.getStringExtra("productId"));
	}
}
