/*
 * Builds SendFeedBackActivity on its own and checks that its title reads 提交反馈. After typing text,
 * pressing submit must show no toast, start no activity and leave the screen open.
 */
package com.norteren.b2bshop.shop.minefg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.ShopTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SendFeedBackActivityTest extends ShopTestBase {

	@Test
	public void submitDoesNothing() {
		SendFeedBackActivity screen = Robolectric.buildActivity(SendFeedBackActivity.class).setup().get();
		assertEquals("提交反馈", MineFragementTest.text(screen, R.id.tv_title));
		((EditText) screen.findViewById(R.id.feedback_text_ed)).setText("希望增加夜间配送");
		screen.findViewById(R.id.submit_feedback).performClick();
		// Runs pending work so any toast or activity start the click queued would be recorded
		// before the null checks.
		waitFor(() -> true);
		assertNull(ShadowToast.getLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertFalse(screen.isFinishing());
	}
}
