package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.view.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

	@Before
	public void setUp() {
		fresh();
	}

	/** Start, the message button at the top right of the first tab: the message center. */
	private static MessageCenterActivity openMessages() {
		click(tab(start(), 0).findViewById(R.id.topbar_right_tv));
		return nextActivity();
	}

	/** The list on the message tab at index, once it has rows, laid out. */
	private static ListView rows(MessageCenterActivity center, int index) {
		// A count above zero means the data has arrived. The 100 ms idle lays out the rows so
		// getChildAt finds them.
		await(() -> list(center, index) != null && list(center, index).getRefreshableView().getCount() > 0, 5000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return list(center, index).getRefreshableView();
	}

	/** J16: four tabs (all, notices, activities, system), each listing its kind of message from the stand-in. */
	@Test
	public void fourTabsListTheirMessages() {
		MessageCenterActivity center = openMessages();
		ViewGroup tabs = (ViewGroup) ((ViewGroup) center.findViewById(R.id.order_status_indicator)).getChildAt(0);
		String[] names = {"全部", "通知", "活动", "系统"};
		// The all tab holds the sum of the three kinds: 2 + 2 + 1 = 5.
		int[] counts = {5, 2, 2, 1};
		for (int i = 0; i < 4; i++) {
			assertEquals(names[i], ((TextView) tabs.getChildAt(i)).getText().toString());
			click(tabs.getChildAt(i));
			assertEquals(counts[i], rows(center, i).getCount());
			// Tab i must ask for msgType i. The trailing comma keeps msgType=1 from matching a
			// longer number.
			assertTrue(requests("/api/Messages/GetMessageList").toString().contains("msgType=" + i + ","));
		}
		assertEquals("系统维护通知", text(rows(center, 3).getChildAt(0), R.id.tv_title));
	}

	/** Each tab keeps its kind of message when the system builds the screen anew (a rotation, a restored process). */
	@Test
	public void rebuiltScreenKeepsEachTabsKind() {
		MessageCenterActivity center = openMessages();
		click(kindTab(center, 2));
		assertEquals(2, rows(center, 2).getCount());
		// recreate destroys and rebuilds the activity, as a rotation does.
		MessageCenterActivity again = controller(center).recreate().get();
		click(kindTab(again, 2));
		// the pages are the fragments the system restored, not those that initview builds anew
		ListView list = ((PullToRefreshListView) again.getSupportFragmentManager().findFragmentByTag("android:switcher:"
				+ R.id.vp_order_list + ":2").getView().findViewById(R.id.data_list)).getRefreshableView();
		assertTrue(await(() -> list.getCount() > 0, 5000));
		assertEquals(2, list.getCount());
	}

	/** A list that could not be loaded shows the error page; its retry brings the list back in the page's place. */
	@Test
	public void retryAfterErrorShowsTheList() {
		View home = tab(start(), 0);
		unreachable(true);
		// The finally block restores the network even on failure, so later tests start reachable.
		try {
			click(home.findViewById(R.id.topbar_right_tv));
			MessageCenterActivity center = nextActivity();
			View page = page(center.findViewById(R.id.vp_order_list), 0);
			assertTrue(await(() -> shown(page.findViewById(R.id.btn_empty)), 5000));
			unreachable(false);
			click(page.findViewById(R.id.btn_empty));
			// 5 is the full list of the all tab.
			assertEquals(5, rows(center, 0).getCount());
			assertEquals(View.GONE, page.findViewById(R.id.layout_empty).getVisibility());
		} finally {
			unreachable(false);
		}
	}

	private static View kindTab(MessageCenterActivity center, int i) {
		return ((ViewGroup) ((ViewGroup) center.findViewById(R.id.order_status_indicator)).getChildAt(0)).getChildAt(i);
	}

	/**
	 * J17: pages of 20, the next pulled up at the list's end (a next page that can't be had keeps the rows, and is asked
	 * for again); a message with a link opens it in a web page, one without does nothing.
	 */
	@Test
	public void listPagesAndOpensLinks() {
		// With the 5 seeded messages these make 21, one past a page of 20.
		for (int i = 1; i <= 16; i++) {
			call("Messages/AddMessage", "msgType=3&msgTitle=系统消息" + i + "&msgContent=内容" + i);
		}
		ListView list = rows(openMessages(), 0);
		assertEquals(20, list.getCount());
		PullToRefreshListView ptr = (PullToRefreshListView) list.getParent();
		// The failed next page must keep the 20 rows already shown.
		pullOutOfReach(ptr);
		assertTrue(shown(ptr));
		assertEquals(20, list.getCount());
		pull(ptr, true);
		assertTrue(await(() -> list.getCount() == 21, 5000));
		// Page 2 came back short, so no page 3 may be asked for.
		assertFalse(requests("/api/Messages/GetMessageList").toString().contains("pageIndex=3,"));

		list.setSelection(17);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Child index is the list position minus the first visible position.
		View noLink = list.getChildAt(17 - list.getFirstVisiblePosition());
		View link = list.getChildAt(18 - list.getFirstVisiblePosition());
		assertEquals("五一期间正常上门回收", text(noLink, R.id.tv_title));
		assertEquals("回收价格调整通知", text(link, R.id.tv_title));
		click(noLink);
		// A message without a link starts nothing.
		assertNull(shadowOf(app()).peekNextStartedActivity());
		click(link);
		WebViewActivity page = nextActivity();
		assertEquals("http://api.recyclebag.example/html/notice_price.html",
				shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl());
	}
}
