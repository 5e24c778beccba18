package com.velritor.eds;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TabWidget;

import com.velritor.eds.activity.MainActivity;
import com.velritor.eds.activity.StartUpActivity;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.constants.Constant;
import com.velritor.eds.model.LoginUserModel;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.PreferenceHelper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Steps the core area's tests share: the app's own start, the seeded user's session, the stand-in's publishing side and request log. */
public final class CoreSteps {
	/** This device's ANDROID_ID (the app's `imei`), and another device's. */
	public static final String DEVICE = "a1b2c3d4e5f60718", OTHER_DEVICE = "f0e1d2c3b4a59687";
	private static ActivityController<MainActivity> main;

	private CoreSteps() {
	}

	/** The device, the stand-in's seed data, no user and no leftovers of an earlier test. */
	public static void fresh() {
		DeviceHost.reportDevice();
		DeviceHost.resetStandIn();
		Settings.Secure.putString(DeviceHost.app().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
		AlertToast.customToast = null;
		Constant.exit = false;
		GlobalConfig.getInstance().clearUserData();
	}

	/** The seeded user (id 1) logged in here with the push client id cid that the push SDK holds, as LoginActivity leaves it. */
	public static void logIn(String cid) {
		DeviceHost.app().getSharedPreferences("getui_sdk", 0).edit().putString("clientid", cid).commit();
		LoginUserModel user = new LoginUserModel();
		user.setUserId(1);
		user.setUserTel("13800000000");
		GlobalConfig.getInstance().saveUserData(user);
		PreferenceHelper.write(DeviceHost.app(), "global_preference", "login_status", true);
		PreferenceHelper.write(DeviceHost.app(), "global_preference", "client_id", cid);
	}

	/** The seeded user's session at the stand-in: logged in from device imei with push client id cid. */
	public static void logInAtStandIn(String cid, String imei) {
		call("Users/Login", "tel", "13800000000", "pwd", "e10adc3949ba59abbe56e057f20f883e", "clientId", cid, "imei", imei);
	}

	/** The launcher starts StartUpActivity; once the splash has run out, the main screen it opened. */
	public static MainActivity start() {
		Robolectric.buildActivity(StartUpActivity.class).setup();
		DeviceHost.runServices();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		main = Robolectric.buildActivity(MainActivity.class, shadowOf(DeviceHost.app()).getNextStartedActivity()).setup();
		DeviceHost.await(() -> false, 300);
		return main.get();
	}

	/** An intent for the running MainActivity (singleTask): a device pauses it, hands it the intent, resumes it. */
	public static void toMain(Intent intent) {
		main.pause().newIntent(intent).resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A user's tap, spaced from the previous one (xUtils drops a click within 300 ms). */
	public static void click(View view) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the main screen's tab at index (0 回收 ... 3 我的). */
	public static void tab(MainActivity main, int index) {
		click(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(index));
	}

	/** A form POST to the stand-in as an authorized client makes it; the reply's text. */
	public static String call(String route, String... keyValues) {
		try {
			StringBuilder form = new StringBuilder();
			for (int i = 0; i < keyValues.length; i += 2) {
				form.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
			}
			HttpURLConnection c = (HttpURLConnection) new URL("http://api.recycling.example/api/" + route).openConnection();
			c.setDoOutput(true);
			c.setRequestProperty("Authorization", CommonUtils.getAuthorization());
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.substring(1).getBytes(StandardCharsets.UTF_8));
			}
			return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The stand-in's log lines of the requests for path (e.g. "/api/Users/Logout") since the test's reset. */
	public static List<String> requests(String path) {
		List<String> lines = new ArrayList<>();
		try {
			for (String line : Files.readAllLines(Paths.get("target/stub/server.log"), StandardCharsets.UTF_8)) {
				if (line.contains("/reset ")) {
					lines.clear();
				} else if (line.contains(path + " ")) {
					lines.add(line);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return lines;
	}
}
