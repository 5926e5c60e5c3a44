/*
 * Checks the orders tab of MainActivity. The list loads ten orders at a time in server.orders
 * order, and pull-ups add pages until a no-more-data toast. A pull-down reloads the first ten, and
 * a tap opens OrderMsgActivity with the order's code and amount. A second test makes the first
 * load fail by pointing http.proxyPort at a closed port. It then checks that the empty list
 * survives a pull-up and that a pull-down loads orders again. ordersPage, text and customer are
 * shared with the other tests in this package.
 */
package com.norteren.b2bshop.shop.orderfg;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.ShopTestBase;
import com.norteren.b2bshop.shop.MainActivity;

import java.net.ServerSocket;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

public class OrderFragementTest extends ShopTestBase {

	/** The orders tab's page, after tapping the tab. */
	static View ordersPage(MainActivity main) {
		// The tab is clicked before the fragment lookup so its page is the one shown.
		main.findViewById(R.id.tab_fg_order).performClick();
		return main.getSupportFragmentManager().findFragmentById(R.id.order_fragment).getView();
	}

	static String text(ListView list, int position, int id) {
		// Builds a fresh row view through the adapter, so a row can be read even when it is off
		// screen.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/**
	 * Matches the order's customerId against the "customers" array. It returns null when there is
	 * no match, so callers that use the result need the customer in the test data.
	 */
	static JSONObject customer(JSONObject order) {
		for (JSONObject c : ShopServer.items(server.data().optJSONArray("customers"))) {
			if (c.optString("customerId").equals(order.optString("customerId"))) {
				return c;
			}
		}
		return null;
	}

	private static void pullUp(ListView list, View swipe) {
		// Scrolls to the last row and lets 50 ms pass before the drag, so the gesture starts at
		// the bottom of the list; then 1100 ms allow the load to finish.
		list.setSelection(rows(list) - 1);
		passTime(50);
		drag(swipe, 400, 20);
		passTime(1100);
	}

	@Test
	public void ordersComeTenAtATimeReloadOnPullAndOpenTheTappedOrder() throws Exception {
		View page = ordersPage(login("zhangsan", "123456"));
		MainActivity main = (MainActivity) page.getContext();
		ListView list = page.findViewById(R.id.order_list);
		View swipe = page.findViewById(R.id.order_contains);
		List<JSONObject> orders = server.orders(o -> true);
		waitFor(() -> rows(list) == 10);
		JSONObject first = orders.get(0);
		assertEquals(first.getString("order_lsn"), text(list, 0, R.id.order_code_num));
		assertEquals("公司名称：" + customer(first).getString("SupermarketName"), text(list, 0, R.id.order_company_name));
		assertEquals("订单时间：" + first.getString("order_time"), text(list, 0, R.id.order_time));
		assertEquals("订单金额：¥ " + first.getString("order_amount"), text(list, 0, R.id.order_amount));
		assertEquals(first.getString("status"), text(list, 0, R.id.order_status_txt));

		// The expected counts per pull are 20, then 30, then every order. At ten per page this
		// holds for 31 to 40 orders.
		for (int shown : new int[] { 20, 30, orders.size() }) {
			pullUp(list, swipe);
			assertEquals(shown, rows(list));
		}
		for (int i = 0; i < orders.size(); i++) {
			assertEquals(orders.get(i).getString("order_lsn"), text(list, i, R.id.order_code_num));
		}
		// One more pull past the end must toast and leave the count unchanged.
		pullUp(list, swipe);
		assertEquals("没有更多数据！", ShadowToast.getTextOfLatestToast());
		assertEquals(orders.size(), rows(list));

		// A pull-down from the top (a drag from 20 to 400) replaces the list with the first page
		// again.
		list.setSelection(0);
		passTime(50);
		drag(swipe, 20, 400);
		passTime(1100);
		waitFor(() -> rows(list) == 10);

		OrderMsgActivity detail = (OrderMsgActivity) tapRowOpen(main, list, 3);
		Intent sent = detail.getIntent();
		assertEquals(orders.get(3).getString("order_lsn"), sent.getStringExtra("order_code"));
		assertEquals(orders.get(3).getString("order_amount"), sent.getStringExtra("order_money"));
	}

	@Test
	public void aFirstLoadWithNoOrdersSurvivesAPullUpAndAPullDownLoadsThem() throws Exception {
		login("zhangsan", "123456");
		// the first load of a new main screen finds no server and so no orders
		String port = System.getProperty("http.proxyPort");
		try (ServerSocket gone = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(gone.getLocalPort()));
		}
		View page;
		ListView list;
		try {
			// A new MainActivity is built directly while the proxy points nowhere, so its first
			// load gets no orders; the earlier login supplies the session.
			page = ordersPage(Robolectric.buildActivity(MainActivity.class).setup().get());
			list = page.findViewById(R.id.order_list);
			waitFor(() -> list.getAdapter() != null);
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		// By now the proxy is restored, yet the list keeps its failed empty first load.
		assertEquals(0, rows(list));
		View swipe = page.findViewById(R.id.order_contains);
		pullUp(list, swipe);
		assertEquals(0, rows(list));
		// A pull-down after the failed load must fetch the first page of ten.
		drag(swipe, 20, 400);
		passTime(1100);
		waitFor(() -> rows(list) == 10);
	}
}
