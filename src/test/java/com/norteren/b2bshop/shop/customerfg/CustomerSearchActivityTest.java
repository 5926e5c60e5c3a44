/*
 * Opens customer search from the customer tab's right title button. A blank name must toast and
 * leave the result list without an adapter. A query must list, in server order, every customer
 * whose Name or SupermarketName contains it, and a row tap must pass that customer's Name to the
 * detail.
 */
package com.norteren.b2bshop.shop.customerfg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.ShopTestBase;
import com.norteren.b2bshop.shop.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CustomerSearchActivityTest extends ShopTestBase {

	@Test
	public void nameListsMatchingCustomersAndEmptyNameSendsNothing() throws Exception {
		MainActivity main = login("zhangsan", "123456");
		CustomerSearchActivity search = (CustomerSearchActivity) clickOpen(main,
				CustomerFragementTest.openCustomerTab(main).findViewById(R.id.tv_right));
		EditText name = (EditText) search.findViewById(R.id.ed_customerName);
		ListView list = (ListView) search.findViewById(R.id.customersearch_list);

		// The test expects whitespace alone to count as an empty name.
		name.setText("  ");
		search.findViewById(R.id.btn_customerSearch).performClick();
		assertEquals("请输入客户名称", ShadowToast.getTextOfLatestToast());
		// The pause and idle give any request time to answer before the check that the list still
		// has no adapter.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(list.getAdapter());

		String query = "涛";
		List<JSONObject> matching = new ArrayList<>();
		List<String> expected = new ArrayList<>();
		for (JSONObject c : CustomerFragementTest.customers()) {
			if (c.optString("Name").contains(query) || c.optString("SupermarketName").contains(query)) {
				matching.add(c);
				expected.add(c.optString("SupermarketName"));
			}
		}
		name.setText(query);
		search.findViewById(R.id.btn_customerSearch).performClick();
		waitFor(() -> rows(list) > 0);
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < rows(list); i++) {
			shown.add(CustomerFragementTest.rowText(list, i, R.id.customer_name));
		}
		assertEquals(expected, shown);

		// Row 1 is the second match, so the detail's customerName must be that customer's Name,
		// not its SupermarketName.
		CustomerDetailActivity detail = (CustomerDetailActivity) tapRowOpen(search, list, 1);
		assertEquals(matching.get(1).optString("Name"), detail.getIntent().getStringExtra("customerName"));
	}
}
