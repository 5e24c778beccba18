/*
 * Hosts a local HTML payment page in a WebView and reacts to where that page navigates. The
 * amount, order number, address and creation time extras are kept in fields so they can be
 * forwarded to the success screen. The "charge" extra is passed into the page's wappay script
 * function each time a page finishes loading. Navigating to the respond URL opens the success
 * screen, navigating to the index URL opens the failure screen, and either way this activity
 * finishes. Back goes to the order record screen instead of the previous screen.
 */
package com.velritor.eds.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velritor.eds.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.Locale;

@ContentView(R.layout.activity_jdpay)
public class JDPayActivity extends BaseActivity {

    @ViewInject(R.id.wv_jdpay)
    private WebView wvJdpay;

    private String payAmount, orderSn, address, createdTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
    }

    private void initview() {
        mTintManager.setStatusBarTintColor(Color.TRANSPARENT);
        WebSettings webSettings = wvJdpay.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);//支持js
        wvJdpay.setWebChromeClient(new WebChromeClient());
        wvJdpay.loadUrl("file:///android_asset/wap.html");
        wvJdpay.setWebViewClient(new JDPayWebView());

        // The extras are read into fields so the redirect handler can forward them to the success
        // screen.
        payAmount = getIntent().getStringExtra("amount");
        orderSn = getIntent().getStringExtra("order_sn");
        address = getIntent().getStringExtra("address");
        createdTime = getIntent().getStringExtra("created");
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, OrderRecordActivity.class);
        // CLEAR_TOP removes any activities above an existing order record instance, so back leaves
        // the payment flow rather than returning to the screens that led here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    //支付结束后跳转到指定页面
    private class JDPayWebView extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling on any certificate error stops that load, so no page with an invalid
            // certificate is shown.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView that this code handled the URL and it must not be
            // loaded; false lets it load normally.
            boolean result = false;
            //拦截返回的url地址，将页面进行跳转

            if (url.indexOf("http://api.service.example/api/respond.php") != -1) {
                view.stopLoading();
                view.getContext().startActivity(new Intent(JDPayActivity.this, PaySuccessActivity.class)
                        .putExtra("amount", payAmount)
                        .putExtra("order_sn", orderSn)
                        .putExtra("address", address)
                        .putExtra("created", createdTime));
                JDPayActivity.this.finish();
                result = true;
            } else if (url.indexOf("http://api.service.example/api/index.php") != -1) {
                view.stopLoading();
                view.getContext().startActivity(new Intent(JDPayActivity.this, PayFailedActivity.class));
                JDPayActivity.this.finish();
                result = true;
            }
            return result;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideWaitingDialog();
            super.onPageFinished(view, url);
            // String.valueOf turns a missing extra into the text "null", so the script always
            // receives a string argument.
            String charge = getIntent().getStringExtra("charge");
            wvJdpay.loadUrl("javascript:wappay('" + escapeJsString(String.valueOf(charge)) + "')");
        }

        private String escapeJsString(String value) {
            StringBuilder sb = new StringBuilder(value.length());
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                    sb.append(c);
                } else {
                    sb.append(String.format(Locale.US, "\\u%04x", (int) c));
                }
            }
            return sb.toString();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The dialog shown here is dismissed in onPageFinished, so each load pairs one show
            // with one hide.
            showWaitingDialog();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }
}
