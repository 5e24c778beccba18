/*
 * Shows four cleaning price pages in a tabbed pager, plus a button that books a cleaning order and
 * goes through login when needed. initview fills frameList in the same order as TITLE, and the
 * inner adapter serves pages from frameList and titles from TITLE, so the two must stay aligned. A
 * logged-in user goes straight to the order-confirm screen. Otherwise login starts with request
 * code 7, and onActivityResult opens the confirm screen once login returns RESULT_OK.
 */
package com.velritor.eds.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velritor.eds.R;
import com.velritor.eds.fragment.FragmentWebviewClothes;
import com.velritor.eds.fragment.FragmentWebviewLeathers;
import com.velritor.eds.fragment.FragmentWebviewOvercoat;
import com.velritor.eds.fragment.FragmentWebviewShoes;
import com.velritor.eds.view.vpi.IconPagerAdapter;
import com.velritor.eds.view.vpi.NewTabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 洗衣服务：四类清洗价目页 + 预约按钮
 */
@ContentView(R.layout.activity_clean)
public class CleanListActivity extends BaseActivity {
    /**
     * Tab titles in frameList order; the length of this array is also the page count.
     */
    private static final int[] TITLE = new int[]{
            R.string.clothes, R.string.shoes, R.string.leathers, R.string.overcoat
    };

    @ViewInject(R.id.vp_order_list)
    private ViewPager vpCleanList;
    @ViewInject(R.id.order_status_indicator)
    private NewTabPageIndicator cleanIndicator;

    private List<Fragment> frameList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(R.string.service_clean_clothes);
        // The injected pager and indicator are used only after super.onCreate has returned.
        initview();
    }

    private void initview() {
        frameList.add(new FragmentWebviewClothes());
        frameList.add(new FragmentWebviewShoes());
        frameList.add(new FragmentWebviewLeathers());
        frameList.add(new FragmentWebviewOvercoat());
        FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        vpCleanList.setAdapter(adapter);
        // The indicator is bound after the adapter is set, so the pager already has its pages and
        // titles.
        cleanIndicator.setViewPager(vpCleanList);
    }

    @Event(R.id.btn_bespeak_clean)
    private void onBespeakCleanClick(View v) {
        if (isLogin()) {
            startActivityForResult(new Intent(this, CleanOrderConfirmActivity.class), 12);
        } else {
            // 登录成功后进入预约洗衣界面
            Intent intent = new Intent(this, LoginActivity.class);
            // Extra gotologin=4 goes to the login screen; request code 7 is what onActivityResult
            // checks on return.
            intent.putExtra("gotologin", 4);
            startActivityForResult(intent, 7);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login continues to booking; if login is cancelled, the user stays on
        // this page.
        if (7 == requestCode && resultCode == RESULT_OK) {
            startActivityForResult(new Intent(this, CleanOrderConfirmActivity.class), 12);
        }
    }

    class TabPageIndicatorAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return frameList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside TITLE even if a position exceeds its length.
            return getText(TITLE[position % TITLE.length]);
        }

        @Override
        public int getCount() {
            // Fixed at four, so frameList must hold at least four fragments or getItem fails.
            return TITLE.length;
        }

        @Override
        public int getIconResId(int index) {
            // Every tab reports 0 as its icon resource id.
            return 0;
        }
    }
}
