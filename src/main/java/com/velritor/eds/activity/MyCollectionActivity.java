/*
 * Shows two swipeable tabs, FragmentWaitGet then FragmentHaveGet, in the same way as the message
 * center. An inner FragmentPagerAdapter serves prebuilt fragments from frameList, titles come from
 * TITLE, and NewTabPageIndicator is bound to the ViewPager to draw the tab strip.
 */
package com.velritor.eds.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.velritor.eds.R;
import com.velritor.eds.fragment.FragmentHaveGet;
import com.velritor.eds.fragment.FragmentWaitGet;
import com.velritor.eds.view.vpi.IconPagerAdapter;
import com.velritor.eds.view.vpi.NewTabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的收藏
 * @ClassName: MyCollectionActivity
 */
@ContentView(R.layout.activity_tab_layout)
public class MyCollectionActivity extends BaseActivity{

	/**
	 * Two titles, so getCount reports two pages; their order must match the fragments added in
	 * initview.
	 */
	private static final int[] TITLE = new int[] { R.string.wait_get, R.string.have_get};
	
	/**TAB页面*/
    @ViewInject(R.id.order_status_indicator)
    private NewTabPageIndicator orderStatusIndicator;
    @ViewInject(R.id.vp_order_list)
    private ViewPager vpOrderList;
    
    private List<Fragment> frameList = new ArrayList<Fragment>();
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleContent(R.string.my_express);
		
		initview();
	}
    
    private void initview(){
    	frameList.add(new FragmentWaitGet());
    	frameList.add(new FragmentHaveGet());
    	  FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
    	  
    	  vpOrderList.setAdapter(adapter);
    	  
          // Bound only after setAdapter, because the indicator builds its tabs from the adapter.
          orderStatusIndicator.setViewPager(vpOrderList);
    }
    
    
    class TabPageIndicatorAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
		
		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position) {
			// Position 0 maps to FragmentWaitGet and 1 to FragmentHaveGet; a third entry in TITLE
			// without a third fragment would make this throw.
			Fragment fragment = frameList.get(position);
			return fragment;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside TITLE. Since getCount equals TITLE.length, it
			// never wraps here.
			return getText(TITLE[position % TITLE.length]);
		}
		
		@Override
		public int getCount() {
			return TITLE.length;
		}
		
		@Override
		public int getIconResId(int index) {
			return 0;
		}
		
	}
}
