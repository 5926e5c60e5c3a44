/*
 * Lets the user add remarks to a list held in memory. Tapping remark_btn shows a full-screen
 * PopupWindow built from the "period" layout. Confirm appends the EditText text to strList, hides
 * the placeholder image, shows the list with a new RemarkAdapter, clears the input and dismisses
 * the popup. Cancel only dismisses it. The activity listens for both its own views and the popup
 * buttons, so onClick also switches on the popup's button ids.
 */
package com.norteren.b2bshop.shop.orderfg;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.norteren.b2bshop.BaseActivity;
import com.norteren.b2bshop.R;
import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.shop.adapter.RemarkAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 备注
 * 
 */
@SuppressLint("InflateParams")
public class OrderRemarkActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView remark_img;// 默认无备注的图片
	private ListView lv_remark;// 备注列表

	private View periodView;
	private PopupWindow popupWindow;

	private Button btn_negative, btn_positive;// 对应负按钮和正按钮
	private Button remark_btn;// remark_btn 括号显示的数字
	private List<String> strList;// 备注的数组
	private EditText ed_result;// 编辑要显示备注的内容

	private RemarkAdapter MyAdapter;

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.s_activity_remark);
		initTitle();
		MyApplication.getInstance().addActivity(this);
		tv_title.setText("备注");
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);

		remark_btn = (Button) findViewById(R.id.remark_btn);// 备注的数字
		remark_btn.setOnClickListener(this);
		remark_img = (ImageView) findViewById(R.id.remark_img);
		lv_remark = (ListView) findViewById(R.id.remark_list);
		strList = new ArrayList<String>();
		// Inflated once and reused for every showing, so the EditText and its listeners persist
		// between showings.
		periodView = LayoutInflater.from(this).inflate(R.layout.period, null);
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			this.finish();
			break;
		case R.id.remark_btn:
			showWindow();
			break;
		case R.id.ppw_negative:// 取消
			popupWindow.dismiss();
			break;
		case R.id.ppw_positive:// 确定
			// ed_result is assigned only in showWindow. This branch can run only after that, since
			// ppw_positive lives in the popup. Empty input still adds an empty entry.
			strList.add(ed_result.getText().toString());// 添加内容
			remark_img.setVisibility(View.GONE);// 不显示图片
			lv_remark.setVisibility(View.VISIBLE);// 显示lv_remark
			// A new adapter over the growing strList is set on each add.
			MyAdapter = new RemarkAdapter(strList, this);
			lv_remark.setAdapter(MyAdapter);
			ed_result.setText("");
			popupWindow.dismiss();
			break;
		default:
			break;
		}
	}

	// 弹出显示窗口
	private void showWindow() {
		// The popup is created on the first tap and reused afterwards.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(periodView, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
		}

		popupWindow.setFocusable(true);// 取得焦点
		// 设置点击后自动关闭
		popupWindow.setOutsideTouchable(true);

		// PopupWindow needs a non-null background for outside touches to dismiss it on older
		// platform versions. The ColorDrawable set next is the one that stays.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setBackgroundDrawable(new ColorDrawable(
				getResources().getColor(R.color.alpha_dark)));
		popupWindow.showAtLocation(remark_img, Gravity.CENTER, 0, 0);
		// The views are looked up and their listeners set after each show; onClick in this
		// activity handles their clicks.
		ed_result = (EditText) periodView.findViewById(R.id.ed_result);
		btn_negative = (Button) periodView.findViewById(R.id.ppw_negative);
		btn_positive = (Button) periodView.findViewById(R.id.ppw_positive);
		btn_negative.setOnClickListener(this);
		btn_positive.setOnClickListener(this);
	}
}
