package com.velritor.eds.utils.upgrade;

import static com.velritor.eds.DeviceHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ProgressBar;

import com.velritor.eds.R;
import com.velritor.eds.activity.UpgradeTipsActivity;
import com.velritor.eds.constants.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class UpgradeServiceTest {

	@Before
	public void setUp() {
		fresh();
	}

	/** The stand-in's publishing side: a new version record for Android (devType 1). */
	public static void publish(int versionNum, String versionName, String isupgrade) {
		// devType=1 ties the record to Android; GetMobileVersion answers the record published last
		// for that type.
		call("Versions/AddMobileVersion", "devType=1&versionNum=" + versionNum + "&versionName=" + versionName
				+ "&description=新增洗衣预约:支持上门取件;修复已知问题。&dowloadUrl=http://api.upgrade-host.example/download/Eds.apk&isupgrade="
				+ isupgrade + "&platform=android");
	}

	private static UpgradeTipsActivity startToPrompt() {
		// 14 is above the app's own version 13, so start() leads to the prompt.
		publish(14, "V1.2.0", "0");
		start();
		assertEquals(UpgradeTipsActivity.class.getName(), awaitStarted().getComponent().getClassName());
		return nextActivity();
	}

	/** J7, J8: the check MainActivity starts finds a newer version at the stand-in and prompts for it; "later" closes the prompt. */
	@Test
	public void startPromptsForNewerVersion() {
		UpgradeTipsActivity tips = startToPrompt();
		assertEquals("发现新版本：V1.2.0", text(tips, R.id.new_verssion_title));
		// The published one-line description shows as three lines: a newline after each ':' and
		// ';', and one at the end.
		assertEquals("新增洗衣预约:\n支持上门取件;\n修复已知问题。\n", text(tips, R.id.verssion_description));
		click(tips.findViewById(R.id.ignore));
		assertTrue(tips.isFinishing());
		assertFalse(Constant.exit);
	}

	/**
	 * J9: "update now" downloads the named file from the stand-in, with progress, to the path the prompt keeps for it;
	 * it is no package signed like this app, so it is deleted and no installer opens.
	 */
	@Test
	public void updateDownloadsAndRefusesForeignPackage() {
		UpgradeTipsActivity tips = startToPrompt();
		File apk = tips.getApkPath();
		AtomicBoolean landed = new AtomicBoolean();
		// The file exists only between download and deletion, so this thread spins to record that
		// it appeared at all.
		Thread watcher = new Thread(() -> {
			while (!landed.get() && !Thread.currentThread().isInterrupted()) {
				landed.set(apk.exists());
			}
		});
		watcher.start();
		click(tips.findViewById(R.id.update_now));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(await(() -> "下载失败".equals(toast()), 20000));
		watcher.interrupt();
		assertEquals(1, requests("/download/Eds.apk ").size());
		assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.pb_download)).getProgress());
		// Progress at 100 and 300KB of 300KB show the download finished before the file was
		// refused.
		assertEquals("300KB/300KB", text(dialog.getWindow().getDecorView(), R.id.tv_file_size));
		assertTrue(landed.get());
		assertFalse(apk.exists());
		// No installer activity was started.
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	/** Only a version number above the app's own (13) prompts; the same or an older one does not. */
	@Test
	public void promptsOnlyAboveOwnVersion() {
		for (int num = 12; num <= 14; num++) {
			publish(num, "V" + num, "0");
			Robolectric.buildService(UpgradeService.class).create().startCommand(0, 1);
			// Each round adds one version request: num 12 gives 1, 13 gives 2, 14 gives 3.
			int asked = num - 11;
			assertTrue(await(() -> requests("/api/Versions/GetMobileVersion").size() == asked, 5000));
		}
		// Only the round for 14 started the prompt, and it carries 14 as Version.
		assertEquals(14, awaitStarted().getIntExtra("Version", 0));
		shadowOf(app()).getNextStartedActivity();
		// This drops that one start, then waits a second to show that no second prompt follows.
		await(() -> false, 1000);
		assertNull(shadowOf(app()).getNextStartedActivity());
	}
}
