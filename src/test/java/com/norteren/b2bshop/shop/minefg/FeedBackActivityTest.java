/*
 * Drives FeedBackActivity from the mine tab against the test server's "feedback" array. A form
 * with an empty title or empty content must be refused with a toast and store nothing. A filled
 * form is appended to the array, closes the screen, and then shows first in FeedBackMgrActivity.
 * fill types both fields and presses submit; send also opens the screen and waits for the success
 * toast.
 */
package com.norteren.b2bshop.shop.minefg;

import static com.norteren.b2bshop.shop.minefg.MineFragementTest.mineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.ShopTestBase;
import com.norteren.b2bshop.shop.MainActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedBackActivityTest extends ShopTestBase {

	/**
	 * Sets both EditTexts, then clicks commit; it does not wait, so callers check toasts or wait
	 * themselves.
	 */
	private static void fill(FeedBackActivity screen, String title, String content) {
		((EditText) screen.findViewById(R.id.ed_tit)).setText(title);
		((EditText) screen.findViewById(R.id.ed_content)).setText(content);
		screen.findViewById(R.id.btn_commit).performClick();
	}

	/** Sends a filled form from the mine tab and waits for its answer. */
	private static FeedBackActivity send(MainActivity main, String title, String content) {
		FeedBackActivity screen = (FeedBackActivity) clickOpen(main, main.findViewById(R.id.s_feedback));
		fill(screen, title, content);
		// Blocks until the success toast appears, which marks the server as having accepted the
		// form.
		waitFor(() -> "反馈成功，谢谢您的参与！".equals(ShadowToast.getTextOfLatestToast()));
		return screen;
	}

	@Test
	public void emptyFieldsAreRefusedAndAFilledFormIsStored() throws Exception {
		MainActivity main = mineTab(login("zhangsan", "123456"));
		JSONArray feedback = server.data().getJSONArray("feedback");
		FeedBackActivity screen = (FeedBackActivity) clickOpen(main, main.findViewById(R.id.s_feedback));
		// The count is taken before any submit so the later checks measure only what this test
		// adds.
		int before = feedback.length();
		fill(screen, "", "有内容");
		assertEquals("标题不能为空！", ShadowToast.getTextOfLatestToast());
		fill(screen, "有标题", "");
		assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
		// Both real and simulated time pass, so any request the refused clicks might have started
		// would reach the server before the count is compared.
		Thread.sleep(300);
		waitFor(() -> true);
		assertEquals(before, feedback.length());
		assertFalse(screen.isFinishing());

		FeedBackActivity sent = send(main, "下单页面卡顿", "提交订单时页面经常卡住几秒。");
		assertTrue(sent.isFinishing());
		assertEquals(before + 1, feedback.length());
		// The new entry sits at index before, the end of the array as it was when counted.
		assertEquals("下单页面卡顿", feedback.getJSONObject(before).getString("tit"));
		assertEquals("提交订单时页面经常卡住几秒。", feedback.getJSONObject(before).getString("content"));
	}

	@Test
	public void feedbackListShowsTheStoredFeedbackNewestFirst() throws Exception {
		MainActivity main = mineTab(login("zhangsan", "123456"));
		send(main, "希望支持离线下单", "店里信号差时也想能先下单。");
		FeedBackMgrActivity list = (FeedBackMgrActivity) clickOpen(main, main.findViewById(R.id.feedback_manager));
		ListView rows = (ListView) list.findViewById(R.id.feedback_list);
		waitFor(() -> rows(rows) > 0);
		// The list shows at most 100 entries; e.g. 130 stored feedbacks give 100 rows.
		assertEquals(Math.min(100, server.data().getJSONArray("feedback").length()), rows(rows));
		// Row 0 must hold the feedback just sent, which is what makes the list newest first.
		View first = rows.getAdapter().getView(0, null, rows);
		assertEquals("希望支持离线下单", ((TextView) first.findViewById(R.id.item_feedback_tit)).getText().toString());
		assertEquals("店里信号差时也想能先下单。",
				((TextView) first.findViewById(R.id.item_feedback_content)).getText().toString());
	}
}
