package com.velritor.eds.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.velritor.eds.DeviceHost;
import com.velritor.eds.R;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.model.AllAreaModel;
import com.velritor.eds.model.LoginUserModel;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.view.DeleteableEditText;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The account area's test steps: the app from its start, screens opened and returned from as a device would, typing, taps. */
public final class AccountSteps {
	public static final String PHONE = "13800000000";
	public static final String PASSWORD = "123456";
	private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

	private AccountSteps() {
	}

	public static void setUp() {
		DeviceHost.reportDevice();
		DeviceHost.resetStandIn();
		AlertToast.customToast = null;
		controllers.clear();
	}

	/** StartUpActivity as the launcher starts it, until MainActivity shows, the areas are stored and the push client id is in. */
	public static MainActivity start() {
		Robolectric.buildActivity(StartUpActivity.class).setup();
		DeviceHost.runServices();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		MainActivity main = open();
		await(() -> areaCount() > 0 && pref("client_id") != null);
		return main;
	}

	/** The start with the seeded user logged in (for the jobs that are not the login). */
	public static MainActivity startLoggedIn() {
		LoginUserModel user = new LoginUserModel();
		user.setUserId(1);
		user.setUserTel(PHONE);
		user.setUserName("张伟");
		user.setUserPro(1);
		user.setUserCity(11);
		user.setUserArea(111);
		user.setUserVillage(1111);
		GlobalConfig.getInstance().saveUserData(user);
		PreferenceHelper.write(DeviceHost.app(), "global_preference", "login_status", true);
		return start();
	}

	/** MainActivity's tab at index (3: Mine), tapped. */
	public static void tab(MainActivity main, int index) {
		click(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(index));
	}

	/** The Mine tab's page. */
	public static View mine(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.mine)).getView();
	}

	/** Starts what the app asked for last and shows it. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open() {
		Intent intent = shadowOf(DeviceHost.app()).getNextStartedActivity();
		ActivityController<T> controller;
		try {
			controller = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		controllers.put(controller.get(), controller);
		return controller.get();
	}

	/** From child back to caller: the child's result is handed in and the caller resumes. */
	public static void back(Activity caller, Activity child) {
		shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		controllers.get(caller).pause().resume();
		idle();
	}

	/** An intent handed to a running activity (singleTop with CLEAR_TOP). */
	public static void newIntent(Activity activity, Intent intent) {
		controllers.get(activity).newIntent(intent);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A tap; xUtils drops an @Event click within 300 ms of the one before. */
	public static void click(View view) {
		try {
			Thread.sleep(350);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		view.performClick();
		idle();
	}

	/** A finger drawn over a view from y0 to y1. */
	public static void drag(View view, float y0, float y1) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y1, 0));
		idle();
	}

	public static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	public static void type(View root, int id, String text) {
		View view = root.findViewById(id);
		(view instanceof DeleteableEditText ? ((DeleteableEditText) view).getEdt_input() : (TextView) view).setText(text);
		idle();
	}

	public static void type(Activity activity, int id, String text) {
		type(activity.getWindow().getDecorView(), id, text);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static String string(int id) {
		return DeviceHost.app().getString(id);
	}

	public static String pref(String key) {
		return PreferenceHelper.readString(DeviceHost.app(), "global_preference", key);
	}

	public static boolean await(BooleanSupplier done) {
		return DeviceHost.await(done, 10000);
	}

	/** The last verification code the stand-in sent to phone. */
	public static String code(String phone) {
		List<String> lines;
		try {
			lines = Files.readAllLines(Paths.get("target/stub/sms.log"));
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
		for (int i = lines.size() - 1; i >= 0; i--) {
			if (lines.get(i).startsWith(phone + " ")) {
				return lines.get(i).substring(phone.length() + 1).trim();
			}
		}
		return null;
	}

	private static long areaCount() {
		try {
			return x.getDb(GlobalConfig.getInstance().getGlobalDaoConfig()).selector(AllAreaModel.AreaModel.class).count();
		} catch (Throwable e) {
			return 0;
		}
	}
}
