/*
 * Adds a TitleFragment to a bare FragmentActivity, sets a title, checks that the title view shows
 * it, and then checks that clicking the back button finishes the host.
 */
package com.norteren.b2bshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleFragmentTest {

	@Test
	public void titleIsSetAndBackArrowFinishesTheHost() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		TitleFragment title = new TitleFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, title).commit();
		// executePendingTransactions runs the commit at once, so the fragment has its views before
		// setTitleText is called.
		host.getSupportFragmentManager().executePendingTransactions();
		title.setTitleText("订单详情");
		assertEquals("订单详情", title.getTitleView().getText().toString());
		title.btnBack.performClick();
		assertTrue(host.isFinishing());
	}
}
