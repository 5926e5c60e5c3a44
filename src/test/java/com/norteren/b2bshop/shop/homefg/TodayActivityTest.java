/*
 * Checks the three income tiles on the home fragment. Each tile opens a TodayActivity whose title
 * fits its period, whose date text matches the tile's, and whose first rows are that period's 订货
 * orders from the test server, compared by order code. Only the month tile is paged further, by
 * pull-ups until the 没有更多数据 toast appears. A tap on its second row must then start
 * OrderMsgActivity carrying that order's code, amount and time.
 */
package com.norteren.b2bshop.shop.homefg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.ShopTestBase;
import com.norteren.b2bshop.shop.MainActivity;
import com.norteren.b2bshop.shop.orderfg.OrderMsgActivity;

import java.time.LocalDate;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TodayActivityTest extends ShopTestBase {

	/**
	 * Reads a TextView's current text from inside the given view.
	 */
	private static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Drags the swipe layout from 400 to 20, then lets 1100 ms of simulated time pass so the load
	 * the pull starts can finish before rows are counted.
	 */
	private static void pullUp(View swipe) {
		drag(swipe, 400, 20);
		passTime(1100);
	}

	/** The list shows the period's newest orders by code, row by row. */
	private static void assertRows(List<JSONObject> expected, int count, ListView list) {
		// The count is checked first so the loop never reads past the adapter; expected must hold
		// at least count entries.
		assertEquals(count, rows(list));
		for (int i = 0; i < count; i++) {
			assertEquals(expected.get(i).optString("order_lsn"),
					((com.norteren.b2bshop.shop.modle.S_Order) list.getAdapter().getItem(i)).getOrder_listCode());
		}
	}

	@Test
	public void eachIncomeTileOpensItsPeriodOrdersTenAtATimeAndATapOpensTheOrder() {
		MainActivity main = login("zhangsan", "123456");
		View home = main.getSupportFragmentManager().findFragmentById(R.id.home_fragment).getView();
		// Waits until the home fragment has filled in the day amount, so its data has loaded
		// before any tile is tapped.
		waitFor(() -> !text(home, R.id.day_money).isEmpty());
		LocalDate today = server.today();
		int[] tiles = { R.id.home_todayrece, R.id.home_yestodayrece, R.id.home_monthrece };
		int[] dates = { R.id.day_time, R.id.yesDay_time, R.id.month_time };
		String[] titles = { "今日收款", "昨日收款", "本月收款" };
		// Today and yesterday each match one day by equality. The month predicate compares
		// first-of-month dates, so any date in today's month matches, e.g. the 3rd and the 28th
		// both map to the 1st.
		List<Predicate<LocalDate>> periods = List.of(today::equals, today.minusDays(1)::equals,
				d -> d.withDayOfMonth(1).equals(today.withDayOfMonth(1)));
		// The tile index picks matching entries from tiles, dates, titles and periods, so those
		// four must stay in the same order.
		for (int tile = 0; tile < 3; tile++) {
			Predicate<LocalDate> period = periods.get(tile);
			List<JSONObject> orders = server.orders(o -> "订货".equals(o.optString("kind")) && period.test(server.date(o)));
			TodayActivity screen = (TodayActivity) clickOpen(main, home.findViewById(tiles[tile]));
			View content = screen.findViewById(android.R.id.content);
			assertEquals(titles[tile], text(content, R.id.tv_title));
			assertEquals(text(home, dates[tile]), text(content, R.id.txt_date));
			ListView list = screen.findViewById(R.id.today_list);
			waitFor(() -> list.getAdapter() != null);
			assertRows(orders, Math.min(10, orders.size()), list);
			// Only the month tile (index 2) goes on to paging and the row tap.
			if (tile < 2) {
				continue;
			}
			// load-more pages through the month until it says there is no more
			for (int shown = rows(list); !"没有更多数据".equals(ShadowToast.getTextOfLatestToast()); shown = rows(list)) {
				list.setSelection(rows(list) - 1);
				passTime(50);
				pullUp(screen.findViewById(R.id.today_contains));
				assertRows(orders, Math.min(shown + 10, orders.size()), list);
			}
			// Position 1 is the second row, so the month must hold at least two orders.
			list.performItemClick(null, 1, 1);
			Intent order = shadowOf(screen).getNextStartedActivity();
			assertEquals(OrderMsgActivity.class.getName(), order.getComponent().getClassName());
			assertEquals(orders.get(1).optString("order_lsn"), order.getStringExtra("order_code"));
			assertEquals(orders.get(1).optString("order_amount"), order.getStringExtra("order_money"));
			assertEquals(orders.get(1).optString("order_time"), order.getStringExtra("order_time"));
		}
	}
}
