/*
 * Stacks two pages, each as tall as this layout, and moves between them by scrolling this view by
 * one page height. onInterceptTouchEvent claims a vertical drag only when it leads toward the
 * other page and that page's edge check allows it. onTouchEvent follows the finger, then on
 * release animates with the Scroller to the current or the other page, advanced by computeScroll.
 * setSnapPages must be called before touches are handled.
 */
package com.velritor.eds.view.snapscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 上下两页的翻页布局（商品详情）：两页上下排列，各占满本控件高度。第一页滚到底后继续上拉，
 * 松手时拖过阈值则滑到第二页；第二页在顶部时下拉，拖过阈值则滑回第一页。
 */
public class McoySnapPageLayout extends ViewGroup {

	/** 松手时切换页面所需的拖动距离占本控件高度的比例 */
	private static final float SNAP_RATIO = 0.15f;
	/**
	 * Length of the snap animation in milliseconds.
	 */
	private static final int SNAP_DURATION = 400;

	private McoySnapPage mTopPage;
	private McoySnapPage mBottomPage;
	/** 当前页：0 第一页，1 第二页 */
	private int mCurrentPage;

	private final Scroller mScroller;
	private final int mTouchSlop;
	private float mDownY;
	/**
	 * Set when interception claims a drag and cleared on up or cancel. onTouchEvent ignores events
	 * while it is false.
	 */
	private boolean mDragging;

	public interface McoySnapPage {
		/**
		 * 页面的根 View
		 */
		View getRootView();

		/**
		 * 是否在顶部（第二页据此判断能否下拉回第一页）
		 */
		boolean isAtTop();

		/**
		 * 是否在底部（第一页据此判断能否上拉到第二页）
		 */
		boolean isAtBottom();
	}

	public McoySnapPageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * 设置上下两页，两页的根 View 作为子 View 加入本布局
	 */
	public void setSnapPages(McoySnapPage topPage, McoySnapPage bottomPage) {
		mTopPage = topPage;
		mBottomPage = bottomPage;
		// Replaces any earlier pages, so the child order is always top page then bottom page.
		removeAllViews();
		addView(topPage.getRootView());
		addView(bottomPage.getRootView());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Uses the spec sizes whatever the mode, and measures each child to exactly that size.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			// Child i sits at i * height, so a scroll of one height shows page 1.
			getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
		}
		// After a size change the scroll is re-aligned to the current page, unless an animation is
		// running. With a height of 1000 on page 1, scrollY becomes 1000.
		if (changed && mScroller.isFinished()) {
			scrollTo(0, mCurrentPage * height);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// No pages set, or a snap still animating, means no interception.
		if (mTopPage == null || !mScroller.isFinished()) {
			return false;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownY = ev.getY();
				mDragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = ev.getY() - mDownY;
				// Page 0 dragged up past the slop while at its bottom, or page 1 dragged down past
				// the slop while at its top.
				if (mCurrentPage == 0 && dy < -mTouchSlop && mTopPage.isAtBottom()
						|| mCurrentPage == 1 && dy > mTouchSlop && mBottomPage.isAtTop()) {
					mDragging = true;
					mDownY = ev.getY();
				}
				break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mDragging) {
			return false;
		}
		int height = getHeight();
		float dy = ev.getY() - mDownY;
		// 只允许朝另一页的方向拖
		int offset = mCurrentPage == 0 ? (int) Math.min(0, dy) : (int) Math.max(0, dy);
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				scrollTo(0, mCurrentPage * height - offset);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mDragging = false;
				// A switch needs more than 15% of the height, so 150 px when the layout is 1000
				// high.
				if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) > height * SNAP_RATIO) {
					mCurrentPage = 1 - mCurrentPage;
				}
				// Animates from the current scroll to the top of the chosen page. invalidate
				// starts the computeScroll cycle.
				mScroller.startScroll(0, getScrollY(), 0, mCurrentPage * height - getScrollY(), SNAP_DURATION);
				invalidate();
				break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		// Each frame applies the Scroller position and schedules the next frame until the
		// animation ends.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}
}
