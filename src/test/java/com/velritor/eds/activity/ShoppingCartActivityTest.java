/*
 * Tests the shopping cart of user 1, whose items are placed directly at the server by seedCart.
 * openCart starts a logged-in main screen, may seed the cart, taps tab 3's cart button and waits
 * for an expected row count. It keeps the main activity in a static field for the lifecycle steps
 * of the empty-cart test. The cell, num and footer helpers read a row's view, its model quantity
 * and the footer texts. The tests cover opening from the shop behind the login gate, quantity
 * limits, a count the server refuses, selection totals and checkout, delete mode, and returning to
 * the shop tab.
 */
package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static com.velritor.eds.ShopDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.*;

import com.velritor.eds.*;
import com.velritor.eds.model.ShoppingCartModel.CartModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {

	/** Water (1.50, limit 10) ×2 over rice (32.00, limit 2) ×1. */
	private static void seedCart() {
		// Rice (product 4) is added before water (product 1), yet water is row 0, so the newest
		// addition is listed first.
		call("Carts/AddToCart", "userId=1&productId=4&addNum=1");
		call("Carts/AddToCart", "userId=1&productId=1&addNum=2");
	}

	/**
	 * Set by each openCart call; the empty-cart test uses it to pause, stop and restart the main
	 * screen.
	 */
	private static MainActivity main;

	private static ShoppingCartActivity openCart(boolean seeded, int rows) {
		main = start(true);
		if (seeded) {
			seedCart();
		}
		click(tab(main, 3).findViewById(R.id.btn_shoppingCart));
		ShoppingCartActivity cart = next(ShoppingCartActivity.class);
		// The expected row count is also the wait's description.
		await(cart, rows + " rows", () -> cartList(cart).getCount() == rows);
		return cart;
	}

	private static View cell(ShoppingCartActivity cart, int i, int id) {
		return row(cartList(cart), i).findViewById(id);
	}

	private static int num(ShoppingCartActivity cart, int i) {
		// Reads the quantity from the adapter's CartModel rather than from the shown text.
		return ((CartModel) cartList(cart).getAdapter().getItem(i)).getAddNum();
	}

	private static String footer(ShoppingCartActivity cart) {
		// The two texts are joined, each ending in "|" as the expected strings show, e.g.
		// "¥0.00|结算(0)|" with nothing selected.
		return text(cart.findViewById(R.id.tv_cart_total_price)) + text(cart.findViewById(R.id.tv_cart_settlement));
	}

	/** J8: the shop's cart icon, behind the login gate. */
	@Test
	public void openCartFromShopBehindLoginGate() {
		MainActivity main = start(false);
		seedCart();
		click(tab(main, 1).findViewById(R.id.topbar_right_tv));
		// The cart icon first shows the login gate, which must be passed before the cart opens.
		passLoginGate(main);
		ShoppingCartActivity cart = next(ShoppingCartActivity.class);
		await(cart, "2 rows", () -> cartList(cart).getCount() == 2);
		String first = text(row(cartList(cart), 0));
		assertTrue(first, first.contains("农夫山泉 550ml|") && first.contains("1.50") && first.contains("有货") && first.contains("|2|"));
		assertEquals("¥0.00|结算(0)|", footer(cart));
	}

	/** J9 and quantity limits: 1 to productLimit; + and the number dialog send the new total. */
	@Test
	public void changeQuantityWithinLimits() {
		ShoppingCartActivity cart = openCart(true, 2);
		// Rice is at 1, the minimum, so subtracting is refused with a toast.
		click(cell(cart, 1, R.id.tv_subtract));
		assertEquals("您购买的商品低于最低库存", toast());
		click(cell(cart, 1, R.id.tv_add));
		await(cart, "2 bags of rice", () -> num(cart, 1) == 2 && text(cell(cart, 1, R.id.tv_number)).equals("2|"));
		// Rice is now at its limit of 2, so adding is refused.
		click(cell(cart, 1, R.id.tv_add));
		assertEquals("您购买的商品超过最大库存", toast());
		click(cell(cart, 0, R.id.tv_number));
		EditText typed = ShadowDialog.getLatestDialog().findViewById(R.id.edit_number);
		typed.setText("99");
		// Typing 99 is clamped to water's limit of 10 as it is entered.
		assertEquals("10", typed.getText().toString());
		sure();
		await(cart, "10 waters", () -> num(cart, 0) == 10 && num(cart, 1) == 2);
		// The new total of 10 is sent with EditCartNum, not the added difference.
		assertTrue(lastRequest("Carts/EditCartNum").contains("addNum=10"));
	}

	/** A new count that the server refuses (the row left the cart on another device): the row keeps the count it had. */
	@Test
	public void refusedCountKeepsTheCount() {
		ShoppingCartActivity cart = openCart(true, 2);
		// Removes water (product 1) at the server behind the open screen, so the next count change
		// for row 0 is refused.
		call("Carts/DeleteCart", "userId=1&productIds=1");
		click(cell(cart, 0, R.id.tv_number));
		sure(R.id.edit_number, "5");
		await(cart, "refused", () -> "购物车中没有该商品".equals(toast()));
		// The row keeps its old count of 2.
		assertEquals("2|", text(cell(cart, 0, R.id.tv_number)));
	}

	/** J10 and cart totals and selection. */
	@Test
	public void selectAndCheckOut() {
		ShoppingCartActivity cart = openCart(true, 2);
		CheckBox all = cart.findViewById(R.id.cb_cart_all);
		click(cart, R.id.tv_cart_settlement);
		assertEquals("请选择要结算的商品", toast());
		// With nothing selected, checkout starts no activity.
		assertNull(shadowOf(app()).peekNextStartedActivity());
		click(cell(cart, 0, R.id.cb_cart_select));
		// Water alone: 2 × 1.50 = 3.00, one item selected.
		assertEquals("¥3.00|结算(1)|", footer(cart));
		assertFalse(all.isChecked());
		click(cell(cart, 1, R.id.cb_cart_select));
		// Selecting every row checks the select-all box; 3.00 + 32.00 gives 35.00.
		assertTrue(all.isChecked());
		assertEquals("¥35.00|结算(2)|", footer(cart));
		// Tapping the checked select-all box clears every row.
		click(all);
		assertEquals("¥0.00|结算(0)|", footer(cart));
		click(cell(cart, 1, R.id.cb_cart_select));
		assertEquals("¥32.00|结算(1)|", footer(cart));
		click(cart, R.id.tv_cart_settlement);
		Intent confirm = next(OrderConfirmActivity.class).getIntent();
		// Only rice (product 4) was selected, so it is the first item of the cartlist extra.
		assertEquals(4, ((CartModel) ((List<?>) confirm.getSerializableExtra("cartlist")).get(0)).getProductId());
		assertFalse(confirm.hasExtra("isdetailpay"));
	}

	/** J11: delete the selected rows. */
	@Test
	public void deleteSelectedRows() {
		ShoppingCartActivity cart = openCart(true, 2);
		// The top-right button switches to delete mode, which changes the settlement button's text
		// and its own.
		click(cart.topbarRightTv);
		assertEquals("删除|完成|", text(cart.findViewById(R.id.tv_cart_settlement)) + text(cart.topbarRightTv));
		click(cell(cart, 1, R.id.cb_cart_select));
		click(cart, R.id.tv_cart_settlement);
		sure();
		await(cart, "1 row", () -> cartList(cart).getCount() == 1);
		// Rice was deleted, leaving water (product 1).
		assertEquals(1, ((CartModel) cartList(cart).getAdapter().getItem(0)).getProductId());
	}

	/** J12: the empty cart leads back to MainActivity (singleTask), on its shop tab. */
	@Test
	public void emptyCartGoesBackToShopTab() throws Exception {
		ShoppingCartActivity cart = openCart(false, 0);
		assertEquals(cart.getString(R.string.empty_goto_shop) + "|", text(cart.findViewById(R.id.btn_empty)));
		// Sends main to the background, as it would be while the cart is on top.
		controller(main).pause().stop();
		click(cart, R.id.btn_empty);
		Intent intent = shadowOf(app()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode);
		// A singleTask activity with CLEAR_TOP receives the intent in its existing instance, which
		// is then brought back to the front.
		controller(main).newIntent(intent).restart().resume();
		assertEquals("购物", ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTabTag());
	}
}
