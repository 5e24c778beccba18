/*
 * Common base for the app's screens. On creation it makes the status bar transparent and tinted,
 * injects annotated views via xUtils, wires the standard top bar (back button, title and right
 * button) and registers a receiver for the "login.in.view" broadcast. It also supplies a reusable
 * waiting dialog, a login-state check backed by the "global_preference" store, and a logout that
 * clears user data and returns to MainActivity. When that broadcast arrives while the user is
 * logged in, the receiver logs out and shows a non-cancelable conflict dialog; the receiver is
 * unregistered in onDestroy.
 */
package com.velritor.eds.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.utils.SystemBarTintManager;
import com.velritor.eds.utils.SystemTool;
import com.velritor.eds.view.WaitingDialog;
import com.umeng.analytics.MobclickAgent;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class BaseActivity extends FragmentActivity {

	/** Held only by this app (signature), so no other app can send or receive "login.in.view". */
	public static final String LOGIN_VIEW_PERMISSION = "com.velritor.eds.permission.LOGIN_VIEW";

	/**
	 * Created once in initLoginBroadCast and cleared in onDestroy; the null check there prevents a
	 * second registration.
	 */
	private LogInOrOutReceiver logoutBroadCast;
	/**
	 * Refreshed as a side effect of every isLogin call.
	 */
	public String loginUserMobile;
	public SystemBarTintManager mTintManager;
	public ImageView topbarLeftImg;
	public TextView topbarTitleTv;
	public TextView topbarRightTv;
	private WaitingDialog mWaitingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStatusBarColor needs API 21; these flags let content draw behind a transparent status
		// bar.
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
		// 创建system bar 管理器
		mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true); // 设置状态栏通知栏颜色
		// Applies the @ContentView layout and fills @ViewInject fields, including those of
		// subclasses; the top-bar lookups below depend on the layout being set here.
		x.view().inject(this);
		topbarLeftImg = (ImageView) findViewById(R.id.topbar_left_img);
		topbarTitleTv = (TextView) findViewById(R.id.topbar_title_tv);
		topbarRightTv = (TextView) findViewById(R.id.topbar_right_tv);
		if(topbarTitleTv != null){//如果内容很长,则显示滚动
		    topbarTitleTv.setFocusable(true);  
		    topbarTitleTv.requestFocus();
		}
		if (topbarLeftImg != null) {
			topbarLeftImg.setVisibility(View.VISIBLE);
			topbarLeftImg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					SystemTool.hideSysKeyBoard(BaseActivity.this);//隐藏软键盘
					BaseActivity.this.finish();
				}
			});
		}
		initLoginBroadCast();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Resets the font scale to 1 on every resume, overriding the system font-size setting so
		// text keeps its designed size.
		Resources res = getResources();
		Configuration config = res.getConfiguration();
		config.fontScale = 1;// 1为默认字号，大于1为大字体，小于1为小字体
		res.updateConfiguration(config, res.getDisplayMetrics());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initLoginBroadCast() {
		if (logoutBroadCast == null) {
			logoutBroadCast = new LogInOrOutReceiver();
			IntentFilter logoutFilter = new IntentFilter();
			logoutFilter.addAction("login.in.view");
			// Only senders holding LOGIN_VIEW_PERMISSION reach this receiver; the null handler
			// makes onReceive run on the main thread.
			registerReceiver(logoutBroadCast, logoutFilter, LOGIN_VIEW_PERMISSION, null);
		}
	}

	/**
	 * Makes the right button visible and returns it so the caller can attach a click listener.
	 */
	protected View setRightBtnContent(int resid) {
		topbarRightTv.setVisibility(View.VISIBLE);
		topbarRightTv.setText(resid);
		return topbarRightTv;
	}

	/**
	 * Both title setters dereference topbarTitleTv without a check, so they need a layout that
	 * contains the top bar.
	 */
	protected View setTitleContent(int resid) {
		return setTitleContent(getString(resid));
	}

	protected View setTitleContent(String content) {
		topbarTitleTv.setText(content);
		return topbarTitleTv;
	}

	/**
	 * 显示弹出中
	 * */
	public void showWaitingDialog() {
		// Created lazily once and reused, so repeated calls show the same dialog instead of
		// stacking new ones.
		if (mWaitingDialog == null) {
			mWaitingDialog = new WaitingDialog(this);
		}
		mWaitingDialog.show();
	}

	/**
	 * 隐藏等待弹出框
	 * */
	public void hideWaitingDialog() {
		if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
			// dismiss can throw once the activity's window is gone; the error is only logged, so a
			// late dismiss cannot crash the screen.
			try {
				mWaitingDialog.dismiss();
			} catch (Exception e) {
				LogUtil.e("Dialog dissmiss error.");
			}
		}
	}

	/**
	 * Stores the saved phone number in loginUserMobile and returns the saved login_status flag.
	 */
	public boolean isLogin() {
		loginUserMobile = PreferenceHelper.readString(getApplicationContext(), "global_preference",
				"mobile_phone");
		boolean loginStatus = PreferenceHelper.readBoolean(getApplicationContext(),
				"global_preference", "login_status");
		return loginStatus;
	}

	/**
	 * Clears the login flag, then the cached user data, then starts MainActivity with CLEAR_TOP,
	 * which closes the screens above it and passes key_to_login = 3 for it to read.
	 */
	public synchronized void logout(boolean showWaitingDialog) {
		// 退出登录
		PreferenceHelper.write(getApplicationContext(), "global_preference",
				"login_status", false);
		GlobalConfig.getInstance().clearUserData();// 清除用户缓存数据
		// 跳转到主界面
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// 清除activity save然后跳转到MainActivity
		intent.putExtra("key_to_login", 3);
		startActivity(intent);
	}

	public void showConflictDialog() {
		View mView = LayoutInflater.from(this).inflate(R.layout.dialog_common, null);
		if (android.os.Build.VERSION.SDK_INT <= 16) {
			mView.setPadding(SystemTool.dp2px(this, 15), 0, SystemTool.dp2px(this, 15), 0);
		}
		TextView title = (TextView) mView.findViewById(R.id.dialog_title_tv);
		TextView content = (TextView) mView.findViewById(R.id.dialog_title_content);
		content.setGravity(Gravity.CENTER);
		mView.findViewById(R.id.dialog_ll_btn).setVisibility(View.GONE);// 隐藏底部取消确定按钮
		Button btnSure = (Button) mView.findViewById(R.id.dialog_btn_middle);
		btnSure.setVisibility(View.VISIBLE);
		title.setText(R.string.title_logout);
		content.setText(R.string.content_login_in_other_device);
		btnSure.setText(R.string.sure);
		final Dialog dialog = new Dialog(this, R.style.Base_Dialog);
		dialog.setContentView(mView);
		// Non-cancelable, so only the middle button closes it; the back key and outside touches
		// are ignored.
		dialog.setCancelable(false);
		btnSure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	protected class LogInOrOutReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The first registered activity still logged in (the main screen, the oldest) logs out and shows
			// the dialog; the screens above it, which the logout closes, find the user logged out already.
			if (intent.getAction().equals("login.in.view") && isLogin()) {
				logout(true);
				BaseActivity.this.showConflictDialog();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so a destroyed activity is not kept alive by
		// the system's reference to the receiver.
		if (logoutBroadCast != null) {
			unregisterReceiver(logoutBroadCast);
			logoutBroadCast = null;
		}
	}
}
