/*
 * Shows a web page describing fixed recovery points, using the shared web-view layout. The
 * layout's recover button is hidden, because this screen only displays content.
 */
package com.velritor.eds.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.velritor.eds.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 固定回收点介绍
 */
@ContentView(R.layout.activity_show_webview)
public class FixedPointRecoveryActivity extends BaseActivity {

	@ViewInject(R.id.wv_content)
	private WebView wvContent;
	@ViewInject(R.id.btn_recover)
	private Button btnRecover;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleContent(getString(R.string.recover_fixed_point_desc));
		btnRecover.setVisibility(View.GONE);
		wvContent.loadUrl("http://api.service.example/huishou.html");
	}
}
