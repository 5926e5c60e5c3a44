/*
 * Builds confirmation dialogs from a custom layout. The Builder collects title, message and up to
 * two buttons, and create() inflates the layout, hides every part left unset and wires each button
 * to its listener.
 */
package com.norteren.b2bshop.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norteren.b2bshop.R;

/**
 * 自定义样式的确认对话框，用 Builder 创建
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private final Context context;
		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			// Kept for both the dialog and the inflater in create().
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text,
				DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text,
				DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public CustomDialog create() {
			// requestWindowFeature must come before setContentView at the end; the platform throws
			// if a feature is requested after content is added.
			final CustomDialog dialog = new CustomDialog(context);
			// 标题由布局自己显示
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			View layout = LayoutInflater.from(context).inflate(
					R.layout.custom_dialog, null);
			setText((TextView) layout.findViewById(R.id.dialog_title), title);
			setText((TextView) layout.findViewById(R.id.dialog_message), message);
			// which is passed on to the listener so one listener can tell the two buttons apart.
			bindButton(dialog, (Button) layout.findViewById(R.id.dialog_positive),
					positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
			bindButton(dialog, (Button) layout.findViewById(R.id.dialog_negative),
					negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
			dialog.setContentView(layout);
			return dialog;
		}

		// 没设置的文字隐藏
		private static void setText(TextView tv, String text) {
			// Only null hides the view; an empty string still leaves an empty, visible text view.
			if (text == null) {
				tv.setVisibility(View.GONE);
			} else {
				tv.setText(text);
			}
		}

		// 没设置的按钮隐藏；没给监听的按钮点了只关闭对话框
		private static void bindButton(final CustomDialog dialog, Button button,
				String text, final DialogInterface.OnClickListener listener,
				final int which) {
			// Same rule for buttons: null text hides the button and no listener is attached.
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A listener takes over entirely: the dialog is not dismissed unless the
					// listener does it.
					if (listener != null) {
						listener.onClick(dialog, which);
					} else {
						dialog.dismiss();
					}
				}
			});
		}
	}
}
