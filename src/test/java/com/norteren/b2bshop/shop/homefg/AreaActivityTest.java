/*
 * Starts AreaActivity on its own, with no login, and checks its title, that month_list stays empty
 * and that no toast appears after time has passed.
 */
package com.norteren.b2bshop.shop.homefg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ListView;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.ShopTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AreaActivityTest extends ShopTestBase {

	@Test
	public void opensWithItsTitleAndAnEmptyListThatNoAnswerFills() throws Exception {
		AreaActivity screen = Robolectric.buildActivity(AreaActivity.class).setup().get();
		assertEquals("地区销售列表", ((TextView) screen.findViewById(android.R.id.content).findViewById(R.id.tv_title))
				.getText().toString());
		// Sleeps in real time and then advances the scheduled time, so both background work and
		// posted work have had a chance to run before the rows are counted.
		Thread.sleep(500);
		passTime(2000);
		assertEquals(0, rows((ListView) screen.findViewById(R.id.month_list)));
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
