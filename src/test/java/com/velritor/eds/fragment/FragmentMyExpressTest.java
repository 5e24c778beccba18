package com.velritor.eds.fragment;

import static com.velritor.eds.ServiceFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.velritor.eds.DeviceHost;
import com.velritor.eds.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FragmentMyExpressTest {

	@Before
	public void setUp() {
		signedIn();
	}

	/** J1: the service tab loads the parcel banners (bannerType 2) and moves on to the next every 4 s. */
	@Test
	public void serviceTabShowsItsBanners() {
		FragmentMyExpress tab = (FragmentMyExpress) startAtTab(2);
		ViewPager pager = tab.getView().findViewById(R.id.viewpager_homePager);
		assertTrue(DeviceHost.await(() -> pager.getAdapter() != null, 10000));
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(1, pager.getCurrentItem());
	}
}
