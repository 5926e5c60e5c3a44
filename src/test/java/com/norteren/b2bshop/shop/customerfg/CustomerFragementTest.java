/*
 * Checks the customer tab against the server's customers. It expects ten rows at first, each with
 * supermarket name and address. A pull up at the end must load the next page, and a pull down at
 * the top must reload ten fresh rows. A row tap must start CustomerDetailActivity with the
 * customer's Name. The static helpers, which open the tab, read the server's customers and render
 * one row, are reused by the other customer tests.
 */
package com.norteren.b2bshop.shop.customerfg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.ShopTestBase;
import com.norteren.b2bshop.shop.MainActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

import shopserver.ShopServer;

public class CustomerFragementTest extends ShopTestBase {

	/** Taps the customers tab and waits for its first rows; returns the tab's view. */
	static View openCustomerTab(MainActivity main) {
		main.findViewById(R.id.tab_fg_customer).performClick();
		View tab = main.getSupportFragmentManager().findFragmentById(R.id.customer_fragment).getView();
		waitFor(() -> rows((ListView) tab.findViewById(R.id.customer_list)) > 0);
		return tab;
	}

	static List<JSONObject> customers() {
		return ShopServer.items(server.data().optJSONArray("customers"));
	}

	/**
	 * Builds a fresh row from the adapter instead of reading the list's children, so rows that are
	 * not laid out can still be read.
	 */
	static String rowText(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void customersShowTenAtATimeReloadAndOpenTheirDetail() throws Exception {
		MainActivity main = login("zhangsan", "123456");
		View tab = openCustomerTab(main);
		ListView list = (ListView) tab.findViewById(R.id.customer_list);
		View swipe = tab.findViewById(R.id.customer_contains);
		List<JSONObject> customers = customers();
		assertEquals(10, rows(list));
		for (int i = 0; i < 10; i++) {
			assertEquals(customers.get(i).optString("SupermarketName"), rowText(list, i, R.id.customer_name));
			assertEquals(customers.get(i).optString("AddressDetails"), rowText(list, i, R.id.customer_address));
		}

		// The pull up is sent only after the list is scrolled to its last row and laid out, and
		// 1100 ms of looper time then runs the delayed load.
		list.setSelection(rows(list) - 1);
		passTime(50);
		drag(swipe, 400, 20);
		passTime(1100);
		assertEquals(Math.min(20, customers.size()), rows(list));
		int last = customers.size() - 1;
		assertEquals(customers.get(last).optString("SupermarketName"), rowText(list, last, R.id.customer_name));

		JSONObject first = customers.get(0);
		String name = first.optString("SupermarketName");
		try {
			// Renaming the server's first customer lets the reloaded row be told apart from the
			// old one, and finally restores it for later tests sharing the data.
			first.put("SupermarketName", name + "（新）");
			list.setSelection(0);
			passTime(50);
			drag(swipe, 20, 400);
			passTime(1100);
			waitFor(() -> rowText(list, 0, R.id.customer_name).equals(name + "（新）"));
			assertEquals(10, rows(list));
		} finally {
			first.put("SupermarketName", name);
		}

		list.performItemClick(null, 3, 3);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(CustomerDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(customers.get(3).optString("Name"), intent.getStringExtra("customerName"));
	}
}
