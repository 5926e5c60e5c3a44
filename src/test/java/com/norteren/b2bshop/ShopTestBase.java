package com.norteren.b2bshop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.norteren.b2bshop.dbhelper.DbOpenHelper;
import com.norteren.b2bshop.login.LoginActivity;
import com.norteren.b2bshop.shop.MainActivity;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import shopserver.ShopServer;

/**
 * Starts the shop server stand-in once, points the app's HTTP at it through the JVM proxy
 * setting, and gives the tests the app's own ways in: login, opening the intent a screen sent,
 * and waiting for background answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
	protected static ShopServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// One server is shared by every test class in the JVM. Port 0 lets the system choose a
		// free port.
		if (server == null) {
			server = ShopServer.start(0);
		}
		// The proxy is set on every class start, so the app's plain http requests reach this
		// server whatever host they name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@After
	public void closeDatabase() {
		// The database is closed after each test so no open handle carries over into the next one.
		DbOpenHelper.getInstance(RuntimeEnvironment.getApplication()).closeDB();
	}

	/** Idles the main looper until the condition holds, for at most ten seconds. */
	protected static void waitFor(BooleanSupplier condition) {
		// The deadline uses the wall clock because background requests answer in real time, not in
		// looper time.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Answers posted to the main thread run only when the paused main looper is idled, so
			// it is idled before every check.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for the screen to change");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Runs the screens' delayed handlers (their 1–1.5 s refresh and load delays). */
	protected static void passTime(long millis) {
		// Advances the main looper's clock by the given time and runs every task that falls due
		// within it.
		ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	/** A finger drag on the view from one height to the other (a pull down or up on a swipe layout). */
	protected static void drag(View view, float fromY, float toY) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		// The single MOVE halfway down lets the list see a scroll. SwipeRefreshLayout itself reads
		// only the DOWN and UP positions.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	private static boolean pictured(String productId) {
		for (JSONObject g : ShopServer.items(server.data().optJSONArray("goods"))) {
			if (g.optString("productId").equals(productId)) {
				JSONArray pictures = g.optJSONArray("pictures");
				return pictures != null && pictures.length() > 0;
			}
		}
		return false;
	}

	/**
	 * The view of a row whose product has a picture is handed, once it shows it, to the row of a
	 * product with none (the list's rows in the order of the ids), as a scrolled list reuses its
	 * views: the earlier product's picture must not stay on it.
	 */
	protected static void assertReusedRowDropsPicture(ListView list, List<String> productIds, int imageId) {
		int pictured = -1;
		int bare = -1;
		// The ids are walked backwards, so each index ends as the lowest of its kind.
		for (int i = productIds.size() - 1; i >= 0; i--) {
			if (pictured(productIds.get(i))) {
				pictured = i;
			} else {
				bare = i;
			}
		}
		assertTrue(pictured >= 0 && bare >= 0);
		// A null convertView builds a fresh row. The same row is then passed as the convertView
		// for the bare product, as recycling would.
		View row = list.getAdapter().getView(pictured, null, list);
		ImageView image = row.findViewById(imageId);
		waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
		list.getAdapter().getView(bare, row, list);
		// Half a second lets a late picture load land before the check.
		passTime(500);
		assertFalse(image.getDrawable() instanceof BitmapDrawable);
	}

	protected static int rows(ListView list) {
		// Before the first answer there is no adapter, which counts as zero rows.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/** Logs in through LoginActivity and opens the MainActivity it starts. */
	protected static MainActivity login(String userName, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_userName)).setText(userName);
		((EditText) login.findViewById(R.id.login_userPwd)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		// Peek leaves the intent in place; getNextStartedActivity below takes it.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		return (MainActivity) open(shadowOf(login).getNextStartedActivity());
	}

	/** Starts the activity that the intent names, with that intent. */
	@SuppressWarnings("unchecked")
	protected static Activity open(Intent intent) {
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class
					.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Clicks the view and opens the activity its click started. */
	protected static Activity clickOpen(Activity from, View view) {
		view.performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			fail("the click started no activity");
		}
		return open(next);
	}

	/** Taps a list row and opens the activity the tap started. */
	protected static Activity tapRowOpen(Activity from, ListView list, int position) {
		// No view is passed, and the position doubles as the row id.
		list.performItemClick(null, position, position);
		return open(shadowOf(from).getNextStartedActivity());
	}
}
