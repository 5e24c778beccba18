/*
 * Shared helpers: turning a Throwable's stack trace into a string, checking whether the app's task
 * is the most recent one, and building an HTTP Basic Authorization header whose password part
 * carries an MD5 digest and a millisecond timestamp.
 */
package com.velritor.eds.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Base64;

import com.velritor.eds.EdsAplication;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

public class CommonUtils {

	public static String getStackTrace(Throwable t) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw, true);
		t.printStackTrace(pw);
		pw.flush();
		sw.flush();
		// Holds the same text printStackTrace would write to stderr.
		return sw.toString();
	}

	/**
	 * 判断app是否在前台
	 * 
	 * @return
	 */
	public static boolean isAppOnForeground() {

		ActivityManager activityManager = (ActivityManager) EdsAplication.getContext().getSystemService(
			Context.ACTIVITY_SERVICE);
		String packageName = EdsAplication.getContext().getPackageName();

		// Integer.MAX_VALUE requests every recent task, though only the first is inspected; null
		// or empty gives false.
		List<ActivityManager.RecentTaskInfo> appTask = activityManager.getRecentTasks(Integer.MAX_VALUE,
			ActivityManager.RECENT_WITH_EXCLUDED);
		if (appTask == null || appTask.isEmpty()) {
			return false;
		}

		// getRecentTasks源码最顶层存放的是最近现在的，处于栈顶的
		return appTask.get(0).baseIntent.toString().contains(packageName);
	}
	
	/**获取Authorization密码
	 * @return
	 */
	public static String getAuthorizationPwd()
	{
		// The same timestamp is used in the digest input and after the colon, so each call
		// produces a new value of the form md5:millis before Base64 encoding.
		String lTime = String.valueOf(System.currentTimeMillis());
		String lMd5 = StringUtils.getMD5("YOUR_AUTH_PASSWORD" + "&" + lTime + "&" + "YOUR_AUTH_KEY");
		String ret = lMd5 + ":" + lTime;
		return Base64.encodeToString(ret.getBytes(), Base64.DEFAULT);
	}
	
	/**获取Authorization
	 * @return
	 */
	public static String getAuthorization()
	{
		// Base64.DEFAULT inserts line breaks, which trim and replaceAll strip so the header stays
		// on one line; the result is "Basic " followed by the Base64 of user:password.
		String ret = Base64.encodeToString(("YOUR_AUTH_USER" + ":" + CommonUtils.getAuthorizationPwd()).getBytes(),
			Base64.DEFAULT).trim().replaceAll("\r|\n", "");
		ret = "Basic " + ret;
		return ret;
	}

}
