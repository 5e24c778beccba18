/*
 * Walks password recovery from the login screen: request a code for the phone, enter it, set a new
 * password, then log in with it. setUp builds the chain main, login, forgot and keeps all three,
 * because the first test must return to that same login instance after the reset screen closes.
 * The second test checks the refusals of an empty and of a wrong code.
 */
package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static com.velritor.eds.activity.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velritor.eds.R;
import com.velritor.eds.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgotPwdActivityTest {

	private MainActivity main;
	/**
	 * Kept so the reset test can hand the login intent back to this existing instance.
	 */
	private LoginActivity login;
	private ForgotPwdActivity forgot;

	@Before
	public void setUp() {
		fresh();
		main = start();
		login = loginScreen(main);
		click(login, R.id.tv_forgot_pwd);
		forgot = nextActivity();
	}

	/** J8 and J9: the code for the phone, a new password, back to the login, which takes the new password. */
	@Test
	public void forgotPasswordThenResetAndLogIn() {
		type(forgot, R.id.edit_forgot_pwd_phone, PHONE);
		click(forgot, R.id.btn_get_verification_code);
		// The toast follows an asynchronous code request, so it is awaited rather than read at
		// once.
		assertTrue(await(() -> string(R.string.toast_get_vcode_suc).equals(toast())));
		// A successful send disables the code button, so it cannot be pressed again straight away.
		assertFalse(forgot.findViewById(R.id.btn_get_verification_code).isEnabled());
		type(forgot, R.id.edit_verification_code, code(PHONE));
		click(forgot, R.id.btn_forgot_pwd_next);
		assertTrue(await(forgot::isFinishing));

		ResetLoginPwdActivity reset = nextActivity();
		assertEquals(PHONE, reset.getIntent().getStringExtra("phoneNum"));
		type(reset, R.id.edit_reset_login_pwd1, "abc135");
		type(reset, R.id.edit_reset_login_pwd2, "abc135");
		click(reset, R.id.btn_reset_login_next);
		assertTrue(await(reset::isFinishing));
		assertEquals(string(R.string.toast_reset_pwd_success), toast());
		// The reset screen starts LoginActivity with FLAG_ACTIVITY_CLEAR_TOP, so a login already
		// in the task is brought forward rather than stacked again.
		Intent toLogin = shadowOf(app()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		assertTrue((toLogin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// a login page made anew from that intent (none left in the task) opens too
		LoginActivity fresh = show(toLogin);
		assertEquals(string(R.string.login), text(fresh, R.id.topbar_title_tv));
		// LoginActivity is singleTop: the one in the task takes the intent
		controller(login).newIntent(toLogin);

		type(login, R.id.edit_phone, PHONE);
		type(login, R.id.edit_pwd, "abc135");
		click(login, R.id.btn_login);
		assertTrue(await(login::isFinishing));
		// A true login_status proves the new password, not the old one, was accepted.
		assertTrue(PreferenceHelper.readBoolean(main, "global_preference", "login_status"));
	}

	/** An empty code and a wrong code are refused. */
	@Test
	public void forgotPasswordCodeChecks() {
		type(forgot, R.id.edit_forgot_pwd_phone, PHONE);
		// Pressing next before any code is requested gives the empty-code toast.
		click(forgot, R.id.btn_forgot_pwd_next);
		assertEquals(string(R.string.toast_vcode_is_null), toast());
		click(forgot, R.id.btn_get_verification_code);
		assertTrue(await(() -> code(PHONE) != null && string(R.string.toast_get_vcode_suc).equals(toast())));
		// Picks whichever of "0000" and "1111" differs from the issued code: if the code is
		// "0000", "1111" is typed.
		type(forgot, R.id.edit_verification_code, code(PHONE).equals("0000") ? "1111" : "0000");
		click(forgot, R.id.btn_forgot_pwd_next);
		assertTrue(await(() -> "验证码错误".equals(toast())));
		// A refused code keeps the screen open.
		assertFalse(forgot.isFinishing());
	}
}
