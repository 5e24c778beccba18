package com.velritor.eds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import com.velritor.eds.activity.*;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.constants.Constant;
import com.velritor.eds.model.*;
import com.velritor.eds.utils.*;
import com.velritor.eds.view.pulltorefresh.*;
import com.velritor.eds.view.pulltorefresh.PullToRefreshBase.Mode;
import com.velritor.eds.view.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.xutils.x;

import java.io.File;
import java.net.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The shop area's way through the app from its start: taps, lists, pulls; and the stand-in's side. */
public final class ShopDriver {
	public static ActivityController<MainActivity> main;
	private static final File LOG = new File("target/stub/server.log");
	private static long logStart;

	/** A clean device and stand-in; the app started up to MainActivity. */
	public static MainActivity start(boolean loggedIn) {
		DeviceHost.reportDevice();
		DeviceHost.resetStandIn();
		logStart = LOG.length();
		AlertToast.customToast = null;
		Constant.exit = false;
		PreferenceHelper.write(DeviceHost.app(), "global_preference", "login_status", loggedIn);
		if (loggedIn) {
			String user = standIn("Users/getUserinfo", "id=1");
			GlobalConfig.getInstance().saveUserData(GsonUtil.json2T(user.substring(user.indexOf("\"data\":") + 7, user.length() - 1), LoginUserModel.class));
		}
		Robolectric.buildActivity(StartUpActivity.class).setup();
		DeviceHost.runServices();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		Intent intent = shadowOf(DeviceHost.app()).getNextStartedActivity();
		shadowOf(DeviceHost.app()).clearNextStartedActivities();
		main = Robolectric.buildActivity(MainActivity.class, intent).setup();
		DeviceHost.await(() -> false, 300);
		return main.get();
	}

	/** An earlier session's call: the form sent to the stand-in's /api/PATH. */
	public static String standIn(String path, String form) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://api.shop.example/api/" + path).openConnection();
			c.setDoOutput(true);
			c.setRequestProperty("Authorization", CommonUtils.getAuthorization());
			c.getOutputStream().write(form.getBytes("UTF-8"));
			String answer = new String(c.getInputStream().readAllBytes(), "UTF-8");
			assertTrue(answer, answer.contains("\"status\":\"0\""));
			return answer;
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The stand-in's log line of this test's last call to the path. */
	public static String lastCall(String path) {
		String last = null;
		try {
			byte[] log = Files.readAllBytes(LOG.toPath());
			for (String line : new String(log, (int) logStart, log.length - (int) logStart, "UTF-8").split("\n")) {
				last = line.contains("/api/" + path + " ") ? line : last;
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		return last;
	}

	/** Waits for the start's area download into the local DB. */
	public static void awaitAreas() {
		assertTrue(DeviceHost.await(() -> {
			try {
				return x.getDb(GlobalConfig.getInstance().getGlobalDaoConfig()).selector(AllAreaModel.AreaModel.class).where("areaId", "=", "1111").findFirst() != null;
			} catch (Exception e) {
				return false;
			}
		}, 8000));
	}

	/** Taps tab i of MainActivity: 0 回收, 1 购物, 2 服务, 3 我的. */
	public static void tab(MainActivity activity, int i) {
		click(((ViewGroup) activity.findViewById(android.R.id.tabs)).getChildAt(i));
	}

	/** A tap on a shown view, 350 ms after the last (xUtils drops closer ones). */
	public static void click(View view) {
		assertTrue("tap on a hidden view", shown(view));
		DeviceHost.await(() -> false, 350);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	public static View row(AdapterView<?> list, int i) {
		View child = list.getChildAt(i - list.getFirstVisiblePosition());
		return child != null ? child : list.getAdapter().getView(i, null, list);
	}

	private static Object field(PullToRefreshBase<?> view, String name) {
		try {
			java.lang.reflect.Field f = PullToRefreshBase.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(view);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static boolean canLoadMore(PullToRefreshBase<?> view) {
		return field(view, "mMode") == Mode.BOTH || field(view, "mMode") == Mode.PULL_FROM_END;
	}

	/** A pull (its listener, as the gesture calls it) where the mode lets the user pull. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void pull(PullToRefreshBase view, boolean up) {
		Object mode = field(view, "mMode");
		assertTrue("pull blocked", mode == Mode.BOTH || mode == (up ? Mode.PULL_FROM_END : Mode.PULL_FROM_START));
		OnRefreshListener2 listener = (OnRefreshListener2) field(view, "mOnRefreshListener2");
		if (up) {
			listener.onPullUpToRefresh(view);
		} else {
			listener.onPullDownToRefresh(view);
		}
	}

	public static boolean shown(View view) {
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.getVisibility() != View.VISIBLE) {
				return false;
			}
		}
		return view != null;
	}

	/** All shown text under the view, each followed by "|". */
	public static String text(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		String s = view instanceof TextView && ((TextView) view).length() > 0 ? ((TextView) view).getText() + "|" : "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			s += text(((ViewGroup) view).getChildAt(i));
		}
		return s;
	}

	public static void await(Activity activity, String what, BooleanSupplier done) {
		assertTrue("never: " + what + "\non screen: " + text(activity.getWindow().getDecorView()), DeviceHost.await(done, 8000));
	}

	/** Starts the activity that the app asked for, as a device would. */
	public static <T extends Activity> T next(Class<T> type) {
		Intent intent = shadowOf(DeviceHost.app()).peekNextStartedActivity();
		assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
		T t = DeviceHost.nextActivity();
		DeviceHost.await(() -> false, 200);
		return t;
	}

	public static View storeView(MainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentByTag("购物").getView();
	}

	public static View page(View pager, int i) {
		FragmentPagerAdapter adapter = (FragmentPagerAdapter) ((ViewPager) pager).getAdapter();
		return adapter == null || adapter.getCount() <= i ? null : adapter.getItem(i).getView();
	}

	public static PullToRefreshGridView shopGrid(MainActivity activity, int i) {
		View page = page(storeView(activity).findViewById(R.id.store_vp), i);
		return page == null ? null : page.findViewById(R.id.refresh_home);
	}

	public static ListView cartList(Activity cart) {
		return ((PullToRefreshListView) cart.findViewById(R.id.data_list)).getRefreshableView();
	}
}
