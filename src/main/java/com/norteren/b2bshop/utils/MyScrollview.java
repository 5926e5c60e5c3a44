/*
 * Lets a caller's GestureDetector see touches that child views take, by copying the down event and
 * replaying it before the first later event that reaches the intercept hook.
 */
package com.norteren.b2bshop.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 把触摸交给外部手势识别器的 ScrollView。
 * 落到 ScrollView 自身的事件由调用方的 OnTouchListener 喂给识别器；
 * 这里只补喂被子 View 接走、OnTouchListener 看不到的那部分，保证每个事件只喂一次。
 */
public class MyScrollview extends ScrollView {

	private GestureDetector mGestureDetector;
	// 本次手势的按下事件，等确认被子 View 接走后再补喂
	private MotionEvent mDownEvent;
	private boolean mDownFed;

	public MyScrollview(Context context) {
		super(context);
	}

	public MyScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setGestureDetector(GestureDetector gestureDetector) {
		mGestureDetector = gestureDetector;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mGestureDetector != null) {
			if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
				// 按下时还不知道会不会落到自身，先存着
				if (mDownEvent != null) {
					mDownEvent.recycle();
				}
				// Copied because the platform recycles ev after dispatch; the previous copy is
				// recycled first so it goes back to the pool.
				mDownEvent = MotionEvent.obtain(ev);
				mDownFed = false;
			} else {
				// 非按下事件还能走到这里，说明按下已被子 View 接走，OnTouchListener 收不到
				if (!mDownFed && mDownEvent != null) {
					mGestureDetector.onTouchEvent(mDownEvent);
					mDownFed = true;
				}
				mGestureDetector.onTouchEvent(ev);
			}
		}
		// The detector only observes; returning super's decision leaves scrolling unchanged.
		return super.onInterceptTouchEvent(ev);
	}
}
