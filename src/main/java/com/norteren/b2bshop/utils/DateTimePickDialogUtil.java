/*
 * Opens a date-and-time picker dialog seeded from a given date or the current time, and on confirm
 * writes the chosen value into a TextView. The dialog is shown before it is returned, so callers
 * need not call show().
 */
package com.norteren.b2bshop.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.norteren.b2bshop.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间选择对话框，选好后以 yyyy-MM-dd HH:mm:ss 写回文本框
 */
public class DateTimePickDialogUtil {

	private final Activity activity;

	/**
	 * type 为对话框类型，调用方都传 0，目前未用
	 */
	public DateTimePickDialogUtil(Activity activity, int type) {
		this.activity = activity;
	}

	public AlertDialog dateTimePicKDialog(final TextView target, Date initial) {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.datetime_picker, null);
		final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datepicker);
		final TimePicker timePicker = (TimePicker) view.findViewById(R.id.timepicker);
		Calendar c = Calendar.getInstance();
		// Null falls back to the current time from Calendar.getInstance().
		if (initial != null) {
			c.setTime(initial);
		}
		// Calendar and DatePicker both number months from 0, so the month passes straight through
		// here.
		datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		timePicker.setIs24HourView(true);
		timePicker.setHour(c.get(Calendar.HOUR_OF_DAY));
		timePicker.setMinute(c.get(Calendar.MINUTE));

		final AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle("设置日期时间")
				.setView(view)
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					// Example: a March pick reports month 2, printed as 03; 9:05 becomes 09:05:00.
					// Locale.US keeps the digits ASCII on any device locale.
					@Override
					public void onClick(DialogInterface d, int which) {
						// 秒固定为 00
						target.setText(String.format(Locale.US,
								"%04d-%02d-%02d %02d:%02d:00",
								datePicker.getYear(), datePicker.getMonth() + 1,
								datePicker.getDayOfMonth(), timePicker.getHour(),
								timePicker.getMinute()));
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// cancel() closes the dialog and leaves the text view unchanged.
						d.cancel();
					}
				}).create();
		dialog.show();
		return dialog;
	}
}
