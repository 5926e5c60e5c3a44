/*
 * Recomputes the customer ranking from the server's 订货 orders and checks CustomerOrderActivity row
 * by row against it. totals maps each customerId to {amount, order count}, and ranked sorts those
 * ids by amount, highest first, with ties broken by id. The screen is opened from a home tile of
 * the logged-in user. Each row must show its rank from 1, the customer's SupermarketName, the
 * formatted amount and the order count.
 */
package com.norteren.b2bshop.shop.homefg;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.ShopTestBase;
import com.norteren.b2bshop.shop.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

import shopserver.ShopServer;

public class CustomerOrderActivityTest extends ShopTestBase {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void customersAreRankedByWhatTheyOrdered() {
		Map<String, double[]> totals = new LinkedHashMap<>();
		for (JSONObject o : server.orders(o -> "订货".equals(o.optString("kind")))) {
			// Index 0 sums the order amounts and index 1 counts the orders.
			double[] total = totals.computeIfAbsent(o.optString("customerId"), k -> new double[2]);
			total[0] += ShopServer.amount(o);
			total[1]++;
		}
		List<String> ranked = new ArrayList<>(totals.keySet());
		// For amounts 300, 500 and 300 on ids c2, c1 and c3 the order is c1, c2, c3: the higher
		// amount comes first and equal amounts go by ascending id.
		ranked.sort((a, b) -> totals.get(a)[0] != totals.get(b)[0] ? Double.compare(totals.get(b)[0], totals.get(a)[0])
				: a.compareTo(b));

		MainActivity main = login("zhangsan", "123456");
		CustomerOrderActivity screen = (CustomerOrderActivity) clickOpen(main, main.findViewById(R.id.home_customerorder));
		assertEquals("客户订货排名", text(screen.findViewById(android.R.id.content), R.id.tv_title));
		ListView list = screen.findViewById(R.id.lv_customerOrder);
		// The adapter appears once the answer is in, so its presence is the signal to count rows.
		waitFor(() -> list.getAdapter() != null);
		assertEquals(ranked.size(), rows(list));
		for (int i = 0; i < ranked.size(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			String name = null;
			// The last customer with a matching id wins; name stays null if none matches.
			for (JSONObject c : ShopServer.items(server.data().optJSONArray("customers"))) {
				if (c.optString("customerId").equals(ranked.get(i))) {
					name = c.optString("SupermarketName");
				}
			}
			assertEquals(String.valueOf(i + 1), text(row, R.id.item_customerorder_rank));
			assertEquals(name, text(row, R.id.item_customerorder_name));
			assertEquals("¥ " + ShopServer.money(totals.get(ranked.get(i))[0]), text(row, R.id.item_customerorder_money));
			// The count is kept as a double and cast back, so three orders show as "3 笔".
			assertEquals((int) totals.get(ranked.get(i))[1] + " 笔", text(row, R.id.item_customerorder_num));
		}
	}
}
