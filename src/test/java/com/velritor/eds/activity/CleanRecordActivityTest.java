package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.velritor.eds.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CleanRecordActivityTest {

	@Before
	public void setUp() {
		fresh();
		logIn();
	}

	/** J8: the clean records from the "mine" tab, unfinished orders in one tab and finished ones in the other. */
	@Test
	public void cleanRecordsInTwoTabs() {
		CleanRecordActivity records = records();
		ListView open = list(records, 0).getRefreshableView();
		// Two unfinished orders are seeded: one waiting, one to pay.
		assertTrue(await(() -> open.getCount() == 2, 10000));
		View waiting = row(open, 0), toPay = row(open, 1);
		assertEquals("XY201604300004", text(waiting, R.id.recover_num));
		assertEquals("等待上门取件", text(waiting, R.id.recover_status));
		assertEquals(View.VISIBLE, waiting.findViewById(R.id.btn_cancle_clean_order).getVisibility());
		assertEquals(View.GONE, waiting.findViewById(R.id.btn_topay_clean_order).getVisibility());
		assertEquals("待付款", text(toPay, R.id.recover_status));
		assertEquals(View.VISIBLE, toPay.findViewById(R.id.btn_topay_clean_order).getVisibility());
		assertEquals("¥35.0", text(toPay, R.id.tv_total_money));

		((ViewPager) records.findViewById(R.id.vp_order_list)).setCurrentItem(1);
		// The second list loads once its page is made current.
		ListView done = list(records, 1).getRefreshableView();
		assertTrue(await(() -> done.getCount() == 2, 10000));
		assertEquals("已付款", text(row(done, 0), R.id.recover_status));
		assertEquals("已完成", text(row(done, 1), R.id.recover_status));
	}

	/** J9: cancel a waiting order after confirming; the list reloads without it. */
	@Test
	public void cancelACleanOrder() {
		CleanRecordActivity records = records();
		ListView open = list(records, 0).getRefreshableView();
		assertTrue(await(() -> open.getCount() == 2, 10000));
		click(row(open, 0).findViewById(R.id.btn_cancle_clean_order));
		// Confirms the cancel dialog.
		sure();
		assertTrue(await(() -> open.getCount() == 1, 10000));
		assertEquals("取消成功", toast());
		assertEquals("XY201604270003", text(row(open, 0), R.id.recover_num));
		// The server records the cancelled order as orderState 2.
		assertTrue(call("Orders/GetCleanOrderDetail?id=4", null).contains("\"orderState\":2"));
	}

	/** A cancel after the user paged on reloads the first page: the cancelled order goes and no row is doubled. */
	@Test
	public void cancelAfterPagingReloadsTheFirstPage() {
		// 19 more plus the 2 seeded open orders make 21; after the cancel 20 remain, so a count of
		// 20 means no row is doubled or lost.
		for (int n = 0; n < 19; n++) {
			call("Orders/CreateCleanOrder", "userId=1&userName=张伟&userTel=" + PHONE + "&userAddress=新海花园&bespeakDate=" + day(1)
					+ "&bespeakStartTime=08:00&bespeakEndTime=10:00");
		}
		ListView open = pagedThenCancelled(list(show(CleanRecordActivity.class), 0), R.id.btn_cancle_clean_order);
		assertTrue(await(() -> open.getCount() == 20, 10000));
	}

	/** J10: a row opens the order's detail: state, time, the items with their count, the total and the pay button; it serializes, items and all. */
	@Test
	public void cleanOrderDetail() throws Exception {
		CleanOrderDetailActivity detail = detail();
		assertEquals("待付款", text(detail, R.id.order_status));
		assertEquals("2016-04-28 10:00-12:00", text(detail, R.id.clean_order_service_time));
		ListView items = detail.findViewById(R.id.lv_goods);
		assertEquals(3, items.getCount());
		View shirt = row(items, 0);
		assertEquals("衬衫", text(shirt, R.id.product_name));
		assertEquals("¥8.0", text(shirt, R.id.product_price));
		assertEquals("2", text(shirt, R.id.num));
		assertEquals("4", text(detail, R.id.tv_total_count));
		assertEquals("¥35.0", text(detail, R.id.tv_total_money));
		assertEquals("张伟", text(detail, R.id.receive_name));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_goto_pay).getVisibility());
		// Throws NotSerializableException if the model or any item in it cannot be serialized.
		new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(field(detail, "cleanOrderDetailModel"));
	}

	/** The records from the start: the "mine" tab, then its clean-record entry. */
	static CleanRecordActivity records() {
		// Tab 3 is the Mine tab.
		click(tab(start(), 3).findViewById(R.id.layout_clean_record));
		return nextActivity();
	}

	/** The detail of the order to pay (35.00), opened from its row in the records. */
	static CleanOrderDetailActivity detail() {
		ListView open = list(records(), 0).getRefreshableView();
		assertTrue(await(() -> open.getCount() == 2, 10000));
		// Row 1 is the unpaid 35.00 order.
		click(row(open, 1));
		CleanOrderDetailActivity detail = nextActivity();
		// The detail is loaded once the order number shows.
		assertTrue(await(() -> text(detail, R.id.order_number).equals("XY201604270003"), 10000));
		return detail;
	}

	/** Opened while the device reports no network: each tab's error page goes once its list loads (the network is back). */
	@Test
	public void aLoadedListHidesTheErrorPage() {
		// No network at start; both tabs must drop their error page once their lists load.
		network(null);
		assertTrue(tabsLoaded(show(CleanRecordActivity.class), 2));
	}
}
