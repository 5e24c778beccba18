/*
 * Books periodic pick-ups on CycleRecoverActivity, which is opened by an explicit Intent once the
 * manifest is shown to resolve it. open() waits until the screen has both its weekday labels and
 * the user's profile. The tests then either choose a period, day and slot through dialogs or book
 * the defaults. Each booking is read back as user 1's newest status-0 record. Its period, date and
 * start time are then compared with what the page showed.
 */
package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.velritor.eds.R;
import com.velritor.eds.RecoverySteps;
import com.velritor.eds.view.timewheelview.WheelView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Nothing in the app starts CycleRecoverActivity: it is opened by its Intent, as the manifest declares it. */
@RunWith(RobolectricTestRunner.class)
public class CycleRecoverActivityTest {

	@Before
	public void setUp() {
		fresh();
		logIn();
	}

	/** The screen with its periods and the user's profile loaded. */
	private static CycleRecoverActivity open() {
		Intent intent = new Intent(app(), CycleRecoverActivity.class);
		// Fails if the manifest does not declare the activity.
		assertNotNull(app().getPackageManager().resolveActivity(intent, 0));
		CycleRecoverActivity cycle = show(intent);
		// The screen is used only once weeks is set and informationUnfinished is false, so both
		// are awaited.
		assertTrue(await(() -> cycle.weeks != null && !(Boolean) field(cycle, "informationUnfinished"), 5000));
		return cycle;
	}

	@Test
	public void bookPeriodicPickUp() throws Exception {
		CycleRecoverActivity cycle = open();
		assertEquals("每1周", text(cycle, R.id.choose_time));

		click(cycle.findViewById(R.id.layout_service_recycle));
		ListView periods = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview);
		// Three periods; row 1 is every 2 weeks, as the label then shows.
		assertEquals(3, periods.getCount());
		// performItemClick needs a row view, which the adapter builds here.
		periods.performItemClick(periods.getAdapter().getView(1, null, periods), 1, 1);
		assertEquals("每2周", text(cycle, R.id.choose_time));

		click(cycle.findViewById(R.id.layout_time));
		Dialog wheels = ShadowDialog.getLatestDialog();
		((WheelView) wheels.findViewById(R.id.date_choose)).setCurrentItem(3);
		((WheelView) wheels.findViewById(R.id.time_choose)).setCurrentItem(1);
		// Date index 3 is weeks[3] and is sent as day(4); time index 1 is 10:00-12:00.
		wheels.findViewById(R.id.btn_confirm_time).performClick();
		assertEquals(cycle.weeks[3], text(cycle, R.id.week_to_choose));
		assertEquals("10:00-12:00", text(cycle, R.id.time_to_choose));

		// Turning the switch off disables the submit button, and turning it back on enables it
		// again.
		click(cycle.findViewById(R.id.swit_default_recycle));
		assertFalse(cycle.findViewById(R.id.btn_sure).isEnabled());
		click(cycle.findViewById(R.id.swit_default_recycle));
		assertTrue(cycle.findViewById(R.id.btn_sure).isEnabled());
		click(cycle.findViewById(R.id.btn_sure));
		assertTrue(await(cycle::isFinishing, 5000));
		assertEquals("预约成功", toast());
		// records(0) is newest first, so index 0 is the booking just made.
		JSONObject booked = RecoverySteps.records(0).getJSONObject(0);
		assertTrue(booked.getBoolean("isPeriod"));
		assertEquals("2", booked.getString("periodNum"));
		assertEquals(day(4), booked.getString("recoveryDate"));
		assertEquals("10:00", booked.getString("recoveryStartTime"));
	}

	/** Booked untouched: the period, day and slot that the page shows are the ones sent. */
	@Test
	public void bookWhatThePageShows() throws Exception {
		CycleRecoverActivity cycle = open();
		// Untouched, the page shows weeks[0] and 08:00-10:00; these are sent as day(1), period 1
		// and 08:00.
		assertEquals(cycle.weeks[0], text(cycle, R.id.week_to_choose));
		assertEquals("08:00-10:00", text(cycle, R.id.time_to_choose));
		click(cycle.findViewById(R.id.btn_sure));
		assertTrue(await(cycle::isFinishing, 5000));
		JSONObject booked = RecoverySteps.records(0).getJSONObject(0);
		assertEquals("1", booked.getString("periodNum"));
		assertEquals(day(1), booked.getString("recoveryDate"));
		assertEquals("08:00", booked.getString("recoveryStartTime"));
	}
}
