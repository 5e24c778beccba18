package com.velritor.eds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.velritor.eds.activity.LoginActivity;
import com.velritor.eds.activity.MainActivity;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.constants.Constant;
import com.velritor.eds.model.AllAreaModel;
import com.velritor.eds.model.LoginUserModel;
import com.velritor.eds.receiver.GettuiPushReceiver;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.GsonUtil;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.view.DeleteableEditText;
import com.velritor.eds.view.pulltorefresh.PullToRefreshBase;
import com.velritor.eds.view.pulltorefresh.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The device's part that Robolectric does not play alone: it runs the services that the app starts, starts the
 * activities that the app asks for, and reports what a device would (the app's task on top of the recent tasks,
 * external storage mounted, a status bar, its id and DNS server). And the steps that the tests of every area take:
 * the app's own start, the seeded user, a user's taps, typing and pulls, what the screen shows, and the stand-in's
 * side (direct calls, its request log). Used by the start command and the tests.
 */
public final class DeviceHost {
	/** The seeded user's phone and password (stubs/data.json), and this device's ANDROID_ID (the app's `imei`). */
	public static final String PHONE = "13800000000", PASSWORD = "123456", DEVICE = "a148faa8d76b100a";
	/**
	 * call() appends each path to this base, so paths carry no leading slash.
	 */
	private static final String API = "https://api.recycling.example/api/";
	/**
	 * Keyed by class name: one instance per service class, reused for every later start, as a
	 * device keeps a running service.
	 */
	private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
	private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

	private DeviceHost() {
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * What a device reports while the app is in the foreground. Its DNS server is the stand-in's (the Qiniu SDK
	 * resolves its upload hosts through it, not the hosts file).
	 */
	public static void reportDevice() {
		// Both maps are static, so they are cleared here to keep one test's services and
		// activities out of the next.
		services.clear();
		controllers.clear();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityManager.RecentTaskInfo task = new ActivityManager.RecentTaskInfo();
		// The top recent task's base is StartUpActivity, so a check for the app's own task on top
		// finds it.
		task.baseIntent = new Intent().setComponent(new ComponentName(app(), "com.velritor.eds.activity.StartUpActivity"));
		ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setRecentTasks(Collections.singletonList(task));
		// The app sends this id as imei, so requests from this device carry DEVICE.
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
		try {
			// The upload host must resolve on the machine running the tests; otherwise setup fails
			// with UncheckedIOException.
			ShadowSystemProperties.override("net.dns1", InetAddress.getByName("upload.qiniu.com").getHostAddress());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		showStatusBar();
	}

	/**
	 * A phone's status bar, whose height the windows' insets report (Robolectric shows none by default and offers
	 * its setting only package-private).
	 */
	private static void showStatusBar() {
		try {
			// The class and its members are reached by name, so renaming any of them fails every
			// test here with IllegalStateException.
			Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
			Method display = systemUi.getDeclaredMethod("systemUiForDefaultDisplay");
			Field standard = systemUi.getDeclaredField("STANDARD_STATUS_BAR");
			Method behavior = systemUi.getDeclaredMethod("setStatusBarBehavior", standard.getType());
			display.setAccessible(true);
			standard.setAccessible(true);
			behavior.setAccessible(true);
			// Both methods are static, hence invoke(null).
			behavior.invoke(display.invoke(null), standard.get(null));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Puts the stand-in backend back to its seed data, so that a test does not see what another one did. */
	public static void resetStandIn() {
		try (InputStream in = new URL("http://api.recycling.example/reset").openStream()) {
			// The body is read to the end so the reset has finished before the test goes on.
			in.readAllBytes();
		} catch (IOException e) {
			throw new IllegalStateException("stand-in backend not reachable: run the tests through stubs/stand-in.sh", e);
		}
	}

	/** For @Before: the device, the stand-in's seed data, no user, and none of the static state an earlier test left. */
	public static void fresh() {
		// The device comes first because it clears the host's maps. The backend is reset before
		// the app's user data is cleared.
		reportDevice();
		resetStandIn();
		AlertToast.customToast = null;
		Constant.exit = false;
		GlobalConfig.getInstance().clearUserData();
	}

	/** The seeded user (id 1) as the stand-in serves it, logged in here as LoginActivity leaves it; the push SDK holds client id cid-1. */
	public static void logIn() {
		// commit() writes synchronously, so the value is stored before any app code reads it.
		app().getSharedPreferences("getui_sdk", 0).edit().putString("clientid", "cid-1").commit();
		PreferenceHelper.write(app(), "global_preference", "client_id", "cid-1");
		String user = call("Users/getUserinfo", "id=1");
		// This takes the text after "data": (7 characters) up to the answer's last character. For
		// {"status":"0","data":{...}} that is {...}, so data must be the last member.
		GlobalConfig.getInstance().saveUserData(GsonUtil.json2T(user.substring(user.indexOf("\"data\":") + 7, user.length() - 1), LoginUserModel.class));
		PreferenceHelper.write(app(), "global_preference", "login_status", true);
	}

	/** Runs every service start that the app has asked for, each on its own instance as a device would. */
	@SuppressWarnings("unchecked")
	public static void runServices() {
		Intent intent;
		// Services started during a start command join the queue and are run in the same loop.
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
			// The start id passed is the number of service classes created so far.
			controller.withIntent(intent).startCommand(0, services.size());
		}
	}

	/** Starts the activity that intent names, as a device would, and shows it. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T show(Intent intent) {
		try {
			ActivityController<T> controller = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
			// setup() runs the activity through create, start and resume to visible. The
			// controller is kept for controller().
			controllers.put(controller.setup().get(), controller);
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the activity of type by its own intent (one that nothing in the app starts, or a screen on its own). */
	public static <T extends Activity> T show(Class<T> type) {
		return show(new Intent(app(), type));
	}

	/** Starts the activity that the app asked for last, as a device would, and shows it (null: none asked for). */
	public static <T extends Activity> T nextActivity() {
		Intent intent = shadowOf(app()).getNextStartedActivity();
		return intent == null ? null : show(intent);
	}

	/** nextActivity(), which must be of type, given 200 ms to load. */
	public static <T extends Activity> T next(Class<T> type) {
		// A peek first, so a wrong activity fails with both class names and the intent is left in
		// place.
		Intent intent = shadowOf(app()).peekNextStartedActivity();
		assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
		T activity = nextActivity();
		// The condition never holds, so this always spends the full 200 ms idling the looper and
		// services.
		await(() -> false, 200);
		return activity;
	}

	/** The lifecycle of an activity that this host started (to pause, resume, stop or hand an intent to it). */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> ActivityController<T> controller(T activity) {
		// This is null for an activity not started through show().
		return (ActivityController<T>) controllers.get(activity);
	}

	/** From child back to caller: the child's result handed in, the caller resumed. */
	public static void back(Activity caller, Activity child) {
		// The child's own intent stands for the request, as the caller would receive it on return.
		shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		controller(caller).pause().resume();
		idle();
	}

	/** The launcher's start: what the manifest names as the launcher activity, started as the home screen would. */
	public static Activity splash() {
		return show(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
	}

	/** The splash run out (its services, its 2 s delay); the MainActivity it opened, shown. */
	public static MainActivity launch() {
		splash();
		runServices();
		// This advances the main looper's clock, not real time, so the splash's delayed start
		// fires at once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		Intent main = shadowOf(app()).getNextStartedActivity();
		// Cleared so that later calls to nextActivity() do not pick up other starts left by the
		// splash.
		shadowOf(app()).clearNextStartedActivities();
		return show(main);
	}

	/** launch(), and the start's own work done: the areas stored in the db, the push client id taken. */
	public static MainActivity start() {
		MainActivity main = launch();
		await(() -> false, 300);
		// The first check waits 300 ms, then waits up to 10 s for both conditions.
		assertTrue("the start's areas and client id", await(() -> areaCount() > 0 && pref("client_id") != null, 10000));
		return main;
	}

	private static long areaCount() {
		try {
			return x.getDb(GlobalConfig.getInstance().getGlobalDaoConfig()).selector(AllAreaModel.AreaModel.class).count();
		} catch (Throwable e) {
			return 0;
		}
	}

	/** Taps MainActivity's tab i (0 回收, 1 购物, 2 服务, 3 我的); the page shown then. */
	public static View tab(MainActivity main, int i) {
		click(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(i));
		return main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getView();
	}

	/** The user's tap on a shown view, once the app's threads have had 350 ms and xUtils' clock is past its 300 ms rule. */
	public static void click(View view) {
		assertTrue("tap on a hidden view", shown(view));
		// Real time for background threads first, then 350 ms of looper time to pass the 300 ms
		// rule. Both are needed.
		await(() -> false, 350);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
		view.performClick();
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

	/** Taps the sure button of the dialog shown last; that dialog. */
	public static Dialog sure() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// If no dialog has been shown yet, this throws a NullPointerException.
		click(dialog.findViewById(R.id.dialog_btn_sure));
		return dialog;
	}

	/** Types text into the field of the dialog shown last, then taps its sure button; that dialog. */
	public static Dialog sure(int field, String text) {
		type(ShadowDialog.getLatestDialog().getWindow().getDecorView(), field, text);
		return sure();
	}

	/** Logged out, the login screen that MainActivity's Mine tab opens. */
	public static LoginActivity loginScreen(MainActivity main) {
		tab(main, 3);
		return next(LoginActivity.class);
	}

	/** The login gate that from opened: LoginActivity, the seeded user's phone and password, its result handed back. */
	public static LoginActivity passLoginGate(Activity from) {
		LoginActivity login = next(LoginActivity.class);
		type(login, R.id.edit_phone, PHONE);
		type(login, R.id.edit_pwd, PASSWORD);
		click(login, R.id.btn_login);
		assertTrue(await(login::isFinishing, 10000));
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		back(from, login);
		return login;
	}

	/** A finger scrolling a pull-to-refresh view to its end (up) or top, dragging it on 200 dp past there, letting go. */
	public static void pull(PullToRefreshBase<?> ptr, boolean up) {
		if (ptr.getRefreshableView() instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) ptr.getRefreshableView();
			// The list is first scrolled to the edge being pulled, then given 100 ms of looper
			// time to lay out.
			list.setSelection(up ? list.getCount() - 1 : 0);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		// One pixel past the touch slop, so the first move counts as a drag: a slop of 8 gives 9
		// px.
		float slop = ViewConfiguration.get(ptr.getContext()).getScaledTouchSlop() + 1;
		// 200 dp in pixels: at density 1.5, 300 px.
		float far = 200 * ptr.getResources().getDisplayMetrics().density;
		float sign = up ? -1 : 1;
		// Pulling up at density 1.5 with a slop of 9 gives 1000, 991, 691, then UP at 691, where
		// the last move ended.
		float[] ys = {1000, 1000 + sign * slop, 1000 + sign * (slop + far), 1000 + sign * (slop + far)};
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < ys.length; i++) {
			// Events are 50 ms apart, at x = 10, and all share the down time t.
			MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 10, ys[i], 0);
			ptr.dispatchTouchEvent(e);
			e.recycle();
		}
		idle();
	}

	/** What the push SDK hands the app: the broadcast to GettuiPushReceiver, action 10001 with a payload or 10002 with a client id. */
	public static void push(int action, String extra) {
		Intent intent = new Intent().setClassName(app(), GettuiPushReceiver.class.getName()).putExtra("action", action);
		// Only 10001 carries a payload, as bytes. Every other action carries a client id.
		app().sendBroadcast(action == 10001 ? intent.putExtra("payload", extra.getBytes()) : intent.putExtra("clientid", extra));
		idle();
	}

	/** A picture as the camera, the gallery or the crop hands it back. */
	public static Bitmap picture(int size) {
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(30, 140, 80));
		return bitmap;
	}

	/** The device's gallery (its media store), whose pictures are all the file at path. */
	public static void gallery(String path) {
		Gallery.path = path;
		// Registered under MediaStore's authority, so every media query the app makes reaches
		// Gallery.
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
	}

	public static class Gallery extends ContentProvider {
		private static String path;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			// This returns one row, the same path, whatever the uri, projection or selection.
			cursor.addRow(new Object[] {path});
			return cursor;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** Sets the network the device reports (null: none); the one it reported before. */
	public static NetworkInfo network(NetworkInfo info) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo before = cm.getActiveNetworkInfo();
		// A null active network makes the device report no connection.
		shadowOf(cm).setActiveNetworkInfo(info);
		return before;
	}

	/** A pull up for the next page while the stand-in is out of reach, until the list has given up; then in reach again. */
	public static void pullOutOfReach(PullToRefreshBase<?> ptr) {
		unreachable(true);
		try {
			pull(ptr, true);
			assertTrue(await(() -> !(Boolean) field(ptr, "mRefreshing"), 5000));
		} finally {
			// The proxy is restored even if the assertion fails, so later tests can reach the
			// backend.
			unreachable(false);
		}
	}

	/** The stand-in out of reach (every connection goes to a proxy that refuses it), or in reach again. */
	public static void unreachable(boolean out) {
		// The selector sends every connection to port 1 on loopback. ProxySelector.of(null) goes
		// back to direct connections.
		ProxySelector.setDefault(ProxySelector.of(out ? new InetSocketAddress("127.0.0.1", 1) : null));
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the activity that the app asks for next, without taking it (null: none within 10 s). */
	public static Intent awaitStarted() {
		// Only a peek, so the intent is still there for nextActivity().
		await(() -> shadowOf(app()).peekNextStartedActivity() != null, 10000);
		return shadowOf(app()).peekNextStartedActivity();
	}

	/** Lets the main thread, the app's background threads and the stand-in work until done holds. */
	public static boolean await(BooleanSupplier done, long millis) {
		// The deadline is wall-clock time. Each round idles the looper, runs started services,
		// checks done, then sleeps 20 ms.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			idle();
			runServices();
			if (done.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				// The interrupt flag is restored and the wait ends as not done.
				return false;
			}
		}
		return false;
	}

	public static boolean shown(View view) {
		// Any ancestor that is not VISIBLE hides the view, and a null view counts as hidden.
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.getVisibility() != View.VISIBLE) {
				return false;
			}
		}
		return view != null;
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** All shown text under the view, each followed by "|". */
	public static String text(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		// Empty TextViews add nothing, and buttons count as TextViews, giving text like
		// "Name|Save|".
		String s = view instanceof TextView && ((TextView) view).length() > 0 ? ((TextView) view).getText() + "|" : "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			s += text(((ViewGroup) view).getChildAt(i));
		}
		return s;
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static String pref(String key) {
		return PreferenceHelper.readString(app(), "global_preference", key);
	}

	/** The row at position i of a list: the one shown, scrolled into view if need be; the one its adapter makes if none is laid out. */
	public static View row(AdapterView<?> list, int i) {
		// The list is scrolled only when it has rows laid out and row i is not among them.
		if (list.getChildCount() > 0 && list.getChildAt(i - list.getFirstVisiblePosition()) == null) {
			list.setSelection(i);
			idle();
		}
		View child = list.getChildAt(i - list.getFirstVisiblePosition());
		// If nothing is laid out, the adapter builds a detached row.
		return child != null ? child : list.getAdapter().getView(i, null, list);
	}

	/** The view of page i of a ViewPager of fragments (null: none yet). */
	public static View page(View pager, int i) {
		FragmentPagerAdapter adapter = (FragmentPagerAdapter) ((ViewPager) pager).getAdapter();
		return adapter == null || adapter.getCount() <= i ? null : adapter.getItem(i).getView();
	}

	/** The list (data_list) on page i of a screen's pager (vp_order_list), laid out (null: no such page yet). */
	public static PullToRefreshListView list(Activity screen, int i) {
		idle();
		View page = page(screen.findViewById(R.id.vp_order_list), i);
		return page == null ? null : page.findViewById(R.id.data_list);
	}

	/** Tabs 0 to n-1 of a screen's pager, each chosen in turn: whether each one's list loads with no empty or error page left over it. */
	public static boolean tabsLoaded(Activity screen, int n) {
		for (int i = 0; i < n; i++) {
			((ViewPager) screen.findViewById(R.id.vp_order_list)).setCurrentItem(i);
			View list = list(screen, i);
			// The empty layout is looked up next to the list, in the list's parent.
			if (!await(() -> shown(list) && !shown(((View) list.getParent()).findViewById(R.id.layout_empty)), 10000)) {
				return false;
			}
		}
		return true;
	}

	/** A list's first 20 rows, paged on to 21, then the cancel button (id) of row 0 tapped and confirmed; its rows. */
	public static ListView pagedThenCancelled(PullToRefreshListView ptr, int cancel) {
		ListView rows = ptr.getRefreshableView();
		// This expects pages of 20 rows and 21 rows in total.
		assertTrue(await(() -> rows.getCount() == 20, 10000));
		pull(ptr, true);
		assertTrue(await(() -> rows.getCount() == 21, 10000));
		click(row(rows, 0).findViewById(cancel));
		sure();
		return rows;
	}

	/** A private field of the code under test, declared in its class or a superclass. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		// The first declaration found wins, so a subclass field hides one of the same name further
		// up.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// declared further up
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalStateException("no field " + name);
	}

	/** Today plus n days, as the stand-in writes dates. */
	public static String day(int n) {
		// LocalDate.toString() gives yyyy-MM-dd in the default time zone.
		return LocalDate.now().plusDays(n).toString();
	}

	/**
	 * A request to the stand-in's /api/path as an authorized client makes it: a form POST ("k=v&k=v", the values
	 * encoded here), or a GET when form is null. Its answer, which must be a success.
	 */
	public static String call(String path, String form) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(API + path).openConnection();
			c.setRequestProperty("Authorization", CommonUtils.getAuthorization());
			if (form != null) {
				StringBuilder body = new StringBuilder();
				for (String pair : form.split("&")) {
					// Only the value after the first '=' is encoded: "tel=1&n=a b" becomes
					// "tel=1&n=a+b". Values cannot contain '&'.
					int eq = pair.indexOf('=') + 1;
					body.append(body.length() == 0 ? "" : "&").append(pair, 0, eq).append(URLEncoder.encode(pair.substring(eq), "UTF-8"));
				}
				c.setDoOutput(true);
				try (OutputStream out = c.getOutputStream()) {
					out.write(body.toString().getBytes(StandardCharsets.UTF_8));
				}
			}
			// An HTTP error status makes getInputStream() throw, which surfaces as
			// UncheckedIOException.
			try (InputStream in = c.getInputStream()) {
				String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				// Success means the JSON text contains "status":"0". If not, the failure message
				// is the answer.
				assertTrue(answer, answer.contains("\"status\":\"0\""));
				return answer;
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * The lines of the stand-in's request log (target/stub/server.log) since the test's reset that contain part; each reads
	 * "date time METHOD host/path {params}", so a path followed by a space names that request only, not a URL among params.
	 */
	public static List<String> requests(String part) {
		List<String> lines = new ArrayList<>();
		try {
			for (String line : new String(Files.readAllBytes(Paths.get("target/stub/server.log")), StandardCharsets.UTF_8).split("\n")) {
				// Each reset starts the list over, so only lines after the last reset count;
				// fresh() resets at every test's start.
				if (line.contains("/reset ")) {
					lines.clear();
				} else if (line.contains(part)) {
					lines.add(line);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return lines;
	}

	/** The last of requests(part); null: none. */
	public static String lastRequest(String part) {
		List<String> lines = requests(part);
		return lines.isEmpty() ? null : lines.get(lines.size() - 1);
	}
}
