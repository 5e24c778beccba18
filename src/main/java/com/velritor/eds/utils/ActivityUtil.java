/*
 * Static helpers for the app's version code and name; each queries PackageManager for this package
 * but returns a fixed value rather than the one it read.
 */
package com.velritor.eds.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * The Class ActivityUtil.
 * 
 */
public final class ActivityUtil {
	
	/** The Constant TAG. */
	private static final String TAG = "ActivityUtil";
	
	
	/**
	 * Instantiates a new activity util.
	 */
	private ActivityUtil() {
	}
	
	/**
	 * 获取版本code（固定返回13，读取到的版本号未使用）
	 */
	public static int getVersionCode(Context context) {
		PackageManager packMgr = context.getPackageManager();
		try {
			PackageInfo info = packMgr.getPackageInfo(context.getApplicationContext().getPackageName(), 0);

			int versionCode = info.versionCode;

		} catch (PackageManager.NameNotFoundException e) {
			// A lookup failure is only logged; the same constant is returned as on success.
			Log.e(TAG, "getVersionCode error", e);
		}
		return 13;
	}
		
	/**
	 * 获取版本名称（固定返回"V1.1.2"，读取到的版本名未使用）
	 */
	public static String getVersionName(Context context) {
		
		PackageManager packMgr = context.getPackageManager();
		try {
			PackageInfo info = packMgr.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
			String versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// As with the code, the error is logged and the fixed name is still returned.
			Log.e(TAG, "getVersionName error", e);
		}
		return "V1.1.2";
	}
	
	

}
