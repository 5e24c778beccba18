/*
 * Drives the login screen's phone field through typing and its delete button, checking the
 * button's visibility and the login button's enabled state after each step.
 */
package com.velritor.eds.view;

import static com.velritor.eds.DeviceHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.velritor.eds.R;
import com.velritor.eds.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeleteableEditTextTest {

	@Before
	public void setUp() {
		fresh();
	}

	/** J23: on the login screen, typing into the focused phone field shows its delete button, which empties it; its watcher follows each change. */
	@Test
	public void deleteButtonEmptiesField() {
		LoginActivity login = loginScreen(start());
		DeleteableEditText phone = (DeleteableEditText) login.findViewById(R.id.edit_phone);
		EditText input = phone.getEdt_input();
		// Focus comes first so that the text set next goes into the field the user is on, as in
		// the focused-field case under test.
		input.requestFocus();
		input.setText("13800000000");
		assertEquals(View.VISIBLE, phone.getBtn_delete().getVisibility());
		assertTrue(login.findViewById(R.id.btn_login).isEnabled());
		click(phone.getBtn_delete());
		// An empty text here, with GONE just below, shows that the delete button both cleared the
		// field and hid itself once nothing was left.
		assertEquals("", phone.getText());
		assertEquals(View.GONE, phone.getBtn_delete().getVisibility());
		assertFalse(login.findViewById(R.id.btn_login).isEnabled());
	}
}
