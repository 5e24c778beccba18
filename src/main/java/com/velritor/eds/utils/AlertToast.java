/*
 * Shows short messages through one Toast held in a static field, so a new message replaces the
 * text of the one on screen instead of queuing another. Every overload except alertOnUIThread
 * shows nothing unless CommonUtils.isAppOnForeground reports the app in front, and the shakeView
 * variants also play the shake animation on the given view. The Toast is created from the
 * application context on first use and reused afterwards.
 */
package com.velritor.eds.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;

public class AlertToast {
	/**
	 * Shared by all overloads; it is public, so other code can also reuse or replace it.
	 */
	public static Toast customToast;

	public static void alert(final String msg) {
		if (CommonUtils.isAppOnForeground()) {
			if (null == customToast) {
				customToast = Toast.makeText(EdsAplication.getContext(), msg, Toast.LENGTH_SHORT);
			}
			else {
				// On reuse the duration is left as whichever call created or last changed it;
				// after alert("a", Toast.LENGTH_LONG), alert("b") shows "b" with LENGTH_LONG.
				customToast.setText(msg);
			}
			customToast.show();
		}
	}
	
	public static void alert(final String msg,int dur) {
		if (CommonUtils.isAppOnForeground()) {
			if (null == customToast) {
				customToast = Toast.makeText(EdsAplication.getContext(), msg, dur);
			}
			else {
				// The duration is set on the reused toast so this call's length applies, not the
				// previous one's.
				customToast.setDuration(dur);
				customToast.setText(msg);
			}
			customToast.show();
		}
	}

	/**
	 * A primitive int argument is boxed to reach this overload, since there is no plain
	 * alert(int).
	 */
	public static void alert(final Integer resId, int duration) {
		if (CommonUtils.isAppOnForeground()) {
			if (null == customToast) {
				customToast = Toast.makeText(EdsAplication.getContext(), resId, duration);
			}
			else {
				customToast.setDuration(duration);
				customToast.setText(resId);
			}
			customToast.show();
		}
	}

	public static void alert(final Integer resId) {
		if (CommonUtils.isAppOnForeground()) {
			if (null == customToast) {
				customToast = Toast.makeText(EdsAplication.getContext(), resId, Toast.LENGTH_SHORT);
			}
			else {
				customToast.setText(resId);
			}
			customToast.show();
		}
	}

	public static void alert(final int resId, View shakeView) {
		if (CommonUtils.isAppOnForeground()) {
			// The animation starts before the toast is shown, on both the create and reuse paths;
			// shakeView must be non-null.
			shakeView.startAnimation(AnimationUtils.loadAnimation(EdsAplication.getContext(), R.anim.shake));
			if (null == customToast) {
				customToast = Toast.makeText(EdsAplication.getContext(), resId, Toast.LENGTH_SHORT);
			}
			else {
				customToast.setText(resId);
			}
			customToast.show();
		}
	}

	public static void alert(final int resId, View shakeView, int duration) {
		if (CommonUtils.isAppOnForeground()) {
			shakeView.startAnimation(AnimationUtils.loadAnimation(EdsAplication.getContext(), R.anim.shake));
			if (null == customToast) {
				customToast = Toast.makeText(EdsAplication.getContext(), resId, duration);
			}
			else {
				customToast.setDuration(duration);
				customToast.setText(resId);
			}
			customToast.show();
		}
	}

	public static void alert(final String msg, View shakeView) {
		if (CommonUtils.isAppOnForeground()) {
			shakeView.startAnimation(AnimationUtils.loadAnimation(EdsAplication.getContext(), R.anim.shake));

			if (null == customToast) {
				customToast = Toast.makeText(EdsAplication.getContext(), msg, Toast.LENGTH_SHORT);
			}
			else {
				customToast.setText(msg);
			}
			customToast.show();
		}

	}
	
	/** 在UI线程中显示Toast
	     * @param context
	     * @param msg
	     */
	  public static  void alertOnUIThread(Context context ,final String msg ) {
	        ((Activity) context).runOnUiThread(new Runnable() {  
	              
	            @Override  
	            public void run() { 
	                // Runs on the activity's UI thread and skips the foreground check; the
	                // caller's context must be an Activity for the cast above to succeed.
	                if (null == customToast) {
					customToast = Toast.makeText(EdsAplication.getContext(), msg, Toast.LENGTH_SHORT);
				}
				else {
					customToast.setText(msg);
				}
				customToast.show();
	            }  
	        });  
	    }

}
