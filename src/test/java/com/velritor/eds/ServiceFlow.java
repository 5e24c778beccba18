package com.velritor.eds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.velritor.eds.activity.MainActivity;
import com.velritor.eds.activity.StartUpActivity;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.constants.Constant;
import com.velritor.eds.model.LoginUserModel;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.PreferenceHelper;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** The service area's way from the program's start to its screens: the seeded user signed in, the app started, a tab opened. */
public final class ServiceFlow {
	private ServiceFlow() {
	}

	/** The device and the stand-in as a test starts them, with the seeded user (stubs/data.json) signed in. */
	public static void signedIn() {
		DeviceHost.reportDevice();
		DeviceHost.resetStandIn();
		AlertToast.customToast = null;
		Constant.exit = false;
		LoginUserModel u = new LoginUserModel();
		u.setUserId(1);
		u.setUserTel("13800000000");
		u.setUserName("张伟");
		u.setUserSex(1);
		u.setUserPro(1);
		u.setUserCity(11);
		u.setUserArea(111);
		u.setUserVillage(1111);
		u.setStrUserBuild("3");
		u.setStrUserUnit("2");
		u.setStrUserNum("301");
		u.setUserBalance(50);
		u.setRechargeTicket(20);
		GlobalConfig.getInstance().saveUserData(u);
		PreferenceHelper.write(DeviceHost.app(), "global_preference", "login_status", true);
	}

	/** StartUpActivity from the launcher, its splash run out, MainActivity shown; then the tab at index (0-3) tapped. */
	public static Fragment startAtTab(int index) {
		Robolectric.buildActivity(StartUpActivity.class).setup();
		DeviceHost.runServices();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		MainActivity main = DeviceHost.nextActivity();
		DeviceHost.runServices();
		TabWidget tabs = main.findViewById(android.R.id.tabs);
		click(tabs.getChildTabViewAt(index));
		shadowOf(Looper.getMainLooper()).idle();
		return main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
	}

	/** A tap, spaced from the last one as xUtils needs (it drops clicks within 300 ms). */
	public static void click(View v) {
		try {
			Thread.sleep(350);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The page at position of a ViewPager of tabs, as shown. */
	public static Fragment page(FragmentActivity activity, int position) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f != null && f.getTag() != null && f.getTag().endsWith(":" + position)) {
				return f;
			}
		}
		return null;
	}

	/** The row that the list's adapter shows at position. */
	public static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The stand-in's answer to GET /api/PATH_AND_QUERY: the backend's state as the app would read it. */
	public static String standIn(String pathAndQuery) {
		try {
			URLConnection c = new URL("http://api.eds.example/api/" + pathAndQuery).openConnection();
			c.setRequestProperty("Authorization", CommonUtils.getAuthorization());
			InputStream in = c.getInputStream();
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The last line of the stand-in's request log that names path. */
	public static String lastRequest(String path) {
		List<String> lines = requests(path);
		return lines.get(lines.size() - 1);
	}

	/** The lines of the stand-in's request log (target/stub/server.log) that name path. */
	public static List<String> requests(String path) {
		try {
			return Files.readAllLines(Paths.get("target/stub/server.log")).stream()
					.filter(l -> l.contains(path)).collect(Collectors.toList());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
