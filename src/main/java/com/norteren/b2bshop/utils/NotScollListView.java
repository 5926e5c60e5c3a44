/*
 * Makes a ListView measure itself at the full height of all its rows, so that inside a scrolling
 * parent it shows every row instead of scrolling on its own.
 */
package com.norteren.b2bshop.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不自己滚动的 ListView，放在 ScrollView 里时展开全部行
 */
public class NotScollListView extends ListView {

	public NotScollListView(Context context) {
		super(context);
	}

	public NotScollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NotScollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds, since its top two bits carry
	 * the mode; with AT_MOST, ListView adds up every row's height.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度不设上限，量出所有行的总高
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
