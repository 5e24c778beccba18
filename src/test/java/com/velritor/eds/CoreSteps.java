package com.velritor.eds;

/** The core area's own steps: another device, and the seeded user's session at the stand-in. */
public final class CoreSteps {
	/** Another device's ANDROID_ID. */
	public static final String OTHER_DEVICE = "f0e1d2c3b4a59687";

	private CoreSteps() {
	}

	/** The seeded user's session at the stand-in: logged in from device imei with push client id cid. */
	public static void logInAtStandIn(String cid, String imei) {
		// call() URL-encodes each value after its first '=', so cid and imei are passed raw. A
		// failed login fails the test.
		DeviceHost.call("Users/Login", "tel=" + DeviceHost.PHONE + "&pwd=e10adc3949ba59abbe56e057f20f883e&clientId=" + cid + "&imei=" + imei);
	}
}
