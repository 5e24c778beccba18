package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static com.velritor.eds.activity.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.velritor.eds.R;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MyHeadInformationActivityTest {

	private View mine;

	@Before
	public void setUp() {
		fresh();
		logIn();
		mine = tab(start(), 3);
	}

	/** The popup's button, tapped. */
	private static void choose(int id) {
		// The latest popup is the one the avatar row just opened.
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		click(popup.getContentView().findViewById(id));
	}

	/** The system crop returns a 300×300 picture; the app saves and uploads it and shows it. */
	private static void cropAndUpload(MyHeadInformationActivity page, Uri expected) {
		ShadowActivity.IntentForResult crop = shadowOf(page).getNextStartedActivityForResult();
		// The crop is asked of the system by action, with the picture's uri as data.
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(expected, crop.intent.getData());
		Bitmap cropped = picture(300);
		// The cropped picture comes back in the data extra.
		shadowOf(page).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		// user_photo becomes an http address only once the upload returns, hence the await.
		assertTrue(await(() -> pref("user_photo") != null && pref("user_photo").startsWith("http")));
		assertEquals(pref("user_photo"), GlobalConfig.getInstance().getLoginUserModel().getUserPhoto());
		// assertSame: the very bitmap returned by the crop is the one shown.
		assertSame(cropped, ((BitmapDrawable) ((ImageView) page.findViewById(R.id.iv_my_photo)).getDrawable()).getBitmap());
	}

	/** J18: the name in its dialog and the sex, saved. */
	@Test
	public void changeNameAndSex() {
		MyHeadInformationActivity page = open(mine, R.id.my_head_information, R.id.tv_name);
		assertEquals("张伟", text(page, R.id.tv_name));
		assertTrue(((RadioButton) page.findViewById(R.id.male_radio)).isChecked());
		click(page, R.id.layout_print_name);
		// The name is typed into the dialog and confirmed, which must close it.
		assertFalse(sure(R.id.et_consignee_name, "李娜").isShowing());
		assertEquals("李娜", text(page, R.id.tv_name));
		click(page, R.id.female_radio);
		click(page, R.id.topbar_right_tv);
		assertTrue(await(page::isFinishing));
		assertEquals(string(R.string.save_success), toast());
		assertEquals("李娜", pref("user_name"));
		// Choosing the female radio saves sex as 2.
		assertEquals(2, PreferenceHelper.readInt(page, "global_preference", "sex"));
	}

	/** J19 by camera: the photo is written where the app asked, then cropped and uploaded. */
	@Test
	public void avatarFromCamera() throws Exception {
		MyHeadInformationActivity page = open(mine, R.id.my_head_information, R.id.tv_name);
		click(page, R.id.layout_my_photo);
		choose(R.id.take_photo);
		ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The test acts as the camera and writes the picture where EXTRA_OUTPUT points. The result
		// below carries no data.
		try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
			picture(600).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);
		cropAndUpload(page, output);
	}

	/** The picker opened from the avatar's popup hands back picked; the page. */
	private MyHeadInformationActivity pick(Uri picked) {
		MyHeadInformationActivity page = open(mine, R.id.my_head_information, R.id.tv_name);
		click(page, R.id.layout_my_photo);
		choose(R.id.select_from_phone);
		ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		return page;
	}

	/** J19 from the gallery, then J20: the big avatar opens on a tap and closes on a tap. */
	@Test
	public void avatarFromGalleryThenBigAvatar() {
		// The gallery is given a picture before the picker returns its uri.
		gallery("/sdcard/DCIM/gallery.png");
		Uri picked = Uri.parse("content://media/external/images/media/7");
		MyHeadInformationActivity page = pick(picked);
		cropAndUpload(page, picked);

		click(page, R.id.iv_my_photo);
		Dialog big = ShadowDialog.getLatestDialog();
		assertTrue(big.isShowing());
		// A tap on the big image itself closes the dialog.
		click(big.findViewById(R.id.big_image));
		assertFalse(big.isShowing());
	}

	/** J19 from a document provider, which gives no file path: the picture is cropped and uploaded all the same. */
	@Test
	public void avatarFromDocumentProvider() {
		// A document uri carries no file path. The crop must work from the uri alone.
		Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
		cropAndUpload(pick(picked), picked);
	}
}
