/*
 * Checks that the back key in MainActivity shows a toast without finishing, and that two seconds
 * later a second press toasts again instead of exiting.
 */
package com.norteren.b2bshop.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.KeyEvent;

import com.norteren.b2bshop.ShopTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends ShopTestBase {

	private static void pressBack(MainActivity main) {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	// A second press within two seconds ends the process (System.exit), so no test presses twice
	// inside two seconds.
	@Test
	public void backPromptsAndPromptsAgainTwoSecondsLater() {
		MainActivity main = login("zhangsan", "123456");
		// waitFor(() -> true) idles the main looper once, so toasts left from login are shown
		// before reset clears the count.
		waitFor(() -> true);
		ShadowToast.reset();
		pressBack(main);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());
		assertFalse(main.isFinishing());
		// Advancing looper time by two seconds moves past the double-press window, so the next
		// press prompts again.
		passTime(2000);
		pressBack(main);
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		passTime(2000);
	}
}
