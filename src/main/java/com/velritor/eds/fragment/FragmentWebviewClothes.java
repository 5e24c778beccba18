/*
 * Loads one fixed web page into a WebView. The layout is inflated and the page loaded only on the
 * first onCreateView; later calls return the cached rootView without loading again.
 */
package com.velritor.eds.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velritor.eds.R;

import org.xutils.view.annotation.ViewInject;

public class FragmentWebviewClothes extends BaseFragment {
    @ViewInject(R.id.wv_checkout)
    private WebView wvCheckout;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A repeat call passes the cached view through removeSelfFromParent and does not reload
        // the page.
        if (rootView != null) {
            removeSelfFromParent(rootView);
        } else {
            rootView = inflate(R.layout.layout_webview);
            initView();
        }

        return rootView;
    }

    private void initView() {
        wvCheckout.loadUrl("http://api.recyclebag.example/html/clothes.html");
    }
}
