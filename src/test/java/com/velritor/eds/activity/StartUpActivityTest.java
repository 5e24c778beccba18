/*
 * Launches the splash from a fresh state under Robolectric and checks three things in order: it
 * saves a push client id, it starts EdsService with start_service_flag 0, and once its delay has
 * passed it opens MainActivity and finishes itself. Constant.exit is set before launch, so the
 * last check can see the splash reset it.
 */
package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.velritor.eds.common.EdsService;
import com.velritor.eds.constants.Constant;
import com.velritor.eds.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartUpActivityTest {

	@Before
	public void setUp() {
		fresh();
	}

	/** J2: the launcher's splash takes the push client id, starts the sync and opens the main screen after 2 s. */
	@Test
	public void splashTakesClientIdStartsSyncAndOpensMainAfterItsDelay() throws Exception {
		// Set to true first, so the final assertFalse shows the splash cleared it rather than
		// finding it already false.
		Constant.exit = true;
		// Taken before splash(), so the measured delay includes the launch itself.
		long start = SystemClock.uptimeMillis();
		Activity splash = splash();
		assertTrue(splash instanceof StartUpActivity);
		idle();
		assertFalse(PreferenceHelper.readString(splash, "global_preference", "client_id").isEmpty());
		Intent sync = shadowOf(app()).getNextStartedService();
		assertEquals(EdsService.class.getName(), sync.getComponent().getClassName());
		assertEquals(0, sync.getIntExtra("start_service_flag", -1));

		// Moves the main looper on in 10 ms steps, so a start due at 2000 ms is seen within one
		// step; the 3000 ms cap ends the loop if no activity is ever started.
		while (shadowOf(app()).peekNextStartedActivity() == null && SystemClock.uptimeMillis() - start < 3000) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		assertTrue(SystemClock.uptimeMillis() - start >= 2000);
		assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertFalse(Constant.exit);
	}
}
