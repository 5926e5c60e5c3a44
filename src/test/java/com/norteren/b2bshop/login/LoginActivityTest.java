/*
 * Drives LoginActivity through its two fields and button against the shared server. A right login
 * must store the user id, area and name in the kuaixiaolian preferences and open MainActivity with
 * five tab fragments, with the home tab selected. An empty name or a wrong password must leave a
 * toast and start nothing. A later login screen must prefill the saved name but neither store nor
 * prefill the password.
 */
package com.norteren.b2bshop.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.EditText;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.ShopTestBase;
import com.norteren.b2bshop.shop.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ShopTestBase {

	/**
	 * Unlike login in the base class, this returns without waiting, so callers check toasts and
	 * started activities themselves.
	 */
	private LoginActivity typeAndLogin(String userName, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_userName)).setText(userName);
		((EditText) login.findViewById(R.id.login_userPwd)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		return login;
	}

	@Test
	public void rightLoginStoresUserAndOpensTheFiveTabs() {
		MainActivity main = login("lisi", "654321");
		SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("kuaixiaolian", 0);
		assertEquals("2", sp.getString("userId", ""));
		assertEquals("华南", sp.getString("user_area", ""));
		assertEquals("lisi", sp.getString("name", ""));
		for (int id : new int[] { R.id.home_fragment, R.id.order_fragment, R.id.customer_fragment,
				R.id.goods_fragment, R.id.mine_fragment }) {
			assertNotNull(main.getSupportFragmentManager().findFragmentById(id));
		}
		assertTrue(main.findViewById(R.id.btn_fg_home).isSelected());
		main.findViewById(R.id.tab_fg_goods).performClick();
		assertTrue(main.findViewById(R.id.btn_fg_goods).isSelected());
		assertFalse(main.findViewById(R.id.btn_fg_home).isSelected());
		// waitFor idles the main looper until the home fragment is hidden, so any work posted by
		// the tab click has run before the goods fragment is checked.
		waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.home_fragment).isHidden());
		assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.goods_fragment).isHidden());
	}

	@Test
	public void emptyNameOrWrongPasswordStaysWithItsMessage() throws Exception {
		LoginActivity empty = typeAndLogin("", "123456");
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		// Sleeping and then idling gives any request time to answer; the same toast afterwards
		// shows nothing replaced it and no screen started.
		Thread.sleep(300);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(empty).getNextStartedActivity());

		LoginActivity wrong = typeAndLogin("zhangsan", "wrong");
		// The wrong-password toast appears only after the background answer, so it is polled for
		// before checking that nothing started.
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(wrong).getNextStartedActivity());
		assertFalse(wrong.isFinishing());
	}

	@Test
	public void savedNameIsFilledInAndThePasswordIsNotStored() {
		login("zhangsan", "123456");
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("kuaixiaolian", 0).contains("password"));
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("zhangsan", ((EditText) again.findViewById(R.id.login_userName)).getText().toString());
		assertEquals("", ((EditText) again.findViewById(R.id.login_userPwd)).getText().toString());
	}
}
