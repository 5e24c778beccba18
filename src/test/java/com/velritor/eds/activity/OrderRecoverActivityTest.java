/*
 * Covers booking a recycling pick-up: choosing a day and slot on the wheel dialog, attaching a
 * photo from the camera or the gallery through a crop step, and sending the booking, whose stored
 * record RecoverySteps reads back. Activity results are delivered by hand.
 * RecoverySteps.nextForResult takes the intent the screen started, and receiveResult feeds a
 * result back, in the order the screen expects: camera or pick first, then crop. The private
 * fields informationUnfinished, photoUri and mWaitingDialog are read through field to tell when
 * loading ends and where the photo went.
 */
package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.velritor.eds.R;
import com.velritor.eds.RecoverySteps;
import com.velritor.eds.view.timewheelview.WheelView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class OrderRecoverActivityTest {

	@Before
	public void setUp() {
		fresh();
	}

	/** Home "预约回收" -> the booking screen with its slots and the user's profile loaded. */
	private static OrderRecoverActivity openFromHome() {
		logIn();
		click(start().findViewById(R.id.my_order));
		return loaded(nextActivity());
	}

	/**
	 * Ready once weeks, the offered days, is set and the profile check is no longer pending,
	 * within 5 s.
	 */
	private static OrderRecoverActivity loaded(OrderRecoverActivity order) {
		assertTrue(await(() -> order.weeks != null && !(Boolean) field(order, "informationUnfinished"), 5000));
		return order;
	}

	/** The user turns the two wheels of the time dialog and confirms. */
	private static void chooseTime(OrderRecoverActivity order, int dayRow, int slotRow) {
		// Rows index the offered days and slots. In bookOneOffPickUpFromHome, day row 1 gives
		// day(2) and slot row 3 gives 16:00-18:00; with no full day, row 0 is day(1).
		click(order.findViewById(R.id.layout_service_recycle));
		Dialog dialog = ShadowDialog.getLatestDialog();
		((WheelView) dialog.findViewById(R.id.date_choose)).setCurrentItem(dayRow);
		((WheelView) dialog.findViewById(R.id.time_choose)).setCurrentItem(slotRow);
		dialog.findViewById(R.id.btn_confirm_time).performClick();
	}

	/** The user takes a photo with the camera and crops it; the photo's file. */
	private static File cameraPhoto(OrderRecoverActivity order) {
		// The popup's button shares the id take_photo with the screen's button and chooses the
		// camera.
		click(order.findViewById(R.id.take_photo));
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.take_photo).performClick();
		Intent camera = RecoverySteps.nextForResult(order);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		shadowOf(order).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = RecoverySteps.nextForResult(order);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop must work on the file the camera was told to write.
		assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
		// The crop result carries a bitmap under "data". The path the screen saves it to is then
		// read from photoUri.
		shadowOf(order).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture(160)));
		return new File((String) field(order, "photoUri"));
	}

	/**
	 * Booking ends with the screen finishing, within 15 s, and a success toast.
	 */
	private static void awaitBooked(Activity order) {
		assertTrue(await(order::isFinishing, 15000));
		assertEquals("预约成功", toast());
	}

	@Test
	public void bookOneOffPickUpFromHome() throws Exception {
		OrderRecoverActivity order = openFromHome();
		chooseTime(order, 1, 3);
		assertEquals(day(2), text(order, R.id.choose_day_time));
		assertEquals("16:00-18:00", text(order, R.id.choose_time_to));

		click(order.findViewById(R.id.btn_order));
		awaitBooked(order);
		JSONObject booked = RecoverySteps.records(0).getJSONObject(0);
		assertEquals(day(2), booked.getString("recoveryDate"));
		assertEquals("16:00", booked.getString("recoveryStartTime"));
		assertEquals("18:00", booked.getString("recoveryEndTime"));
		// With no photo the record's photo field is an empty string.
		assertEquals("", booked.getString("recoveryPhoto"));
	}

	@Test
	public void bookWithAPhotoFromTheCamera() throws Exception {
		OrderRecoverActivity order = openFromHome();
		chooseTime(order, 0, 0);
		File photo = cameraPhoto(order);

		click(order.findViewById(R.id.btn_order));
		awaitBooked(order);
		JSONObject booked = RecoverySteps.records(0).getJSONObject(0);
		assertEquals(day(1), booked.getString("recoveryDate"));
		assertEquals("08:00", booked.getString("recoveryStartTime"));
		String url = booked.getString("recoveryPhoto");
		// The uploaded file keeps its name at the end of the URL, and its bytes must match the
		// local file exactly.
		assertTrue(url, url.endsWith("/" + photo.getName()));
		try (InputStream in = new URL(url).openStream()) {
			assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
		}
	}

	/** An upload that the server refuses (the slot is already booked) takes the waiting dialog down and says so. */
	@Test
	public void refusedPhotoUploadSaysSo() {
		// Booked before opening. Rows 0 and 0 below then pick this same day and slot, which the
		// server refuses.
		RecoverySteps.book(day(1), "08:00-10:00");
		OrderRecoverActivity order = openFromHome();
		chooseTime(order, 0, 0);
		cameraPhoto(order);
		click(order.findViewById(R.id.btn_order));
		// The waiting dialog must be dismissed on the refusal, and the screen must stay open.
		Dialog waiting = field(order, "mWaitingDialog");
		assertTrue(await(() -> !waiting.isShowing(), 15000));
		assertEquals("网络请求失败，请稍后再试", toast());
		assertFalse(order.isFinishing());
	}

	@Test
	public void bookWithAPhotoFromTheGallery() throws Exception {
		// Registers a gallery image so that the picked content URI below resolves.
		gallery("/sdcard/DCIM/Camera/IMG_0007.jpg");
		logIn();
		OrderRecoverActivity order = loaded(show(OrderRecoverActivity.class));
		// Day row 2 and slot row 1 give day(3) at 10:00.
		chooseTime(order, 2, 1);
		click(order.findViewById(R.id.take_photo));
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.select_from_phone).performClick();
		Intent pick = RecoverySteps.nextForResult(order);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri picked = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7);
		shadowOf(order).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		Intent crop = RecoverySteps.nextForResult(order);
		assertEquals(picked, crop.getData());
		shadowOf(order).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture(160)));

		click(order.findViewById(R.id.btn_order));
		awaitBooked(order);
		JSONObject booked = RecoverySteps.records(0).getJSONObject(0);
		assertEquals(day(3), booked.getString("recoveryDate"));
		assertEquals("10:00", booked.getString("recoveryStartTime"));
		// The stored photo is the cropped bitmap saved as .png, not the picked .jpg.
		assertTrue(booked.getString("recoveryPhoto").endsWith(".png"));
	}

	@Test
	public void bookingNeedsACompleteProfileThenATime() throws Exception {
		logIn();
		call("Users/EditUser", "userId=1&userPro=0");
		// The count taken before opening lets the wait know that the screen asked for the profile
		// afresh.
		int asked = requests("recycle.example/api/Users/getUserinfo").size();
		OrderRecoverActivity order = show(OrderRecoverActivity.class);
		assertTrue(await(() -> order.weeks != null
				&& requests("recycle.example/api/Users/getUserinfo").size() > asked, 5000));
		// informationUnfinished gives no signal here, so this is a fixed 500 ms pause that lets
		// the profile reply be applied.
		await(() -> false, 500);
		chooseTime(order, 0, 0);
		click(order.findViewById(R.id.btn_order));
		assertEquals("请先完善个人信息", toast());

		call("Users/EditUser", "userId=1&userPro=1");
		OrderRecoverActivity again = loaded(show(OrderRecoverActivity.class));
		click(again.findViewById(R.id.btn_order));
		// With a complete profile the next check is the time, so booking without one is refused
		// and nothing is stored.
		assertEquals("请选择服务时间", toast());
		assertEquals(0, RecoverySteps.records(0).length());
	}

	/** A day the user has booked at every slot is not offered; with none left there is no time to choose. */
	@Test
	public void aFullDayIsLeftOutAndNoDayLeftLeavesNoTime() {
		logIn();
		String[] slots = {"08:00-10:00", "10:00-12:00", "14:00-16:00", "16:00-18:00"};
		for (String slot : slots) {
			RecoverySteps.book(day(1), slot);
		}
		OrderRecoverActivity order = loaded(show(OrderRecoverActivity.class));
		// All four slots of day(1) are booked, so only two days are offered. times[1] belongs to
		// day(3) and keeps all four slots.
		assertArrayEquals(new String[] {day(2), day(3)}, order.weeks);
		assertArrayEquals(slots, order.times[1]);

		for (int n = 2; n <= 3; n++) {
			for (String slot : slots) {
				RecoverySteps.book(day(n), slot);
			}
		}
		OrderRecoverActivity full = show(OrderRecoverActivity.class);
		assertTrue(await(() -> !(Boolean) field(full, "informationUnfinished")
				&& "预约回收已满，暂不支持预约".equals(toast()), 5000));
		Dialog before = ShadowDialog.getLatestDialog();
		click(full.findViewById(R.id.layout_service_recycle));
		// With no day left, tapping the time row opens no dialog: the latest dialog is unchanged.
		assertSame(before, ShadowDialog.getLatestDialog());
		click(full.findViewById(R.id.btn_order));
		assertEquals("请选择服务时间", toast());
	}

	@Test
	public void noNetworkRetryLoadsTheSlotsAgain() {
		logIn();
		// network(null) returns the previous network info, which is restored below with
		// network(up).
		NetworkInfo up = network(null);
		OrderRecoverActivity order = loaded(show(OrderRecoverActivity.class));
		assertEquals(View.VISIBLE, order.findViewById(R.id.layout_empty).getVisibility());
		network(up);
		int slots = requests("GetTimeSolt").size();
		click(order.findViewById(R.id.btn_empty));
		// The retry hides the empty page at once, before any reply, and a new slot request
		// follows.
		assertEquals(View.GONE, order.findViewById(R.id.layout_empty).getVisibility());
		assertTrue(await(() -> requests("GetTimeSolt").size() > slots, 5000));
	}
}
