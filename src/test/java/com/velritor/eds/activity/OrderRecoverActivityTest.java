package com.velritor.eds.activity;

import static com.velritor.eds.RecoverySteps.click;
import static com.velritor.eds.RecoverySteps.day;
import static com.velritor.eds.RecoverySteps.field;
import static com.velritor.eds.RecoverySteps.nextForResult;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.velritor.eds.DeviceHost;
import com.velritor.eds.R;
import com.velritor.eds.RecoverySteps;
import com.velritor.eds.view.timewheelview.WheelView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class OrderRecoverActivityTest {

	@Before
	public void setUp() {
		RecoverySteps.prepare();
	}

	/** Home "预约回收" -> the booking screen with its slots and the user's profile loaded. */
	private static OrderRecoverActivity openFromHome() {
		RecoverySteps.logIn();
		click(RecoverySteps.start().get().findViewById(R.id.my_order));
		return loaded(DeviceHost.nextActivity());
	}

	private static OrderRecoverActivity loaded(OrderRecoverActivity order) {
		assertTrue(DeviceHost.await(() -> order.weeks != null && !(Boolean) field(order, "informationFinish"), 5000));
		return order;
	}

	/** The user turns the two wheels of the time dialog and confirms. */
	private static void chooseTime(OrderRecoverActivity order, int dayRow, int slotRow) {
		click(order.findViewById(R.id.layout_service_recycle));
		Dialog dialog = ShadowDialog.getLatestDialog();
		((WheelView) dialog.findViewById(R.id.date_choose)).setCurrentItem(dayRow);
		((WheelView) dialog.findViewById(R.id.time_choose)).setCurrentItem(slotRow);
		dialog.findViewById(R.id.btn_confirm_time).performClick();
	}

	private static void awaitBooked(Activity order) {
		assertTrue(DeviceHost.await(order::isFinishing, 15000));
		assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bookOneOffPickUpFromHome() throws Exception {
		OrderRecoverActivity order = openFromHome();
		chooseTime(order, 1, 3);
		assertEquals(day(2), ((TextView) order.findViewById(R.id.choose_day_time)).getText().toString());
		assertEquals("16:00-18:00", ((TextView) order.findViewById(R.id.choose_time_to)).getText().toString());

		click(order.findViewById(R.id.btn_order));
		awaitBooked(order);
		JSONObject booked = RecoverySteps.records(0).getJSONObject(0);
		assertEquals(day(2), booked.getString("recoveryDate"));
		assertEquals("16:00", booked.getString("recoveryStartTime"));
		assertEquals("18:00", booked.getString("recoveryEndTime"));
		assertEquals("", booked.getString("recoveryPhoto"));
	}

	@Test
	public void bookWithAPhotoFromTheCamera() throws Exception {
		OrderRecoverActivity order = openFromHome();
		chooseTime(order, 0, 0);
		click(order.findViewById(R.id.take_photo));
		shadowOf(DeviceHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.take_photo).performClick();
		Intent camera = nextForResult(order);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		shadowOf(order).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = nextForResult(order);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
		shadowOf(order).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture()));
		File photo = new File((String) field(order, "photoUri"));

		click(order.findViewById(R.id.btn_order));
		awaitBooked(order);
		JSONObject booked = RecoverySteps.records(0).getJSONObject(0);
		assertEquals(day(1), booked.getString("recoveryDate"));
		assertEquals("08:00", booked.getString("recoveryStartTime"));
		String url = booked.getString("recoveryPhoto");
		assertTrue(url, url.endsWith("/" + photo.getName()));
		try (InputStream in = new URL(url).openStream()) {
			assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
		}
	}

	@Test
	public void bookWithAPhotoFromTheGallery() throws Exception {
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		RecoverySteps.logIn();
		OrderRecoverActivity order = loaded(Robolectric.buildActivity(OrderRecoverActivity.class).setup().get());
		chooseTime(order, 2, 1);
		click(order.findViewById(R.id.take_photo));
		shadowOf(DeviceHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.select_from_phone).performClick();
		Intent pick = nextForResult(order);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri picked = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7);
		shadowOf(order).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		Intent crop = nextForResult(order);
		assertEquals(picked, crop.getData());
		shadowOf(order).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture()));

		click(order.findViewById(R.id.btn_order));
		awaitBooked(order);
		JSONObject booked = RecoverySteps.records(0).getJSONObject(0);
		assertEquals(day(3), booked.getString("recoveryDate"));
		assertEquals("10:00", booked.getString("recoveryStartTime"));
		assertTrue(booked.getString("recoveryPhoto").endsWith(".png"));
	}

	@Test
	public void bookingNeedsACompleteProfileThenATime() throws Exception {
		RecoverySteps.logIn();
		RecoverySteps.call("http://api.recycle.example/api/Users/EditUser", "userId=1&userPro=0");
		long asked = RecoverySteps.requests("recycle.example/api/Users/getUserinfo");
		OrderRecoverActivity order = Robolectric.buildActivity(OrderRecoverActivity.class).setup().get();
		assertTrue(DeviceHost.await(() -> order.weeks != null
				&& RecoverySteps.requests("recycle.example/api/Users/getUserinfo") > asked, 5000));
		DeviceHost.await(() -> false, 500);
		chooseTime(order, 0, 0);
		click(order.findViewById(R.id.btn_order));
		assertEquals("请先完善个人信息", ShadowToast.getTextOfLatestToast());

		RecoverySteps.call("http://api.recycle.example/api/Users/EditUser", "userId=1&userPro=1");
		OrderRecoverActivity again = loaded(Robolectric.buildActivity(OrderRecoverActivity.class).setup().get());
		click(again.findViewById(R.id.btn_order));
		assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());
		assertEquals(0, RecoverySteps.records(0).length());
	}

	/** A day the user has booked at every slot is not offered; with none left there is no time to choose. */
	@Test
	public void aFullDayIsLeftOutAndNoDayLeftLeavesNoTime() {
		RecoverySteps.logIn();
		String[] slots = {"08:00-10:00", "10:00-12:00", "14:00-16:00", "16:00-18:00"};
		for (String slot : slots) {
			RecoverySteps.book(day(1), slot);
		}
		OrderRecoverActivity order = loaded(Robolectric.buildActivity(OrderRecoverActivity.class).setup().get());
		assertArrayEquals(new String[] {day(2), day(3)}, order.weeks);
		assertArrayEquals(slots, order.times[1]);

		for (int n = 2; n <= 3; n++) {
			for (String slot : slots) {
				RecoverySteps.book(day(n), slot);
			}
		}
		OrderRecoverActivity full = Robolectric.buildActivity(OrderRecoverActivity.class).setup().get();
		assertTrue(DeviceHost.await(() -> !(Boolean) field(full, "informationFinish")
				&& "预约回收已满，暂不支持预约".equals(ShadowToast.getTextOfLatestToast()), 5000));
		Dialog before = ShadowDialog.getLatestDialog();
		click(full.findViewById(R.id.layout_service_recycle));
		assertSame(before, ShadowDialog.getLatestDialog());
		click(full.findViewById(R.id.btn_order));
		assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noNetworkRetryLoadsTheSlotsAgain() {
		RecoverySteps.logIn();
		NetworkInfo up = RecoverySteps.network(null);
		OrderRecoverActivity order = loaded(Robolectric.buildActivity(OrderRecoverActivity.class).setup().get());
		assertEquals(View.VISIBLE, order.findViewById(R.id.layout_empty).getVisibility());
		RecoverySteps.network(up);
		long slots = RecoverySteps.requests("GetTimeSolt");
		click(order.findViewById(R.id.btn_empty));
		assertEquals(View.GONE, order.findViewById(R.id.layout_empty).getVisibility());
		assertTrue(DeviceHost.await(() -> RecoverySteps.requests("GetTimeSolt") > slots, 5000));
	}

	/** What the crop activity hands back: a 160x160 picture. */
	private static Bitmap picture() {
		Bitmap bitmap = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(30, 140, 80));
		return bitmap;
	}

	/** The device's media store: the picked picture's row with its file path. */
	public static class Gallery extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			cursor.addRow(new Object[] {"/sdcard/DCIM/Camera/IMG_0007.jpg"});
			return cursor;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return "image/jpeg"; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}
}
