/*
 * Exercises the order list screen and the screens it leads to: the four status tabs with paging,
 * the network page and its retry, cancelling, the order detail opened from a row or a push, the
 * logistics timeline, and paying an unpaid order. Each test starts from the main screen's fourth
 * tab. openOrders can add orders through the API first so the lists have known counts. The tests
 * that cut the network undo it in finally, so later tests reach the server again.
 */
package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static com.velritor.eds.ShopDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.velritor.eds.R;
import com.velritor.eds.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class OrderRecordActivityTest {

	/**
	 * Every added order uses the same parameters. They are created before the screen opens, so its
	 * first load already includes them.
	 */
	private static OrderRecordActivity openOrders(int newOrders) {
		MainActivity activity = start(true);
		for (int i = 0; i < newOrders; i++) {
			call("Orders/CreateOrder", "orderType=1&productId=1&buyNum=1&buyFrom=1&isUseAmount=false&isDoor=1&receiptUser=z&receiptTel=1&receiptAddress=a");
		}
		click(tab(activity, 3).findViewById(R.id.layout_order_record));
		return next(OrderRecordActivity.class);
	}

	/**
	 * Returns -1 when the tab's list is absent or hidden, as when the empty page is up. Waits can
	 * then compare a plain number without null checks.
	 */
	private static int orderCount(OrderRecordActivity record, int i) {
		PullToRefreshListView list = list(record, i);
		return list == null || !shown(list) ? -1 : list.getRefreshableView().getCount();
	}

	/**
	 * The indicator's first child holds one view per tab, so child i is tab i: 0 all, then the
	 * three statuses.
	 */
	private static void tapTab(OrderRecordActivity record, int i) {
		click(((ViewGroup) ((ViewGroup) record.findViewById(R.id.order_status_indicator)).getChildAt(0)).getChildAt(i));
	}

	/** J16: four tabs of orders; 20 orders fill page 1, the empty page 2 keeps them. */
	@Test
	public void myOrdersInFourTabsWithPaging() {
		// Worked count: 15 added plus the 5 preset orders (openOrders(0) sees 5) make 20, one full
		// page. The wait also needs pull-up to be offered before pulling.
		OrderRecordActivity record = openOrders(15);
		assertEquals("全部|待付款|待发货|待收货|", text(record.findViewById(R.id.order_status_indicator)));
		PullToRefreshListView all = list(record, 0);
		await(record, "page 1", () -> orderCount(record, 0) == 20 && canPull(all, true));
		pull(all, true);
		// Page 2 brings no orders. Pull-up is then withdrawn, and the 20 rows stay.
		await(record, "page 2 answered", () -> !canPull(all, true));
		assertEquals(20, orderCount(record, 0));
		String newest = text(row(all.getRefreshableView(), 0));
		assertTrue(newest, newest.contains("待付款|") && newest.contains("网点自提|") && newest.contains("农夫山泉 550ml|"));
		// Expected rows for tabs 1 to 3. Unpaid is 16: the 15 added plus one preset, as
		// openOrders(1) showing 2 unpaid also implies.
		int[] rows = {16, 1, 2};
		for (int tab = 1; tab <= 3; tab++) {
			// The lambda below needs an effectively final copy of the loop variable.
			int i = tab;
			tapTab(record, i);
			await(record, "tab " + i, () -> orderCount(record, i) == rows[i - 1]);
		}
		assertTrue(text(row(list(record, 3).getRefreshableView(), 0)).contains("待自提|"));
	}

	/**
	 * Every pager page has its own btn_empty and layout_empty under the same ids. Looking them up
	 * inside page i keeps the check on that tab rather than the first match in the activity.
	 */
	private static View onPage(OrderRecordActivity record, int i, int id) {
		return page(record.findViewById(R.id.vp_order_list), i).findViewById(id);
	}

	/** Each tab, with the stand-in out of reach, shows the network page; its retry, once it is back, shows the orders alone. */
	@Test
	public void networkPageRetryShowsTheOrders() {
		View mine = tab(start(true), 3);
		// Cut before opening, so every tab's first load fails.
		unreachable(true);
		try {
			click(mine.findViewById(R.id.layout_order_record));
			OrderRecordActivity record = next(OrderRecordActivity.class);
			for (int tab = 0; tab <= 3; tab++) {
				int i = tab;
				tapTab(record, i);
				// Each tab is tapped so that its page and list get built before its retry button
				// is checked.
				await(record, "network page " + i, () -> list(record, i) != null && shown(onPage(record, i, R.id.btn_empty)));
			}
			unreachable(false);
			for (int tab = 0; tab <= 3; tab++) {
				int i = tab;
				tapTab(record, i);
				// Only this page's retry is pressed. Each tab must then show orders and hide its
				// own empty page.
				click(onPage(record, i, R.id.btn_empty));
				await(record, "orders alone " + i, () -> orderCount(record, i) > 0 && !shown(onPage(record, i, R.id.layout_empty)));
			}
		} finally {
			unreachable(false);
		}
	}

	/** J17: cancel from a row and from the detail; the lists reload. */
	@Test
	public void cancelOrderFromListAndDetail() {
		OrderRecordActivity record = openOrders(1);
		tapTab(record, 1);
		// openOrders(1) gives 2 unpaid: the new one and the preset one.
		await(record, "2 unpaid", () -> orderCount(record, 1) == 2);
		ListView paying = list(record, 1).getRefreshableView();
		click(row(paying, 0).findViewById(R.id.order_btn_cancle));
		sure();
		await(record, "1 unpaid", () -> orderCount(record, 1) == 1);
		assertEquals("订单已取消", toast());
		// The cancelled order now heads the "all" tab with the cancelled status.
		assertTrue(text(row(list(record, 0).getRefreshableView(), 0)).contains("已取消|"));

		// The same ListView reloaded after the cancel, so its row 0 is now the remaining unpaid
		// order.
		click(row(paying, 0));
		OrderDetailActivity detail = next(OrderDetailActivity.class);
		await(detail, "detail", () -> shown(detail.findViewById(R.id.btn_cancel_order)));
		click(detail, R.id.btn_cancel_order);
		sure();
		await(detail, "detail closed", detail::isFinishing);
		// Once the unpaid tab is empty its list is hidden (-1), so the empty text is read from the
		// list's parent page.
		View page = (View) list(record, 1).getParent();
		await(record, "none unpaid", () -> orderCount(record, 1) == -1 && text(page).contains("暂无订单"));
	}

	/**
	 * Opens the detail of row index 3 among the five preset orders and checks its order number.
	 */
	private static OrderDetailActivity deliveryOrder() {
		OrderRecordActivity record = openOrders(0);
		await(record, "orders", () -> orderCount(record, 0) == 5);
		click(row(list(record, 0).getRefreshableView(), 3));
		return shownDetail("201604261105300002");
	}

	/**
	 * The trace loads after the screen opens. The wait on tv_logistics_des text makes later reads
	 * see it.
	 */
	private static OrderDetailActivity shownDetail(String orderNumber) {
		OrderDetailActivity detail = next(OrderDetailActivity.class);
		assertEquals(orderNumber, detail.getIntent().getStringExtra("order_number"));
		await(detail, "trace", () -> text(detail.findViewById(R.id.tv_logistics_des)).length() > 0);
		return detail;
	}

	/**
	 * Consumes the next started activity and requires a call intent, returning its tel: URI.
	 */
	private static String called() {
		Intent call = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		return call.getData().toString();
	}

	/** J18: an order row, and a push, open the order's detail. */
	@Test
	public void orderDetailFromRowAndPush() {
		OrderDetailActivity detail = deliveryOrder();
		String shown = text(detail.findViewById(R.id.fl_order_detail));
		for (String part : new String[] {"配送中|", "138****0000|", "鲁花 花生油 1.8L|", "45.90|", "10.00|", "35.90|", "配送员：李强|"}) {
			assertTrue(part + " in " + shown, shown.contains(part));
		}
		click(detail, R.id.ll_trace_tel);
		assertEquals("tel:13900000001", called());

		// The push payload carries the order number that the opened detail must show. awaitStarted
		// waits for that start.
		push(10001, "{\"type\":10012,\"userId\":1,\"orderNumber\":\"201604281620450003\"}");
		awaitStarted();
		OrderDetailActivity pushed = shownDetail("201604281620450003");
		assertTrue(text(pushed.findViewById(R.id.tv_logistics_des)).contains(pushed.getString(R.string.trace_self_extraction)));
	}

	/** J19: the logistics timeline, newest first, with the courier's phone. */
	@Test
	public void logisticsTimeline() {
		click(deliveryOrder(), R.id.rl_logistics);
		LogisticsTrackingActivity tracking = next(LogisticsTrackingActivity.class);
		ListView list = ((PullToRefreshListView) tracking.findViewById(R.id.data_list)).getRefreshableView();
		await(tracking, "5 records", () -> list.getCount() == 5);
		View newest = row(list, 0);
		assertTrue(text(newest).contains(tracking.getString(R.string.trace_free_delivery)) && text(newest).contains("配送员：李强|"));
		assertTrue(text(row(list, 1)).contains(tracking.getString(R.string.trace_stocking_complete)));
		// The newest record's state icon must be built from icon_spot_on.
		assertEquals(R.drawable.icon_spot_on, shadowOf(((ImageView) newest.findViewById(R.id.iv_state)).getDrawable()).getCreatedFromResId());
		click(newest.findViewById(R.id.tv_trace_tel));
		assertEquals("tel:13900000001", called());
		// Row 1 is built by reusing the newest row's view. Its phone is hidden there, so the
		// adapter resets that visibility on recycled views.
		assertFalse(shown(list.getAdapter().getView(1, newest, list).findViewById(R.id.tv_trace_tel)));
	}

	/** J19 with the stand-in out of reach: the network page with its text; its retry shows the timeline. */
	@Test
	public void logisticsNetworkPageRetries() {
		// The detail is opened before the cut, so only the timeline load fails.
		OrderDetailActivity detail = deliveryOrder();
		unreachable(true);
		try {
			click(detail, R.id.rl_logistics);
			LogisticsTrackingActivity tracking = next(LogisticsTrackingActivity.class);
			await(tracking, "network page", () -> shown(tracking.findViewById(R.id.btn_empty)));
			assertTrue(shown(tracking.findViewById(R.id.tv_empty)) && shown(tracking.findViewById(R.id.pic_empty)));
			// The empty page shows its picture and the no-network text.
			assertEquals(tracking.getString(R.string.empty_no_net), text(tracking, R.id.tv_empty));
			unreachable(false);
			click(tracking, R.id.btn_empty);
			await(tracking, "5 records", () -> ((PullToRefreshListView) tracking.findViewById(R.id.data_list)).getRefreshableView().getCount() == 5);
		} finally {
			unreachable(false);
		}
	}

	/** J14 and an unpaid answer: Ping++ answers unpaid; the order stays unpaid. */
	@Test
	public void payUnpaidOrderStaysUnpaid() {
		OrderRecordActivity record = openOrders(0);
		await(record, "orders", () -> orderCount(record, 0) == 5);
		// Pays the first row of the preset orders from the "all" tab.
		click(row(list(record, 0).getRefreshableView(), 0).findViewById(R.id.order_btn_topay));
		PayCenterActivity pay = next(PayCenterActivity.class);
		assertEquals("¥10.00|", text(pay.findViewById(R.id.tv_pay_amount)));
		// Confirming before any method is chosen is refused with a toast.
		click(pay, R.id.btn_confirmpay);
		assertEquals("请选择支付方式", toast());
		// Both methods are tapped in turn. The later one wins, as channel=alipay in the charge
		// shows.
		click(pay, R.id.pay_wechat);
		click(pay, R.id.pay_alipay);
		click(pay, R.id.btn_confirmpay);
		await(pay, "Ping++ answered", pay::isFinishing);
		assertTrue(lastRequest("Payments/GetCharge").contains("channel=alipay, amount=10.00, order_no=201604301012080005"));
		landsOnUnpaidOrders();
		assertTrue(call("Orders/MyOrder", "userId=1&orderStatus=0").contains("201604301012080005"));
	}
}
