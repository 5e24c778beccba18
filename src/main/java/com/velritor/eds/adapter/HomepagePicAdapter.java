package com.velritor.eds.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 轮播大图的 ViewPager 适配器，每页一个 BigPicFragment。
 * 用 FragmentStatePagerAdapter：回收页和快递页用同一个 pager id 和同一个 FragmentManager，
 * FragmentPagerAdapter 按 id 生成的 tag 会串页。
 */
public class HomepagePicAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> list;

    public HomepagePicAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        // The caller's list, not a copy. Pages follow its contents.
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
