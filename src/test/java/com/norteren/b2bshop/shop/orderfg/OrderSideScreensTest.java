/*
 * Checks that each order side screen resolves through the manifest and opens with its title. The
 * operation, goods and depot screens must also start with an empty list, and the payment record
 * screen must open the payment info screen from its record row.
 */
package com.norteren.b2bshop.shop.orderfg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.ShopTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The order side screens the manifest registers: payment record and info, operations, goods, depot. */
public class OrderSideScreensTest extends ShopTestBase {

	/**
	 * Fails the test if no activity resolves for the intent. Otherwise it opens the screen,
	 * compares the tv_title text and returns the screen for further checks.
	 */
	private static Activity start(Class<? extends Activity> screen, String title) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
		Activity activity = open(intent);
		assertEquals(title, ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
		return activity;
	}

	@Test
	public void payRecordRowOpensThePayInfo() {
		Activity record = start(OrderPayRecordActivity.class, "付款记录");
		Activity info = clickOpen(record, record.findViewById(R.id.payrecord_layout));
		assertTrue(info instanceof OrderPayInfoActivity);
		assertEquals("付款详情", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void operationGoodsAndDepotScreensOpenWithTheirTitlesAndEmptyLists() {
		assertEquals(0, rows(start(OrderOperationActivity.class, "操作记录").findViewById(R.id.operation_log_list)));
		assertEquals(0, rows(start(OrderGoodsActivity.class, "商品清单").findViewById(R.id.goods_list)));
		ListView products = start(OrderDepotDetailActivity.class, "出入库详情").findViewById(R.id.pro_list);
		// The depot list must also have an adapter set, so its zero rows do not just come from an
		// unset adapter.
		assertNotNull(products.getAdapter());
		assertEquals(0, rows(products));
	}
}
