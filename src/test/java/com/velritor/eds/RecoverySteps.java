package com.velritor.eds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.velritor.eds.activity.MainActivity;
import com.velritor.eds.activity.StartUpActivity;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.constants.Constant;
import com.velritor.eds.model.LoginUserModel;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.view.pulltorefresh.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;

/** Steps the recycling tests share: the app's start, a logged-in user, a pull on a list, calls to the stand-in. */
public final class RecoverySteps {
	private RecoverySteps() {
	}

	/**
	 * For @Before: the device, the stand-in's seed data, no user, and none of the static state an earlier test left.
	 * The device's DNS server is the stand-in's (the Qiniu SDK resolves its upload hosts through it, not the hosts file).
	 */
	public static void prepare() {
		DeviceHost.reportDevice();
		try {
			ShadowSystemProperties.override("net.dns1", InetAddress.getByName("upload.qiniu.com").getHostAddress());
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		DeviceHost.resetStandIn();
		Constant.exit = false;
		AlertToast.customToast = null;
		GlobalConfig.getInstance().clearUserData();
	}

	/** Starts the app from its launcher activity and lets the splash run out; the MainActivity it opens. */
	public static ActivityController<MainActivity> start() {
		Robolectric.buildActivity(StartUpActivity.class).setup();
		DeviceHost.runServices();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		Intent main = shadowOf(DeviceHost.app()).getNextStartedActivity();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
		DeviceHost.await(() -> false, 300);
		return controller;
	}

	/** The seeded user 1 (profile complete) as the login leaves it. */
	public static void logIn() {
		LoginUserModel user = new LoginUserModel();
		user.setUserId(1);
		user.setUserTel("13800000000");
		user.setUserName("张伟");
		user.setUserVillage(1111);
		GlobalConfig.getInstance().saveUserData(user);
		PreferenceHelper.write(DeviceHost.app(), "global_preference", "login_status", true);
	}

	/** Sets the network the device reports (null: none); the one it reported before. */
	public static NetworkInfo network(NetworkInfo info) {
		ConnectivityManager cm = (ConnectivityManager) DeviceHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo before = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(info);
		return before;
	}

	/** Clicks a view the way a finger does, after xUtils' 300 ms pause between @Event clicks. */
	public static void click(View view) {
		try {
			Thread.sleep(350);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger scrolling a pull-to-refresh list to its top (down) or end, then dragging it on past there. */
	public static void pull(PullToRefreshBase<?> ptr, boolean down) {
		if (ptr.getRefreshableView() instanceof ListView) {
			ListView list = (ListView) ptr.getRefreshableView();
			list.setSelection(down ? 0 : list.getCount() - 1);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		float slop = ViewConfiguration.get(ptr.getContext()).getScaledTouchSlop() + 1;
		float far = 200 * ptr.getResources().getDisplayMetrics().density;
		float sign = down ? 1 : -1;
		long t = SystemClock.uptimeMillis();
		float y = 1000;
		float[] ys = {y, y + sign * slop, y + sign * (slop + far), y + sign * (slop + far)};
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < ys.length; i++) {
			MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 10, ys[i], 0);
			ptr.dispatchTouchEvent(e);
			e.recycle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity that the app asked to start for a result, with its request, as the device sees it. */
	public static Intent nextForResult(Activity from) {
		shadowOf(DeviceHost.app()).getNextStartedActivity();
		return shadowOf(from).getNextStartedActivityForResult().intent;
	}

	/** A private field of the code under test (to wait for its requests). */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Requests in the stand-in's log that contain this text. */
	public static long requests(String part) {
		try {
			return Files.readAllLines(Paths.get("target/stub/server.log"), StandardCharsets.ISO_8859_1).stream()
					.filter(l -> l.contains(part)).count();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Calls the stand-in directly (a form POST, or a GET when form is null), as another client would; its answer. */
	public static String call(String url, String form) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setRequestProperty("Authorization", CommonUtils.getAuthorization());
			if (form != null) {
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = c.getOutputStream()) {
					out.write(form.getBytes(StandardCharsets.UTF_8));
				}
			}
			try (InputStream in = c.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Books a pick-up for user 1 at the stand-in, as the app's booking call does. */
	public static void book(String date, String slot) {
		String[] t = slot.split("-");
		call("http://api.recycle.example/api/Recoverys/BespeakRecovery", "recoveryFrom=1&recoveryDate=" + date
				+ "&recoveryStartTime=" + t[0] + "&recoveryEndTime=" + t[1] + "&isRecycling=0");
	}

	/** User 1's records in one status at the stand-in, newest first. */
	public static JSONArray records(int status) throws JSONException {
		return new JSONObject(call("http://api.eds.example/api/Recoverys/GetRecoveryRecord?userId=1&pageIndex=1&pageSize=50"
				+ "&recoveryStatus=" + status, null)).getJSONObject("data").getJSONArray("dataList");
	}

	/** Today plus n days, as the stand-in writes dates. */
	public static String day(int n) {
		return LocalDate.now().plusDays(n).toString();
	}
}
