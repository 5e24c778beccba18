package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.velritor.eds.R;
import com.velritor.eds.view.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MySendActivityTest {

	@Before
	public void setUp() {
		fresh();
		logIn();
	}

	/** J5: "my sent parcels" from the service tab lists the user's sent parcel. */
	@Test
	public void mySentParcelsAreListed() {
		// Tab 2 is the service tab; the sent-parcels entry is only reached from there.
		click(tab(start(), 2).findViewById(R.id.layout_mysend));
		MySendActivity sent = nextActivity();
		ListView list = ((PullToRefreshListView) sent.findViewById(R.id.data_list)).getRefreshableView();
		// The list loads asynchronously, so poll for up to 10 s for exactly one row instead of
		// checking once.
		assertTrue(await(() -> list.getCount() == 1, 10000));
		View row = row(list, 0);
		assertEquals("SF1023456789", text(row, R.id.order_num));
		assertEquals("顺丰速运", text(row, R.id.company_name));
		assertEquals("2016-04-28 09:30:00", text(row, R.id.arrive_date));
	}

	/** Opened while the device reports no network: the error page goes once the list loads (the network is back). */
	@Test
	public void aLoadedListHidesTheErrorPage() {
		// The device reports no network while the screen opens; the list's later load must still
		// replace the error page.
		network(null);
		MySendActivity sent = show(MySendActivity.class);
		assertTrue(await(() -> shown(sent.findViewById(R.id.data_list)) && !shown(sent.findViewById(R.id.layout_empty)), 10000));
	}
}
