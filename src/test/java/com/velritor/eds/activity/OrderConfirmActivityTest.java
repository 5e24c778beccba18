/*
 * Drives checkout under Robolectric. Each test builds its state through the shop's API, walks from
 * the main screen's tabs to the cart and the confirm screen, taps buy, then checks the requests
 * the app logged, the screen it lands on and the user's balance. Static helpers supply the
 * navigation, the waits, the request log and the API calls. Ping++'s test result decides whether a
 * charge comes back paid or unpaid.
 */
package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static com.velritor.eds.ShopDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.*;

import com.velritor.eds.*;
import com.velritor.eds.common.GlobalConfig;
import com.pingplusplus.ui.PingppUI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {
	private static final String ADDRESS = "江苏省连云港市海州区新海花园小区3号楼2单元301室";

	/** A cart of one product, checked out; rice ×2 = 64.00, more than the balance (50.00). */
	private static OrderConfirmActivity confirmFromCart(int product, int num) {
		MainActivity main = start(true);
		call("Carts/AddToCart", "userId=1&productId=" + product + "&addNum=" + num);
		click(tab(main, 3).findViewById(R.id.btn_shoppingCart));
		ShoppingCartActivity cart = next(ShoppingCartActivity.class);
		await(cart, "cart row", () -> cartList(cart).getCount() == 1);
		click(cart, R.id.cb_cart_all);
		click(cart, R.id.tv_cart_settlement);
		return next(OrderConfirmActivity.class);
	}

	/**
	 * The checks that follow read the request log, so they run only after the confirm screen has
	 * finished.
	 */
	private static void buy(OrderConfirmActivity confirm) {
		click(confirm, R.id.btn_confrim_buy);
		await(confirm, "answered", confirm::isFinishing);
	}

	/**
	 * Ping++'s test result is static and outlives a test. paidAnswerReachesPaySuccess sets it to
	 * success, so this hook puts it back to cancel, keeping every other test on the unpaid path.
	 */
	@After
	public void unpaidAgain() {
		PingppUI.setTestResult("cancel");
	}

	/** J13 and an unpaid answer: the rest is charged; Ping++ answers unpaid; the order stays unpaid. */
	@Test
	public void confirmOrderChargesTheRestAndStaysUnpaid() {
		OrderConfirmActivity confirm = confirmFromCart(4, 2);
		// text ends each field with "|", as the exact "¥64.00|" match below shows. So a part such
		// as the product name followed by "|" must be a whole field, not a prefix.
		String shown = text(confirm.getWindow().getDecorView());
		// Worked numbers: a total of 64.00, a balance of 50.00, and 64.00 − 50.00 = 14.00 left to
		// pay.
		for (String part : new String[] {ADDRESS + "|", "张伟", "13800000000", "金龙鱼 大米 5kg|", "64.00", "50.00", "14.00"}) {
			assertTrue(part + " in " + shown, shown.contains(part));
		}
		// Both lists start with row 0 checked. The loop then picks row 1 in each, and that choice
		// is what isDoor=0 in CreateOrder and channel=wx in GetCharge reflect below.
		for (int id : new int[] {R.id.lv_pay, R.id.lv_distribution}) {
			ListView list = confirm.findViewById(id);
			assertTrue(((CheckBox) row(list, 0).findViewById(R.id.cb_select)).isChecked());
			click(row(list, 1).findViewById(R.id.ll_pay_delivery));
		}
		buy(confirm);
		String order = lastRequest("Orders/CreateOrder");
		// The logged request lists its parameters as "key=value" joined by ", ", so each contains
		// check pins neighbouring fields in that order.
		assertTrue(order, order.contains("orderType=2, productId=4, buyNum=2") && order.contains("isUseAmount=true, isDoor=0") && order.contains(ADDRESS));
		assertTrue(lastRequest("Payments/GetCharge").contains("channel=wx, amount=14.00"));
		landsOnUnpaidOrders();
		// The order is still listed under orderStatus=0 and owes 14, the rest after the 50.00
		// balance.
		assertTrue(call("Orders/MyOrder", "userId=1&orderStatus=0").contains("\"needPayAmount\":14"));
		// The balance is reread asynchronously, hence the wait. All 50.00 was used, leaving 0.
		await(confirm, "balance reread", () -> GlobalConfig.getInstance().getLoginUserModel().getUserBalance() == 0);
	}

	/** J15: an order that the balance covers reaches PaySuccessActivity, then My orders. */
	@Test
	public void balanceCoveredOrderReachesPaySuccess() {
		// One unit of product 1 fits in the balance, so no charge is requested and the success
		// page shows ¥0.00.
		buy(confirmFromCart(1, 1));
		PaySuccessActivity success = next(PaySuccessActivity.class);
		assertNull(lastRequest("Payments/GetCharge"));
		String orderNum = success.getIntent().getStringExtra("order_sn");
		String shown = text(success.getWindow().getDecorView());
		assertTrue(shown, shown.contains("¥0.00|") && shown.contains(orderNum + "|") && shown.contains(ADDRESS + "|"));
		assertTrue(shadowOf(app()).getBroadcastIntents().stream().anyMatch(i -> "action_shopping_refresh".equals(i.getAction())));
		click(success, R.id.look_order);
		// The flags must equal FLAG_ACTIVITY_CLEAR_TOP exactly, with no other flag combined.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next(OrderRecordActivity.class).getIntent().getFlags());
		assertTrue(call("Orders/MyOrder", "userId=1&orderStatus=1").contains(orderNum));
	}

	/** A paid answer from Ping++ shows the pay success page with the amount charged and the order number. */
	@Test
	public void paidAnswerReachesPaySuccess() {
		// Set before buying so the charge answers paid. The After hook resets it.
		PingppUI.setTestResult("success");
		buy(confirmFromCart(4, 2));
		PaySuccessActivity success = next(PaySuccessActivity.class);
		String orderNum = success.getIntent().getStringExtra("order_sn");
		// The charge carries the same order number that the success page received as order_sn.
		assertTrue(lastRequest("Payments/GetCharge").contains("order_no=" + orderNum));
		String shown = text(success.getWindow().getDecorView());
		assertTrue(shown, shown.contains("¥14.00|") && shown.contains(orderNum + "|"));
	}

	/** Balance deduction: on by default; off charges the whole total. */
	@Test
	public void balanceDeduction() {
		OrderConfirmActivity confirm = confirmFromCart(4, 2);
		CheckBox deduct = confirm.findViewById(R.id.cb_deductible);
		assertTrue(deduct.isChecked());
		// Tapping the row container toggles the checkbox, and the total goes back to the full
		// 64.00.
		click(confirm, R.id.rl_deductible);
		assertFalse(deduct.isChecked());
		assertEquals("¥64.00|", text(confirm.findViewById(R.id.tv_order_total)));
		buy(confirm);
		assertTrue(lastRequest("Orders/CreateOrder").contains("isUseAmount=false"));
		assertTrue(lastRequest("Payments/GetCharge").contains("amount=64.00"));
		// The balance stays 50.0, compared within 0.001 because it is a double.
		assertEquals(50.0, GlobalConfig.getInstance().getLoginUserModel().getUserBalance(), 0.001);
	}

	/** Opened with no cart list, for a user whose village the local area table lacks: no goods, no address; buying asks for the address. */
	@Test
	public void noCartListAndUnknownVillage() {
		start(true);
		// Set on the logged-in model after start, so the confirm screen reads a village missing
		// from the local area table.
		GlobalConfig.getInstance().getLoginUserModel().setUserVillage(999999);
		// Opened directly, with isdetailpay false and no cart list in the intent.
		OrderConfirmActivity confirm = show(new Intent(app(), OrderConfirmActivity.class).putExtra("isdetailpay", false));
		assertEquals("¥0.00|", text(confirm.findViewById(R.id.tv_total_price)));
		assertEquals("", text(confirm, R.id.tv_receive_address));
		// With no address, buying opens PersonalInformationActivity instead of ordering.
		click(confirm, R.id.btn_confrim_buy);
		next(PersonalInformationActivity.class);
	}

	/** Consignee checks: empty name, empty or bad phone refused; good ones reach the order. */
	@Test
	public void consigneeChecks() {
		OrderConfirmActivity confirm = confirmFromCart(4, 2);
		click(confirm, R.id.order_consignee);
		// A name of only spaces counts as empty: the toast shows and the dialog stays open.
		sure(R.id.et_consignee_name, "  ");
		assertEquals("请输入联系人姓名", toast());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		sure(R.id.et_consignee_name, "李雷");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(text(confirm.findViewById(R.id.order_consignee)).contains("李雷"));

		click(confirm, R.id.order_phone);
		sure(R.id.et_consignee_phone, "");
		assertEquals("请输入联系电话", toast());
		// "12345" is not empty but fails the phone format check, so a different toast shows.
		sure(R.id.et_consignee_phone, "12345");
		assertEquals("请输入正确电话号码", toast());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		sure(R.id.et_consignee_phone, "13912345678");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		buy(confirm);
		// Both edited values reach CreateOrder, adjacent in this order.
		assertTrue(lastRequest("Orders/CreateOrder").contains("receiptUser=李雷, receiptTel=13912345678"));
	}
}
