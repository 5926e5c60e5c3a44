/*
 * Drives the order search screen: it picks the return form, types a customer name, sets a start
 * and end time through the picker dialog, and searches. It then checks each listed row against
 * orders filtered from the server's data by the same kind, name and time window. Next it opens the
 * detail screen from the second row, and finally searches for a name that matches nothing.
 */
package com.norteren.b2bshop.shop.orderfg;

import static com.norteren.b2bshop.shop.orderfg.OrderFragementTest.customer;
import static com.norteren.b2bshop.shop.orderfg.OrderFragementTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.ShopTestBase;

import java.time.LocalDate;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class OrderSearchActivityTest extends ShopTestBase {

	/** Taps the time row, sets the picker to the day and time and presses 设置; returns the text shown. */
	private static String pick(OrderSearchActivity search, int row, int label, LocalDate day, int hour, int minute) {
		search.findViewById(row).performClick();
		// The dialog opened by the row tap is the latest one. DatePicker months count from 0,
		// which is why getMonthValue() - 1 is passed below.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(day.getYear(), day.getMonthValue() - 1,
				day.getDayOfMonth());
		TimePicker time = dialog.findViewById(R.id.timepicker);
		time.setHour(hour);
		time.setMinute(minute);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		passTime(0);
		return ((TextView) search.findViewById(label)).getText().toString();
	}

	@Test
	public void searchListsTheReturnsOfTheTypedCustomerWithinThePickedTimes() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSearchActivity.class);
		assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
		OrderSearchActivity search = (OrderSearchActivity) open(intent);
		search.findViewById(R.id.return_form).performClick();
		((EditText) search.findViewById(R.id.input_name)).setText("超市");
		// No seconds are picked, so the labels end in :00. The asserts pin the format yyyy-MM-dd
		// HH:mm:ss, which lets the filter below compare times as plain strings, because both sides
		// have the same fixed width.
		String start = pick(search, R.id.start_time, R.id.txt_start_time, server.today().minusDays(100), 0, 0);
		String end = pick(search, R.id.end_time, R.id.txt_end_time, server.today().minusDays(30), 23, 59);
		assertEquals(server.today().minusDays(100) + " 00:00:00", start);
		assertEquals(server.today().minusDays(30) + " 23:59:00", end);
		search.findViewById(R.id.btn_search).performClick();

		// The filter keeps returns (kind 退货) whose customer's shop name contains the typed text
		// and whose time lies inside the inclusive window. The rows are then compared by index, so
		// this list's order must match the order the screen shows.
		List<JSONObject> expected = server.orders(o -> o.optString("kind").equals("退货")
				&& customer(o).optString("SupermarketName").contains("超市") && o.optString("order_time").compareTo(start) >= 0
				&& o.optString("order_time").compareTo(end) <= 0);
		ListView list = search.findViewById(R.id.order_list);
		// The wait is for a non-empty list, so the data must hold at least one matching return.
		waitFor(() -> rows(list) > 0);
		assertEquals(expected.size(), rows(list));
		for (int i = 0; i < expected.size(); i++) {
			assertEquals(expected.get(i).getString("order_lsn"), text(list, i, R.id.order_code_num));
			assertEquals("公司名称：" + customer(expected.get(i)).getString("SupermarketName"), text(list, i, R.id.order_company_name));
		}

		// Index 1 is the second row, so at least two matches are needed. The detail screen
		// receives the order number and amount as extras.
		OrderMsgActivity detail = (OrderMsgActivity) tapRowOpen(search, list, 1);
		assertEquals(expected.get(1).getString("order_lsn"), detail.getIntent().getStringExtra("order_code"));
		assertEquals(expected.get(1).getString("order_amount"), detail.getIntent().getStringExtra("order_money"));

		// a customer that matches nothing empties the earlier results
		((EditText) search.findViewById(R.id.input_name)).setText("无此客户");
		search.findViewById(R.id.btn_search).performClick();
		waitFor(() -> rows(list) == 0);
	}
}
