/*
 * Shows messages as four swipeable tabs. Four MessageFragment pages, built with indexes 0 to 3,
 * are held in frameList and served by an inner FragmentPagerAdapter. NewTabPageIndicator is bound
 * to the ViewPager and draws the tab strip from the adapter's titles, and an intent extra can open
 * the second tab first.
 */
package com.velritor.eds.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.velritor.eds.R;
import com.velritor.eds.fragment.MessageFragment;
import com.velritor.eds.view.vpi.IconPagerAdapter;
import com.velritor.eds.view.vpi.NewTabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 消息中心
 * @ClassName: MessageCenterActivity
 */
@ContentView(R.layout.activity_tab_layout)
public class MessageCenterActivity extends BaseActivity{

	/**
	 * Tab titles in page order; getCount returns this array's length, so the array must stay in
	 * step with the fragments added to frameList.
	 */
	private static final int[] TITLE = new int[] { R.string.message_all, R.string.message_notice,R.string.message_activity, R.string.message_sys};
	/**TAB页面*/
    @ViewInject(R.id.order_status_indicator)
    private NewTabPageIndicator messageStatusIndicator;
    @ViewInject(R.id.vp_order_list)
    private ViewPager vpOrderList;
    
    private List<Fragment> frameList = new ArrayList<Fragment>();
    
    /**传递消息状态*/
    private int messageStatus = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setTitleContent(R.string.message_title);
    	initview();
    }
    
    private void initview(){
    	frameList.add(MessageFragment.newInstance(0));
    	frameList.add(MessageFragment.newInstance(1));
    	frameList.add(MessageFragment.newInstance(2));
    	frameList.add(MessageFragment.newInstance(3));
    	
    	
    	  FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
    	  
    	  vpOrderList.setAdapter(adapter);
    	  
          // Bound only after the pager has its adapter, since the indicator reads the titles and
          // the page count from that adapter.
          messageStatusIndicator.setViewPager(vpOrderList);
          
          // Only the value 1 changes the start tab, to the second page; a missing extra gives 0
          // and the first tab stays selected.
          messageStatus = getIntent().getIntExtra("from_order_confirm_cancel", 0);
          if(messageStatus==1){
        	  messageStatusIndicator.setCurrentItem(1);
          }
    }
    
    
    class TabPageIndicatorAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
		
		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position) {
			// Returns the instance prebuilt in initview instead of creating one; a position past
			// the end of frameList would throw IndexOutOfBoundsException.
			Fragment fragment = frameList.get(position);
			return fragment;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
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
