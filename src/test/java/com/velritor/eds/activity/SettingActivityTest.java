package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.velritor.eds.CoreSteps;
import com.velritor.eds.R;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.utils.upgrade.UpgradeServiceTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	private File cached;

	@Before
	public void setUp() throws Exception {
		fresh();
		logIn();
		// A 2048-byte file in the cache: 2 KB the screen must count and clearing must delete.
		cached = new File(app().getCacheDir(), "img/cached.png");
		cached.getParentFile().mkdirs();
		Files.write(cached.toPath(), new byte[2048]);
	}

	/** Start, tab "我的", its top-right button: the settings screen. */
	private static SettingActivity openSettings() {
		click(tab(start(), 3).findViewById(R.id.topbar_right_tv));
		return nextActivity();
	}

	private static String nextStarted() {
		// Null when nothing was started, so a test can assert that nothing opened.
		Intent intent = shadowOf(app()).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	/** J10: title, version, the cache's size (2 KB of it ours) and the sign-out button of a logged-in user. */
	@Test
	public void settingsShowVersionAndCache() {
		SettingActivity settings = openSettings();
		assertEquals("设置", text(settings, R.id.topbar_title_tv));
		// the whole top bar lies below the status bar, as on the main screen
		View bar = (View) settings.findViewById(R.id.topbar_title_tv).getParent();
		int[] at = new int[2];
		bar.getLocationInWindow(at);
		int statusBar = bar.getRootWindowInsets().getSystemWindowInsetTop();
		// statusBar > 0 keeps the check from passing when there is no inset at all; the bar's top
		// must lie at or below it.
		assertTrue(at[1] + " under " + statusBar, statusBar > 0 && at[1] >= statusBar);
		assertEquals("当前版本V1.1.2", text(settings, R.id.tv_version));
		// The size is a number followed by KB and includes at least the 2 KB file.
		assertTrue(text(settings, R.id.tv_cache), Double.parseDouble(text(settings, R.id.tv_cache).replace("KB", "")) >= 2);
		assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_sign_out).getVisibility());
	}

	/** J11: clearing the cache empties the cache folders and says so. */
	@Test
	public void clearCacheEmptiesCache() {
		SettingActivity settings = openSettings();
		click(settings.findViewById(R.id.rl_clear_cache));
		assertTrue(await(() -> "清除缓存成功".equals(toast()), 5000));
		assertFalse(cached.exists());
		// After clearing, the size reads 0KB, with no decimals.
		assertEquals("0KB", text(settings, R.id.tv_cache));
	}

	/** J12: sign out, confirmed, ends the user's session at the stand-in and leaves the app logged out on the main screen. */
	@Test
	public void signOutEndsSessionAtStandIn() {
		// Give the user a client id first, so that signing out has one to clear.
		CoreSteps.logInAtStandIn("cid-1", DEVICE);
		SettingActivity settings = openSettings();
		click(settings.findViewById(R.id.btn_sign_out));
		assertEquals("确定退出当前账号吗？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_title_content));
		sure();
		assertTrue(await(() -> !PreferenceHelper.readBoolean(app(), "global_preference", "login_status"), 5000));
		// Logout sends the user id and client id, and afterwards the server holds an empty
		// userClientId.
		assertTrue(requests("/api/Users/Logout").get(0).contains("{userId=1, clientId=cid-1}"));
		assertTrue(call("Users/getUserinfo", "id=1").contains("\"userClientId\":\"\""));
		assertEquals(MainActivity.class.getName(), nextStarted());
	}

	/** J13: feedback is sent to the stand-in, which keeps it. */
	@Test
	public void feedbackIsKeptByStandIn() throws Exception {
		SettingActivity settings = openSettings();
		click(settings.findViewById(R.id.ll_feedback));
		FeedBackActivity feedback = nextActivity();
		((EditText) feedback.findViewById(R.id.content_edit_text)).setText("希望增加周末上门时段");
		click(feedback.findViewById(R.id.topbar_right_tv));
		assertTrue(await(() -> "提交成功".equals(toast()), 5000));
		assertTrue(feedback.isFinishing());
		// The path is relative to the working directory; the log must hold the user id and the
		// text as JSON.
		assertTrue(new String(Files.readAllBytes(Paths.get("target/stub/feedback.log")), "UTF-8")
				.contains("\"userId\":1,\"content\":\"希望增加周末上门时段\""));
	}

	/** J13: account and safety opens its screen, "score" does nothing, check update asks the stand-in and prompts for a newer version. */
	@Test
	public void settingsOpenAccountSafetyAndCheckUpdate() {
		SettingActivity settings = openSettings();
		click(settings.findViewById(R.id.rl_account_safe));
		assertEquals(AccountSafeActivity.class.getName(), nextStarted());
		click(settings.findViewById(R.id.ll_score));
		// One version request so far, and nothing opens after the score row; the 300 ms wait gives
		// a late start time to show up.
		assertTrue(await(() -> requests("/api/Versions/GetMobileVersion").size() == 1, 5000));
		await(() -> false, 300);
		assertNull(nextStarted());
		// Publish V1.2.0 as version 14, newer than V1.1.2, so the check must prompt.
		UpgradeServiceTest.publish(14, "V1.2.0", "0");
		click(settings.findViewById(R.id.rl_checkUpdate));
		assertEquals(UpgradeTipsActivity.class.getName(), awaitStarted().getComponent().getClassName());
		// The check asked the server again, making 2 requests in all.
		assertEquals(2, requests("/api/Versions/GetMobileVersion").size());
	}

	/** J14: about us shows the app's version. */
	@Test
	public void aboutUsShowsVersion() {
		click(openSettings().findViewById(R.id.ll_aboutus));
		AboutusActivity about = nextActivity();
		assertEquals("关于我们", text(about, R.id.topbar_title_tv));
		assertEquals("版本V1.1.2", text(about, R.id.aboutus_version_text));
	}

	/** J22: the top bar's back arrow closes the screen. */
	@Test
	public void topBarBackClosesScreen() {
		SettingActivity settings = openSettings();
		click(settings.findViewById(R.id.topbar_left_img));
		assertTrue(settings.isFinishing());
	}
}
