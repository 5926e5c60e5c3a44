/*
 * Checks the home tiles for today, yesterday and this month against totals recomputed from the
 * server's 订货 orders, then checks that a pull-down reloads them. totals filters the orders by
 * their date and returns both the amount text and the count text. The test compares those texts
 * with each tile, and compares the dates printed in the tiles with the same dates formatted in the
 * tiles' patterns.
 */
package com.norteren.b2bshop.shop.homefg;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.ShopTestBase;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.Test;

import shopserver.ShopServer;

public class HomeFragementTest extends ShopTestBase {

	private static String text(View home, int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	/** "¥ amount" as the tile prints it and "count 笔" over the 订货 orders the test picks. */
	private String[] totals(Predicate<LocalDate> period) {
		List<JSONObject> orders = server.orders(o -> "订货".equals(o.optString("kind")) && period.test(server.date(o)));
		double sum = 0;
		for (JSONObject o : orders) {
			sum += ShopServer.amount(o);
		}
		// The money text is parsed to a double and printed again by Java, so a money text of 12.50
		// would become 12.5; the tile is expected in that form.
		return new String[] { "¥ " + Double.parseDouble(ShopServer.money(sum)), orders.size() + " 笔" };
	}

	@Test
	public void totalsShowTodayYesterdayAndMonthAndPullDownReloadsThem() {
		View home = login("zhangsan", "123456").getSupportFragmentManager().findFragmentById(R.id.home_fragment).getView();
		// The tiles fill once the answer arrives; an empty day_money means it has not yet arrived.
		waitFor(() -> !text(home, R.id.day_money).isEmpty());
		LocalDate today = server.today();
		DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
		String[] todayTotals = totals(today::equals);
		String[] yesterdayTotals = totals(today.minusDays(1)::equals);
		// A date falls in this month when its first day equals today's first day of the month.
		String[] monthTotals = totals(d -> d.withDayOfMonth(1).equals(today.withDayOfMonth(1)));
		assertEquals("今日收款:" + todayTotals[0], text(home, R.id.day_money));
		assertEquals("今日订单\n" + todayTotals[1], text(home, R.id.day_order));
		assertEquals("时间:" + today.format(day), text(home, R.id.day_time));
		assertEquals("昨日收款:" + yesterdayTotals[0], text(home, R.id.yesDay_money));
		assertEquals("昨日订单\n" + yesterdayTotals[1], text(home, R.id.yesDay_order));
		assertEquals("时间:" + today.minusDays(1).format(day), text(home, R.id.yesDay_time));
		assertEquals("本月收款:" + monthTotals[0], text(home, R.id.month_money));
		assertEquals("本月订单\n" + monthTotals[1], text(home, R.id.month_order));
		assertEquals("时间:" + today.format(DateTimeFormatter.ofPattern("yyyy年MM月")), text(home, R.id.month_time));

		((TextView) home.findViewById(R.id.day_money)).setText("");
		((TextView) home.findViewById(R.id.month_order)).setText("");
		// The two tiles were blanked first so the wait below can tell that the reload wrote them
		// again.
		View swipe = home.findViewById(R.id.s_fg_home);
		long now = SystemClock.uptimeMillis();
		// A hand-made down, move and up, from y 20 to 400 across 20 ms of event time, is the
		// pull-down gesture on the swipe layout.
		swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 20, 0));
		swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
		swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100, 400, 0));
		// Time is advanced before the wait so the refresh can run and post its answer.
		passTime(1600);
		waitFor(() -> !text(home, R.id.day_money).isEmpty());
		assertEquals("今日收款:" + todayTotals[0], text(home, R.id.day_money));
		assertEquals("本月订单\n" + monthTotals[1], text(home, R.id.month_order));
	}
}
