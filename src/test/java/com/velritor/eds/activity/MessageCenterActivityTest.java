package com.velritor.eds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.velritor.eds.CoreSteps;
import com.velritor.eds.DeviceHost;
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
		CoreSteps.fresh();
	}

	/** Start, the message button at the top right of the first tab: the message center. */
	private static MessageCenterActivity openMessages() {
		MainActivity main = CoreSteps.start();
		CoreSteps.click(main.getSupportFragmentManager().findFragmentByTag("回收").getView().findViewById(R.id.topbar_right_tv));
		return DeviceHost.nextActivity();
	}

	/** The list on the message tab at index, once it has rows, laid out. */
	private static ListView list(MessageCenterActivity center, int index) {
		ListView[] list = new ListView[1];
		DeviceHost.await(() -> {
			Fragment f = center.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_order_list + ":" + index);
			list[0] = f == null || f.getView() == null ? null
					: ((PullToRefreshListView) f.getView().findViewById(R.id.data_list)).getRefreshableView();
			return list[0] != null && list[0].getCount() > 0;
		}, 5000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return list[0];
	}

	private static String title(View row) {
		return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
	}

	/** J16: four tabs (all, notices, activities, system), each listing its kind of message from the stand-in. */
	@Test
	public void fourTabsListTheirMessages() {
		MessageCenterActivity center = openMessages();
		ViewGroup tabs = (ViewGroup) ((ViewGroup) center.findViewById(R.id.order_status_indicator)).getChildAt(0);
		String[] names = {"全部", "通知", "活动", "系统"};
		int[] counts = {5, 2, 2, 1};
		for (int i = 0; i < 4; i++) {
			assertEquals(names[i], ((TextView) tabs.getChildAt(i)).getText().toString());
			CoreSteps.click(tabs.getChildAt(i));
			assertEquals(counts[i], list(center, i).getCount());
			assertTrue(CoreSteps.requests("/api/Messages/GetMessageList").toString().contains("msgType=" + i + ","));
		}
		assertEquals("系统维护通知", title(list(center, 3).getChildAt(0)));
	}

	/** J17: pages of 20, the next pulled up at the list's end; a message with a link opens it in a web page, one without does nothing. */
	@Test
	public void listPagesAndOpensLinks() {
		for (int i = 1; i <= 16; i++) {
			CoreSteps.call("Messages/AddMessage", "msgType", "3", "msgTitle", "系统消息" + i, "msgContent", "内容" + i);
		}
		ListView list = list(openMessages(), 0);
		assertEquals(20, list.getCount());
		list.setSelection(19);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View ptr = (View) list.getParent();
		float x = ptr.getWidth() / 2f, y = ptr.getHeight() * 0.8f;
		for (float[] e : new float[][] {{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - 30}, {MotionEvent.ACTION_MOVE, y - 250},
				{MotionEvent.ACTION_UP, y - 250}}) {
			ptr.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) e[0], x, e[1], 0));
		}
		assertTrue(DeviceHost.await(() -> list.getCount() == 21, 5000));
		assertTrue(CoreSteps.requests("/api/Messages/GetMessageList").toString().contains("msgType=0, pageIndex=2,"));

		list.setSelection(17);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View noLink = list.getChildAt(17 - list.getFirstVisiblePosition());
		View link = list.getChildAt(18 - list.getFirstVisiblePosition());
		assertEquals("五一期间正常上门回收", title(noLink));
		assertEquals("回收价格调整通知", title(link));
		CoreSteps.click(noLink);
		assertNull(shadowOf(DeviceHost.app()).peekNextStartedActivity());
		CoreSteps.click(link);
		WebViewActivity page = DeviceHost.nextActivity();
		assertEquals("http://api.recyclebag.example/html/notice_price.html",
				shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl());
	}
}
