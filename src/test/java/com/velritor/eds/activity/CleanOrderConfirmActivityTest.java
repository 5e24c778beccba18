/*
 * Checks the cleaning booking screen. One test makes a full booking: it goes through the consignee
 * and phone dialogs, the date and slot wheels and a remark, then reads the order back from the
 * backend. Other tests cover the consignee field checks, a backend that offers no days, and a
 * profile with no address. Each test starts from a fresh device with the seeded user logged in,
 * then reaches the screen from the laundry page or directly with show(...).
 */
package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.velritor.eds.R;
import com.velritor.eds.view.timewheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CleanOrderConfirmActivityTest {

	@Before
	public void setUp() {
		fresh();
		logIn();
	}

	/** J7: book a cleaning from the laundry page with another consignee, a time slot and a remark. */
	@Test
	public void bookACleaning() {
		click(tab(start(), 2).findViewById(R.id.layout_eds_clean));
		CleanListActivity laundry = nextActivity();
		click(laundry.findViewById(R.id.btn_bespeak_clean));
		CleanOrderConfirmActivity book = nextActivity();
		// Waits until the slot row takes clicks before tapping it; the full-day test waits the
		// same way.
		assertTrue(await(() -> book.findViewById(R.id.layout_service_recycle).hasOnClickListeners(), 10000));
		assertEquals("江苏省连云港市海州区新海花园小区3号楼2单元301室", text(book, R.id.tv_receive_address));
		assertEquals("联系人：张伟", text(book, R.id.order_consignee));

		click(book, R.id.order_consignee);
		// sure(...) types into the open dialog's field and confirms it.
		sure(R.id.et_consignee_name, "李雷");
		click(book, R.id.order_phone);
		sure(R.id.et_consignee_phone, "13900001111");
		click(book.findViewById(R.id.layout_service_recycle));
		Dialog wheel = ShadowDialog.getLatestDialog();
		((WheelView) wheel.findViewById(R.id.date_choose)).setCurrentItem(1);
		((WheelView) wheel.findViewById(R.id.time_choose)).setCurrentItem(3);
		// Date index 1 shows as day(2) and time index 3 as 16:00-18:00, as the next two assertions
		// check.
		click(wheel.findViewById(R.id.btn_confirm_time));
		String day = day(2);
		assertEquals(day, text(book, R.id.choose_day_time));
		assertEquals("16:00-18:00", text(book, R.id.choose_time_to));
		((EditText) book.findViewById(R.id.et_clean_order_remark)).setText("羽绒服两件");

		click(book.findViewById(R.id.layout_clean_order));
		assertTrue(await(book::isFinishing, 10000));
		assertEquals("预约成功，请等待上门取件", toast());
		// The new order is read back from the backend's state-1 list, and each field is matched as
		// a raw JSON fragment.
		String orders = call("Orders/GetCleanOrderList?userId=1&state=1&pageIndex=1&pageSize=20", null);
		for (String s : new String[] {"\"userName\":\"李雷\"", "\"userTel\":\"13900001111\"", "\"bespeakDate\":\"" + day + "\"",
				"\"bespeakStartTime\":\"16:00\"", "\"bespeakEndTime\":\"18:00\"", "\"remark\":\"羽绒服两件\"",
				"\"userAddress\":\"江苏省连云港市海州区新海花园小区3号楼2单元301室\""}) {
			assertTrue(s, orders.contains(s));
		}
	}

	/** Consignee checks: an empty name or phone, or a phone that is no mobile number, keeps the dialog open with a toast. */
	@Test
	public void consigneeChecks() {
		CleanOrderConfirmActivity book = show(CleanOrderConfirmActivity.class);
		click(book, R.id.order_consignee);
		// An empty name keeps the dialog open and leaves the shown consignee unchanged.
		Dialog dialog = sure(R.id.et_consignee_name, "");
		assertEquals("请输入联系人姓名", toast());
		assertTrue(dialog.isShowing());
		assertEquals("联系人：张伟", text(book, R.id.order_consignee));

		click(book, R.id.order_phone);
		dialog = sure(R.id.et_consignee_phone, "");
		assertEquals("请输入联系电话", toast());
		// One digit short, and eleven digits not starting with 1: both are refused, with the
		// dialog still open.
		for (String bad : new String[] {"1390000111", "23900001111"}) {
			sure(R.id.et_consignee_phone, bad);
			assertEquals(bad, "请输入正确电话号码", toast());
			assertTrue(dialog.isShowing());
		}
		assertEquals("电话：13800000000", text(book, R.id.order_phone));
		// The surrounding spaces are trimmed: the number is accepted, the dialog closes and the
		// label shows it without them.
		sure(R.id.et_consignee_phone, " 13900001111 ");
		assertFalse(dialog.isShowing());
		assertEquals("电话：13900001111", text(book, R.id.order_phone));
	}

	/** A full booking (no day left): the app says so, offers no slot wheel and books nothing. */
	@Test
	public void fullDayOffersNoSlot() {
		// Makes the backend offer no days and no times before the screen loads.
		call("StandIn/TimeSlots?days=0&times=", null);
		CleanOrderConfirmActivity book = show(CleanOrderConfirmActivity.class);
		assertTrue(await(() -> book.findViewById(R.id.layout_service_recycle).hasOnClickListeners(), 10000));
		assertEquals("预约回收已满，暂不支持预约", toast());
		click(book.findViewById(R.id.layout_service_recycle));
		// With no day to offer, the dialog that opens has no date wheel.
		assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.date_choose));
		// CreateCleanOrder requests are counted before the tap, so the check below sees only new
		// ones.
		int booked = requests("CreateCleanOrder").size();
		click(book.findViewById(R.id.layout_clean_order));
		assertEquals("请选择取件时间", toast());
		// A short wait gives any request time to arrive before the count is compared.
		await(() -> false, 300);
		assertEquals(booked, requests("CreateCleanOrder").size());
	}

	/** A profile whose village is not chosen yet gives no address: booking sends the user to the profile first. */
	@Test
	public void profileWithoutVillageHasNoAddress() {
		// Clears the user's village at the backend, then logs in and starts again so the app works
		// from that profile.
		call("Users/EditUser", "userId=1&userVillage=0");
		logIn();
		start();
		CleanOrderConfirmActivity book = show(CleanOrderConfirmActivity.class);
		// No village gives an empty address, and booking is refused with a toast.
		assertEquals("", text(book, R.id.tv_receive_address));
		click(book.findViewById(R.id.layout_clean_order));
		assertEquals("您的地址为空，请完善个人信息", toast());
	}
}
