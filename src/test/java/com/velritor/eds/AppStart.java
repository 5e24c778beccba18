package com.velritor.eds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.velritor.eds.utils.CommonUtils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The program's own start, for the start-up tests: the launcher's intent from the manifest, the splash, the services it
 * starts and its delay, then the activity it opens.
 */
public final class AppStart {

	private AppStart() {
	}

	/** Launches what the manifest names as the launcher, as the home screen would. */
	public static ActivityController<? extends Activity> splash() throws Exception {
		Intent launch = DeviceHost.app().getPackageManager().getLaunchIntentForPackage(DeviceHost.app().getPackageName());
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, launch).setup();
	}

	/** Runs the splash out and shows the activity that it opens, kept under the test's control. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> ActivityController<T> main() throws Exception {
		splash();
		DeviceHost.runServices();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		Intent intent = shadowOf(DeviceHost.app()).getNextStartedActivity();
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** The stand-in's answer to a GET (its "data" is what the app shows), to compare with the screen. */
	public static JSONObject standIn(String url) throws Exception {
		URLConnection request = new URL(url).openConnection();
		request.setRequestProperty("Authorization", CommonUtils.getAuthorization());
		try (InputStream in = request.getInputStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}
}
