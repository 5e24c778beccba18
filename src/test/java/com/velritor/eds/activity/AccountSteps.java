package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.click;
import static com.velritor.eds.DeviceHost.nextActivity;
import static com.velritor.eds.DeviceHost.text;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.velritor.eds.DeviceHost;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The account area's own steps: a finger drawn over a wheel or a bar, waits, strings, the codes the stand-in sent. */
public final class AccountSteps {
	private AccountSteps() {
	}

	/** A finger drawn over a view from y0 to y1. */
	public static void drag(View view, float y0, float y1) {
		long t = SystemClock.uptimeMillis();
		// The finger runs down the view's horizontal middle.
		float x = view.getWidth() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
		// Ten moves 10 ms apart at even steps, e.g. y0 0 and y1 100 give 10, 20, ... 100; the up
		// comes at 120 ms.
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y1, 0));
		// Runs the work the gesture posted before the caller reads the result.
		DeviceHost.idle();
	}

	/** The entry tapped on the Mine tab; its screen, once that shows the text at loaded. */
	public static <T extends Activity> T open(View mine, int entry, int loaded) {
		click(mine.findViewById(entry));
		T page = nextActivity();
		// The screen counts as loaded once the view at loaded has any text.
		assertTrue(await(() -> text(page, loaded).length() > 0));
		return page;
	}

	public static String string(int id) {
		return DeviceHost.app().getString(id);
	}

	public static boolean await(BooleanSupplier done) {
		// Default wait of 10 s.
		return DeviceHost.await(done, 10000);
	}

	/** The last verification code the stand-in sent to phone. */
	public static String code(String phone) {
		List<String> lines;
		try {
			// A missing log throws unchecked, since callers declare no IOException.
			lines = Files.readAllLines(Paths.get("target/stub/sms.log"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// Scanning from the end makes the newest code win; the trailing space in the prefix keeps
		// a number from matching a longer one.
		for (int i = lines.size() - 1; i >= 0; i--) {
			if (lines.get(i).startsWith(phone + " ")) {
				// A line "13912345678 123456" gives "123456".
				return lines.get(i).substring(phone.length() + 1).trim();
			}
		}
		// Null when no line names the phone.
		return null;
	}
}
