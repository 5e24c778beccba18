package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.pingplusplus.android.PaymentActivity;
import com.velritor.eds.R;
import com.velritor.eds.view.DeleteableEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

	@Before
	public void setUp() {
		fresh();
		logIn();
	}

	@After
	public void unpaidAgain() {
		// The payment test result is static; reset it to unpaid so "success" does not leak into
		// later tests.
		PaymentActivity.setTestResult("cancel");
	}

	/** J12: top-up from the "mine" tab; the first package is chosen and becomes a recharge order to pay. */
	@Test
	public void rechargeAPackage() {
		RechargeActivity recharge = recharge();
		assertEquals("13800000000", text(recharge, R.id.tv_user_tel));
		assertEquals("¥50.00", text(recharge, R.id.tv_account_balance));
		assertEquals("充50送5", tile(recharge, 0).getText().toString());
		// The first package is chosen by default.
		assertTrue(chosen(recharge, 0));
		Intent order = confirm(recharge);
		assertEquals(50, order.getIntExtra("standMoney", 0));
		assertEquals(5, order.getIntExtra("giftMoney", 0));
		// The amount is only the package's paid money (50), not paid money plus gift.
		assertEquals(50.0, order.getDoubleExtra("amount", 0), 0);
		assertTrue(order.getStringExtra("order_sn").startsWith("CZ"));
	}

	/** J13: the charge goes to the payment screen (.wxapi.WXPayEntryActivity); unpaid stays, paid shows the result page. */
	@Test
	public void payARechargeThroughThePaymentScreen() {
		RechargeActivity recharge = recharge();
		click(tile(recharge, 1));
		confirm(recharge);
		RechargeConfirmActivity pay = nextActivity();
		// This screen shows one decimal; the result page shows two.
		assertEquals("¥100.0", text(pay, R.id.tv_pay_money));
		click(pay.findViewById(R.id.ll_pay_wechat));
		assertTrue(((CheckBox) pay.findViewById(R.id.pay_wechat_check)).isChecked());
		click(pay.findViewById(R.id.ll_pay_alipay));
		click(pay.findViewById(R.id.btn_confirmpay));
		// Unpaid by default, so the screen must stay open and start nothing.
		paymentScreen(pay);
		String charge = lastRequest("Payments/GetCharge");
		assertTrue(charge, charge.contains("amount=100.0") && charge.contains("channel=alipay"));
		assertFalse(pay.isFinishing());
		assertNull(shadowOf(pay).getNextStartedActivity());

		PaymentActivity.setTestResult("success");
		// The second try, now with a paid answer.
		click(pay.findViewById(R.id.btn_confirmpay));
		paymentScreen(pay);
		assertTrue(pay.isFinishing());
		PaySuccessActivity result = nextActivity();
		assertEquals("¥100.00", text(result, R.id.order_pay_amount));
		assertEquals(pay.getIntent().getStringExtra("order_sn"), text(result, R.id.order_pay_number));
		assertFalse(text(result, R.id.order_pay_time).isEmpty());
	}

	/** The typed amount: no number, empty or not positive is refused before any order is made; a whole amount has no gift. */
	@Test
	public void typedAmountMustBePositive() {
		RechargeActivity recharge = show(RechargeActivity.class);
		// Three packages must load before typing.
		assertTrue(await(() -> ((GridView) recharge.findViewById(R.id.refresh_home)).getChildCount() == 3, 10000));
		DeleteableEditText amount = recharge.findViewById(R.id.edit_amount);
		amount.setText("5");
		// A plain 100 ms wait so that typed text unselects the packages.
		await(() -> false, 100);
		assertFalse(chosen(recharge, 0));
		int orders = requests("AddrechargeTicket").size();
		// No number, empty, zero and negative are all refused.
		for (String bad : new String[] {".", "", "0", "-3"}) {
			amount.setText(bad);
			click(recharge.findViewById(R.id.btn_confirmpay));
			assertEquals(bad, "请输入正确的充值金额", toast());
		}
		// Refused amounts never create a recharge ticket.
		assertEquals(orders, requests("AddrechargeTicket").size());
		amount.setText("30");
		Intent order = confirm(recharge);
		assertEquals(30.0, order.getDoubleExtra("amount", 0), 0);
		// The default of -1 shows the extra is present and is 0.
		assertEquals(0, order.getIntExtra("giftMoney", -1));
	}

	/** Top-up from the start: the "mine" tab, its recharge entry, the packages loaded. */
	private static RechargeActivity recharge() {
		click(tab(start(), 3).findViewById(R.id.rl_recharge));
		RechargeActivity recharge = nextActivity();
		assertTrue(await(() -> ((GridView) recharge.findViewById(R.id.refresh_home)).getChildCount() == 3, 10000));
		return recharge;
	}

	private static TextView tile(RechargeActivity recharge, int i) {
		return ((GridView) recharge.findViewById(R.id.refresh_home)).getChildAt(i).findViewById(R.id.tv_recharge_money);
	}

	private static boolean chosen(RechargeActivity recharge, int i) {
		return ((ColorDrawable) tile(recharge, i).getBackground()).getColor() == recharge.getResources().getColor(R.color.global_40c169_on);
	}

	/** Taps confirm and returns what the app starts with the new recharge order (left queued for DeviceHost). */
	private static Intent confirm(RechargeActivity recharge) {
		click(recharge.findViewById(R.id.btn_confirmpay));
		// Peek only: the start stays queued, and the payment step passes over it.
		assertTrue(await(() -> shadowOf(recharge).peekNextStartedActivity() != null, 10000));
		Intent order = shadowOf(recharge).peekNextStartedActivity();
		assertEquals(RechargeConfirmActivity.class.getName(), order.getComponent().getClassName());
		return order;
	}

	/** The device's part: starts the component the app asked for (the manifest's alias of the Ping++ payment screen) and hands its answer back. */
	private static void paymentScreen(Activity caller) {
		// starts without a result (the confirm screen itself) are queued here too: pass them by
		assertTrue(await(() -> {
			ShadowActivity.IntentForResult next = shadowOf(caller).peekNextStartedActivityForResult();
			if (next != null && next.requestCode < 0) {
				// Pop it so the loop waits for a real for-result start.
				shadowOf(caller).getNextStartedActivityForResult();
				return false;
			}
			return next != null;
		}, 10000));
		ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
		// A for-result start is also in the plain started queue; pop it there too so later checks
		// see only newer starts.
		shadowOf(caller).getNextStartedActivity();
		assertEquals(".wxapi.WXPayEntryActivity", asked.intent.getComponent().getShortClassName());
		// The manifest alias must resolve to the Ping++ payment activity.
		ResolveInfo target = app().getPackageManager().resolveActivity(asked.intent, 0);
		assertEquals(PaymentActivity.class.getName(), target.activityInfo.targetActivity);
		// Built with the very intent the app sent; its result follows the static test result.
		Activity screen = Robolectric.buildActivity(PaymentActivity.class, asked.intent).setup().get();
		shadowOf(caller).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		// A plain wait for the caller to handle the answer.
		await(() -> false, 100);
	}
}
