/*
 * Logs in, opens MainActivity's third tab (index 2) and checks its banner pager: two banners, a
 * turn to the next one after 4 s of main-looper time, and no pending turn once the activity is
 * destroyed.
 */
package com.velritor.eds.fragment;

import static com.velritor.eds.DeviceHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.velritor.eds.R;
import com.velritor.eds.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FragmentMyExpressTest {

	@Before
	public void setUp() {
		fresh();
		logIn();
	}

	/** J1: the service tab loads the parcel banners (bannerType 2) and moves on to the next every 4 s, until the screen is gone. */
	@Test
	public void serviceTabShowsItsBanners() {
		MainActivity main = start();
		ViewPager pager = tab(main, 2).findViewById(R.id.viewpager_homePager);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof FragmentMyExpress);
		assertTrue(await(() -> pager.getAdapter() != null, 10000));
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		// Advances the main looper by the 4 s interval, so exactly one turn moves the pager from 0
		// to 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(1, pager.getCurrentItem());
		// field reads the fragment's private handler so its queue can be checked; after destroy,
		// no message with what 1 may remain queued.
		Handler banners = field(main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent), "handler");
		controller(main).pause().stop().destroy();
		assertFalse(banners.hasMessages(1));
	}
}
