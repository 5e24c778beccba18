/*
 * Tests the profile address screen reached from the fourth tab: loading the saved address,
 * changing the district on the wheel dialog and the village from a letter-grouped list, saving
 * with its checks, and the offline page with its retry and the hotline call.
 */
package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static com.velritor.eds.activity.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ExpandableListView;

import com.velritor.eds.R;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.view.AssortView;
import com.velritor.eds.view.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonalInformationActivityTest {

	/**
	 * setUp logs in and keeps the fourth tab's view here, so each test opens the screen from it.
	 */
	private View mine;

	@Before
	public void setUp() {
		fresh();
		logIn();
		mine = tab(start(), 3);
	}

	/** J13–J16: the address loads; new district on the wheels; a village from the pinyin list; saved. */
	@Test
	public void chooseAreaAndVillageThenSave() {
		PersonalInformationActivity page = open(mine, R.id.layout_personal_information, R.id.tv_village);
		assertEquals("江苏省 连云港市 海州区", text(page, R.id.tv_province));
		assertEquals("新海花园", text(page, R.id.tv_village));
		assertEquals("301", text(page, R.id.et_floor));

		click(page, R.id.tv_province);
		Dialog dialog = ShadowDialog.getLatestDialog();
		WheelView area = dialog.findViewById(R.id.area);
		// one row up on the district wheel: 海州区 -> 连云区
		drag(area, area.getHeight() * 0.6f, area.getHeight() * 0.6f - area.getHeight() / 5f);
		// A drag of one fifth of the wheel's height moves it one row, to item 1.
		assertEquals(1, area.getCurrentItem());
		click(dialog.findViewById(R.id.list_dialog_confirm));
		// Confirming rewrites the field with "-" between parts, unlike the spaces of the loaded
		// address.
		assertEquals("江苏省-连云港市-连云区", text(page, R.id.tv_province));
		// Changing the district clears the chosen village.
		assertEquals("", text(page, R.id.tv_village));

		click(page, R.id.tv_village);
		ChooseVillageActivity choose = nextActivity();
		ExpandableListView list = choose.findViewById(R.id.explv_friend);
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		assertEquals("G", list.getExpandableListAdapter().getGroup(0));
		assertEquals("H", list.getExpandableListAdapter().getGroup(1));
		AssortView bar = choose.findViewById(R.id.assort);
		// 7.5/27 of the bar's height is the centre of cell index 7 when the bar is split into 27
		// equal cells.
		drag(bar, bar.getHeight() * 7.5f / 27, bar.getHeight() * 7.5f / 27);
		// the bar's "H" selects its group
		assertEquals(1, ExpandableListView.getPackedPositionGroup(list.getSelectedPosition()));
		// rows: G, 港城花园, H, 海棠苑
		assertEquals("海棠苑", text(list.getChildAt(3), R.id.name));
		// Group headers are list children too, so index 3 is the second group's first village.
		click(list.getChildAt(3));
		assertTrue(choose.isFinishing());
		// Returning from the chooser hands its result to the profile page.
		back(page, choose);
		assertEquals("海棠苑", text(page, R.id.tv_village));

		type(page, R.id.et_build, "5");
		click(page, R.id.btn_submit);
		assertTrue(await(page::isFinishing));
		assertEquals("保存成功", toast());
		// Saving writes the chosen area and village ids to global_preference and updates the
		// logged-in model.
		assertEquals(112, PreferenceHelper.readInt(page, "global_preference", "addr_area"));
		assertEquals(1121, PreferenceHelper.readInt(page, "global_preference", "addr_village"));
		assertEquals("5", pref("addr_strbuild"));
		assertEquals(1121, GlobalConfig.getInstance().getLoginUserModel().getUserVillage());
	}

	/** J16's checks: an empty field and a "0" are refused before any request. */
	@Test
	public void saveRefusesEmptyAndZero() {
		PersonalInformationActivity page = open(mine, R.id.layout_personal_information, R.id.tv_village);
		type(page, R.id.et_unit, "");
		click(page, R.id.btn_submit);
		// An empty field gets toast_personal_information and a "0" gets toast_right_information.
		// Neither finishes the page.
		assertEquals(string(R.string.toast_personal_information), toast());
		type(page, R.id.et_unit, "0");
		click(page, R.id.btn_submit);
		assertEquals(string(R.string.toast_right_information), toast());
		assertFalse(page.isFinishing());
	}

	/** J13 without a network: the empty page, then retry once the network is back. J17: the hotline is called. */
	@Test
	public void noNetworkPageThenRetryAndCallHotline() {
		NetworkInfo up = network(null);
		click(mine.findViewById(R.id.layout_personal_information));
		PersonalInformationActivity page = nextActivity();
		// Offline, the empty page shows in place of the form.
		assertEquals(View.VISIBLE, page.findViewById(R.id.layout_empty).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.layout_myinformation).getVisibility());
		network(up);
		click(page, R.id.btn_empty);
		// The retry reloads the profile, and the wait ends when the saved village shows.
		assertTrue(await(() -> "新海花园".equals(text(page, R.id.tv_village))));
		assertEquals(View.VISIBLE, page.findViewById(R.id.layout_myinformation).getVisibility());

		click(page, R.id.call_num);
		Intent call = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The dial target is built from the call_number_use string.
		assertEquals("tel:" + string(R.string.call_number_use), call.getDataString());
	}
}
