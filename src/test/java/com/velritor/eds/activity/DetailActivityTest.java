/*
 * Drives the product detail screen from a cold start: each test opens it through the shop tab's
 * first grid, then checks what the page shows, how the quantity stepper caps, and where the cart
 * and buy buttons lead once login is passed. openProduct is the shared entry. It waits first for
 * the grid to hold enough rows and then for the product name to be filled, so later assertions
 * never read a screen whose asynchronous loads are still pending.
 */
package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static com.velritor.eds.ShopDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.graphics.*;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.velritor.eds.R;
import com.velritor.eds.model.ShoppingCartModel.CartModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

	/** From the start: shop tab, first grid, product i. */
	static DetailActivity openProduct(boolean loggedIn, int i) {
		MainActivity main = start(loggedIn);
		View store = tab(main, 1);
		// Both parts are needed: the grid must exist and hold more than i rows before row i is
		// clicked; for i = 0 that means at least one row.
		await(main, "drinks", () -> shopGrid(store, 0) != null && shopGrid(store, 0).getRefreshableView().getCount() > i);
		click(row(shopGrid(store, 0).getRefreshableView(), i));
		DetailActivity detail = next(DetailActivity.class);
		// The name view is empty until the product data is bound, so a non-empty name is the
		// readiness signal every test relies on.
		await(detail, "product", () -> ((TextView) detail.findViewById(R.id.product_name)).length() > 0);
		return detail;
	}

	/** J5: images, prices, sold count, stepper to productLimit; a drag up snaps to the description. */
	@Test
	public void detailShowsImagesQuantityAndDescription() {
		DetailActivity detail = openProduct(false, 0);
		View flip = detail.findViewById(R.id.flipLayout);
		String shown = text(flip);
		assertTrue(shown, shown.contains("农夫山泉 550ml|") && shown.contains("1.50") && shown.contains("2.00") && shown.contains("320"));
		assertEquals(2, ((ViewPager) flip.findViewById(100)).getAdapter().getCount());
		assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv_detail)).getLastLoadDataWithBaseURL().data.contains("天然饮用水"));
		View stepper = detail.findViewById(R.id.detail_addsub);
		// Ten taps on add are expected to leave the count at 10 and raise the over-stock toast,
		// tying the cap to this product's limit.
		for (int k = 0; k < 10; k++) {
			click(stepper.findViewById(R.id.tv_add));
		}
		assertEquals("10|", text(stepper.findViewById(R.id.tv_number)));
		assertEquals("您购买的商品超过最大库存", toast());

		ScrollView scroll = detail.findViewById(R.id.product_scrollview);
		// The outer ScrollView is moved to its end first, so the drag below goes to the flip
		// layout rather than scrolling the page.
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		float x = flip.getWidth() / 2f;
		int h = flip.getHeight();
		for (int k = 0; k <= 6; k++) {
			int action = k == 0 ? MotionEvent.ACTION_DOWN : k == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Trace: k=0 is DOWN at 0.8h, k=1..5 MOVE up to 0.7h, 0.6h, 0.5h, 0.4h, 0.3h, and k=6
			// is UP at 0.3h because min(k, 5) caps at 5. Events are 16 ms apart, an upward drag of
			// half the height.
			flip.dispatchTouchEvent(MotionEvent.obtain(0, k * 16, action, x, h * (0.8f - 0.1f * Math.min(k, 5)), 0));
		}
		// A second of main-looper time lets the snap run to its end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View root = flip.getRootView();
		// Drawing the tree runs computeScroll, which applies the scroller's position before
		// scrollY is read.
		root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
		assertEquals(h, flip.getScrollY());
	}

	/** J6: add to cart behind the login gate; the dialog leads to the cart. */
	@Test
	public void addToCartBehindLoginGate() {
		DetailActivity detail = openProduct(false, 0);
		// One add tap, so the cart checked below expects 2 of this water.
		click(detail.findViewById(R.id.detail_addsub).findViewById(R.id.tv_add));
		click(detail, R.id.detail_cart);
		passLoginGate(detail);
		// The dialog appears after an asynchronous request; the result of await is ignored, so the
		// next line repeats the check to fail on a timeout.
		await(detail, "added", () -> ShadowDialog.getLatestDialog() != null
				&& text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(detail.getString(R.string.shopping_add_success)));
		assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(detail.getString(R.string.shopping_add_success)));
		sure();
		ShoppingCartActivity cart = next(ShoppingCartActivity.class);
		await(cart, "2 waters in the cart", () -> cartList(cart).getCount() == 1
				&& ((CartModel) cartList(cart).getAdapter().getItem(0)).getAddNum() == 2);
	}

	/** J7: buy now behind the login gate. */
	@Test
	public void buyNowBehindLoginGate() {
		DetailActivity detail = openProduct(false, 0);
		click(detail, R.id.detail_buy);
		passLoginGate(detail);
		OrderConfirmActivity confirm = next(OrderConfirmActivity.class);
		// The isdetailpay extra marks an order started from the detail page rather than from the
		// cart.
		assertTrue(confirm.getIntent().getBooleanExtra("isdetailpay", false));
		assertTrue(text(confirm.findViewById(R.id.lv_cart_product)).contains("农夫山泉 550ml|"));
	}
}
