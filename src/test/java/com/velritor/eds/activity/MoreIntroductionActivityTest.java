package com.velritor.eds.activity;

import static com.velritor.eds.RecoverySteps.pull;
import static com.velritor.eds.RecoverySteps.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velritor.eds.DeviceHost;
import com.velritor.eds.R;
import com.velritor.eds.RecoverySteps;
import com.velritor.eds.view.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreIntroductionActivityTest {
	private static final String LIST = "shop.example/api/Reviews/GetReviewList";

	@Before
	public void setUp() {
		RecoverySteps.prepare();
	}

	/** Home "查看更多评价" -> all reviews, 10 a page; a short page (11 seeded: 10 + 1) stops the paging. */
	@Test
	public void reviewsListPagesUntilAShortPage() {
		View home = RecoverySteps.start().get().getSupportFragmentManager().findFragmentByTag("回收").getView();
		RecoverySteps.click(home.findViewById(R.id.my_introduction));
		MoreIntroductionActivity more = DeviceHost.nextActivity();
		PullToRefreshListView list = more.findViewById(R.id.data_list);
		ListView rows = list.getRefreshableView();
		assertTrue(DeviceHost.await(() -> rows.getCount() == 10, 5000));
		View first = rows.getAdapter().getView(0, null, rows);
		assertEquals("用户138****0000", ((TextView) first.findViewById(R.id.account_num)).getText().toString());

		pull(list, false);
		assertTrue(DeviceHost.await(() -> rows.getCount() == 11, 5000));
		long asked = requests(LIST);
		pull(list, false);
		DeviceHost.await(() -> false, 500);
		assertEquals(asked, requests(LIST));

		pull(list, true);
		assertTrue(DeviceHost.await(() -> requests(LIST) > asked && rows.getCount() == 10, 5000));
	}
}
