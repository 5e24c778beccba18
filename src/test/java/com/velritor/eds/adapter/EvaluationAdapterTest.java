/*
 * Starts the main screen with start(false), waits for the first tab's review rows, then checks
 * that the decor view's text holds a review's masked account, its text and its time.
 */
package com.velritor.eds.adapter;

import static com.velritor.eds.DeviceHost.*;
import static com.velritor.eds.ShopDriver.*;
import static org.junit.Assert.*;

import com.velritor.eds.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EvaluationAdapterTest {

	/** J21: review rows on the first tab. */
	@Test
	public void reviewRowsOnTheFirstTab() {
		MainActivity main = start(false);
		// Waits for the masked account before reading, so the check below sees the rows only after
		// the reviews have loaded.
		await(main, "reviews", () -> text(main.getWindow().getDecorView()).contains("用户138****0000"));
		String shown = text(main.getWindow().getDecorView());
		assertTrue(shown, shown.contains("『上门很准时，称重公道。』") && shown.contains("2016-04-28 10:12:00"));
	}
}
