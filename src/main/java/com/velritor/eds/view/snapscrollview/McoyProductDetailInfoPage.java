/*
 * Wraps the first detail page's root view and its product ScrollView for McoySnapPageLayout. It
 * reports being at the bottom once the scroll view's last content is showing.
 */
package com.velritor.eds.view.snapscrollview;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.velritor.eds.R;

/**
 * 商品详情第一页（图片、名称、价格）。滚到底部后可上拉切换到图文详情页。
 */
public class McoyProductDetailInfoPage implements McoySnapPageLayout.McoySnapPage {

	private View rootView = null;
	private ScrollView mcoyScrollView = null;

	public McoyProductDetailInfoPage(Context context, View rootView) {
		this.rootView = rootView;
		mcoyScrollView = (ScrollView) this.rootView.findViewById(R.id.product_scrollview);
	}

	@Override
	public View getRootView() {
		return rootView;
	}

	@Override
	public boolean isAtTop() {
		// The snap layout asks only the second page for isAtTop, so this value does not affect
		// dragging.
		return true;
	}

	@Override
	public boolean isAtBottom() {
		// 内容不足一屏或已滚到最后时算到底
		View child = mcoyScrollView.getChildAt(0);
		// A ScrollView with no child counts as at the bottom.
		if (child == null) {
			return true;
		}
		// At scrollY 700 with a view 800 high and a child 1500 high, 1500 >= 1500 holds.
		return mcoyScrollView.getScrollY() + mcoyScrollView.getHeight() >= child.getHeight();
	}

}
