/*
 * Wraps an inflated layout as a snap page. It reports being at the top only while its web detail
 * view has not scrolled, and it never reports being at the bottom.
 */
package com.velritor.eds.view.snapscrollview;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.velritor.eds.R;

public class McoyProductContentPage implements
		McoySnapPageLayout.McoySnapPage {

	private View rootView = null;
	private Context context = null;
	private WebView wvDetail = null;// 商品详情web

	public McoyProductContentPage(Context context, View rootView) {
		this.context = context;
		this.rootView = rootView;
		wvDetail = (WebView) this.rootView.findViewById(R.id.wv_detail);
	}

	@Override
	public View getRootView() {
		return rootView;
	}

	@Override
	public boolean isAtTop() {
		// Any vertical scroll offset other than 0 counts as not at the top.
		int scrollY = wvDetail.getScrollY();
		if (scrollY == 0) {
			return true;  
		}
		return false;
	}

	@Override
	public boolean isAtBottom() {
		return false;
	}

}
