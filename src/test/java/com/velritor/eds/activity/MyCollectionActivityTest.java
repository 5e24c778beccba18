package com.velritor.eds.activity;

import static com.velritor.eds.ServiceFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.velritor.eds.DeviceHost;
import com.velritor.eds.R;
import com.velritor.eds.view.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

	@Before
	public void setUp() {
		signedIn();
	}

	/** J2-J4: "my parcels" from the service tab; the waiting tab lists the newest 20, the picked-up tab its parcel. */
	@Test
	public void myParcelsShowWaitingAndPickedUp() {
		Fragment tab = startAtTab(2);
		click(tab.getView().findViewById(R.id.layout_myexpress));
		MyCollectionActivity parcels = DeviceHost.nextActivity();
		ListView waiting = list(parcels, 0);
		assertTrue(DeviceHost.await(() -> waiting.getCount() == 20, 10000));
		View first = row(waiting, 0);
		assertEquals("中通快递", text(first, R.id.express_company));
		assertEquals("536712345678", text(first, R.id.express_num));
		assertEquals("2016-04-30 15:20:00", text(first, R.id.express_arrive_time));
		assertEquals("8261", text(first, R.id.bill_num));

		((ViewPager) parcels.findViewById(R.id.vp_order_list)).setCurrentItem(1);
		ListView pickedUp = list(parcels, 1);
		assertTrue(DeviceHost.await(() -> pickedUp.getCount() == 1, 10000));
		View got = row(pickedUp, 0);
		assertEquals("880123456789", text(got, R.id.express_num));
		assertEquals("2016-04-27 11:05:00", text(got, R.id.express_to_time));
		assertEquals("2016-04-27 18:40:00", text(got, R.id.express_get_time));
	}

	/** Paging: pull-up loads page 2 (the 21st parcel) and then stops; pull-down loads page 1 anew instead of adding it. */
	@Test
	public void pullUpPagesOnAndPullDownStartsOver() {
		MyCollectionActivity parcels = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
		ListView waiting = list(parcels, 0);
		assertTrue(DeviceHost.await(() -> waiting.getCount() == 20, 10000));
		PullToRefreshListView ptr = (PullToRefreshListView) waiting.getParent();

		pull(ptr, true);
		assertTrue(DeviceHost.await(() -> waiting.getCount() == 21, 10000));
		assertEquals("770000028959", text(row(waiting, 20), R.id.express_num));
		int asked = requests("GetMyServices").size();
		pull(ptr, true); // the last page was short: no further page is asked for
		DeviceHost.await(() -> false, 500);
		assertEquals(asked, requests("GetMyServices").size());

		pull(ptr, false);
		assertTrue(DeviceHost.await(() -> waiting.getCount() == 20, 10000));
		assertTrue(lastRequest("GetMyServices").contains("pageIndex=1"));
	}

	static ListView list(MyCollectionActivity activity, int page) {
		DeviceHost.await(() -> page(activity, page) != null && page(activity, page).getView() != null, 5000);
		PullToRefreshListView ptr = page(activity, page).getView().findViewById(R.id.data_list);
		return ptr.getRefreshableView();
	}



	/** A finger drag on the list, at its end (up) or its top (down), far enough to release a refresh. */
	static void pull(PullToRefreshListView ptr, boolean up) {
		ListView list = ptr.getRefreshableView();
		list.setSelection(up ? list.getCount() - 1 : 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		float y = ptr.getHeight() / 2f, d = up ? -100 : 100;
		long t = SystemClock.uptimeMillis();
		for (float[] e : new float[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_MOVE, 2},
				{MotionEvent.ACTION_UP, 2}}) {
			ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 50, y + d * e[1], 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
