/*
 * Opens OrderSearchActivity1 from the orders tab's right title button. It first checks the first
 * ten orders in server order. It then checks a four-label status list that shows while fl_bg
 * hides. Picking 未收款 must show only orders with that status. The picked status must still apply
 * after a pause and resume and after a pull-down refresh.
 */
package com.norteren.b2bshop.shop.orderfg;

import static com.norteren.b2bshop.shop.orderfg.OrderFragementTest.ordersPage;
import static com.norteren.b2bshop.shop.orderfg.OrderFragementTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.ShopTestBase;
import com.norteren.b2bshop.shop.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class OrderSearchActivity1Test extends ShopTestBase {

	@Test
	public void showsTheOrdersAndOnlyThoseOfThePickedStatus() throws Exception {
		MainActivity main = login("zhangsan", "123456");
		View page = ordersPage(main);
		page.findViewById(R.id.tv_right).performClick();
		ActivityController<OrderSearchActivity1> screen = Robolectric
				.buildActivity(OrderSearchActivity1.class, shadowOf(main).getNextStartedActivity()).setup();
		OrderSearchActivity1 search = screen.get();
		ListView list = search.findViewById(R.id.c_lv_order);
		List<JSONObject> all = server.orders(o -> true);
		waitFor(() -> rows(list) == 10);
		// A short real wait and then due tasks let any late load land before the rows are
		// compared.
		Thread.sleep(300);
		passTime(0);
		for (int i = 0; i < 10; i++) {
			assertEquals(all.get(i).getString("order_lsn"), text(list, i, R.id.order_code_num));
		}

		TextView status = search.findViewById(R.id.search_txt);
		status.performClick();
		ListView types = search.findViewById(R.id.lv_orderType);
		assertEquals(View.VISIBLE, types.getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.fl_bg).getVisibility());
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < rows(types); i++) {
			labels.add(text(types, i, R.id.item_ordertype_txt));
		}
		assertEquals(Arrays.asList("已收货", "未收货", "已收款", "未收款"), labels);

		// Position 3 is the fourth label, 未收款.
		types.performItemClick(null, 3, 3);
		List<JSONObject> unpaid = server.orders(o -> o.optString("status").equals("未收款"));
		waitFor(() -> rows(list) == unpaid.size());
		assertEquals("未收款", status.getText().toString());
		assertEquals(View.GONE, types.getVisibility());
		assertEquals(View.VISIBLE, search.findViewById(R.id.fl_bg).getVisibility());
		assertUnpaid(list, unpaid);

		// coming back from an order and pulling to refresh reload the picked status
		list.performItemClick(null, 0, 0);
		ListAdapter shown = list.getAdapter();
		screen.pause().resume();
		waitFor(() -> list.getAdapter() != shown);
		assertUnpaid(list, unpaid);
		ListAdapter resumed = list.getAdapter();
		list.setSelection(0);
		passTime(50);
		// The pull-down starts from the top row; 1600 ms then let the refresh finish before
		// looking for a new adapter.
		drag(search.findViewById(R.id.c_order_contains), 20, 400);
		passTime(1600);
		waitFor(() -> list.getAdapter() != resumed);
		assertUnpaid(list, unpaid);
	}

	/**
	 * Rows must match the unpaid orders one by one in server order, and each row must show 未收款.
	 */
	private static void assertUnpaid(ListView list, List<JSONObject> unpaid) throws Exception {
		assertEquals(unpaid.size(), rows(list));
		for (int i = 0; i < unpaid.size(); i++) {
			assertEquals(unpaid.get(i).getString("order_lsn"), text(list, i, R.id.order_code_num));
			assertEquals("未收款", text(list, i, R.id.order_status_txt));
		}
	}
}
