/*
 * Loads the page whose address arrives in the msgUrl extra into a web view, with the recover
 * button in this layout hidden.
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
 * 消息详情网页（消息中心点击带链接的消息，extra "msgUrl"）
 */
@ContentView(R.layout.activity_show_webview)
public class WebViewActivity extends BaseActivity {

	@ViewInject(R.id.wv_content)
	private WebView wvContent;
	@ViewInject(R.id.btn_recover)
	private Button btnRecover;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleContent(R.string.message_title);
		// Only the web content is shown on this page.
		btnRecover.setVisibility(View.GONE);
		wvContent.loadUrl(getIntent().getStringExtra("msgUrl"));
	}
}
