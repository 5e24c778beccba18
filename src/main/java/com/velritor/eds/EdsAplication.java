/*
 * Sets up app-wide services when the process starts: the xUtils framework, a location service, the
 * Baidu map SDK, Bugly crash reporting and the GlobalConfig singleton. It also keeps a static
 * application Context for code that has no Context of its own.
 */
package com.velritor.eds;

import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.common.LocationService;
import com.tencent.bugly.crashreport.CrashReport;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class EdsAplication extends Application{
	public LocationService locationService;
	private static Context context;
	
	@Override
	public void onCreate() {
		// Assigned first, so getContext returns null only when it is called before this
		// Application's onCreate has run.
		context = this;
		x.Ext.init(this);
		x.Ext.setDebug(false);
		locationService = new LocationService(getApplicationContext());
		//初始化百度地图
		SDKInitializer.initialize(getApplicationContext());
		LogUtil.d("EdsAplication onCreate.");
		
		// 配置bugly 
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
		strategy.setAppChannel("unknown");
		CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);

		
		GlobalConfig.getInstance();
		super.onCreate();
	}
	
	public static Context getContext(){
		return context;
	}
	@Override
	public void onTerminate() {
		LogUtil.d("EdsAplication onTerminate.");
		super.onTerminate();
	}
	
}
