/*
 * Logs in from a fresh state before each test, opens MainActivity and works on its fourth tab
 * (index 3). The first test seeds the reward flags a push would leave and registers the reward
 * sound with ShadowMediaPlayer so playback has media info; it then checks the popup, the user's
 * data and a pull-down refresh. The second test clicks each shortcut and checks the screen it
 * starts.
 */
package com.velritor.eds.fragment;

import static com.velritor.eds.DeviceHost.*;
import static com.velritor.eds.activity.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.velritor.eds.R;
import com.velritor.eds.activity.*;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FragmentMineTest {

	@Before
	public void setUp() {
		fresh();
		logIn();
	}

	/** J21: the reward popup (a push set it), the user's data, and the pull-down refresh. */
	@Test
	public void minePageRewardAndRefresh() {
		// Written before start() so the tab finds them when it opens; 8.8 must show with two
		// decimals as 8.80, and money_come reads false once the popup is up.
		PreferenceHelper.write(app(), "global_preference", "money_come", true);
		PreferenceHelper.write(app(), "global_preference", "money_get", 8.8);
		// the device plays the reward sound
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + R.raw.shake), new ShadowMediaPlayer.MediaInfo(500, 0));
		MainActivity main = start();
		View mine = tab(main, 3);
		PopupWindow reward = shadowOf(app()).getLatestPopupWindow();
		assertEquals("8.80", text(reward.getContentView(), R.id.tv_money));
		assertFalse(PreferenceHelper.readBoolean(main, "global_preference", "money_come"));
		// A click on the popup's content view dismisses it.
		click(reward.getContentView());
		assertFalse(reward.isShowing());

		// The balance arrives asynchronously, so the test waits until the formatted value is
		// shown.
		assertTrue(await(() -> "¥50.00".equals(text(mine, R.id.tv_price))));
		assertEquals(PHONE, text(mine, R.id.tv_user_tel));
		assertEquals("¥20.00", text(mine, R.id.tv_clean_coupons));

		// stale local data; only the stand-in's answer to the pull puts 50 back
		GlobalConfig.getInstance().getLoginUserModel().setUserBalance(0);
		// The balance is zeroed in memory first, so reading 50 again proves the pull fetched fresh
		// user data instead of reusing the local value.
		pull(mine.findViewById(R.id.ptrv_order_list), false);
		assertTrue(await(() -> GlobalConfig.getInstance().getLoginUserModel().getUserBalance() == 50));
		assertEquals("¥50.00", text(mine, R.id.tv_price));
	}

	/** J22: every shortcut on the Mine page opens its screen. */
	@Test
	public void mineShortcutsOpenTheirScreens() {
		View mine = tab(start(), 3);
		assertTrue(await(() -> "¥50.00".equals(text(mine, R.id.tv_price))));
		// Pairs each clickable view id with the activity class its click must start; every started
		// screen must also still be open.
		Object[][] shortcuts = {
				{R.id.topbar_right_tv, SettingActivity.class},
				{R.id.my_head_information, MyHeadInformationActivity.class},
				{R.id.layout_edaishou_pay, EdaishouPayActivity.class},
				{R.id.layout_recover_record, RecoverRecordActivity.class},
				{R.id.layout_clean_record, CleanRecordActivity.class},
				{R.id.layout_order_record, OrderRecordActivity.class},
				{R.id.btn_shoppingCart, ShoppingCartActivity.class},
				{R.id.layout_personal_information, PersonalInformationActivity.class},
				{R.id.tv_zxing, MyQRCodeActivity.class},
				{R.id.rl_recharge, RechargeActivity.class}};
		for (Object[] s : shortcuts) {
			click(mine.findViewById((Integer) s[0]));
			Activity screen = nextActivity();
			assertEquals(s[1], screen.getClass());
			assertFalse(screen.isFinishing());
			// The QR screen must have drawn its code by the time it starts.
			if (screen instanceof MyQRCodeActivity) {
				assertNotNull(((ImageView) screen.findViewById(R.id.iv_code)).getDrawable());
			}
			if (screen instanceof EdaishouPayActivity) {
				assertTrue(text(screen, R.id.edaishou_pay_balance).contains("50.00"));
				ImageView code = screen.findViewById(R.id.iv_paycode);
				// The first bitmap is kept so that a different instance after the retry click
				// proves the pay code was redrawn.
				Bitmap first = ((BitmapDrawable) code.getDrawable()).getBitmap();
				click(screen.findViewById(R.id.btn_getqrcode_again));
				assertNotSame(first, ((BitmapDrawable) code.getDrawable()).getBitmap());
			}
		}
		// logged in, the coupon row shows the user's data again and starts nothing
		click(mine.findViewById(R.id.layout_information_coupon));
		assertEquals(null, shadowOf(app()).getNextStartedActivity());
	}
}
