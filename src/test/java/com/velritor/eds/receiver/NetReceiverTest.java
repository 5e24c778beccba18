package com.velritor.eds.receiver;

import static com.velritor.eds.DeviceHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.velritor.eds.CoreSteps;
import com.velritor.eds.R;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NetReceiverTest {

	/**
	 * Each test starts signed in as cid-1 on DEVICE at the backend, so the first online check
	 * matches the session and keeps it.
	 */
	@Before
	public void setUp() {
		fresh();
		logIn();
		CoreSteps.logInAtStandIn("cid-1", DEVICE);
		start();
	}

	/** What a device broadcasts when its network connects. */
	private static void networkBack() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, cm.getActiveNetworkInfo()));
		idle();
	}

	private static boolean pref(String key) {
		// A key that was never written reads as true, so a negated read only passes once the app
		// has written the key false.
		return PreferenceHelper.readBoolean(app(), "global_preference", key, true);
	}

	private static int checks() {
		return requests("/api/AreaUsers/CheckOnLine").size();
	}

	/** J21: with the network back the app checks its session at the stand-in, and finishes a sign-out that could not reach it before. */
	@Test
	public void networkBackChecksSessionAndFinishesPendingLogout() {
		networkBack();
		assertTrue(await(() -> checks() == 1, 5000));
		// The check sends the same client id and imei that setUp logged in with, which is why the
		// backend keeps the session.
		assertTrue(requests("/api/AreaUsers/CheckOnLine").get(0).contains("{id=1, clientId=cid-1, type=0, imei=" + DEVICE + "}"));
		assertEquals(0, requests("/api/Users/Logout").size());

		// what a sign-out leaves when its request did not reach the backend (SettingActivity)
		PreferenceHelper.write(app(), "global_preference", "login_status", false);
		GlobalConfig.getInstance().clearUserData();
		PreferenceHelper.write(app(), "global_preference", "is_logout", true);
		networkBack();
		// is_logout only turns false once the app has sent the pending logout.
		assertTrue(await(() -> !pref("is_logout"), 5000));
		assertTrue(requests("/api/Users/Logout").get(0).contains("clientId=cid-1}"));
		// The backend cleared userClientId, so the session was ended there and not just on the
		// device.
		assertTrue(call("Users/getUserinfo", "id=1").contains("\"userClientId\":\"\""));
		// Still one check: once signed out, the second network event sends no further online
		// check.
		assertEquals(1, checks());
	}

	/** The online check keeps the session while this device holds it, and logs the app out once another device has logged in. */
	@Test
	public void onlineCheckLogsOutWhenAnotherDeviceLoggedIn() {
		networkBack();
		assertTrue(await(() -> checks() == 1, 5000));
		// A condition that never holds makes this a plain wait, so the check's answer has landed
		// before login_status is read.
		await(() -> false, 500);
		assertTrue(pref("login_status"));

		// The backend now holds cid-2 on the other device, so the next check from cid-1 fails as
		// logged in elsewhere.
		CoreSteps.logInAtStandIn("cid-2", CoreSteps.OTHER_DEVICE);
		networkBack();
		assertTrue(await(() -> !pref("login_status"), 5000));
		assertEquals("您的账号已在其他设备登录，如非本人操作请及时修改密码。",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title_content)).getText().toString());
	}
}
