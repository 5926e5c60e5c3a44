/*
 * Checks MonthActivity's monthly sales list for the current year, then its date text and its year
 * spinner. The first test walks from the current month back to January and skips months with no 订货
 * orders. It matches each remaining month, in that order, with the next row's label, amount and
 * count, and the number of rows must equal the months shown. It then sets the dialog's date and
 * time and checks the text they produce. The second test builds the screen twice and checks the
 * ten years that initSpanner gives each time.
 */
package com.norteren.b2bshop.shop.homefg;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.ShopTestBase;
import com.norteren.b2bshop.shop.MainActivity;

import java.time.LocalDate;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import shopserver.ShopServer;

public class MonthActivityTest extends ShopTestBase {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void salesListShowsThisYearsMonthsAndTheYearTextTakesThePickedDate() {
		MainActivity main = login("zhangsan", "123456");
		MonthActivity screen = (MonthActivity) clickOpen(main, main.findViewById(R.id.home_salemonth1));
		View content = screen.findViewById(android.R.id.content);
		LocalDate today = server.today();
		assertEquals(today.getYear() + "年月度销售列表", text(content, R.id.tv_title));
		ListView list = screen.findViewById(R.id.monthlist_list);
		waitFor(() -> list.getAdapter() != null);
		int row = 0;
		// Months run from the current one down to 1, so in April the rows would go 04, 03, 02, 01,
		// less any months without orders.
		for (int month = today.getMonthValue(); month >= 1; month--) {
			// The first of the month is compared, so any order date within that month counts.
			LocalDate first = today.withMonth(month).withDayOfMonth(1);
			List<JSONObject> orders = server.orders(o -> "订货".equals(o.optString("kind"))
					&& server.date(o).withDayOfMonth(1).equals(first));
			if (orders.isEmpty()) {
				continue;
			}
			double sum = 0;
			for (JSONObject o : orders) {
				sum += ShopServer.amount(o);
			}
			// row advances only for months that have orders, so it is both the next row's position
			// and, at the end, the row count.
			View shown = list.getAdapter().getView(row++, null, list);
			assertEquals(String.format("%d年%02d月", today.getYear(), month), text(shown, R.id.item_month_month));
			assertEquals("¥ " + ShopServer.money(sum), text(shown, R.id.item_month_money));
			assertEquals(orders.size() + " 笔", text(shown, R.id.item_month_order));
		}
		assertEquals(row, rows(list));

		screen.findViewById(R.id.tv_nian).performClick();
		// updateDate takes a zero-based month, so 2 is March and the text reads 2024-03-05; the
		// time 9:30 supplies 09:30:00.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(2024, 2, 5);
		((TimePicker) dialog.findViewById(R.id.timepicker)).setHour(9);
		((TimePicker) dialog.findViewById(R.id.timepicker)).setMinute(30);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A short time advance lets the picked value reach tv_nian.
		passTime(10);
		assertEquals("2024-03-05 09:30:00", text(content, R.id.tv_nian));
	}

	@Test
	public void initSpannerFillsTenYearsNewestFirstOnEveryScreen() {
		int year = server.today().getYear();
		// The same checks run on two screens built one after another, so each must have exactly
		// ten entries.
		for (int screen = 0; screen < 2; screen++) {
			MonthActivity month = Robolectric.buildActivity(MonthActivity.class).setup().get();
			month.initSpanner();
			Spinner spanner = month.findViewById(R.id.spanner_year);
			assertEquals(10, spanner.getAdapter().getCount());
			assertEquals(year + "年度月份销售列表", spanner.getAdapter().getItem(0));
			// Item 9 is nine years before item 0, e.g. 2025 down to 2016.
			assertEquals((year - 9) + "年度月份销售列表", spanner.getAdapter().getItem(9));
		}
	}
}
