/*
 * Checks the mine tab of MainActivity and the screens it opens. These include the user name and
 * app version, and the account, bank and company pages filled from the logged-in user's record on
 * the test server. Logout and account switching go through LoginActivity; the about page, the
 * update check and the hotline call are covered too. mineTab, text and user are shared with other
 * tests in this package. user reads expectations from server.data(), so the tests follow the test
 * data rather than fixed strings.
 */
package com.norteren.b2bshop.shop.minefg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.ShopTestBase;
import com.norteren.b2bshop.login.LoginActivity;
import com.norteren.b2bshop.shop.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

public class MineFragementTest extends ShopTestBase {

	/**
	 * Clicks the mine tab button and returns the same activity, so a call can wrap login directly.
	 */
	static MainActivity mineTab(MainActivity main) {
		main.findViewById(R.id.tab_fg_mine).performClick();
		return main;
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Searches the "users" array by userName. It throws AssertionError rather than returning null,
	 * so a missing fixture fails at once.
	 */
	static JSONObject user(String userName) {
		for (JSONObject user : ShopServer.items(server.data().optJSONArray("users"))) {
			if (user.optString("userName").equals(userName)) {
				return user;
			}
		}
		throw new AssertionError("no user " + userName);
	}

	/** Types the login on the given login screen and opens the MainActivity it starts. */
	private static MainActivity logInOn(LoginActivity login, String userName, String password) {
		((EditText) login.findViewById(R.id.login_userName)).setText(userName);
		((EditText) login.findViewById(R.id.login_userPwd)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		// Waits until the login screen has started an activity, i.e. the login answer came back,
		// then opens that intent.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		return (MainActivity) open(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void mineTabShowsUserNameAndVersion() throws Exception {
		MainActivity main = mineTab(login("zhangsan", "123456"));
		assertEquals(user("zhangsan").getString("userName"), text(main, R.id.userName));
		// The expected version is read from package info so it is not hard-coded.
		String version = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
		assertEquals(version, text(main, R.id.app_version));
	}

	@Test
	public void myAccountShowsUserInfoAndLogoutReturnsToAnEmptyLogin() {
		MainActivity main = mineTab(login("zhangsan", "123456"));
		Activity account = clickOpen(main, main.findViewById(R.id.mine_account));
		JSONObject user = user("zhangsan");
		// The salesman name being non-empty marks the account data as loaded.
		waitFor(() -> !text(account, R.id.salesman_name).isEmpty());
		// Each pair maps a view id name to a key of the user record. Ids are resolved by name
		// through getIdentifier, so the table uses resource names rather than R fields.
		String[][] shown = { { "salesman_name", "user_name" }, { "salesman_position", "user_position" },
				{ "salesman_phone", "user_phoneNum" }, { "salesman_email", "user_email" }, { "salesman_qq", "user_qq" },
				{ "salesman_weichat", "user_wechat" }, { "company_name", "user_company" },
				{ "company_area", "company_area" }, { "company_address", "company_address" },
				{ "company_tel", "company_tel" }, { "company_fax", "company_fax" },
				{ "company_email", "company_email" }, { "business_type", "business_type" } };
		for (String[] pair : shown) {
			int id = account.getResources().getIdentifier(pair[0], "id", account.getPackageName());
			// The view name is the assertion message, so a failure names the field.
			assertEquals(pair[0], user.optString(pair[1]), text(account, id));
		}

		// The cancel button logs out. Both the main and account screens must finish, userId must
		// be gone from the kuaixiaolian preferences, and the login fields must start empty.
		LoginActivity login = (LoginActivity) clickOpen(account, account.findViewById(R.id.btn_cancell));
		assertTrue(main.isFinishing());
		assertTrue(account.isFinishing());
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("kuaixiaolian", 0).contains("userId"));
		assertEquals("", text(login, R.id.login_userName));
		assertEquals("", text(login, R.id.login_userPwd));
		// Logging in again as a different user on that same login screen must show the new user's
		// name.
		MainActivity next = mineTab(logInOn(login, "lisi", "654321"));
		assertEquals("lisi", text(next, R.id.userName));
	}

	@Test
	public void bankInfoShowsAccountNameBankAndNumber() {
		MainActivity main = mineTab(login("zhangsan", "123456"));
		Activity bank = clickOpen(main, main.findViewById(R.id.bank_info));
		JSONObject user = user("zhangsan");
		// Waits for the account number as the sign the bank data has loaded.
		waitFor(() -> !text(bank, R.id.bank_account).isEmpty());
		assertEquals(user.optString("user_company"), text(bank, R.id.account_name));
		assertEquals(user.optString("user_bankName"), text(bank, R.id.bank_name));
		assertEquals(user.optString("user_bankNum"), text(bank, R.id.bank_account));
	}

	@Test
	public void companyInfoShowsTheCompanyAndItsContact() {
		MainActivity main = mineTab(login("zhangsan", "123456"));
		Activity company = clickOpen(main, main.findViewById(R.id.company_info));
		JSONObject user = user("zhangsan");
		waitFor(() -> !text(company, R.id.company_name).isEmpty());
		// Each key serves both as a view id name and as a key of the user record.
		for (String key : new String[] { "company_name", "business_type", "company_area", "company_address",
				"company_email", "company_tel", "company_fax", "companyout_name", "companyout_position",
				"companyout_phone", "companyout_qq" }) {
			int id = company.getResources().getIdentifier(key, "id", company.getPackageName());
			assertEquals(key, user.optString(key), text(company, id));
		}
	}

	@Test
	public void aboutUsShowsTheVersion() throws Exception {
		MainActivity main = mineTab(login("zhangsan", "123456"));
		Activity about = clickOpen(main, main.findViewById(R.id.about_us));
		assertTrue(about instanceof AboutActivity);
		assertEquals("关于我们", text(about, R.id.tv_title));
		String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
		assertEquals("版本号：" + version, text(about, R.id.about_version));
	}

	@Test
	public void startUpCheckIsSilentAndTheUpdateRowSaysLatest() {
		MainActivity main = mineTab(login("zhangsan", "123456"));
		// Runs pending work so the start-up update check has had its chance. It must stay silent;
		// only a tap on the update row shows the latest-version toast.
		waitFor(() -> true);
		assertFalse(ShadowToast.showedToast("已经是最新版本！"));
		main.findViewById(R.id.update).performClick();
		waitFor(() -> ShadowToast.showedToast("已经是最新版本！"));
	}

	@Test
	public void switchingAccountShowsTheNewUserEverywhere() {
		MainActivity main = mineTab(login("zhangsan", "123456"));
		// change_account leads to a login screen, and the new user must then show both on the mine
		// tab and on the account page.
		LoginActivity login = (LoginActivity) clickOpen(main, main.findViewById(R.id.change_account));
		MainActivity next = mineTab(logInOn(login, "lisi", "654321"));
		assertEquals("lisi", text(next, R.id.userName));
		Activity account = clickOpen(next, next.findViewById(R.id.mine_account));
		waitFor(() -> !text(account, R.id.salesman_name).isEmpty());
		assertEquals(user("lisi").optString("user_name"), text(account, R.id.salesman_name));
	}

	@Test
	public void hotlineCallsTheNumberShown() {
		MainActivity main = mineTab(login("zhangsan", "123456"));
		main.findViewById(R.id.hotline).performClick();
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The dialled number is the hotline TextView's text, trimmed of surrounding whitespace,
		// after the tel: prefix.
		assertEquals("tel:" + text(main, R.id.set_hotline).trim(), call.getDataString());
	}
}
