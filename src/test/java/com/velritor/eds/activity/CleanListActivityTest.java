/*
 * Opens the laundry entry from main tab 2 and walks its pager. There must be four titled pages,
 * each of whose WebView loads its own HTML page. The book button must start
 * CleanOrderConfirmActivity for a result.
 */
package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.velritor.eds.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CleanListActivityTest {

	@Before
	public void setUp() {
		fresh();
		logIn();
	}

	/** J6, J15: the laundry entry shows the four clean-category pages; its book button opens the booking. */
	@Test
	public void laundryShowsItsFourPagesAndBooks() {
		click(tab(start(), 2).findViewById(R.id.layout_eds_clean));
		CleanListActivity laundry = nextActivity();
		ViewPager pager = laundry.findViewById(R.id.vp_order_list);
		String[] titles = {"衣物", "鞋类", "皮具", "大衣"};
		String[] pages = {"clothes", "shoes", "leathers", "overcoat"};
		assertEquals(4, pager.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			pager.setCurrentItem(i);
			// idle() lets the pager build the selected page before its WebView is looked up.
			idle();
			assertEquals(titles[i], pager.getAdapter().getPageTitle(i).toString());
			WebView web = page(pager, i).findViewById(R.id.wv_checkout);
			// For example, page 1 is titled 鞋类 and loads .../html/shoes.html.
			assertEquals("http://api.recyclebag.example/html/" + pages[i] + ".html", shadowOf(web).getLastLoadedUrl());
		}
		click(laundry.findViewById(R.id.btn_bespeak_clean));
		// The booking is started for a result, so it is read from the for-result queue and not
		// from the plain one.
		assertEquals(CleanOrderConfirmActivity.class.getName(),
				shadowOf(laundry).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}
}
