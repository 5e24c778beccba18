/*
 * Shows an update prompt built from the launching intent's extras and, when the user agrees,
 * downloads the new package and passes it to the system installer. getNewVerssionData rebuilds the
 * update data from the same extras on every call, so the title, the forced flag, the download URL
 * and the local apk path all agree. Before installing, the download must name this app's package
 * and carry the same signatures as the installed app. A forced update hides the back arrow and the
 * optional buttons, and then any key press closes the screen. The shared Constant.exit flag is set
 * here and checked in onCreate and onStart.
 */
package com.velritor.eds.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velritor.eds.R;
import com.velritor.eds.constants.Constant;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.FileUtils;
import com.velritor.eds.utils.upgrade.AppDownloader;
import com.velritor.eds.utils.upgrade.AppUpgradeResult;
import com.velritor.eds.utils.upgrade.UpgradeService;

import java.io.File;
import java.util.Arrays;

import org.xutils.common.util.LogUtil;

/**
 * 
 * @desc 更新提示界面
 * 
 * 
 */

public class UpgradeTipsActivity extends BaseActivity implements View.OnClickListener {

	private TextView mTvVerssionTitle;
	private TextView mTvVerssionDescription; // 版本信息更新内容
	private Button mBtnUpdate; // 立即更新
	private Button mBtnIgnore; // 稍后更新
	private Button mBtnUpdateMust; // 立即更新
	private Button mBtnExit;
	private LinearLayout llUpgrade; // 状态view
	private LinearLayout llUpgradeMust; // 强制更新状态
	private AppDownloader mAppDownloader;
	/**
	 * Set once in initView from the "Isupgrade" extra; onKeyDown reads it to choose between
	 * quitting and normal key handling.
	 */
	boolean isUpgradeForce = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Constant.exit is shared state: once set, this screen finishes as soon as it is created.
		if (Constant.exit) {
			finish();
		}
		// Window features must be requested before setContentView, or Android throws, so this
		// order is required.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_upgrade_tips);
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		setTitleContent(R.string.upgrade_tips_title);
		mTvVerssionTitle = (TextView) findViewById(R.id.new_verssion_title);
		mTvVerssionDescription = (TextView) findViewById(R.id.verssion_description);
		mBtnUpdate = (Button) findViewById(R.id.update_now);
		mBtnIgnore = (Button) findViewById(R.id.ignore);
		mBtnUpdateMust = (Button) findViewById(R.id.update_must);
		mBtnExit = (Button) findViewById(R.id.btn_exit);
		llUpgrade = (LinearLayout) findViewById(R.id.ll_upgrade);
		llUpgradeMust = (LinearLayout) findViewById(R.id.ll_upgrade_force);
		
		mTvVerssionTitle.setText("发现新版本："
				+ getNewVerssionData().getVersionName());
		mTvVerssionDescription.setText(initDescription(getNewVerssionData()
				.getDescription()));
		
		// 判断是否是强制更新
		isUpgradeForce = "1".equals(getNewVerssionData()
				.getIsupgrade())?true:false;
		
		// Only an "Isupgrade" extra equal to "1" gives the forced layout; a missing extra (null)
		// or any other value shows the optional update and ignore buttons.
		if (isUpgradeForce) {
			topbarLeftImg.setVisibility(View.GONE);//隐藏返回键
			llUpgrade.setVisibility(View.GONE);
			llUpgradeMust.setVisibility(View.VISIBLE);//显示强制更新按钮
		}else {

			topbarLeftImg.setVisibility(View.VISIBLE);
			llUpgrade.setVisibility(View.VISIBLE);
			llUpgradeMust.setVisibility(View.GONE);//隐藏强制更新按钮
		}

		mBtnIgnore.setOnClickListener(this);
		mBtnUpdate.setOnClickListener(this);
		mBtnUpdateMust.setOnClickListener(this);
		mBtnExit.setOnClickListener(this);
	}

	/**
	 * 在冒号、分号、句号后换行，便于阅读更新说明
	 * 
	 * @param content
	 * @return
	 */
	private String initDescription(String content) {
		//正则表达式
		return content.replaceAll("[:：]+", ":\n").replaceAll("[;；]+", ";\n")
				.replaceAll("[.。]+", "。\n");
	}

	/**
	 * @Description 获取要更新的APP资源信息
	 * 
	 * @return
	 */
	private AppUpgradeResult getNewVerssionData() {
		Intent intent = getIntent();
		// A new object is filled on each call; a missing "Version" extra becomes 0 and missing
		// string extras stay null.
		AppUpgradeResult data = new AppUpgradeResult();
		data.setDescription(intent.getStringExtra("Description"));
		data.setDowloadUrl(intent.getStringExtra("Dowloadurl"));
		data.setIsupgrade(intent.getStringExtra("Isupgrade"));
		data.setPlatform(intent.getStringExtra("Platform"));
		data.setVersionNum(intent.getIntExtra("Version", 0));
		data.setVersionName(intent.getStringExtra("Versionname"));
		return data;
	}

	@Override
	public void onClick(View v) {
		// Both update buttons take the same download path. Ignore just closes this screen, while
		// exit also sets the shared exit flag read in onCreate and onStart.
		switch (v.getId()) {
		case R.id.update_now:
		case R.id.update_must:
			upgradeApp();
			break;

		case R.id.ignore:
			finish();
			break;
		case R.id.btn_exit:
			Constant.exit = true;
			LogUtil.d("UpgradeTips MainActivity exit");
			finish();
			break;
		default:
			break;
		}
	}

	private void upgradeApp() {
		// When FileUtils.check fails, only a toast is shown and no download starts.
		if (!FileUtils.check()) {

			AlertToast.alert("sd卡不存在，无法下载安装包",Toast.LENGTH_SHORT);
		} else {
			File file = new File(FileUtils.SD_FILE_ROOT + File.separator
					+ "download");
			if (!file.exists()) {
				boolean result = FileUtils.createDir(FileUtils.SD_FILE_ROOT
						+ "download");
				if (!result) {

					AlertToast.alert("创建下载目录失败，无法下载安装包",Toast.LENGTH_SHORT);
					return;
				}
			}
			// Any earlier file at the versioned path is removed first, so the new download does
			// not mix with an old one.
			getApkPath().delete(); // 删除下载的apk
			// The downloader gets the URL and version name from the intent extras.
			mAppDownloader = new AppDownloader(this, getNewVerssionData()
					.getDowloadUrl(), getNewVerssionData().getVersionName());
			mAppDownloader.setCallback(new AppDownloader.DownloadResult() {
				@Override
				public void downloadResult(String filePath, String status) {
					// Paused and failed downloads both delete the versioned apk and show a toast,
					// so no partial file is left for install.
					if (status == "PAUSED") {
						getApkPath().delete();
						Toast.makeText(getApplicationContext(), "下载终止",
								Toast.LENGTH_SHORT).show();
					} else if (status == "FAILED") {
						getApkPath().delete();
						Toast.makeText(getApplicationContext(), "下载失败",
								Toast.LENGTH_SHORT).show();
					} else if (status == "SUCCESSFUL") {
						// A successful download is installed only if it passes the package and
						// signature check; otherwise both the reported file and the versioned path
						// are deleted.
						if (!isSignedLikeThisApp(filePath)) {
							new File(filePath).delete();
							getApkPath().delete();
							Toast.makeText(getApplicationContext(), "下载失败",
									Toast.LENGTH_SHORT).show();
							return;
						}
						// An ACTION_VIEW intent with the package-archive MIME type and a file Uri
						// opens the system installer; NEW_TASK lets it start from the callback,
						// and the screen then finishes.
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.addCategory(Intent.CATEGORY_DEFAULT);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// 获取SD卡中的apk路径
						Uri uri = Uri.fromFile(new File(filePath));
						intent.setDataAndType(uri,
								"application/vnd.android.package-archive");
						startActivity(intent);
						finish();
					}

				}
			});
			// The dialog is shown before the download starts; onKeyDown dismisses it.
			mAppDownloader.showLoadDialog();
			mAppDownloader.downloadApp();

		}
	}

	/**
	 * @Description 校验下载的安装包与当前应用包名及签名一致
	 * 
	 * @param apkPath
	 * @return
	 */
	private boolean isSignedLikeThisApp(String apkPath) {
		// A null path cannot be checked, so it counts as a mismatch.
		if (apkPath == null) {
			return false;
		}
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkPath,
					PackageManager.GET_SIGNATURES);
			// The archive is rejected if it cannot be parsed (null), has no signatures, or
			// declares a package name other than this app's.
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the signature arrays element by element in order, so the
			// counts and each Signature must match.
			return installed.signatures != null
					&& Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			// If this app's own package info cannot be found, the download is treated as not
			// matching.
			return false;
		}
	}

	/**
	 * @Description 获取下载的APP的本地路径
	 * 
	 * @return
	 */
	public File getApkPath() {
		// For a version name of 2.1, the file is "Eds(V2.1).apk" under the download folder.
		File file = new File(FileUtils.SD_FILE_ROOT + "download/" + "Eds(V"
				+ getNewVerssionData().getVersionName() + ").apk");
		return file;
	}

	@Override
	protected void onDestroy() {
		// Stopping UpgradeService has no effect if it is not running.
		Intent i = new Intent(this, UpgradeService.class);
		stopService(i);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//当强制更新时，点击物理键，会导致程序直接退出。在手动或者自动更新时，点击物理键，如果正在下载，有弹窗取消，如果没有弹窗出来则返回上一级。
		boolean ret = true;
		// Any key press while a downloader exists dismisses its dialog and deletes the versioned
		// apk if present.
		if (mAppDownloader != null && mAppDownloader.dialog != null) {
			mAppDownloader.dialog.dismiss();
			if (getApkPath().exists()) {
				getApkPath().delete(); // 删除下载的apk
			}
		}
		
		// In a forced update, the key is consumed (ret stays true), the exit flag is set and the
		// screen closes. Otherwise the default handling applies.
		if (isUpgradeForce) {
			Constant.exit = true;
			LogUtil.d("MenuActivity exit");
			finish();
		}else{
			ret = super.onKeyDown(keyCode, event);
		}
		
		return ret;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// The exit flag is checked again each time the screen starts, since it may have been set
		// while the screen was in the background.
		if (Constant.exit) {
			finish();
		}
	}
}
