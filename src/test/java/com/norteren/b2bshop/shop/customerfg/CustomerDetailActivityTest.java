/*
 * Opens the customer tab, taps its second row and checks that CustomerDetailActivity shows every
 * field of the matching server customer, joins name and post in its title, and dials the mobile
 * and company numbers. A detail started for a name the server lacks must toast and leave the
 * fields empty.
 */
package com.norteren.b2bshop.shop.customerfg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.ShopTestBase;
import com.norteren.b2bshop.shop.MainActivity;
import com.norteren.b2bshop.shop.modle.S_Customer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CustomerDetailActivityTest extends ShopTestBase {

	private static String text(CustomerDetailActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	/**
	 * Clicking the view must start an ACTION_CALL intent whose data is tel: followed by the
	 * number, read from Robolectric's record of started activities.
	 */
	private static void assertCall(CustomerDetailActivity detail, int id, String number) {
		detail.findViewById(id).performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + number, call.getDataString());
	}

	@Test
	public void detailShowsEveryFieldCallsItsNumbersAndUnknownGivesMessage() {
		MainActivity main = login("zhangsan", "123456");
		ListView list = (ListView) CustomerFragementTest.openCustomerTab(main).findViewById(R.id.customer_list);
		String name = ((S_Customer) list.getAdapter().getItem(1)).getName();
		JSONObject customer = null;
		// Keeps the last customer whose Name equals the row's name; if none matches, customer
		// stays null and the field checks below throw.
		for (JSONObject c : CustomerFragementTest.customers()) {
			customer = c.optString("Name").equals(name) ? c : customer;
		}
		CustomerDetailActivity detail = (CustomerDetailActivity) tapRowOpen(main, list, 1);
		// The company text fills only after the detail's background request answers, so it is
		// polled before the fields are compared.
		waitFor(() -> !text(detail, R.id.customer_company_txt).isEmpty());
		int[] ids = { R.id.customer_company_txt, R.id.customer_area_txt, R.id.customer_address_txt,
				R.id.customer_phone, R.id.customer_qq, R.id.customer_email_msg, R.id.customer_weichat,
				R.id.customer_companyphone_txt, R.id.customer_fax_txt };
		String[] keys = { "SupermarketName", "Regional", "AddressDetails", "MobilePhone", "QQ", "Email", "weixin",
				"Telephone", "Fax" };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(keys[i], customer.optString(keys[i]), text(detail, ids[i]));
		}
		assertEquals(name + "【" + customer.optString("Post") + "】", text(detail, R.id.customer_name));
		assertCall(detail, R.id.customer_phone, customer.optString("MobilePhone"));
		assertCall(detail, R.id.rl_companyPhone, customer.optString("Telephone"));

		Intent unknown = new Intent(main, CustomerDetailActivity.class).putExtra("customerName", "无此客户");
		CustomerDetailActivity none = Robolectric.buildActivity(CustomerDetailActivity.class, unknown).setup().get();
		waitFor(() -> "客户不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", text(none, R.id.customer_company_txt));
	}
}
