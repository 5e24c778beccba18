/*
 * Shows three fragments of recycling records as swipeable pages under a tab indicator. onCreate
 * builds the fragment list, wraps it in a FragmentPagerAdapter and binds the indicator to the
 * pager. Tab titles are looked up by position in TITLE.
 */
package com.velritor.eds.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.velritor.eds.R;
import com.velritor.eds.fragment.FragmentHaveRecover;
import com.velritor.eds.fragment.FragmentWaitRecover;
import com.velritor.eds.fragment.FragmentWaitWeight;
import com.velritor.eds.view.vpi.IconPagerAdapter;
import com.velritor.eds.view.vpi.NewTabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tab_layout)
public class RecoverRecordActivity extends BaseActivity {

    /**
     * The order must match frameList: title 0 goes with FragmentWaitRecover, 1 with
     * FragmentWaitWeight and 2 with FragmentHaveRecover. getCount uses this length, so a new page
     * needs both a fragment and a title.
     */
    private static final int[] TITLE = new int[]{
            R.string.wait_to_recover,
            R.string.have_recover,
            R.string.have_recovered
    };

    @ViewInject(R.id.order_status_indicator)
    private NewTabPageIndicator orderStatusIndicator;
    @ViewInject(R.id.vp_order_list)
    private ViewPager vpOrderList;

    private List<Fragment> frameList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(R.string.recover_record);
        initview();
    }

    private void initview() {
        // The list is filled once per onCreate, and getItem returns entries by pager position.
        frameList.add(new FragmentWaitRecover());
        frameList.add(new FragmentWaitWeight());
        frameList.add(new FragmentHaveRecover());
        FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        vpOrderList.setAdapter(adapter);
        orderStatusIndicator.setViewPager(vpOrderList);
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
            // The modulo keeps the index inside TITLE; since getCount equals TITLE.length,
            // positions are 0 to 2 anyway.
            return getText(TITLE[position % TITLE.length]);
        }

        @Override
        public int getCount() {
            return TITLE.length;
        }

        @Override
        public int getIconResId(int index) {
            // Returns 0 for every tab, so no icon resource is supplied.
            return 0;
        }
    }
}
