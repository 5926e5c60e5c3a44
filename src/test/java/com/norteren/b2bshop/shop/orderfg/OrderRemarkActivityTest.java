/*
 * Opens OrderRemarkActivity after checking the manifest resolves it, then drives its remark popup.
 * Confirm adds the typed text as a new list row, hides the placeholder image, shows the list and
 * clears the field. Cancel closes the popup without adding anything. Rows keep the order in which
 * they were confirmed.
 */
package com.norteren.b2bshop.shop.orderfg;

import static com.norteren.b2bshop.shop.orderfg.OrderFragementTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.ShopTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OrderRemarkActivityTest extends ShopTestBase {

	/**
	 * Opens the popup, takes the latest popup window from the application shadow, and types text
	 * without confirming.
	 */
	private static PopupWindow typeInPopup(OrderRemarkActivity remark, String text) {
		remark.findViewById(R.id.remark_btn).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		((EditText) popup.getContentView().findViewById(R.id.ed_result)).setText(text);
		return popup;
	}

	@Test
	public void confirmAddsTheTypedRemarkAndCancelClosesThePopup() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderRemarkActivity.class);
		// Resolving the intent first makes a missing manifest entry fail here rather than inside
		// open.
		assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
		OrderRemarkActivity remark = (OrderRemarkActivity) open(intent);
		ListView list = remark.findViewById(R.id.remark_list);

		PopupWindow popup = typeInPopup(remark, "周五前送到");
		popup.getContentView().findViewById(R.id.ppw_positive).performClick();
		assertFalse(popup.isShowing());
		assertEquals(View.GONE, remark.findViewById(R.id.remark_img).getVisibility());
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(1, rows(list));
		assertEquals("周五前送到", text(list, 0, R.id.item_remark_txt));
		// The popup's input field is emptied after confirm, so the next remark starts blank.
		assertEquals("", ((EditText) popup.getContentView().findViewById(R.id.ed_result)).getText().toString());

		popup = typeInPopup(remark, "不要了");
		popup.getContentView().findViewById(R.id.ppw_negative).performClick();
		assertFalse(popup.isShowing());
		assertEquals(1, rows(list));

		// The third remark lands at index 1, right after the first; the cancelled text never
		// became a row.
		typeInPopup(remark, "请开发票").getContentView().findViewById(R.id.ppw_positive).performClick();
		assertEquals(2, rows(list));
		assertEquals("请开发票", text(list, 1, R.id.item_remark_txt));
	}
}
