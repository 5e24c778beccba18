/*
 * Shows the About screen, filling its version label with a localized prefix followed by the app's
 * version name.
 */
package com.velritor.eds.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.utils.ActivityUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 关于我们
 */
@ContentView(R.layout.activity_aboutus)
public class AboutusActivity extends BaseActivity {

	@ViewInject(R.id.aboutus_version_text)
	private TextView tvVersion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleContent(R.string.setting_about_us);
		// tvVersion is injected inside BaseActivity.onCreate, so this line must come after
		// super.onCreate.
		tvVersion.setText(getString(R.string.version) + ActivityUtil.getVersionName(this));
	}
}
