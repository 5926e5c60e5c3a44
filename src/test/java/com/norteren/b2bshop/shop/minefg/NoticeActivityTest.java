/*
 * Opens NoticeActivity from the mine tab and checks it against the server's "notices" array sorted
 * by time, newest first. The list shows ten rows at first and twenty after one pull-up, with
 * titles in that sorted order. A tap on row 12 opens NoticeInfoActivity with that notice's title,
 * time and content.
 */
package com.norteren.b2bshop.shop.minefg;

import static com.norteren.b2bshop.shop.minefg.MineFragementTest.mineTab;
import static com.norteren.b2bshop.shop.minefg.MineFragementTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.ShopTestBase;
import com.norteren.b2bshop.shop.MainActivity;

import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

import shopserver.ShopServer;

public class NoticeActivityTest extends ShopTestBase {

	/**
	 * Unlike the other pullUp helpers this one advances no time; the caller passes 1100 ms after
	 * it.
	 */
	private static void pullUp(View layout) {
		drag(layout, 400, 20);
	}

	@Test
	public void noticesComeTenAtATimeAndATapOpensTheNotice() {
		MainActivity main = mineTab(login("zhangsan", "123456"));
		NoticeActivity screen = (NoticeActivity) clickOpen(main, main.findViewById(R.id.notice_rl));
		ListView list = (ListView) screen.findViewById(R.id.notice_list);
		waitFor(() -> rows(list) > 0);
		List<JSONObject> notices = ShopServer.items(server.data().optJSONArray("notices"));
		// Sorts by the time string, then reverses it to descending, matching the list's order.
		notices.sort(Comparator.comparing((JSONObject n) -> n.optString("time")).reversed());
		assertEquals(10, rows(list));

		list.setSelection(rows(list) - 1);
		passTime(50);
		pullUp(screen.findViewById(R.id.ceshi));
		passTime(1100);
		// Capped so data with fewer than 20 notices expects all of them.
		assertEquals(Math.min(20, notices.size()), rows(list));
		for (int i = 0; i < rows(list); i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(notices.get(i).optString("title"),
					((TextView) row.findViewById(R.id.item_notice_title)).getText().toString());
		}

		// Row 12 lies on the second page, so it needs the pull-up above and at least 13 notices.
		JSONObject tapped = notices.get(12);
		NoticeInfoActivity info = (NoticeInfoActivity) tapRowOpen(screen, list, 12);
		assertEquals(tapped.optString("title"), text(info, R.id.tit));
		assertEquals(tapped.optString("time"), text(info, R.id.time));
		assertEquals(tapped.optString("content"), text(info, R.id.contents));
	}
}
