/*
 * Tests MainActivity's first tab (index 0) and the screens its entries start. home() opens the tab
 * and waits up to 5 s for its five categories, so each test begins from a loaded grid. The tests
 * cover banners and reviews with a pull refresh, the no-network page and its retry, the messages,
 * price-table and fixed-point entries, and how the Baidu LocationClient follows the activity's
 * pause and resume.
 */
package com.velritor.eds.fragment;

import static com.velritor.eds.DeviceHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.activity.FixedPointRecoveryActivity;
import com.velritor.eds.activity.MainActivity;
import com.velritor.eds.activity.MessageCenterActivity;
import com.velritor.eds.activity.OrderRecoverActivity;
import com.velritor.eds.activity.PriceDetailActivity;
import com.velritor.eds.common.LocationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home "回收" tab (RecoverFragment) and the screens its entries open. */
@RunWith(RobolectricTestRunner.class)
public class RecoverFragmentTest {

	@Before
	public void setUp() {
		fresh();
	}

	/** The home tab's own views, once its categories have come. */
	private static View home(MainActivity main) {
		View home = tab(main, 0);
		GridView grid = home.findViewById(R.id.gridview_recover);
		// Returns the view only after five grid cells exist, the category count every test here
		// expects.
		assertTrue(await(() -> grid.getCount() == 5, 5000));
		return home;
	}

	@Test
	public void homeShowsBannersCategoriesAndTheFirstReviews() {
		MainActivity main = start();
		View home = home(main);
		ViewPager banners = home.findViewById(R.id.viewpager_homePager);
		ListView reviews = home.findViewById(R.id.introduction_listview);
		// Banners and reviews come from separate requests, so both are awaited together before
		// either is checked.
		assertTrue(await(() -> banners.getAdapter() != null && reviews.getCount() == 3, 5000));
		assertEquals(3, banners.getAdapter().getCount());
		// Four seconds of looper time turns the banners once, from 0 to 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(1, banners.getCurrentItem());
		GridView grid = home.findViewById(R.id.gridview_recover);
		// getView with a null convertView builds a new row, so its text can be read without the
		// grid laying it out.
		assertEquals("旧衣物", text(grid.getAdapter().getView(0, null, grid), R.id.grid_tv));
		View review = reviews.getAdapter().getView(0, null, reviews);
		assertEquals("用户138****0000", text(review, R.id.account_num));
		assertEquals("『上门很准时，称重公道。』", text(review, R.id.tv_evaluation));
		assertEquals(View.VISIBLE, home.findViewById(R.id.introduction_top).getVisibility());

		// The number of review requests before the pull; the await below needs it to rise, so the
		// pull must send a new request.
		int asked = requests("recycle-service.example/api/Reviews/GetReviewList").size();
		pull(home.findViewById(R.id.ptrv_order_list), false);
		assertTrue(await(() -> requests("recycle-service.example/api/Reviews/GetReviewList").size() > asked, 5000));
		// Reads the fragment's private handler so that, after destroy, the check can confirm the
		// banner message 1 is no longer queued.
		Handler turns = field(main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent), "handler");
		controller(main).pause().stop().destroy();
		assertFalse(turns.hasMessages(1)); // the banners stop with the screen
	}

	@Test
	public void noNetworkPageRetriesOnceTheNetworkIsBack() {
		// The value returned here is passed back to network later to bring the connection back.
		NetworkInfo up = network(null);
		View home = home(start());
		View empty = home.findViewById(R.id.layout_empty);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.ptrv_order_list).getVisibility());
		assertEquals("网络不给力，请检查网络设置", text(home, R.id.tv_empty));
		// While the network is still down, the retry ends in the failure toast and the empty page
		// stays.
		click(home.findViewById(R.id.btn_empty));
		assertEquals("网络请求失败，请稍后再试", toast());
		assertEquals(View.VISIBLE, empty.getVisibility());

		network(up);
		// Both counts are taken before the retry and both must rise, so the retry reloads the
		// banners and the categories alike.
		int banners = requests("GetBanner").size();
		int categories = requests("recycle-service.example/api/Categorys/GetShowRecoveryCategory").size();
		click(home.findViewById(R.id.btn_empty));
		assertEquals(View.GONE, empty.getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.ptrv_order_list).getVisibility());
		assertTrue(await(() -> requests("GetBanner").size() > banners
				&& requests("recycle-service.example/api/Categorys/GetShowRecoveryCategory").size() > categories, 5000));
	}

	@Test
	public void messagesShortcutOpensTheMessageCenter() {
		View home = home(start());
		home.findViewById(R.id.topbar_right_tv).performClick();
		assertTrue(nextActivity() instanceof MessageCenterActivity);
	}

	@Test
	public void priceTableBooksAfterTheLogin() {
		View home = home(start());
		GridView grid = home.findViewById(R.id.gridview_recover);
		// Clicks the third category (position and id 2), which opens the price page.
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		PriceDetailActivity price = nextActivity();
		WebView page = price.findViewById(R.id.wv_content);
		assertEquals("http://api.recycling-service.example/table.html", shadowOf(page).getLastLoadedUrl());

		click(price.findViewById(R.id.btn_recover));
		// The screen passLoginGate returns carries gotologin 4, and after it the booking screen is
		// started.
		assertEquals(4, passLoginGate(price).getIntent().getIntExtra("gotologin", 0));
		assertTrue(nextActivity() instanceof OrderRecoverActivity);
	}

	@Test
	public void fixedPointEntryOpensItsPage() {
		View home = home(start());
		click(home.findViewById(R.id.fixed_point_recovery));
		FixedPointRecoveryActivity page = nextActivity();
		assertEquals("http://api.service.example/huishou.html",
				shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl());
		// The fixed-point page hides the recover button that the price page uses.
		assertEquals(View.GONE, page.findViewById(R.id.btn_recover).getVisibility());
	}

	@Test
	public void locationRunsWhileTheHomeTabIsShown() {
		// controller wraps the already-started activity so its lifecycle can be driven by hand.
		ActivityController<MainActivity> main = controller(start());
		LocationService service = ((EdsAplication) app()).locationService;
		// client is a private field of LocationService, read via field.
		LocationClient client = field(service, "client");
		assertTrue(client.isStarted());
		// Pausing and stopping the activity stops the client; restart and resume start it again.
		main.pause().stop();
		assertFalse(client.isStarted());

		List<BDLocation> fixes = new ArrayList<>();
		// Registered while stopped, so only the fix after resume is caught: exactly one, of type
		// TypeServerError.
		service.registerListener(fixes::add);
		main.restart().resume();
		idle();
		assertTrue(client.isStarted());
		assertEquals(1, fixes.size());
		assertEquals(BDLocation.TypeServerError, fixes.get(0).getLocType());
	}
}
