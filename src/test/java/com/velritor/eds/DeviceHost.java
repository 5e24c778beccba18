package com.velritor.eds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The device's part that Robolectric does not play alone: it runs the services that the app starts,
 * starts the activities that the app asks for, and reports what a device would (the app's task on top
 * of the recent tasks, external storage mounted, a status bar). Used by the start command and the tests.
 */
public final class DeviceHost {
	private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

	private DeviceHost() {
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** What a device reports while the app is in the foreground. */
	public static void reportDevice() {
		services.clear();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityManager.RecentTaskInfo task = new ActivityManager.RecentTaskInfo();
		task.baseIntent = new Intent().setComponent(new ComponentName(app(), "com.velritor.eds.activity.StartUpActivity"));
		ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setRecentTasks(Collections.singletonList(task));
		showStatusBar();
	}

	/**
	 * A phone's status bar, whose height the windows' insets report (Robolectric shows none by default and offers
	 * its setting only package-private).
	 */
	private static void showStatusBar() {
		try {
			Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
			Method display = systemUi.getDeclaredMethod("systemUiForDefaultDisplay");
			Field standard = systemUi.getDeclaredField("STANDARD_STATUS_BAR");
			Method behavior = systemUi.getDeclaredMethod("setStatusBarBehavior", standard.getType());
			display.setAccessible(true);
			standard.setAccessible(true);
			behavior.setAccessible(true);
			behavior.invoke(display.invoke(null), standard.get(null));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Puts the stand-in backend back to its seed data, so that a test does not see what another one did. */
	public static void resetStandIn() {
		try (java.io.InputStream in = new java.net.URL("http://api.recycling.example/reset").openStream()) {
			in.readAllBytes();
		} catch (java.io.IOException e) {
			throw new IllegalStateException("stand-in backend not reachable: run the tests through stubs/stand-in.sh", e);
		}
	}

	/** Runs every service start that the app has asked for, each on its own instance as a device would. */
	@SuppressWarnings("unchecked")
	public static void runServices() {
		Intent intent;
		while ((intent = shadowOf(app()).getNextStartedService()) != null) {
			String name = intent.getComponent().getClassName();
			ServiceController<? extends Service> controller = services.get(name);
			if (controller == null) {
				try {
					Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
					controller = Robolectric.buildService(type, intent).create();
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
				services.put(name, controller);
			}
			controller.withIntent(intent).startCommand(0, services.size());
		}
	}

	/** Starts the activity that the app asked for last, as a device would, and shows it. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T nextActivity() {
		Intent intent = shadowOf(app()).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<T> controller = Robolectric.buildActivity(type, intent);
			return controller.setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Lets the main thread, the app's background threads and the stand-in work until done holds. */
	public static boolean await(BooleanSupplier done, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			runServices();
			if (done.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
		return false;
	}
}
