/*
 * Checks both goods-ranking screens against sums recomputed from the server's 订货 orders. sold
 * totals quantity and amount per productId over the lines of the orders a predicate admits, then
 * ranks by one of the two. assertRanked compares each row's name and figure with that ranking,
 * using good to look up the product data. The first test opens GoodsInfoListActivity and checks
 * the quantity ranking, the top-three badges and picture clearing, then switches to amount and
 * taps a row. The second starts CustomerOrderGoodsActivity for one customer and checks that
 * customer's ranking by amount.
 */
package com.norteren.b2bshop.shop.homefg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.ShopTestBase;
import com.norteren.b2bshop.shop.MainActivity;
import com.norteren.b2bshop.shop.goodsfg.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import shopserver.ShopServer;

/** The goods rankings: GoodsInfoListActivity and CustomerOrderGoodsActivity share the row layout. */
public class GoodsInfoListActivityTest extends ShopTestBase {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** productId → {quantity, amount} over the lines of the 订货 orders, ranked by amount or quantity (ties by id). */
	private List<Map.Entry<String, double[]>> sold(Predicate<JSONObject> test, boolean byAmount) {
		Map<String, double[]> sums = new LinkedHashMap<>();
		for (JSONObject o : server.orders(o -> "订货".equals(o.optString("kind")) && test.test(o))) {
			for (JSONObject line : ShopServer.items(o.optJSONArray("lines"))) {
				// Index 0 sums the units and index 1 sums num × price, so a line of 3 at 2.5 adds
				// 3 and 7.5.
				double[] sum = sums.computeIfAbsent(line.optString("productId"), k -> new double[2]);
				sum[0] += line.optInt("num");
				sum[1] += line.optInt("num") * line.optDouble("price");
			}
		}
		List<Map.Entry<String, double[]>> ranked = new ArrayList<>(sums.entrySet());
		// key selects the array slot, 1 for amount and 0 for quantity; higher values rank first
		// and equal values go by ascending productId.
		int key = byAmount ? 1 : 0;
		ranked.sort((a, b) -> a.getValue()[key] != b.getValue()[key] ? Double.compare(b.getValue()[key], a.getValue()[key])
				: a.getKey().compareTo(b.getKey()));
		return ranked;
	}

	private JSONObject good(String productId) {
		for (JSONObject g : ShopServer.items(server.data().optJSONArray("goods"))) {
			if (g.optString("productId").equals(productId)) {
				return g;
			}
		}
		// Reached only when an order line names a productId that is absent from the goods data.
		throw new AssertionError("no good " + productId);
	}

	/** Every row shows the product's name and, by amount, "金额：x 元"; by quantity "销量：n单位". */
	private void assertRanked(List<Map.Entry<String, double[]>> expected, boolean byAmount, ListView list) {
		assertEquals(expected.size(), rows(list));
		for (int i = 0; i < expected.size(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			JSONObject good = good(expected.get(i).getKey());
			double[] sum = expected.get(i).getValue();
			assertEquals(good.optString("ProductName"), text(row, R.id.item_monthinfo));
			// An amount row prints the formatted money between its labels; a quantity row prints
			// the units as a whole number followed by the good's WorkUnit.
			assertEquals(byAmount ? "金额：" + ShopServer.money(sum[1]) + " 元" : "销量：" + (int) sum[0] + good.optString("WorkUnit"),
					text(row, R.id.item_monthcount));
		}
	}

	@Test
	public void rankingByQuantityThenByAmountWithBadgesAndARowTapOpensTheGood() {
		MainActivity main = login("zhangsan", "123456");
		GoodsInfoListActivity screen = (GoodsInfoListActivity) clickOpen(main, main.findViewById(R.id.home_product1));
		ListView list = screen.findViewById(R.id.goods_list);
		waitFor(() -> list.getAdapter() != null);
		// Quantity is the opening order, marked by the saleNum tab being selected.
		assertTrue(screen.findViewById(R.id.saleNum).isSelected());
		assertRanked(sold(o -> true, false), false, list);
		int[] badges = { R.drawable.coner1, R.drawable.coner2, R.drawable.coner3 };
		View recycled = null;
		// Rows 0 to 2 are bound into the same view in turn, so each check also shows that the next
		// rank replaces the earlier badge and number.
		for (int i = 0; i < 3; i++) {
			recycled = list.getAdapter().getView(i, recycled, list);
			assertEquals(badges[i], shadowOf(recycled.findViewById(R.id.info_ranking).getBackground()).getCreatedFromResId());
			assertEquals(String.valueOf(i + 1), text(recycled, R.id.txt_ranking));
		}
		// Row 3 reuses the view last bound for row 2 and must clear both the badge background and
		// the rank text, so ranks past three show neither.
		View fourth = list.getAdapter().getView(3, recycled, list);
		assertNull(fourth.findViewById(R.id.info_ranking).getBackground());
		assertEquals("", text(fourth, R.id.txt_ranking));
		ImageView picture = list.getAdapter().getView(0, null, list).findViewById(R.id.info_img);
		waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
		assertReusedRowDropsPicture(list, sold(o -> true, false).stream().map(Map.Entry::getKey)
				.collect(Collectors.toList()), R.id.info_img);

		// The quantity adapter is kept so the wait below can tell when switching to amount has set
		// a new one.
		Object byQuantity = list.getAdapter();
		screen.findViewById(R.id.saleMoney).performClick();
		waitFor(() -> list.getAdapter() != byQuantity);
		assertTrue(screen.findViewById(R.id.saleMoney).isSelected());
		List<Map.Entry<String, double[]>> byAmount = sold(o -> true, true);
		assertRanked(byAmount, true, list);

		// Position 2 is the third product by amount, and its id must be carried by the detail
		// intent.
		list.performItemClick(null, 2, 2);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(byAmount.get(2).getKey(), detail.getStringExtra("productId"));
	}

	@Test
	public void customerOrderGoodsShowsThatCustomersGoodsByAmount() {
		// Uses the customer of the first order the server lists; only that customer's orders feed
		// the expected ranking.
		String customerId = server.orders(o -> true).get(0).optString("customerId");
		Intent intent = new Intent().putExtra("customerId", customerId);
		CustomerOrderGoodsActivity screen = Robolectric.buildActivity(CustomerOrderGoodsActivity.class, intent).setup().get();
		ListView list = screen.findViewById(R.id.goods_list);
		waitFor(() -> list.getAdapter() != null);
		assertRanked(sold(o -> o.optString("customerId").equals(customerId), true), true, list);
	}
}
