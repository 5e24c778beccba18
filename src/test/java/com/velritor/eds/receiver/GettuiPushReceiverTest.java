package com.velritor.eds.receiver;

import static com.velritor.eds.DeviceHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.TabHost;
import android.widget.TextView;

import com.velritor.eds.CoreSteps;
import com.velritor.eds.R;
import com.velritor.eds.activity.MainActivity;
import com.velritor.eds.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class GettuiPushReceiverTest {

	@Before
	public void setUp() {
		fresh();
	}

	/**
	 * Takes the next started intent off the queue, so each call sees a newer one.
	 */
	private static Intent next() {
		return shadowOf(app()).getNextStartedActivity();
	}

	private static int broadcasts(String action) {
		// Counts every broadcast with this action since the test began, so the counts grow across
		// the loops.
		return (int) shadowOf(app()).getBroadcastIntents().stream().filter(i -> action.equals(i.getAction())).count();
	}

	/** J19: each payload type opens its screen in a new task with the order it names; money received refreshes the user and turns to "我的". */
	@Test
	public void pushTypesOpenTheirScreens() {
		logIn();
		MainActivity main = start();
		// Each entry is a five-digit type, a space, then the activity name without "Activity"; the
		// two substrings split them.
		String[] screens = {"10005 MyCollection", "10008 MySend", "10009 MessageCenter", "10010 OrderDetail", "10011 OrderDetail",
				"10012 OrderDetail", "10013 OrderDetail", "20014 CleanOrderDetail"};
		for (String screen : screens) {
			push(10001, "{\"userId\":1,\"type\":" + screen.substring(0, 5) + ",\"orderNumber\":\"27\"}");
			Intent started = next();
			assertEquals("com.velritor.eds.activity." + screen.substring(6) + "Activity", started.getComponent().getClassName());
			assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
			// Only OrderDetail screens get order_number "27"; type 20014 gets 27 as the int extra
			// id instead.
			assertEquals(screen.endsWith(" OrderDetail") ? "27" : null, started.getStringExtra("order_number"));
			assertEquals(screen.startsWith("20014") ? 27 : 0, started.getIntExtra("id", 0));
		}
		// Four broadcasts for eight pushes: not every type announces an order status change.
		assertEquals(4, broadcasts("action_order_status"));

		push(10001, "{\"userId\":1,\"type\":10007,\"price\":5.5}");
		// The money push starts the main screen asynchronously, so wait before taking its intent.
		assertTrue(awaitStarted() != null);
		Intent mine = next();
		assertEquals("我的", mine.getStringExtra("currenttab"));
		// 5.5 is stored as money_get, the amount the Mine popup shows.
		assertEquals(5.5f, PreferenceHelper.readFloat(app(), "global_preference", "money_get"), 0.001f);
		// the reward's sound, which the device plays
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.velritor.eds/" + R.raw.shake),
				new ShadowMediaPlayer.MediaInfo(500, 0));
		// The intent reaches the running main screen as a new intent, which must turn it to "我的".
		controller(main).pause().newIntent(mine).resume();
		idle();
		assertEquals("我的", ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTabTag());
	}

	/** J18: told that this user logged in on another device, the app logs out and says why in a dialog that must be confirmed. */
	@Test
	public void loggedInElsewhereLogsOutWithDialog() {
		logIn();
		click(tab(start(), 3).findViewById(R.id.topbar_right_tv));
		// Settings stays on top, so the checks below prove that the dialog belongs to the main
		// screen beneath it.
		nextActivity(); // settings, open above the main screen
		push(10001, "{\"userId\":1,\"type\":10001,\"imei\":\"" + CoreSteps.OTHER_DEVICE + "\"}");
		assertFalse(PreferenceHelper.readBoolean(app(), "global_preference", "login_status"));
		// one logout, one dialog, on the main screen that stays
		List<Dialog> notices = new ArrayList<>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Only dialogs with the title view count as notices; any other dialogs are skipped.
			if (d.findViewById(R.id.dialog_title_tv) != null) notices.add(d);
		}
		assertEquals(1, notices.size());
		Dialog dialog = notices.get(0);
		assertTrue(((ContextWrapper) dialog.getContext()).getBaseContext() instanceof MainActivity);
		assertEquals("下线通知", ((TextView) dialog.findViewById(R.id.dialog_title_tv)).getText().toString());
		// Not cancelable, so only the middle button ends the dialog.
		assertFalse(shadowOf(dialog).isCancelable());
		click(dialog.findViewById(R.id.dialog_btn_middle));
		assertFalse(dialog.isShowing());
		Intent main = next();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// CLEAR_TOP brings the main screen back and removes settings from above it.
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	/** Push 10001 logs out only the logged-in user it names (ids not 0), and only when it names another device or none. */
	@Test
	public void push10001LogsOutOnlyThisUserOnAnotherDevice() {
		PreferenceHelper.write(app(), "global_preference", "id", 1);
		// Each case is "userId imei runningCount", with the stored id 1. Another user gives 0,
		// this device 0, another device 1, and no imei 2 ("1  2" splits into an empty imei). User
		// 0 keeps the count at 2.
		String[] cases = {"2 " + CoreSteps.OTHER_DEVICE + " 0", "1 " + DEVICE + " 0", "1 " + CoreSteps.OTHER_DEVICE + " 1", "1  2",
				"0 " + CoreSteps.OTHER_DEVICE + " 2"};
		for (String c : cases) {
			String[] v = c.split(" ");
			push(10001, "{\"userId\":" + v[0] + ",\"type\":10001,\"imei\":\"" + v[1] + "\"}");
			assertEquals(c, Integer.parseInt(v[2]), broadcasts("login.in.view"));
		}
		PreferenceHelper.write(app(), "global_preference", "id", 0);
		// Even with the stored id also 0, userId 0 logs nobody out: the count stays 2.
		push(10001, "{\"userId\":0,\"type\":10001,\"imei\":\"\"}");
		assertEquals(2, broadcasts("login.in.view"));
	}

	/** J20: the client id the push SDK hands out at start is bound to the logged-in user at the stand-in; logged out, it is only kept. */
	@Test
	public void clientIdIsBoundToLoggedInUser() {
		logIn();
		// The user is bound to cid-1 first, so seeing cid-new afterwards proves the update
		// happened.
		CoreSteps.logInAtStandIn("cid-1", DEVICE);
		// The push SDK's own preference is written before the start; the app must pick the new id
		// up from there.
		app().getSharedPreferences("getui_sdk", 0).edit().putString("clientid", "cid-new").commit();
		start();
		assertTrue(await(() -> "cid-new".equals(pref("client_id")), 5000));
		// The first update request carries the user id, the new client id, the device and
		// clientType 1.
		assertTrue(requests("/api/Users/UpdateClientId").get(0)
				.contains("{userId=1, clientId=cid-new, imei=" + DEVICE + ", clientType=1}"));
		assertTrue(call("Users/getUserinfo", "id=1").contains("\"userClientId\":\"cid-new\""));

		PreferenceHelper.write(app(), "global_preference", "login_status", false);
		push(10002, "cid-3");
		// Waiting on false only lets 300 ms pass, giving any stray request time to show up.
		await(() -> false, 300);
		assertEquals("cid-3", pref("client_id"));
		// Logged out, cid-3 is only stored, and the request count stays at the one sent at start.
		assertEquals(1, requests("/api/Users/UpdateClientId").size());
	}
}
