/*
 * Shows the recycling price table in a WebView. Its recover button opens the order screen, sending
 * a signed-out user through login first.
 */
package com.velritor.eds.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.velritor.eds.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_show_webview)
public class PriceDetailActivity extends BaseActivity {
    @ViewInject(R.id.wv_content)
    private WebView wvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(getString(R.string.recover_price_detail));
        wvContent.loadUrl("http://api.recycling-service.example/table.html");
    }

    /**
     * When signed out, LoginActivity opens with gotologin 4 and request code 7. The order screen
     * then opens only if that login returns RESULT_OK.
     */
    @Event(R.id.btn_recover)
    private void onRecover(View v) {
        if (isLogin()) {
            startActivity(new Intent(this, OrderRecoverActivity.class));
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("gotologin", 4);
            startActivityForResult(intent, 7);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (7 == requestCode) {
            if (resultCode == RESULT_OK)
                startActivity(new Intent(this, OrderRecoverActivity.class));
        }
    }
}
