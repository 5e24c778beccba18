/*
 * Exercises the main tab host: the four tabs and their data, the login gate in front of the Mine
 * tab, and the double-back exit. setUp launches MainActivity and keeps its controller, so tests
 * can pause and resume it by hand while a login screen is in front. Expected counts are fetched
 * through call() from the endpoints the fragments use, so assertions follow whatever data the
 * backend returns instead of fixed numbers. openLogin and returnFrom must be used as a pair: the
 * first stops main, and the second delivers the result and restarts it.
 */
package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.fragment.FragmentMine;
import com.velritor.eds.utils.upgrade.UpgradeService;
import com.velritor.eds.view.pulltorefresh.PullToRefreshGridView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Drives main's lifecycle by hand while the login screen is in front.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity main;
	private FragmentTabHost tabHost;
	private TabWidget tabs;

	@Before
	public void setUp() throws Exception {
		fresh();
		main = launch();
		controller = controller(main);
		tabHost = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
		tabs = tabHost.getTabWidget();
	}

	/**
	 * Valid only for a tab already shown: an absent fragment, or one without a view, makes the
	 * chained calls throw a NullPointerException.
	 */
	private View tabView(String tag, int id) {
		return main.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
	}

	/** J4: four tabs, each showing its fragment with the stand-in's data; the upgrade check is started. */
	@Test
	public void fourTabsShowTheirFragmentsWithTheStandInsData() throws Exception {
		// Launch must have started UpgradeService as the next started service.
		assertEquals(UpgradeService.class.getName(), shadowOf(app()).peekNextStartedService().getComponent().getClassName());
		String[] labels = {"回收", "购物", "服务", "我的"};
		assertEquals(labels.length, tabs.getTabCount());
		for (int i = 0; i < labels.length; i++) {
			assertEquals(labels[i], ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.textview)).getText().toString());
		}

		int categories = new JSONObject(call("Categorys/GetShowRecoveryCategory", null)).getJSONArray("data").length();
		int homeBanners = new JSONObject(call("Categorys/GetBanner?bannerType=1", null)).getJSONArray("data").length();
		GridView grid = (GridView) tabView("回收", R.id.gridview_recover);
		ViewPager homeBanner = (ViewPager) tabView("回收", R.id.viewpager_homePager);
		ListView reviews = (ListView) tabView("回收", R.id.introduction_listview);
		// The 15-second timeout covers three asynchronous loads: the categories grid, three review
		// rows and the banner pager.
		assertTrue(await(() -> grid.getCount() == categories && reviews.getChildCount() == 3
				&& homeBanner.getAdapter() != null && homeBanner.getAdapter().getCount() == homeBanners, 15000));

		tabs.getChildTabViewAt(1).performClick();
		// Idling after the tab click lets the fragment attach before tabView looks it up.
		idle();
		JSONArray shop = new JSONObject(call("Categorys/GetAllProductCategory", null)).getJSONArray("data");
		// The indicator's first child holds one TextView per category, in server order.
		ViewGroup indicator = (ViewGroup) ((ViewGroup) tabView("购物", R.id.store_tpi)).getChildAt(0);
		assertTrue(await(() -> indicator.getChildCount() == shop.length(), 15000));
		for (int i = 0; i < shop.length(); i++) {
			assertEquals(shop.getJSONObject(i).getString("categoryName"), ((TextView) indicator.getChildAt(i)).getText().toString());
		}
		ViewPager pages = (ViewPager) tabView("购物", R.id.store_vp);
		int products = new JSONObject(call("Products/GetProductList?pageIndex=1&pageSize=20&categoryId="
				+ shop.getJSONObject(0).getInt("categoryId"), null)).getJSONObject("data").getJSONArray("dataList").length();
		// Requiring products > 0 keeps an empty grid from matching an empty response.
		assertTrue(await(() -> page(pages, 0) != null && products > 0 && ((PullToRefreshGridView) page(pages, 0)
				.findViewById(R.id.refresh_home)).getRefreshableView().getCount() == products, 15000));
		indicator.getChildAt(1).performClick();
		assertEquals(1, pages.getCurrentItem());

		tabs.getChildTabViewAt(2).performClick();
		idle();
		int serviceBanners = new JSONObject(call("Categorys/GetBanner?bannerType=2", null)).getJSONArray("data").length();
		ViewPager serviceBanner = (ViewPager) tabView("服务", R.id.viewpager_homePager);
		assertTrue(await(() -> serviceBanner.getAdapter() != null && serviceBanner.getAdapter().getCount() == serviceBanners
				&& serviceBanner.getChildCount() > 0, 15000));
	}

	/** J5: logged out, the mine tab opens the login screen; cancelled it stays on the last tab, logged in it shows. */
	@Test
	public void mineTabIsBehindTheLoginGate() throws Exception {
		tabs.getChildTabViewAt(1).performClick();
		tabs.getChildTabViewAt(3).performClick();
		// Logged out, tapping Mine leaves the current tab on the shop tab and starts the login for
		// a result instead.
		assertEquals("购物", tabHost.getCurrentTabTag());
		ShadowActivity.IntentForResult gate = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), gate.intent.getComponent().getClassName());
		// Request code 5 is what main's result handling matches when login returns.
		assertEquals(5, gate.requestCode);
		assertEquals(4, gate.intent.getIntExtra("gotologin", 0));

		LoginActivity login = openLogin(gate);
		// The top-left back button cancels the login, so the tab must not change.
		login.findViewById(R.id.topbar_left_img).performClick();
		returnFrom(login, gate);
		assertEquals("购物", tabHost.getCurrentTabTag());

		tabs.getChildTabViewAt(3).performClick();
		gate = shadowOf(main).getNextStartedActivityForResult();
		login = openLogin(gate);
		((EditText) login.findViewById(R.id.edit_phone).findViewById(R.id.edt_input)).setText("13800000000");
		((EditText) login.findViewById(R.id.edit_pwd).findViewById(R.id.edt_input)).setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		// A copy for the lambda, since login is reassigned and so is not effectively final.
		LoginActivity loggingIn = login;
		assertTrue(await(loggingIn::isFinishing, 15000));
		returnFrom(login, gate);
		assertEquals("我的", tabHost.getCurrentTabTag());
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("我的") instanceof FragmentMine);
	}

	private LoginActivity openLogin(ShadowActivity.IntentForResult gate) {
		// Pausing and stopping main mirrors the system when another activity covers it.
		controller.pause().stop();
		return show(gate.intent);
	}

	private void returnFrom(LoginActivity login, ShadowActivity.IntentForResult gate) {
		assertTrue(login.isFinishing());
		// Passes the login's result code and intent to main, as the system would on return.
		shadowOf(main).receiveResult(gate.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		controller.restart().resume();
		idle();
	}

	/** J6: back shows the hint; a second back within 2 s closes the app, a later one only shows the hint again. */
	@Test
	public void backTwiceWithinTwoSecondsExits() {
		pressBack();
		assertEquals(main.getString(R.string.toast_double_back_logout), toast());
		assertFalse(main.isFinishing());
		// Two seconds of looper time let the first press's window run out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		// This press falls outside the window, so it only shows the hint again and starts a new
		// window.
		pressBack();
		assertFalse(main.isFinishing());
		// This press lands within the new window, so the activity finishes.
		pressBack();
		assertTrue(main.isFinishing());
		// Drains delayed messages left by the back handling.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
	}

	private void pressBack() {
		// Both DOWN and UP are sent, since back handling may act on either.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
