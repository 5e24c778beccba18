/*
 * Covers login from the Mine tab and the checks that reject bad input. Each test starts from
 * fresh(), then either passes the login gate and verifies the saved session and the Mine tab, or
 * feeds the login form a sequence of invalid inputs. Each input is rejected, and login_status
 * stays false.
 */
package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static com.velritor.eds.activity.AccountSteps.*;
import static org.junit.Assert.*;

import android.widget.TabHost;

import com.velritor.eds.R;
import com.velritor.eds.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Before
	public void setUp() {
		fresh();
	}

	/** J1: the Mine tab while logged out opens the login; the stand-in checks the password; the Mine tab then shows the user. */
	@Test
	public void loginFromTheMineTab() {
		MainActivity main = start();
		tab(main, 3);
		LoginActivity login = passLoginGate(main);
		// The gotologin extra of 4 comes from tapping the Mine tab, the fourth tab.
		assertEquals(4, login.getIntent().getIntExtra("gotologin", 0));
		assertEquals(string(R.string.login_suc), toast());
		assertTrue(PreferenceHelper.readBoolean(main, "global_preference", "login_status"));
		assertEquals(1, PreferenceHelper.readInt(main, "global_preference", "id"));
		// After login the host switches to the Mine tab, not back to the previous one.
		assertEquals(main.getString(R.string.mine), ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTabTag());
		// The phone appears in the Mine tab only after its user data loads, hence the wait.
		assertTrue(await(() -> PHONE.equals(text(main, R.id.tv_user_tel))));
	}

	/** The checks before the request, and the stand-in's refusal of a wrong password. */
	@Test
	public void loginRefusesEmptyWrongAndShortInput() {
		MainActivity main = start();
		LoginActivity login = loginScreen(main);
		// Seven digits keep the login button disabled, so no click is attempted.
		type(login, R.id.edit_phone, "1380000");
		assertFalse(login.findViewById(R.id.btn_login).isEnabled());

		// Eleven digits enable the button, but this number still fails the phone-format check.
		type(login, R.id.edit_phone, "12345678901");
		click(login, R.id.btn_login);
		assertEquals(string(R.string.user_login_validate_phone_is_error), toast());

		type(login, R.id.edit_phone, PHONE);
		click(login, R.id.btn_login);
		assertEquals(string(R.string.user_login_validate_pwd_is_null), toast());

		// Five characters fall below the 6–16 range; the expected toast is formatted with those
		// bounds.
		type(login, R.id.edit_pwd, "12345");
		click(login, R.id.btn_login);
		assertEquals(login.getString(R.string.user_login_pwd_validate_length, 6, 16), toast());

		// The length passes, so the request is sent; its refusal arrives asynchronously, and
		// afterwards the screen stays open and nothing is saved.
		type(login, R.id.edit_pwd, "654321x");
		click(login, R.id.btn_login);
		assertTrue(await(() -> "密码错误".equals(toast())));
		assertFalse(login.isFinishing());
		assertFalse(PreferenceHelper.readBoolean(main, "global_preference", "login_status"));
	}
}
