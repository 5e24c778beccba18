package com.velritor.eds;

import static com.velritor.eds.DeviceHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.velritor.eds.activity.MainActivity;
import com.velritor.eds.activity.OrderRecordActivity;
import com.velritor.eds.view.pulltorefresh.PullToRefreshBase;
import com.velritor.eds.view.pulltorefresh.PullToRefreshBase.Mode;
import com.velritor.eds.view.pulltorefresh.PullToRefreshGridView;
import com.velritor.eds.view.pulltorefresh.PullToRefreshListView;

import java.util.function.BooleanSupplier;

/** The shop area's own steps: its start, waits that show the screen when they fail, its grids and its cart. */
public final class ShopDriver {
	private ShopDriver() {
	}

	/** A clean device and stand-in, the seeded user logged in or not; the app started up to MainActivity. */
	public static MainActivity start(boolean loggedIn) {
		// The reset comes first so the login lands on the fresh state.
		fresh();
		if (loggedIn) {
			logIn();
		}
		return DeviceHost.start();
	}

	public static void await(Activity activity, String what, BooleanSupplier done) {
		// Waits up to 8000 ms; the failure message carries the screen's text to show where the
		// flow stopped.
		assertTrue("never: " + what + "\non screen: " + text(activity.getWindow().getDecorView()), DeviceHost.await(done, 8000));
	}

	/** Whether the view's mode lets the user pull it from its end (up: load more) or from its top. */
	public static boolean canPull(PullToRefreshBase<?> view, boolean up) {
		// Read by reflection, so renaming that private field in PullToRefreshBase breaks this at
		// run time.
		Mode mode = field(view, "mMode");
		// BOTH allows either direction; otherwise the mode must match the asked one.
		return mode == Mode.BOTH || mode == (up ? Mode.PULL_FROM_END : Mode.PULL_FROM_START);
	}

	/** The product grid on page i of the shop tab. */
	public static PullToRefreshGridView shopGrid(View store, int i) {
		View page = page(store.findViewById(R.id.store_vp), i);
		// When page gives no view for i, the result is null instead of a lookup on null.
		return page == null ? null : page.findViewById(R.id.refresh_home);
	}

	/** After an unpaid answer from Ping++, My orders opens on its 待付款 tab. */
	public static void landsOnUnpaidOrders() {
		ViewPager pager = next(OrderRecordActivity.class).findViewById(R.id.vp_order_list);
		assertEquals(app().getString(R.string.order_status_paying), pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
	}

	public static ListView cartList(Activity cart) {
		// The id holds the pull-to-refresh wrapper; the rows live in the ListView inside it.
		return ((PullToRefreshListView) cart.findViewById(R.id.data_list)).getRefreshableView();
	}
}
