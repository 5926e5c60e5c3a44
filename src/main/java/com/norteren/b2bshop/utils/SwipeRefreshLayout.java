/*
 * Wraps one scrollable child in a vertical layout with a refresh tip above it and a load tip below
 * it, both hidden at first. Touch events pass to the child unchanged. This layout only records the
 * finger's down height and, on lift, compares the net travel with a threshold. A long enough pull
 * down at the child's top shows the top tip and calls the refresh listener. A pull up at its end
 * does the same with the bottom tip and the load listener.
 */
package com.norteren.b2bshop.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 包住一个 ListView（或 ScrollView 等可滚动 View）的布局：
 * 在内容顶部下拉刷新，在内容底部上拉加载更多
 */
public class SwipeRefreshLayout extends LinearLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadListener {
		void onLoad();
	}

	/**
	 * 允许的手势：只下拉刷新、只上拉加载、两者都要
	 */
	public enum Mode {
		PULL_FROM_START, PULL_FROM_END, BOTH
	}

	private final TextView mHeader;
	private final TextView mFooter;
	private final int mThreshold;
	private View mTarget;
	private OnRefreshListener mRefreshListener;
	private OnLoadListener mLoadListener;
	private Mode mMode = Mode.PULL_FROM_START;
	private boolean mLoadNoFull;
	/**
	 * Busy flags: while one is set, onGestureEnd ignores further pulls of that kind, and only
	 * setRefreshing(false) or setLoading(false) clears it.
	 */
	private boolean mRefreshing;
	private boolean mLoading;
	/**
	 * The Y of the last ACTION_DOWN in this layout's coordinates, and whether that gesture is
	 * still open; a cancel closes it so no later ACTION_UP acts on it.
	 */
	private float mDownY;
	private boolean mTracking;

	public SwipeRefreshLayout(Context context) {
		this(context, null);
	}

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Three touch slops: with a slop of 8 px, the finger must travel more than 24 px between
		// down and up.
		mThreshold = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
		mHeader = createTip(context, "正在刷新…");
		mFooter = createTip(context, "正在加载…");
	}

	private static TextView createTip(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(0, 20, 0, 20);
		tv.setVisibility(View.GONE);
		return tv;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 布局里唯一的子 View 就是被包住的列表
		mTarget = getChildCount() > 0 ? getChildAt(0) : null;
		// 列表占满剩余高度，底部提示才不会被挤出去
		if (mTarget != null) {
			LayoutParams lp = (LayoutParams) mTarget.getLayoutParams();
			if (lp.height == LayoutParams.MATCH_PARENT) {
				lp.height = 0;
				lp.weight = 1;
			}
		}
		addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mRefreshListener = listener;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		mLoadListener = listener;
	}

	/**
	 * 四个颜色资源 id：第一个给刷新提示，第二个给加载提示，其余不用
	 */
	public void setColor(int color1, int color2, int color3, int color4) {
		mHeader.setTextColor(getResources().getColor(color1, getContext().getTheme()));
		mFooter.setTextColor(getResources().getColor(color2, getContext().getTheme()));
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	/**
	 * true：列表没占满也能上拉加载；false：只有行数超出列表高度时才加载
	 */
	public void setLoadNoFull(boolean loadNoFull) {
		mLoadNoFull = loadNoFull;
	}

	public void setRefreshing(boolean refreshing) {
		mRefreshing = refreshing;
		mHeader.setVisibility(refreshing ? View.VISIBLE : View.GONE);
	}

	public void setLoading(boolean loading) {
		mLoading = loading;
		mFooter.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	/**
	 * 只旁观手势，事件照常交给子 View；手指抬起时按移动方向决定刷新或加载
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The children get every event first and their result is returned unchanged, so the list
		// still scrolls; the switch below only watches.
		boolean handled = super.dispatchTouchEvent(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mTracking = true;
			break;
		case MotionEvent.ACTION_UP:
			if (mTracking) {
				mTracking = false;
				// dy is the up height minus the down height: down at 20 and up at 400 gives 380, a
				// pull down, while down at 400 and up at 20 gives -380, a pull up.
				onGestureEnd(ev.getY() - mDownY);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			mTracking = false;
			break;
		default:
			break;
		}
		return handled;
	}

	private void onGestureEnd(float dy) {
		if (mTarget == null) {
			return;
		}
		if (dy > mThreshold) {
			// 下拉
			if (mMode != Mode.PULL_FROM_END && !mRefreshing
					&& mRefreshListener != null && isAtTop()) {
				// The flag and tip are set before the callback, so a listener that finishes at
				// once and calls setRefreshing(false) leaves them cleared.
				setRefreshing(true);
				mRefreshListener.onRefresh();
			}
		} else if (dy < -mThreshold) {
			// 上拉
			if (mMode != Mode.PULL_FROM_START && !mLoading
					&& mLoadListener != null && isAtEnd()
					&& (mLoadNoFull || isOverflow())) {
				setLoading(true);
				mLoadListener.onLoad();
			}
		}
	}

	// 列表：没有行、或第一行完整露出；其他 View：不能再往上滚
	private boolean isAtTop() {
		if (mTarget instanceof AbsListView) {
			AbsListView list = (AbsListView) mTarget;
			if (list.getCount() == 0 || list.getChildCount() == 0) {
				return true;
			}
			// The first adapter row must be attached with its top not above the top padding, so a
			// partly scrolled first row does not count as the top.
			return list.getFirstVisiblePosition() == 0
					&& list.getChildAt(0).getTop() >= list.getPaddingTop();
		}
		return !mTarget.canScrollVertically(-1);
	}

	// 列表：没有行、或最后一行已显示；其他 View：不能再往下滚
	private boolean isAtEnd() {
		if (mTarget instanceof AbsListView) {
			AbsListView list = (AbsListView) mTarget;
			if (list.getCount() == 0 || list.getChildCount() == 0) {
				return true;
			}
			return list.getLastVisiblePosition() == list.getCount() - 1;
		}
		return !mTarget.canScrollVertically(1);
	}

	// 内容超出可见高度
	private boolean isOverflow() {
		if (mTarget instanceof AbsListView) {
			AbsListView list = (AbsListView) mTarget;
			return list.canScrollList(-1) || list.canScrollList(1);
		}
		return mTarget.canScrollVertically(-1) || mTarget.canScrollVertically(1);
	}
}
