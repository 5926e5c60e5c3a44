/*
 * A ListView subclass whose three constructors pass straight to ListView and which adds nothing
 * else, so it behaves like a plain ListView.
 */
package com.norteren.b2bshop.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

// 普通 ListView，只作布局里的类型和强转目标
public class XListView extends ListView {

	public XListView(Context context) {
		super(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
