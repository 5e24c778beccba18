package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.velritor.eds.R;
import com.velritor.eds.constants.Constant;
import com.velritor.eds.utils.upgrade.UpgradeService;
import com.velritor.eds.utils.upgrade.UpgradeServiceTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTipsActivityTest {

	@Before
	public void setUp() {
		fresh();
	}

	/** The prompt for a version served with isupgrade; flags the intent must carry; the user presses back; the views shown then. */
	private static void check(String isupgrade, int flag, int arrow, int optional, int forced, boolean exit) {
		UpgradeServiceTest.publish(14, "V1.2.0", isupgrade);
		Robolectric.buildService(UpgradeService.class).create().startCommand(0, 1);
		// The mask keeps only the expected flag and CLEAR_TOP. The forced case must carry
		// CLEAR_TOP alone; the optional case must carry EXCLUDE_FROM_RECENTS without CLEAR_TOP.
		assertEquals(flag, awaitStarted().getFlags() & (flag | Intent.FLAG_ACTIVITY_CLEAR_TOP));
		UpgradeTipsActivity tips = nextActivity();
		assertEquals(arrow, tips.findViewById(R.id.topbar_left_img).getVisibility());
		assertEquals(optional, tips.findViewById(R.id.ll_upgrade).getVisibility());
		assertEquals(forced, tips.findViewById(R.id.ll_upgrade_force).getVisibility());
		// A full press, down then up, so a handler on either edge of the key sees it.
		tips.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tips.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(tips.isFinishing());
		assertEquals(exit, Constant.exit);
	}

	/** Forced ("1"): no back arrow, only update or exit, and a key quits the app. Optional: back arrow, update or later, back only leaves. */
	@Test
	public void forcedUpgradeLeavesOnlyUpdateOrExit() {
		check("1", Intent.FLAG_ACTIVITY_CLEAR_TOP, View.GONE, View.GONE, View.VISIBLE, true);
		// The forced case leaves Constant.exit true. Reset it so that false in the optional case
		// is that case's own result.
		Constant.exit = false;
		check("0", Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, View.VISIBLE, View.VISIBLE, View.GONE, false);
	}
}
