/*
 * Exercises the clean-order pay center: the balance and coupon deduction toggles, the choice of
 * channel, and the ways a payment can end. A payment may need no charge at all, or make a Ping++
 * charge that is answered unpaid or failed. Tests reach the screen through the order detail, or by
 * an Intent that carries order 3's amount, id and number. The Ping++ test answer is set per test
 * and reset after each one. Results are checked on the next started activity, the requests sent
 * and the order as the backend returns it.
 */
package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.velritor.eds.R;
import com.velritor.eds.common.GlobalConfig;
import com.pingplusplus.ui.PingppUI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CleanOrderPayCenterActivityTest {

	@Before
	public void setUp() {
		fresh();
		logIn();
	}

	/** J11: pay the 35.00 order with the coupons (20.00), the rest (15.00) through Ping++ (WeChat), which answers unpaid. */
	@Test
	public void payACleanOrderWithCouponsThenPingpp() {
		CleanOrderDetailActivity detail = CleanRecordActivityTest.detail();
		click(detail.findViewById(R.id.btn_goto_pay));
		CleanOrderPayCenterActivity pay = nextActivity();
		assertEquals("¥35.0", text(pay, R.id.tv_order_amount));
		// The balance deduction is on at first, so this tap turns it off; with coupons on, 35.0
		// less 20.0 leaves 15.0.
		click(pay.findViewById(R.id.rl_deductible));
		click(pay.findViewById(R.id.rl_deductible_coupons));
		assertEquals("¥15.0", text(pay, R.id.tv_pay_amount));
		// Alipay gets checked, then WeChat is chosen instead, so the charge below must say
		// channel=wx.
		click(pay.findViewById(R.id.rl_alipay));
		assertTrue(((CheckBox) pay.findViewById(R.id.pay_alipay_check)).isChecked());
		click(pay.findViewById(R.id.rl_wechat));
		click(pay.findViewById(R.id.btn_confirmpay));
		assertTrue(await(pay::isFinishing, 10000));
		String charge = lastRequest("Payments/GetCharge");
		// The charge asks only for what is left after the coupons, under this order's number.
		assertTrue(charge, charge.contains("amount=15.0") && charge.contains("channel=wx") && charge.contains("order_no=XY201604270003"));
		assertEquals(CleanRecordActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
		String order = call("Orders/GetCleanOrderDetail?id=3", null);
		assertTrue(order, order.contains("\"orderState\":3") && order.contains("\"oweMoney\":\"15\""));
	}

	/** A failed answer from Ping++ shows the pay failed page, whose button leads back to the laundry records. */
	@Test
	public void failedAnswerReachesPayFailed() {
		// Makes Ping++ answer fail for this test.
		PingppUI.setTestResult("fail");
		CleanOrderPayCenterActivity pay = open(35);
		// Turning the balance off leaves an amount owed, so a charge is made.
		click(pay.findViewById(R.id.rl_deductible));
		click(pay.findViewById(R.id.rl_wechat));
		click(pay.findViewById(R.id.btn_confirmpay));
		assertTrue(await(pay::isFinishing, 10000));
		PayFailedActivity failed = next(PayFailedActivity.class);
		click(failed, R.id.look_order);
		assertEquals(CleanRecordActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
	}

	@After
	public void unpaidAgain() {
		// Resets the Ping++ answer to cancel after each test, so a fail set by one test does not
		// reach the next.
		PingppUI.setTestResult("cancel");
	}

	/** Deductions: balance (on at first) and coupons, alone or together, exact to the fen, never below 0. */
	@Test
	public void deductionArithmetic() {
		// Sets a balance of 12.30 and coupons of 20.10 on the logged-in user before the screen
		// reads them.
		GlobalConfig.getInstance().getLoginUserModel().setUserBalance(12.3);
		GlobalConfig.getInstance().getLoginUserModel().setRechargeTicket(20.1);
		CleanOrderPayCenterActivity pay = open(35);
		assertEquals("余额抵扣¥12.30", text(pay, R.id.tv_deductible));
		assertEquals("洗衣券抵扣¥20.10", text(pay, R.id.tv_deductible_coupons));
		// Balance alone: 35.00 - 12.30 = 22.70, shown as ¥22.7.
		assertEquals("¥22.7", text(pay, R.id.tv_pay_amount));
		click(pay.findViewById(R.id.rl_deductible_coupons));
		// Both deductions: 35.00 - 12.30 - 20.10 = 2.60.
		assertEquals("¥2.6", text(pay, R.id.tv_pay_amount));
		click(pay.findViewById(R.id.rl_deductible));
		// Coupons alone: 35.00 - 20.10 = 14.90.
		assertEquals("¥14.9", text(pay, R.id.tv_pay_amount));
		click(pay.findViewById(R.id.rl_deductible_coupons));
		// With neither deduction on, the full amount is owed.
		assertEquals("¥35.0", text(pay, R.id.tv_pay_amount));

		pay = open(30);
		click(pay.findViewById(R.id.rl_deductible_coupons));
		// The balance is still on, so 30.00 - 12.30 - 20.10 = -2.40, which is shown as 0.0.
		assertEquals("¥0.0", text(pay, R.id.tv_pay_amount));
	}

	/** Owing nothing after the balance (50.00 at the stand-in) is taken: paid, no charge, back to the records. */
	@Test
	public void paidByTheBalanceNeedsNoCharge() {
		CleanOrderPayCenterActivity pay = open(35);
		// Charge requests are counted before paying, so the check below shows that none was added.
		int charges = requests("Payments/GetCharge").size();
		click(pay.findViewById(R.id.btn_confirmpay));
		assertTrue(await(pay::isFinishing, 10000));
		assertEquals("支付成功", toast());
		assertEquals(CleanRecordActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
		assertEquals(charges, requests("Payments/GetCharge").size());
		assertTrue(call("Orders/GetCleanOrderDetail?id=3", null).contains("\"orderState\":5"));
	}

	/** The pay center as the order detail starts it for order 3. */
	private static CleanOrderPayCenterActivity open(double amount) {
		// Order 3 is XY201604270003, the 35.00 order that the detail test pays.
		Intent intent = new Intent(app(), CleanOrderPayCenterActivity.class)
				.putExtra("amountMoney", amount).putExtra("id", 3).putExtra("order_sn", "XY201604270003");
		return show(intent);
	}
}
