/*
 * Drives the recycling-records screen through Robolectric for a logged-in user. Pick-ups are
 * booked through RecoverySteps, and the screen is opened from the main screen's tab 3 or shown
 * directly. Tests switch pager tabs by tapping the titles in the indicator strip, then wait with
 * await, because lists load asynchronously. They cover paging of pending rows, cancelling through
 * a confirm dialog, the reload after a cancel, error pages when offline, totals of completed
 * pick-ups, and an evaluation whose review is read back through call. setUp runs before each test,
 * so each one starts from a reset device and the same account.
 */
package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.RecoverySteps;
import com.velritor.eds.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 我的 -> 回收记录: pending (0), to be weighed (1) and completed (4) pick-ups; cancel; evaluate. */
@RunWith(RobolectricTestRunner.class)
public class RecoverRecordActivityTest {
	/**
	 * Prefix matched against recorded request strings by requests(...), so it counts list requests
	 * for recoveryStatus 0 at any page index.
	 */
	private static final String PENDING = "recoveryStatus=0, pageIndex=";

	@Before
	public void setUp() {
		// Reset comes first so that logIn acts on a clean device state.
		fresh();
		logIn();
	}

	/** From the start: the "我的" tab, then its 回收记录 row. */
	private static RecoverRecordActivity open() {
		// The row sits in tab 3 of the main screen; nextActivity then returns the activity that
		// this click started.
		click(tab(start(), 3).findViewById(R.id.layout_recover_record));
		return nextActivity();
	}

	/** The page of tab i, after the user tapped its title. */
	private static View titled(RecoverRecordActivity records, int i, String title) {
		// The indicator's first child holds one TextView per tab, with child i titling tab i. The
		// title is asserted before the click, so a reordered strip fails here rather than on a
		// wrong page.
		ViewGroup strip = (ViewGroup) ((ViewGroup) records.findViewById(R.id.order_status_indicator)).getChildAt(0);
		assertEquals(title, ((TextView) strip.getChildAt(i)).getText().toString());
		click(strip.getChildAt(i));
		ViewPager pager = records.findViewById(R.id.vp_order_list);
		// The tap must move the pager to page i; page(pager, i) then returns that page's view.
		assertEquals(i, pager.getCurrentItem());
		return page(pager, i);
	}

	@Test
	public void recordsInThreeTabsPageUntilAShortPage() {
		// 21 bookings: the first load shows 20, so the second page holds exactly 1 row and is a
		// short page.
		for (int n = 1; n <= 21; n++) {
			RecoverySteps.book(day(n), "08:00-10:00");
		}
		RecoverRecordActivity records = open();
		PullToRefreshListView pending = titled(records, 0, "待回收").findViewById(R.id.data_list);
		ListView rows = pending.getRefreshableView();
		assertTrue(await(() -> rows.getCount() == 20, 5000));
		// Row 0 shows day(21), so the newest booking is listed first.
		assertEquals(day(21), text(rows.getAdapter().getView(0, null, rows), R.id.recover_date));
		pull(pending, true);
		assertTrue(await(() -> rows.getCount() == 21, 5000));
		// The pull above loaded the short page (1 row, under 20); from here on, no further page
		// request may be sent.
		int asked = requests(PENDING).size();
		pull(pending, true);
		// A condition that never holds, so this only waits 500 ms to let any stray request be
		// recorded.
		await(() -> false, 500);
		assertEquals(asked, requests(PENDING).size());

		// The weighing tab lists the single record the server already holds for status 1.
		ListView weighing = ((PullToRefreshListView) titled(records, 1, "待称重").findViewById(R.id.data_list)).getRefreshableView();
		assertTrue(await(() -> weighing.getCount() == 1, 5000));
		assertEquals("HS20160430003", text(weighing.getAdapter().getView(0, null, weighing), R.id.recover_num));
		// The completed tab uses a plain ListView with id lv_order, not the pull-to-refresh
		// data_list.
		ListView done = titled(records, 2, "已完成").findViewById(R.id.lv_order);
		assertTrue(await(() -> done.getCount() == 2, 5000));
	}

	@Test
	public void cancelAPendingPickUp() throws Exception {
		RecoverySteps.book(day(1), "10:00-12:00");
		RecoverRecordActivity records = open();
		View page = titled(records, 0, "待回收");
		ListView rows = ((PullToRefreshListView) page.findViewById(R.id.data_list)).getRefreshableView();
		// getChildCount counts laid-out rows, which is needed because the cancel button is clicked
		// on a real child view.
		assertTrue(await(() -> rows.getChildCount() == 1, 5000));
		click(rows.getChildAt(0).findViewById(R.id.recover_btn_cancle));
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定取消该预约吗？", text(confirm.getWindow().getDecorView(), R.id.dialog_title_content));
		// sure() presses the dialog's confirm button and returns the dialog, which must then be
		// closed.
		assertFalse(sure().isShowing());

		assertTrue(await(() -> page.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE, 5000));
		assertEquals("暂无回收记录", text(page, R.id.tv_empty));
		assertEquals("取消成功", toast());
		// At the server the booking leaves status 0 and shows up under status 5.
		assertEquals(0, RecoverySteps.records(0).length());
		assertEquals(1, RecoverySteps.records(5).length());
	}

	/** A cancel after the user paged on reloads the first page: the cancelled pick-up goes and no row is doubled. */
	@Test
	public void cancelAfterPagingReloadsTheFirstPage() {
		for (int n = 1; n <= 21; n++) {
			RecoverySteps.book(day(n), "08:00-10:00");
		}
		// Opened directly with show rather than through the main screen; pagedThenCancelled
		// returns the list to watch after the cancel.
		ListView rows = pagedThenCancelled(titled(show(RecoverRecordActivity.class), 0, "待回收").findViewById(R.id.data_list), R.id.recover_btn_cancle);
		// 21 bookings minus the cancelled newest one leave 20 rows with day(20) first. A count of
		// exactly 20 also shows that the reload did not append rows to the old list.
		assertTrue(await(() -> rows.getCount() == 20 && day(20).equals(text(row(rows, 0), R.id.recover_date)), 5000));
	}

	/** Opened while the device reports no network: each tab's error page goes once its list loads (the network is back). */
	@Test
	public void aLoadedListHidesTheErrorPage() {
		RecoverySteps.book(day(1), "08:00-10:00");
		// The device reports no network while the screen opens, so each tab starts on its error
		// page.
		network(null);
		RecoverRecordActivity records = show(RecoverRecordActivity.class);
		String[] titles = {"待回收", "待称重", "已完成"};
		for (int i = 0; i < titles.length; i++) {
			View page = titled(records, i, titles[i]);
			// The pending and weighing tabs use data_list; the completed tab uses ptrv_order_list.
			View list = page.findViewById(i < 2 ? R.id.data_list : R.id.ptrv_order_list);
			// The tab title is the assertion message, naming the tab that failed.
			assertTrue(titles[i], await(() -> shown(list) && !shown(page.findViewById(R.id.layout_empty)), 5000));
		}
	}

	@Test
	public void completedPickUpsShowTheirTotals() {
		View page = titled(open(), 2, "已完成");
		ListView rows = page.findViewById(R.id.lv_order);
		assertTrue(await(() -> rows.getCount() == 2, 5000));
		// Per-category totals are summed over both completed pick-ups.
		assertEquals("4.00kg", text(page, R.id.all_cloth));
		assertEquals("2.50kg", text(page, R.id.all_bottle));
		assertEquals("1.20kg", text(page, R.id.all_electronics));
		assertEquals("5.00kg", text(page, R.id.all_oldhouse));
		assertEquals("9.70kg", text(page, R.id.all_paper));
		View newest = rows.getAdapter().getView(0, null, rows);
		assertEquals("HS20160426002", text(newest, R.id.have_recover_number));
		assertEquals("¥17.10", text(newest, R.id.tv_price));
		assertEquals("3.50kg", text(newest, R.id.paper_weight));
		// The newest record has no review yet, so it offers the evaluate button; the older one
		// shows the evaluated label instead.
		assertEquals(View.VISIBLE, newest.findViewById(R.id.evaluate_service).getVisibility());
		View older = rows.getAdapter().getView(1, null, rows);
		assertEquals("¥13.15", text(older, R.id.tv_price));
		assertEquals(View.VISIBLE, older.findViewById(R.id.tv_have_evaluate).getVisibility());
	}

	@Test
	public void evaluateACompletedPickUp() throws Exception {
		View page = titled(open(), 2, "已完成");
		ListView rows = page.findViewById(R.id.lv_order);
		assertTrue(await(() -> rows.getChildCount() == 2, 5000));
		click(rows.getChildAt(0).findViewById(R.id.evaluate_service));
		EvaluateServiceActivity evaluate = nextActivity();
		// The evaluate screen receives the record's id as the int extra recordId.
		assertEquals(2, evaluate.getIntent().getIntExtra("recordId", 0));
		((RatingBar) evaluate.findViewById(R.id.rating_bar)).setRating(4);
		((EditText) evaluate.findViewById(R.id.content_edit_text)).setText("称重准确，师傅很客气。");
		click(evaluate.findViewById(R.id.send_evalucate));
		// A successful send finishes the evaluate screen.
		assertTrue(await(evaluate::isFinishing, 5000));
		assertEquals("评价成功", toast());

		// Back on the list, row 0 must now show the evaluated label, so the list reloads after the
		// evaluation.
		assertTrue(await(() -> rows.getChildCount() == 2 && rows.getChildAt(0)
				.findViewById(R.id.tv_have_evaluate).getVisibility() == View.VISIBLE, 5000));
		// pageSize=1 fetches only the newest review, which must be the one just sent.
		JSONObject review = new JSONObject(call("Reviews/GetReviewList?village=0&pageIndex=1&pageSize=1", null))
				.getJSONObject("data").getJSONArray("dataList").getJSONObject(0);
		assertEquals("称重准确，师傅很客气。", review.getString("reviewDesc"));
		assertEquals(4, review.getInt("reviewStar"));
	}
}
