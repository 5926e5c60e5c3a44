/*
 * Builds the personal-center screen as a fragment: onCreateView inflates the layout, caches the
 * host activity, then initView fills in the app's version name from PackageManager and the user
 * name from MyApplication and makes every row a click target of this fragment. onClick maps each
 * row id to an action: open another screen, start a call to the number shown in the hotline text,
 * or run an on-demand update check. initDatas switches off the update agent's automatic popup and
 * registers a listener that turns each check result into a dialog or a toast. The isNoUpdate flag
 * is shared by that listener and the update row, so which toasts appear depends on the order of
 * checks.
 */
package com.norteren.b2bshop.shop.minefg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.login.LoginActivity;
import com.norteren.b2bshop.shop.MainActivity;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 个人中心主界面
 */
@SuppressLint("ResourceAsColor")
public class MineFragement extends Fragment implements View.OnClickListener {

	/**
	 * Clickable rows; each is bound to this fragment in initView and told apart by view id in
	 * onClick.
	 */
	private RelativeLayout mine_account, change_account, bank_info,
			company_info, about_us, feedback, feedback_manager, update, hotline,notice_rl;
	/**
	 * Filled in initView and read there only for versionName.
	 */
	private PackageInfo info;
	private TextView app_version, userName,set_hotline;
	private MainActivity activity;
	private View view;
	private LayoutInflater inflaters;
	private TextView tv_title;
	private ImageView iv_left;

	// 点击进行检查是否有新版本
	private boolean isNoUpdate = false;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_set, null);
		inflaters = inflater;
		// The host must be a MainActivity, or this cast throws ClassCastException.
		activity = (MainActivity) getActivity();
		// Must run after view and activity are set, since initView reads both.
		initView();

		return view;
	}

	private void initView() {
		iv_left = (ImageView) view.findViewById(R.id.iv_left);
		iv_left.setVisibility(View.GONE);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_title.setText("个人中心");
		app_version = (TextView) view.findViewById(R.id.app_version);
		try {
			PackageManager manager = activity.getPackageManager();
			// Flags 0 ask for no optional package data; versionName is present without any.
			info = manager.getPackageInfo(activity.getPackageName(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		app_version.setText(info.versionName);
		mine_account = (RelativeLayout) view.findViewById(R.id.mine_account);
		mine_account.setOnClickListener(this);
		change_account = (RelativeLayout) view
				.findViewById(R.id.change_account);
		change_account.setOnClickListener(this);
		bank_info = (RelativeLayout) view.findViewById(R.id.bank_info);
		bank_info.setOnClickListener(this);
		company_info = (RelativeLayout) view.findViewById(R.id.company_info);
		company_info.setOnClickListener(this);
		update = (RelativeLayout) view.findViewById(R.id.update);
		update.setOnClickListener(this);
		feedback_manager = (RelativeLayout) view
				.findViewById(R.id.feedback_manager);
		feedback_manager.setOnClickListener(this);
		about_us = (RelativeLayout) view.findViewById(R.id.about_us);
		about_us.setOnClickListener(this);
		hotline = (RelativeLayout) view.findViewById(R.id.hotline);
		hotline.setOnClickListener(this);
		feedback = (RelativeLayout) view.findViewById(R.id.s_feedback);
		feedback.setOnClickListener(this);
		notice_rl = (RelativeLayout) view.findViewById(R.id.notice_rl);
		notice_rl.setOnClickListener(this);
		set_hotline = (TextView) view.findViewById(R.id.set_hotline);
		userName = (TextView) view.findViewById(R.id.userName);
		// Read once when the view is built, so a name change shows only after the view is
		// recreated.
		userName.setText(MyApplication.getInstance().getName());
		initDatas();
	}

	private void initDatas() {
		// With the automatic popup off, the listener below alone decides whether a dialog or a
		// toast appears.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus,
					UpdateResponse updateInfo) {
				switch (updateStatus) {

				// Status 0 (a new version) always shows the update dialog.
				case 0:
					UmengUpdateAgent.showUpdateDialog(getActivity(),
							updateInfo);
					break;
				// The "already latest" toast is skipped for the first status-1 result (the check at
				// start) and shown for every later one, and always once the update row is tapped.
				case 1:

					if (isNoUpdate) {
						Toast.makeText(getActivity(), "已经是最新版本！",
								Toast.LENGTH_SHORT).show();
					}
					isNoUpdate = true;

					break;
				// Status 3 shows a timeout toast; any status other than 0, 1 or 3 produces no
				// feedback.
				case 3:

					Toast.makeText(getActivity(), "更新超时！", Toast.LENGTH_SHORT)
							.show();
					break;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the login screen directly; unlike the logout button in MyAccountActivity, nothing
		// stored is removed here.
		case R.id.change_account:
			Intent intentchangeaccout = new Intent(getActivity(),
					LoginActivity.class);
			startActivity(intentchangeaccout);
			break;
		case R.id.bank_info:
			Intent intentbank = new Intent(getActivity(),
					BankAccountActivity.class);
			startActivity(intentbank);
			break;
		case R.id.mine_account:
			Intent intentaccount = new Intent(getActivity(),
					MyAccountActivity.class);
			startActivity(intentaccount);
			break;
		case R.id.company_info:
			Intent intentcompany = new Intent(getActivity(),
					CompanyInfoActivity.class);
			startActivity(intentcompany);
			break;
		case R.id.update:
			// Runs a check on demand. Its result arrives through the listener registered in
			// initDatas; a tapped check always says when the app is already current.
			isNoUpdate = true;
			UmengUpdateAgent.forceUpdate(getActivity());
			break;
		case R.id.feedback_manager:
			Intent intentfeed1 = new Intent(getActivity(),
					FeedBackMgrActivity.class);
			startActivity(intentfeed1);
			break;
		case R.id.notice_rl:
			Intent in = new Intent(getActivity(), NoticeActivity.class);
			startActivity(in);
			break;
		case R.id.about_us:
			Intent intentabout = new Intent(getActivity(), AboutActivity.class);
			startActivity(intentabout);
			break;
		case R.id.hotline:
			// The number comes from the hotline text as it stands at tap time, trimmed at both
			// ends, so " 123 " becomes "tel:123".
			String tel=set_hotline.getText().toString().trim();
			// This action string is Intent.ACTION_CALL, which places the call instead of opening
			// the dialer with the number.
			Intent intent = new Intent("android.intent.action.CALL", Uri
					.parse("tel:" +tel));
			startActivity(intent);
			break;
		case R.id.s_feedback:
			Intent intentfeed = new Intent(getActivity(),
					FeedBackActivity.class);
			startActivity(intentfeed);
			break;

		default:
			break;
		}
	}
}
