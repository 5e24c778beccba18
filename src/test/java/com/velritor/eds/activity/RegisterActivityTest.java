/*
 * Tests the three-step registration in RegisterActivity, reached from the login screen that setUp
 * opens from a fresh main screen. The fields main, login and register are set up before each test
 * and shared with the step1 helper. step1 types the phone and the current image captcha from the
 * CodeUtils singleton, then waits for the step-two fragment. The tests cover the full path ending
 * in a LoginActivity intent delivered with newIntent, Back moving one step at a time, and the
 * validation messages of each step.
 */
package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static com.velritor.eds.activity.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.velritor.eds.R;
import com.velritor.eds.utils.CodeUtils;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.view.DeleteableEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	/**
	 * Registered phone; it is also checked in the saved mobile_phone preference after success.
	 */
	private static final String NEW_PHONE = "13912345678";

	private MainActivity main;
	private LoginActivity login;
	private RegisterActivity register;

	@Before
	public void setUp() {
		fresh();
		main = start();
		login = loginScreen(main);
		click(login, R.id.tv_register);
		register = nextActivity();
	}

	/** Step 1: phone and the image captcha; the stand-in sends a code. */
	private void step1() {
		type(register, R.id.edit_register_phone, NEW_PHONE);
		// The captcha is typed as the lowercase form of the code held by the same CodeUtils
		// instance that the screen uses.
		type(register, R.id.edit_register_imgcode, CodeUtils.getInstance().getCode().toLowerCase());
		click(register, R.id.btn_register1_action);
		// Both the fragment_two tag and its phone label must exist before step 2 is driven.
		assertTrue(await(() -> register.getSupportFragmentManager().findFragmentByTag("fragment_two") != null
				&& register.findViewById(R.id.tv_register2_phone) != null));
	}

	/** J4–J6 and J2: three steps, then LoginActivity (singleTop, under RegisterActivity) logs the new user in. */
	@Test
	public void registerInThreeStepsThenLogIn() throws Exception {
		step1();
		assertEquals(string(R.string.toast_get_vcode_suc), toast());
		assertEquals(string(R.string.your_phone) + NEW_PHONE, text(register, R.id.tv_register2_phone));
		// code(NEW_PHONE) returns the verification code sent for this phone.
		type(register, R.id.edit_verification_code, code(NEW_PHONE));
		click(register, R.id.btn_register2_action);
		assertTrue(await(() -> register.getSupportFragmentManager().findFragmentByTag("fragment_three") != null
				&& register.findViewById(R.id.edit_register3_pwd1) != null));
		type(register, R.id.edit_register3_pwd1, "abc135");
		type(register, R.id.edit_register3_pwd2, "abc135");
		click(register, R.id.btn_register3_action);
		// A successful third step finishes RegisterActivity.
		assertTrue(await(register::isFinishing));
		assertEquals(string(R.string.toast_register_success), toast());
		assertEquals(NEW_PHONE, pref("mobile_phone"));

		// The next started activity is the login intent raised by the registration.
		Intent toLogin = shadowOf(app()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		assertTrue((toLogin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// singleTop: the LoginActivity under RegisterActivity takes the intent
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, app().getPackageManager()
				.getActivityInfo(toLogin.getComponent(), 0).launchMode);
		// Delivers the intent to the existing LoginActivity, as singleTop with CLEAR_TOP would,
		// rather than creating a new one.
		controller(login).newIntent(toLogin);
		assertTrue(await(login::isFinishing));
		assertEquals("请先完善个人资料", toast());
		// The login screen returns RESULT_OK to its caller and stores login_status as true.
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(PreferenceHelper.readBoolean(main, "global_preference", "login_status"));
		// the new user has no address yet: the profile page follows
		assertEquals(PersonalInformationActivity.class.getName(),
				shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
	}

	/** J7: the top-left arrow and Back go back one step, and close the page on the first. */
	@Test
	public void backGoesOneStepBack() {
		step1();
		click(register, R.id.topbar_left_img);
		// The arrow removes step 2's view, so its phone label is gone.
		assertNull(register.findViewById(R.id.tv_register2_phone));
		// page 1 comes back with each field's own text and the next button on
		DeleteableEditText phone = (DeleteableEditText) register.findViewById(R.id.edit_register_phone);
		// Step 1's fields keep the text typed in step1().
		assertEquals(NEW_PHONE, phone.getText());
		assertEquals(CodeUtils.getInstance().getCode().toLowerCase(),
				((DeleteableEditText) register.findViewById(R.id.edit_register_imgcode)).getText());
		assertTrue(register.findViewById(R.id.btn_register1_action).isEnabled());
		assertFalse(register.isFinishing());
		// On the first step, Back finishes the screen instead of changing fragments.
		register.onBackPressed();
		assertTrue(register.isFinishing());
	}

	/** The captcha, the phone, the code and the password rules of the three steps. */
	@Test
	public void registerRulesAndWrongCode() {
		// Eleven digits, but starting with 2, so the phone format check rejects it.
		type(register, R.id.edit_register_phone, "23912345678");
		click(register, R.id.btn_register1_action);
		assertEquals(string(R.string.user_login_validate_phone_is_error), toast());
		type(register, R.id.edit_register_phone, NEW_PHONE);
		click(register, R.id.btn_register1_action);
		// With no captcha typed, the empty-captcha message is shown before any request.
		assertEquals(string(R.string.user_login_validate_imgcode_is_null), toast());
		type(register, R.id.edit_register_imgcode, "####");
		click(register, R.id.btn_register1_action);
		assertEquals(string(R.string.user_login_validate_imgcode_error), toast());
		step1();

		type(register, R.id.edit_verification_code, "12");
		click(register, R.id.btn_register2_action);
		assertEquals(string(R.string.toast_vcode_failure), toast());
		// Picks a code that surely differs from the real one: 1111 if the real code is 0000,
		// otherwise 0000.
		String wrong = code(NEW_PHONE).equals("0000") ? "1111" : "0000";
		type(register, R.id.edit_verification_code, wrong);
		click(register, R.id.btn_register2_action);
		// The wrong code is judged only after the verification request, so the toast is awaited.
		assertTrue(await(() -> "验证码错误".equals(toast())));
		assertNull(register.getSupportFragmentManager().findFragmentByTag("fragment_three"));

		type(register, R.id.edit_verification_code, code(NEW_PHONE));
		click(register, R.id.btn_register2_action);
		assertTrue(await(() -> register.findViewById(R.id.edit_register3_pwd1) != null));
		// Each row is pwd1, pwd2 and the expected toast; r[0] serves as the assertion message.
		String[][] refused = {
				{"", "", string(R.string.user_login_validate_pwd_is_null)},
				{"abc135", "abc136", string(R.string.toast_confirm_identity_pwd)},
				{"aaaaaa", "aaaaaa", "密码太简单了,请重新设置"},
				{"234567", "234567", "密码太简单了,请重新设置"},
				{"876543", "876543", "密码太简单了,请重新设置"}};
		for (String[] r : refused) {
			type(register, R.id.edit_register3_pwd1, r[0]);
			type(register, R.id.edit_register3_pwd2, r[1]);
			click(register, R.id.btn_register3_action);
			assertEquals(r[0], r[2], toast());
		}
		// under 6 characters the button is off
		type(register, R.id.edit_register3_pwd1, "abc12");
		type(register, R.id.edit_register3_pwd2, "abc12");
		assertFalse(register.findViewById(R.id.btn_register3_action).isEnabled());
		assertFalse(register.isFinishing());
	}
}
