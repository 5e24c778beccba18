package com.velritor.eds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: launches StartUpActivity from the manifest with the real Application,
 * lets the splash's delay run out on the app's own Handler, then prints what MainActivity shows and
 * saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		DeviceHost.reportDevice();
		Activity splash = DeviceHost.splash();
		System.out.println("== " + splash.getClass().getSimpleName());
		print(splash.getWindow().getDecorView());
		// Lets the services the splash started run before the clock moves.
		DeviceHost.runServices();
		// Moves the main looper's clock 2000 ms, which fires the splash's delayed post without
		// real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		Activity main = DeviceHost.nextActivity();
		// The condition is never true, so this only lets up to 4000 ms of loading pass; its false
		// result is ignored.
		DeviceHost.await(() -> false, 4000);
		System.out.println("== " + main.getClass().getSimpleName());
		View root = main.getWindow().getDecorView();
		print(root);
		// The decor view must be laid out: createBitmap throws on a zero width or height.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so the quality 100 has no effect.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/start.png");
	}

	private static void print(View view) {
		// Turns each '|' in the dumped text into a line break.
		System.out.print(DeviceHost.text(view).replace('|', '\n'));
	}
}
