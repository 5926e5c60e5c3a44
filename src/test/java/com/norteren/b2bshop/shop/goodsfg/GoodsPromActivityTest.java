/*
 * Opens the promotion screen from the goods tab's button and checks that it lists, ten at a time
 * and in data order, the goods that carry a promotion key. It reuses the goods-tab helpers for the
 * expected list, the row text and the load-more pull. After one pull it checks the row count, the
 * last row, picture clearing on a reused row, and the detail intent that a tap on the last row
 * starts.
 */
package com.norteren.b2bshop.shop.goodsfg;

import static com.norteren.b2bshop.shop.goodsfg.GoodsFragementTest.goodsTab;
import static com.norteren.b2bshop.shop.goodsfg.GoodsFragementTest.loadMore;
import static com.norteren.b2bshop.shop.goodsfg.GoodsFragementTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.ShopTestBase;
import com.norteren.b2bshop.shop.MainActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;

public class GoodsPromActivityTest extends ShopTestBase {

	@Test
	public void promotedGoodsComeTenAtATimeAndOpenTheDetail() {
		MainActivity main = login("zhangsan", "123456");
		GoodsPromActivity promotions = (GoodsPromActivity) clickOpen(main, goodsTab(main).findViewById(R.id.goods_promotion));
		ListView list = promotions.findViewById(R.id.goodsprom_list);
		// The expected goods are those whose data has a promotion key, in data order.
		List<JSONObject> promoted = GoodsFragementTest.goods(g -> g.has("promotion"));
		waitFor(() -> rows(list) == 10);
		for (int i = 0; i < 10; i++) {
			assertEquals(promoted.get(i).optString("ProductName"), shown(list, i, R.id.goods_prodname));
		}

		loadMore(list, promotions.findViewById(R.id.goodsprom_contains));
		// One pull adds at most ten rows: with 14 promoted goods shown is 14, with 25 it is 20.
		int shown = Math.min(20, promoted.size());
		assertEquals(shown, rows(list));
		assertEquals(promoted.get(shown - 1).optString("ProductName"), shown(list, shown - 1, R.id.goods_prodname));
		// Row reuse is checked against the productIds of the first shown promoted goods, in row
		// order.
		assertReusedRowDropsPicture(list, promoted.subList(0, shown).stream().map(g -> g.optString("productId"))
				.collect(Collectors.toList()), R.id.goods_image);

		// Taps the last row shown, so the intent must carry that good's productId.
		list.performItemClick(null, shown - 1, shown - 1);
		Intent detail = shadowOf(promotions).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(promoted.get(shown - 1).optString("productId"), detail.getStringExtra("productId"));
	}
}
