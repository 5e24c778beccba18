/*
 * Checks the full reviews list opened from the home tab: paging ten at a time, a failed next page
 * being requested again, a short page ending the paging, and a pull-down starting over from page
 * one. A second test opens the list while the network is unreachable and checks that retrying from
 * the error page replaces it with the reviews.
 */
package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
public class MoreIntroductionActivityTest {
	/**
	 * The request path counted through requests(), to tell which pages were asked for.
	 */
	private static final String LIST = "shop.example/api/Reviews/GetReviewList";

	@Before
	public void setUp() {
		fresh();
	}

	/**
	 * Home "查看更多评价" -> all reviews, 10 a page (a next page that can't be had keeps the rows, and is asked for
	 * again); a short page (11 seeded: 10 + 1) stops the paging.
	 */
	@Test
	public void reviewsListPagesUntilAShortPage() {
		click(tab(start(), 0).findViewById(R.id.my_introduction));
		MoreIntroductionActivity more = nextActivity();
		PullToRefreshListView list = more.findViewById(R.id.data_list);
		ListView rows = list.getRefreshableView();
		assertTrue(await(() -> rows.getCount() == 10, 5000));
		// The adapter's own getView with a null convertView yields row 0 without depending on
		// layout.
		View first = rows.getAdapter().getView(0, null, rows);
		assertEquals("用户138****0000", text(first, R.id.account_num));

		// The failed next page leaves the list on screen with its ten rows.
		pullOutOfReach(list);
		assertTrue(shown(list));
		pull(list, true);
		assertTrue(await(() -> rows.getCount() == 11, 5000));
		// After pages 1, 2 (failed) and 2 again, no page 3 was requested, so the failed page was
		// retried, not skipped.
		assertFalse(requests(LIST).toString().contains("pageIndex=3,"));
		int asked = requests(LIST).size();
		// Page 2 held one row, fewer than 10, so another pull-up must send no request; the 500 ms
		// await never succeeds and only gives one the time to appear.
		pull(list, true);
		await(() -> false, 500);
		assertEquals(asked, requests(LIST).size());

		pull(list, false);
		// Pull-down requests page 1 again and replaces the rows, so the count drops back from 11
		// to 10.
		assertTrue(await(() -> requests(LIST).size() > asked && rows.getCount() == 10, 5000));
	}

	/** The reviews out of reach: the network page; its retry shows the reviews in its place. */
	@Test
	public void networkPageRetryShowsTheReviews() {
		View home = tab(start(), 0);
		// The finally block restores reachability so a failing assertion cannot leave later tests
		// offline.
		unreachable(true);
		try {
			click(home.findViewById(R.id.my_introduction));
			MoreIntroductionActivity more = nextActivity();
			assertTrue(await(() -> shown(more.findViewById(R.id.btn_empty)), 5000));
			unreachable(false);
			click(more, R.id.btn_empty);
			ListView rows = ((PullToRefreshListView) more.findViewById(R.id.data_list)).getRefreshableView();
			assertTrue(await(() -> rows.getCount() == 10, 5000));
			// Once the retry succeeds, the error layout is hidden rather than shown over the list.
			assertEquals(View.GONE, more.findViewById(R.id.layout_empty).getVisibility());
		} finally {
			unreachable(false);
		}
	}
}
