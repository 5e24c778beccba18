/*
 * Drives the account and safety screens through the UI as the seeded user, logged in. Each test
 * starts from a fresh device and reaches the screen through the Mine tab and its settings. It then
 * changes the login password or the bound phone, or tries inputs that must be refused.
 * Verification codes are read back from the SMS log that the backend writes. Results are checked
 * on toasts, on whether a screen finishes, on the stored mobile_phone preference and on the shown
 * binding.
 */
package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static com.velritor.eds.activity.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.velritor.eds.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountSafeActivityTest {
	/**
	 * A number other than the seeded PHONE, so the same-phone check does not refuse it.
	 */
	private static final String NEW_PHONE = "13912345678";

	private AccountSafeActivity safe;

	/** J10: Mine tab, the settings button, account and safety, which shows the bound phone. */
	@Before
	public void setUp() {
		// fresh() comes before logIn() so each test starts from a clean device and backend, with
		// only the seeded user logged in.
		fresh();
		logIn();
		// Tab 3 of the main screen is the Mine tab; its top bar's right button opens the settings.
		click(tab(start(), 3).findViewById(R.id.topbar_right_tv));
		SettingActivity setting = nextActivity();
		click(setting, R.id.rl_account_safe);
		safe = nextActivity();
		assertEquals("已绑定" + PHONE, text(safe, R.id.bind));
	}

	/** J11: the old password and the new one twice; the stand-in checks the old one. */
	@Test
	public void changeLoginPassword() {
		click(safe, R.id.relayout_fix_pwd);
		FixLoginPwdActivity fix = nextActivity();
		type(fix, R.id.edit_old_pwd, PASSWORD);
		type(fix, R.id.edit_new_pwd1, "abc135");
		type(fix, R.id.edit_new_pwd2, "abc135");
		click(fix, R.id.topbar_right_tv);
		// The screen finishes only once the backend accepts the old password, so the wait comes
		// before the toast is checked.
		assertTrue(await(fix::isFinishing));
		assertEquals(string(R.string.toast_change_pwd_success), toast());
	}

	/** J12: new phone, its code, the password; the bound phone shown is the new one. */
	@Test
	public void changePhone() {
		click(safe, R.id.relayout_fix_phone);
		FixPhoneActivity fix = nextActivity();
		assertEquals(string(R.string.oldphone_toast) + PHONE, text(fix, R.id.tv_fix_old_phone));
		type(fix, R.id.edit_fix_new_phone, NEW_PHONE);
		click(fix, R.id.btn_get_verification_code);
		// The code is read only after the success toast, once the backend has logged it for
		// NEW_PHONE.
		assertTrue(await(() -> string(R.string.toast_get_vcode_suc).equals(toast())));
		type(fix, R.id.edit_verification_code, code(NEW_PHONE));
		click(fix, R.id.btn_fixphone_next);
		assertTrue(await(() -> fix.findViewById(R.id.layout_input_pwd).getVisibility() == View.VISIBLE));
		assertEquals(View.GONE, fix.findViewById(R.id.layout_verify_phone).getVisibility());
		type(fix, R.id.edit_pwd, PASSWORD);
		click(fix, R.id.btn_fixphone_submit);
		assertTrue(await(fix::isFinishing));
		assertEquals(string(R.string.toast_fix_phonenum_correct), toast());
		// The screen ends with RESULT_OK and stores the new number in the mobile_phone preference.
		assertEquals(Activity.RESULT_OK, shadowOf(fix).getResultCode());
		assertEquals(NEW_PHONE, pref("mobile_phone"));
		back(safe, fix);
		assertEquals("已绑定" + NEW_PHONE, text(safe, R.id.bind));
	}

	/** Refused: a new password equal to the old one, a wrong old password, the same phone, a wrong password for the new phone;
	 * Back from the password panel returns to the code panel. */
	@Test
	public void refusesSamePasswordWrongOldSamePhoneWrongPassword() {
		click(safe, R.id.relayout_fix_pwd);
		FixLoginPwdActivity fixPwd = nextActivity();
		type(fixPwd, R.id.edit_old_pwd, "abc135");
		type(fixPwd, R.id.edit_new_pwd1, "abc135");
		type(fixPwd, R.id.edit_new_pwd2, "abc135");
		click(fixPwd, R.id.topbar_right_tv);
		// Refused on the device: the toast is there right after the click, with no wait and no
		// request.
		assertEquals(string(R.string.toast_confirm_same_pwd), toast());
		type(fixPwd, R.id.edit_new_pwd1, "abc246");
		type(fixPwd, R.id.edit_new_pwd2, "abc246");
		click(fixPwd, R.id.topbar_right_tv);
		// The wrong old password is known only from the backend's answer, so this toast is awaited
		// and the screen must stay open.
		assertTrue(await(() -> "原密码错误".equals(toast())));
		assertFalse(fixPwd.isFinishing());
		// Leaves the password screen so that the phone screen can be opened from the safety
		// screen.
		fixPwd.onBackPressed();
		click(safe, R.id.relayout_fix_phone);
		FixPhoneActivity fix = nextActivity();
		type(fix, R.id.edit_fix_new_phone, PHONE);
		click(fix, R.id.btn_get_verification_code);
		assertEquals(string(R.string.toast_confirm_same_phone), toast());
		type(fix, R.id.edit_fix_new_phone, NEW_PHONE);
		click(fix, R.id.btn_get_verification_code);
		// Waits for the logged code as well as the toast before the code is typed.
		assertTrue(await(() -> code(NEW_PHONE) != null && string(R.string.toast_get_vcode_suc).equals(toast())));
		type(fix, R.id.edit_verification_code, code(NEW_PHONE));
		click(fix, R.id.btn_fixphone_next);
		assertTrue(await(() -> fix.findViewById(R.id.layout_input_pwd).getVisibility() == View.VISIBLE));
		type(fix, R.id.edit_pwd, "abc999");
		click(fix, R.id.btn_fixphone_submit);
		assertTrue(await(() -> "密码错误".equals(toast())));
		// The refused password leaves the stored phone as it was.
		assertEquals(PHONE, pref("mobile_phone"));
		// onKeyDown returns true: Back is consumed and swaps the password panel for the code panel
		// instead of finishing the screen.
		assertTrue(fix.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(View.VISIBLE, fix.findViewById(R.id.layout_verify_phone).getVisibility());
		assertEquals(View.GONE, fix.findViewById(R.id.layout_input_pwd).getVisibility());
		assertFalse(fix.isFinishing());
	}
}
