package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.velritor.eds.R;
import com.velritor.eds.view.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

	@Before
	public void setUp() {
		fresh();
		// Logging in before any screen opens means each test starts logged in.
		logIn();
	}

	/** J2-J4: "my parcels" from the service tab; the waiting tab lists the newest 20, the picked-up tab its parcel. */
	@Test
	public void myParcelsShowWaitingAndPickedUp() {
		click(tab(start(), 2).findViewById(R.id.layout_myexpress));
		MyCollectionActivity parcels = nextActivity();
		ListView waiting = list(parcels, 0).getRefreshableView();
		// 20 is one full page, and a further parcel is waiting on page 2.
		assertTrue(await(() -> waiting.getCount() == 20, 10000));
		View first = row(waiting, 0);
		assertEquals("中通快递", text(first, R.id.express_company));
		assertEquals("536712345678", text(first, R.id.express_num));
		assertEquals("2016-04-30 15:20:00", text(first, R.id.express_arrive_time));
		assertEquals("8261", text(first, R.id.bill_num));

		((ViewPager) parcels.findViewById(R.id.vp_order_list)).setCurrentItem(1);
		ListView pickedUp = list(parcels, 1).getRefreshableView();
		assertTrue(await(() -> pickedUp.getCount() == 1, 10000));
		View got = row(pickedUp, 0);
		assertEquals("880123456789", text(got, R.id.express_num));
		assertEquals("2016-04-27 11:05:00", text(got, R.id.express_to_time));
		assertEquals("2016-04-27 18:40:00", text(got, R.id.express_get_time));
	}

	/** Paging: pull-up loads page 2 (the 21st parcel) and then stops; pull-down loads page 1 anew instead of adding it. */
	@Test
	public void pullUpPagesOnAndPullDownStartsOver() {
		MyCollectionActivity parcels = show(MyCollectionActivity.class);
		PullToRefreshListView ptr = list(parcels, 0);
		ListView waiting = ptr.getRefreshableView();
		assertTrue(await(() -> waiting.getCount() == 20, 10000));

		pull(ptr, true);
		assertTrue(await(() -> waiting.getCount() == 21, 10000));
		// Row index 20 is the 21st parcel, the only one on page 2.
		assertEquals("770000028959", text(row(waiting, 20), R.id.express_num));
		int asked = requests("GetMyServices").size();
		pull(ptr, true); // the last page was short: no further page is asked for
		// A plain wait, giving an unwanted request time to show up.
		await(() -> false, 500);
		assertEquals(asked, requests("GetMyServices").size());

		pull(ptr, false);
		assertTrue(await(() -> waiting.getCount() == 20, 10000));
		// pageIndex=1 shows the pull-down started over rather than going on to page 3.
		assertTrue(lastRequest("GetMyServices").contains("pageIndex=1"));
	}

	/** Opened while the device reports no network: each tab's error page goes once its list loads (the network is back). */
	@Test
	public void aLoadedListHidesTheErrorPage() {
		// The device reports no network when the screen opens.
		network(null);
		// 2 is the number of tabs whose error page must go.
		assertTrue(tabsLoaded(show(MyCollectionActivity.class), 2));
	}
}
