/*
 * Builds a three-row pull-to-refresh list at 320 by 480 pixels, feeds it synthetic finger drags
 * and reports which refresh callbacks each drag fired. The tests use this to check which pulls
 * each mode allows, and that a refresh in progress blocks further pulls until onRefreshComplete.
 */
package com.velritor.eds.view.pulltorefresh;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velritor.eds.DeviceHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshBaseTest {
	private PullToRefreshListView view;
	/**
	 * Holds callback names, each followed by a space. It is cleared at the start of every drag, so
	 * each result covers one gesture.
	 */
	private final StringBuilder calls = new StringBuilder();

	@Before
	public void setUp() {
		view = new PullToRefreshListView(DeviceHost.app(), Robolectric.buildAttributeSet().build());
		view.setAdapter(new ArrayAdapter<>(DeviceHost.app(), android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));
		view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				calls.append("down ");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				calls.append("up ");
			}
		});
		// Measuring and laying out gives the view a real size, so the touch coordinates used in
		// drag fall inside it.
		view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 320, 480);
	}

	/** Drags a finger from y to y + by and lifts it. */
	private String drag(float y, float by) {
		calls.setLength(0);
		long t = SystemClock.uptimeMillis();
		// Three points: the start, 20 pixels in the drag's direction, then the end. drag(100, 150)
		// moves through 100, 120 and 250, and drag(400, -150) through 400, 380 and 250.
		float[] path = {y, y + Math.signum(by) * 20, y + by};
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, path[0], 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, path[1], 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, path[2], 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, path[2], 0));
		return calls.toString().trim();
	}

	/** Without ptrMode both pulls work, so a list can load more before its first refresh. */
	@Test
	public void defaultModeRefreshesDownAndLoadsMoreUp() {
		assertEquals("down", drag(100, 150));
		// The refresh started by the first pull is still running, so a second pull fires nothing
		// until onRefreshComplete.
		assertEquals("", drag(100, 150));
		view.onRefreshComplete();
		assertEquals("up", drag(400, -150));
		view.onRefreshComplete();
		// A 30-pixel drag (100, 120, 130) is too short to start a refresh.
		assertEquals("", drag(100, 30));
	}

	/** A short last page sets PULL_FROM_START: no more loading, refresh still works; DISABLED stops both. */
	@Test
	public void modesLimitThePulls() {
		view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		assertEquals("", drag(400, -150));
		assertEquals("down", drag(100, 150));
		view.onRefreshComplete();
		view.setMode(PullToRefreshBase.Mode.BOTH);
		assertEquals("up", drag(400, -150));
		view.onRefreshComplete();
		view.setMode(PullToRefreshBase.Mode.DISABLED);
		// Joining both results into one empty string shows that neither pull fired.
		assertEquals("", drag(100, 150) + drag(400, -150));
	}
}
