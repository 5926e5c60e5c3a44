/*
 * Hosts five fragments declared in the layout and switches between them from a bottom tab bar:
 * showFragment hides all five and shows one in a single transaction, while initTabback marks the
 * matching button and label as selected. initView looks up every fragment and view, registers this
 * activity for the tab clicks and starts on the home fragment at index 0. initData requests user
 * info for the stored user id through the inherited getServer. The back key runs a two-press exit:
 * the static isExit flag is set on the first press and cleared by mHandler two seconds later, so a
 * second press inside that window closes every registered activity and ends the process.
 */
package com.norteren.b2bshop.shop;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.shop.customerfg.CustomerFragement;
import com.norteren.b2bshop.shop.goodsfg.GoodsFragement;
import com.norteren.b2bshop.shop.homefg.HomeFragement;
import com.norteren.b2bshop.shop.minefg.MineFragement;
import com.norteren.b2bshop.shop.orderfg.OrderFragement;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the click listener itself so one onClick handles all five tab containers.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Fragments are found by id in the layout, not created here; showFragment passes all five to
	 * hide, so each id must resolve.
	 */
	private CustomerFragement customerFragment;
	private GoodsFragement goodsFragment;
	private HomeFragement homeFragment;
	private MineFragement mineFragment;
	private OrderFragement orderFragment;

	private Button btn_customerFragment, btn_goodsFragment, btn_homeFragment,
			btn_mineFragment, btn_orderFragment;
	private TextView txt_customerFragment, txt_goodsFragment,
			txt_homeFragment, txt_mineFragment, txt_orderFragment;

	private View tab_customerFragment, tab_goodsFragment, tab_homeFragment,
			tab_mineFragment, tab_orderFragment;

	// 退出程序标志位
	private static boolean isExit = false;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_main);
		// 获取Application对象
		MyApplication.getInstance().addActivity(this);

		// The update check is allowed on any network type, not only Wi-Fi.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);

		// 首页
		homeFragment = (HomeFragement) getSupportFragmentManager()
				.findFragmentById(R.id.home_fragment);
		orderFragment = (OrderFragement) getSupportFragmentManager()
				.findFragmentById(R.id.order_fragment);
		customerFragment = (CustomerFragement) getSupportFragmentManager()
				.findFragmentById(R.id.customer_fragment);
		goodsFragment = (GoodsFragement) getSupportFragmentManager()
				.findFragmentById(R.id.goods_fragment);
		mineFragment = (MineFragement) getSupportFragmentManager()
				.findFragmentById(R.id.mine_fragment);

		// The whole tab container is the click target; the button and label inside it only reflect
		// the selected state.
		tab_homeFragment = findViewById(R.id.tab_fg_home);
		tab_orderFragment = findViewById(R.id.tab_fg_order);
		tab_customerFragment = findViewById(R.id.tab_fg_customer);
		tab_goodsFragment = findViewById(R.id.tab_fg_goods);
		tab_mineFragment = findViewById(R.id.tab_fg_mine);

		btn_homeFragment = (Button) findViewById(R.id.btn_fg_home);
		btn_orderFragment = (Button) findViewById(R.id.btn_fg_order);
		btn_customerFragment = (Button) findViewById(R.id.btn_fg_customer);
		btn_goodsFragment = (Button) findViewById(R.id.btn_fg_goods);
		btn_mineFragment = (Button) findViewById(R.id.btn_fg_mine);

		txt_homeFragment = (TextView) findViewById(R.id.txt_fg_home);
		txt_orderFragment = (TextView) findViewById(R.id.txt_fg_order);
		txt_customerFragment = (TextView) findViewById(R.id.txt_fg_customer);
		txt_goodsFragment = (TextView) findViewById(R.id.txt_fg_goods);
		txt_mineFragment = (TextView) findViewById(R.id.txt_fg_mine);

		tab_homeFragment.setOnClickListener(this);
		tab_orderFragment.setOnClickListener(this);
		tab_customerFragment.setOnClickListener(this);
		tab_goodsFragment.setOnClickListener(this);
		tab_mineFragment.setOnClickListener(this);

		// Index and fragment must agree, using the same mapping as onClick: 0 is home.
		initTabback(0);
		showFragment(homeFragment);
	}

	@Override
	protected void initData() {
		super.initData();
		// The stored user id is sent as the "uid" parameter with the "get" method.
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", MyApplication.getInstance().getUserId_2());
		getServer("http://b2bshop.example/B2Bashx/DeruserInfo.ashx",
				map, "get");
	}

	@Override
	protected void processSuccessResult(String res) {
		super.processSuccessResult(res);
	}

	/**
	 * Returns the support fragment manager that showFragment uses for every tab switch.
	 */
	public FragmentManager getManager() {
		return getSupportFragmentManager();
	}

	/**
	 * Hiding all five and then showing one leaves exactly one visible after commit; a null
	 * argument commits an empty transaction and leaves visibility unchanged.
	 * commitAllowingStateLoss lets a switch go through even after state is saved, but such a
	 * change is not kept if the activity is restored.
	 */
	private void showFragment(Fragment fragment) {
		FragmentManager fragmentManager = getManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 将所有fragment全部隐藏
		if (fragment != null) {
			transaction.hide(homeFragment);
			transaction.hide(orderFragment);
			transaction.hide(customerFragment);
			transaction.hide(goodsFragment);
			transaction.hide(mineFragment);
			// 显示指定的fragment
			transaction.show(fragment);
		}
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Clears the selected state on all ten views, then selects the pair for i: 0 home, 1 order, 2
	 * customer, 3 goods, 4 mine; any other value leaves every tab unselected.
	 */
	private void initTabback(int i) {
		btn_homeFragment.setSelected(false);
		btn_orderFragment.setSelected(false);
		btn_customerFragment.setSelected(false);
		btn_goodsFragment.setSelected(false);
		btn_mineFragment.setSelected(false);

		txt_homeFragment.setSelected(false);
		txt_orderFragment.setSelected(false);
		txt_customerFragment.setSelected(false);
		txt_goodsFragment.setSelected(false);
		txt_mineFragment.setSelected(false);

		if (i == 0) {
			btn_homeFragment.setSelected(true);
			txt_homeFragment.setSelected(true);

		} else if (i == 1) {
			btn_orderFragment.setSelected(true);
			txt_orderFragment.setSelected(true);

		} else if (i == 2) {
			btn_customerFragment.setSelected(true);
			txt_customerFragment.setSelected(true);

		} else if (i == 3) {
			btn_goodsFragment.setSelected(true);
			txt_goodsFragment.setSelected(true);

		} else if (i == 4) {
			btn_mineFragment.setSelected(true);
			txt_mineFragment.setSelected(true);
		}

	}

	@Override
	public void onClick(View v) {
		// Each container id maps to one index and fragment, e.g. tapping tab_fg_goods selects
		// index 3 and shows goodsFragment.
		switch (v.getId()) {
		case R.id.tab_fg_home:
			initTabback(0);
			showFragment(homeFragment);
			break;
		case R.id.tab_fg_order:
			initTabback(1);
			showFragment(orderFragment);
			break;
		case R.id.tab_fg_customer:
			initTabback(2);
			showFragment(customerFragment);
			break;
		case R.id.tab_fg_goods:
			initTabback(3);
			showFragment(goodsFragment);
			break;
		case R.id.tab_fg_mine:
			initTabback(4);
			showFragment(mineFragment);
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key exit() runs and false is returned, so super.onKeyDown is skipped; other
		// keys return the superclass result.
		boolean handled = true;
		// 返回键走"再按一次退出"的流程
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			handled = false;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	// 第一次按返回键提示，2秒内再按一次则退出所有Activity
	private void exit() {
		// First press sets the flag, shows the hint and schedules message 0 after 2000 ms to reset
		// it. Example: presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s only show the hint
		// twice.
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
					.show();
			// 利用handler延迟发送更改状态信息
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			// Second press inside the window finishes every activity registered with the
			// application, then terminates the process.
			MyApplication.getInstance().clearActivity();
			System.exit(0);
		}
	}

	/**
	 * Any message clears the flag whatever its what value; the no-argument Handler runs on the
	 * looper of the thread that creates the activity.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			isExit = false;
		}
	};

}
