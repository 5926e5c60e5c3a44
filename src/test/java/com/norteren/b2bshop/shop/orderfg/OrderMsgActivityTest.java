/*
 * Checks the order detail screen and its goods list. The first test taps the first order and
 * builds OrderMsgActivity from the started intent, but only creates it before tapping the goods
 * row. It then completes the lifecycle and compares the shown order and customer with server data.
 * Next it opens GoodsListActivity from the saved intent and compares rows with the order's lines
 * and the goods catalog. It also checks that pictures load and are dropped on row reuse, and that
 * long-press deletion works both cancelled and confirmed. Through DbOpenHelper it reads C_SaleCar
 * to see the cart flag. The second test expects an unknown order code to show the server's
 * message.
 */
package com.norteren.b2bshop.shop.orderfg;

import static com.norteren.b2bshop.shop.orderfg.OrderFragementTest.customer;
import static com.norteren.b2bshop.shop.orderfg.OrderFragementTest.ordersPage;
import static com.norteren.b2bshop.shop.orderfg.OrderFragementTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.dbhelper.DbOpenHelper;
import com.norteren.b2bshop.ShopTestBase;
import com.norteren.b2bshop.shop.MainActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

public class OrderMsgActivityTest extends ShopTestBase {

	private static String shown(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Uses the app's shared helper on the application context, so the test reads and writes the
	 * same database as the screens.
	 */
	private static DbOpenHelper database() {
		return DbOpenHelper.getInstance(RuntimeEnvironment.getApplication());
	}

	/**
	 * Returns isChoose of the first C_SaleCar row for the product; the caller inserts that row
	 * beforehand.
	 */
	private static String saleCarChoice(String productId) {
		try (Cursor c = database().getReadableDatabase()
				.rawQuery("select isChoose from C_SaleCar where saleCar_prodID = ?", new String[] { productId })) {
			c.moveToFirst();
			return c.getString(0);
		}
	}

	/** Long-presses the row and answers the delete question with the given button. */
	private static void longPressAndAnswer(ListView list, int position, int button) {
		// Invokes the long-click listener directly with a null view and the position as id.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The delete question must appear, and either button must dismiss it.
		assertEquals("是否删除本条数据", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		dialog.findViewById(button).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void detailShowsTheOrderAndItsGoodsWhoseRowsCanBeDeleted() throws Exception {
		MainActivity main = login("zhangsan", "123456");
		ListView orders = ordersPage(main).findViewById(R.id.order_list);
		waitFor(() -> rows(orders) > 0);
		JSONObject order = server.orders(o -> true).get(0);
		orders.performItemClick(null, 0, 0);
		// Only create() runs at first, so the goods tap below happens before start and resume,
		// while the detail is not yet filled.
		ActivityController<OrderMsgActivity> opening = Robolectric
				.buildActivity(OrderMsgActivity.class, shadowOf(main).getNextStartedActivity()).create();
		OrderMsgActivity detail = opening.get();
		// 商品清单 tapped before the detail has answered still names the order
		detail.findViewById(R.id.rl_goods).performClick();
		Intent goodsIntent = shadowOf(detail).getNextStartedActivity();
		assertEquals(order.getString("order_lsn"), goodsIntent.getStringExtra("order_lsn"));
		// Completes the lifecycle; the order number becoming non-empty marks the detail as
		// answered.
		opening.start().postCreate(null).resume().visible();
		waitFor(() -> !shown(detail, R.id.order_num).isEmpty());
		JSONObject customer = customer(order);
		assertEquals(order.getString("order_lsn"), shown(detail, R.id.order_num));
		assertEquals(order.getString("order_time"), shown(detail, R.id.order_time));
		assertEquals("¥ " + order.getString("order_amount"), shown(detail, R.id.order_money));
		assertEquals(customer.getString("SupermarketName"), shown(detail, R.id.customer_name));
		assertEquals(customer.getString("MobilePhone"), shown(detail, R.id.phoneNum));
		assertEquals(customer.getString("AddressDetails"), shown(detail, R.id.customer_address));
		assertEquals(order.getString("status"), shown(detail, R.id.order_status));

		GoodsListActivity goods = (GoodsListActivity) open(goodsIntent);
		ListView list = goods.findViewById(R.id.lv_goods);
		// Row i must match the order's line i; the product name is looked up in the goods catalog
		// by productId.
		List<JSONObject> lines = ShopServer.items(order.getJSONArray("lines"));
		waitFor(() -> rows(list) == lines.size());
		for (int i = 0; i < lines.size(); i++) {
			JSONObject line = lines.get(i);
			for (JSONObject g : ShopServer.items(server.data().getJSONArray("goods"))) {
				if (g.getString("productId").equals(line.getString("productId"))) {
					assertEquals(g.getString("ProductName"), text(list, i, R.id.c_homelist_prodName));
				}
			}
			assertEquals("数量:" + line.getString("num") + line.getString("unitName") + " / 规格:"
					+ line.getString("modle_name"), text(list, i, R.id.c_homelist_spec));
			// The price is num times unit price, formatted by ShopServer.money; e.g. 3 at 2.5
			// gives money(7.5).
			assertEquals("¥" + ShopServer.money(line.getInt("num") * line.getDouble("price")),
					text(list, i, R.id.c_homelist_price));
		}
		ImageView picture = list.getAdapter().getView(0, null, list).findViewById(R.id.c_homelist_prodimage);
		// Waits for the first row's picture to finish loading as a bitmap.
		waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
		assertReusedRowDropsPicture(list, lines.stream().map(l -> l.optString("productId")).collect(Collectors.toList()),
				R.id.c_homelist_prodimage);

		String productId = lines.get(0).getString("productId");
		// Adds a chosen cart row for the first line's product so the later deletion can be seen
		// clearing it.
		database().getWritableDatabase().execSQL(
				"insert into C_SaleCar (uid, saleCar_prodID, isChoose) values ('1', ?, 'true')", new Object[] { productId });
		// A negative answer keeps every row and leaves the cart flag at true.
		longPressAndAnswer(list, 0, R.id.dialog_negative);
		assertEquals(lines.size(), rows(list));
		assertEquals("true", saleCarChoice(productId));
		String second = text(list, 1, R.id.c_homelist_prodName);
		// A positive answer removes row 0, so the former row 1 moves up and the product's cart
		// flag becomes false.
		longPressAndAnswer(list, 0, R.id.dialog_positive);
		assertEquals(lines.size() - 1, rows(list));
		assertEquals(second, text(list, 0, R.id.c_homelist_prodName));
		assertEquals("false", saleCarChoice(productId));
	}

	@Test
	public void unknownOrderShowsTheServerMessage() {
		// The order code is one the server does not know; an amount extra is supplied as well.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderMsgActivity.class)
				.putExtra("order_code", "DD999999").putExtra("order_money", "0.00");
		OrderMsgActivity detail = Robolectric.buildActivity(OrderMsgActivity.class, intent).setup().get();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
		// When the server refuses, the order number field stays empty.
		assertEquals("", shown(detail, R.id.order_num));
	}
}
