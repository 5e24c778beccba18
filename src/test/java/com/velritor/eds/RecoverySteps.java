package com.velritor.eds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The recycling area's own steps: pick-ups booked and read at the stand-in, and a start for a result. */
public final class RecoverySteps {
	private RecoverySteps() {
	}

	/** The activity that the app asked to start for a result, with its request, as the device sees it. */
	public static Intent nextForResult(Activity from) {
		// Drains the application's record of the same start, so a later read of the app's next
		// started activity does not return this one again.
		shadowOf(DeviceHost.app()).getNextStartedActivity();
		return shadowOf(from).getNextStartedActivityForResult().intent;
	}

	/** Books a pick-up for user 1 at the stand-in, as the app's booking call does. */
	public static void book(String date, String slot) {
		// The slot must read "start-end", e.g. "08:00-10:00" sends 08:00 and 10:00; a slot without
		// "-" throws ArrayIndexOutOfBoundsException.
		String[] t = slot.split("-");
		DeviceHost.call("Recoverys/BespeakRecovery", "recoveryFrom=1&recoveryDate=" + date + "&recoveryStartTime=" + t[0]
				+ "&recoveryEndTime=" + t[1] + "&isRecycling=0");
	}

	/** User 1's records in one status at the stand-in, newest first. */
	public static JSONArray records(int status) throws JSONException {
		// Only the first 50 records come back.
		return new JSONObject(DeviceHost.call("Recoverys/GetRecoveryRecord?userId=1&pageIndex=1&pageSize=50&recoveryStatus=" + status, null))
				.getJSONObject("data").getJSONArray("dataList");
	}
}
