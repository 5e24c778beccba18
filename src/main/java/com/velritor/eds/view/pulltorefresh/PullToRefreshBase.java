/*
 * Stacks a header tip, the view the subclass builds and a footer tip, and turns vertical drags
 * into refresh callbacks. detectPull runs from onInterceptTouchEvent, or from onTouchEvent when no
 * child took the down event. It records the down position and fixes a pull direction once the drag
 * passes touch slop in a direction the Mode allows and the subclass reports being at that edge.
 * onTouchEvent then grows the matching tip with the drag. On release past the threshold it starts
 * refreshing, and otherwise it resets. While mRefreshing is set no new pull starts, until
 * onRefreshComplete is called.
 */
package com.velritor.eds.view.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritor.eds.R;

/**
 * 下拉刷新 / 上拉加载的容器：纵向 LinearLayout，依次放头部提示、可刷新的 View、底部提示。
 * 在可刷新 View 顶端向下拖过阈值后松手回调 onPullDownToRefresh，在底端向上拖过阈值后松手回调
 * onPullUpToRefresh（需当前 Mode 允许）。刷新中提示保持显示，直到 onRefreshComplete。
 *
 * @param <T> 可刷新的 View 类型
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** 松手触发刷新所需的拖动距离 (dp) */
    private static final int PULL_THRESHOLD_DP = 60;
    /** 拖动距离与提示高度之比，模拟阻尼 */
    private static final float FRICTION = 2.0f;

    /**
     * Built once in the constructor. The addView override forwards layout children into it.
     */
    private T mRefreshableView;
    private TextView mHeaderView;
    private TextView mFooterView;

    private Mode mMode;
    /** 当前拖动的方向：PULL_FROM_START 或 PULL_FROM_END；未拖动时为 null */
    private Mode mPullingFrom;
    /**
     * Set only by startRefreshing and cleared only by onRefreshComplete. While it is set,
     * detectPull refuses and onTouchEvent swallows events.
     */
    private boolean mRefreshing;
    /**
     * Y of the down event, moved to the current Y when a pull is detected, so the pull distance
     * does not include the touch slop.
     */
    private float mDownY;
    /**
     * Distance pulled toward the active direction, never negative, and reset to 0 on up or cancel.
     */
    private float mPullDistance;
    private final int mTouchSlop;
    private final int mThreshold;

    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp in pixels. At density 2 this is 120 px.
        mThreshold = (int) (PULL_THRESHOLD_DP * context.getResources().getDisplayMetrics().density);

        // 未设置 ptrMode 时允许上下两个方向，加载更多才能在第一次下拉之前生效
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        // Integers with no matching Mode also fall back to BOTH, through mapIntToValue.
        mMode = Mode.mapIntToValue(a.getInteger(R.styleable.PullToRefresh_ptrMode, Mode.BOTH.intValue));
        a.recycle();

        // Each tip starts at 0 height and GONE. The refreshable view has weight 1, so it fills the
        // rest of the height.
        mHeaderView = createTipView(context);
        mRefreshableView = createRefreshableView(context, attrs);
        mFooterView = createTipView(context);
        // super.addView is used because this class's addView sends children into the refreshable
        // view.
        super.addView(mHeaderView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(mFooterView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private TextView createTipView(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF666666);
        tv.setTextSize(14);
        tv.setVisibility(View.GONE);
        return tv;
    }

    /**
     * 创建可刷新的 View
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 可刷新的 View 是否已滚到顶端（此时可下拉刷新）
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 可刷新的 View 是否已滚到底端（此时可上拉加载）
     */
    protected abstract boolean isReadyForPullEnd();

    /**
     * 布局中写在本控件内的子 View 放进可刷新的 View
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Layout inflation calls this for children written inside the control. A refreshable view
        // that is not a ViewGroup cannot take them.
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        // Read at the next drag detection. A pull already in progress keeps its direction.
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /**
     * 刷新结束：收起头部和底部提示
     */
    public final void onRefreshComplete() {
        // Also used to reset after a pull that is released short of the threshold or cancelled.
        mRefreshing = false;
        mPullingFrom = null;
        hideTip(mHeaderView);
        hideTip(mFooterView);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true takes the gesture from the child once a pull is detected. Later events go
        // to onTouchEvent.
        return detectPull(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mRefreshing) {
            // 刷新中再拖动不再触发回调（否则上拉会重复加载下一页）
            return true;
        }
        // When no direction is set yet, detection runs here. Claiming the DOWN lets the later MOVE
        // events arrive at this view.
        if (mPullingFrom == null) {
            // 子 View 没有接收按下事件时，拖动直接到这里
            return detectPull(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN
                    && mMode != Mode.DISABLED && !mRefreshing;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                // Clamped at 0 so that dragging back past the start does not go negative. For a
                // pull from the end with the origin at 500, a move to 380 gives dy -120 and a
                // distance of 120.
                mPullDistance = Math.max(0, mPullingFrom == Mode.PULL_FROM_START ? dy : -dy);
                showPulling();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only UP past the threshold refreshes. CANCEL always resets.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && mPullDistance >= mThreshold) {
                    startRefreshing();
                } else {
                    onRefreshComplete();
                }
                mPullDistance = 0;
                break;
        }
        return true;
    }

    /**
     * 判断是否开始拖动刷新：在顶端向下拖或在底端向上拖超过 touchSlop，且 Mode 允许
     */
    private boolean detectPull(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                // Each new gesture starts with no direction.
                mPullingFrom = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                // A positive dy means the finger moves down, which needs the top edge. With a slop
                // of 16, Mode BOTH and a list at its top, dy 20 selects PULL_FROM_START.
                if (dy > mTouchSlop && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                    mPullingFrom = Mode.PULL_FROM_START;
                } else if (dy < -mTouchSlop && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    mPullingFrom = Mode.PULL_FROM_END;
                }
                if (mPullingFrom != null) {
                    // The origin restarts here, so the tip grows from zero from the moment of
                    // interception.
                    mDownY = event.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Tip height is the distance divided by FRICTION. With a threshold of 120 px, a distance of 90
     * gives 45 px and the pull text, and 120 gives 60 px and the release text.
     */
    private void showPulling() {
        boolean start = mPullingFrom == Mode.PULL_FROM_START;
        TextView tip = start ? mHeaderView : mFooterView;
        if (mPullDistance >= mThreshold) {
            tip.setText("松开刷新");
        } else {
            tip.setText(start ? "下拉刷新" : "上拉加载更多");
        }
        showTip(tip, (int) (mPullDistance / FRICTION));
    }

    /**
     * The tip stays at threshold / FRICTION height while loading. The listener is called at once,
     * chosen by mPullingFrom.
     */
    private void startRefreshing() {
        mRefreshing = true;
        boolean start = mPullingFrom == Mode.PULL_FROM_START;
        TextView tip = start ? mHeaderView : mFooterView;
        tip.setText("正在加载...");
        showTip(tip, (int) (mThreshold / FRICTION));
        if (mOnRefreshListener2 != null) {
            if (start) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /**
     * Changes the LayoutParams assigned in the constructor. setLayoutParams triggers the relayout.
     */
    private void showTip(TextView tip, int height) {
        ViewGroup.LayoutParams lp = tip.getLayoutParams();
        lp.height = height;
        tip.setLayoutParams(lp);
        tip.setVisibility(View.VISIBLE);
    }

    private void hideTip(TextView tip) {
        ViewGroup.LayoutParams lp = tip.getLayoutParams();
        lp.height = 0;
        tip.setLayoutParams(lp);
        tip.setVisibility(View.GONE);
    }

    /**
     * 允许的刷新方向，与布局属性 ptrMode 的取值对应
     */
    public static enum Mode {
        /** 不可刷新 */
        DISABLED(0x0),
        /** 只可下拉刷新 */
        PULL_FROM_START(0x1),
        /** 只可上拉加载 */
        PULL_FROM_END(0x2),
        /** 上下都可以 */
        BOTH(0x3);

        /**
         * Equals the integer the ptrMode layout attribute uses for this mode.
         */
        private final int intValue;

        Mode(int intValue) {
            this.intValue = intValue;
        }

        /**
         * Linear search over the values, with BOTH when nothing matches.
         */
        static Mode mapIntToValue(int modeInt) {
            for (Mode value : Mode.values()) {
                if (modeInt == value.intValue) {
                    return value;
                }
            }
            return BOTH;
        }

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * 刷新回调，分别对应下拉和上拉
     */
    public static interface OnRefreshListener2<V extends View> {

        /**
         * 下拉刷新
         */
        public void onPullDownToRefresh(final PullToRefreshBase<V> refreshView);

        /**
         * 上拉加载更多
         */
        public void onPullUpToRefresh(final PullToRefreshBase<V> refreshView);
    }
}
