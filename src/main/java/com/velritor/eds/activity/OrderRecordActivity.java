/*
 * Hosts four order-list fragments in a ViewPager tied to a tab indicator, with tab titles taken
 * from TITLE in the same order. An int extra of 1 opens the screen on the second tab. The top-bar
 * back image sends the "action_shopping_refresh" broadcast before finishing.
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
import com.velritor.eds.fragment.AllOrderFragment;
import com.velritor.eds.fragment.MyDeliveryingOrderFragment;
import com.velritor.eds.fragment.MyPayingOrderFragment;
import com.velritor.eds.fragment.MySendOutOrderFragment;
import com.velritor.eds.utils.SystemTool;
import com.velritor.eds.view.vpi.IconPagerAdapter;
import com.velritor.eds.view.vpi.NewTabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tab_layout)
public class OrderRecordActivity extends BaseActivity {
	@ViewInject(R.id.order_status_indicator)
	private NewTabPageIndicator orderStatusIndicator;

	@ViewInject(R.id.vp_order_list)
	private ViewPager vpOrderList;

	/**
	 * Entry i of frameList must match TITLE[i]; getCount uses TITLE.length, so both must keep four
	 * entries.
	 */
	private List<Fragment> frameList = new ArrayList<Fragment>();
	private static final int[] TITLE = new int[] { R.string.order_list_all,
			R.string.order_status_paying, R.string.order_status_deliverying,
			R.string.order_status_receiving };

	private int payStatus = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleContent(R.string.my_order);
		initview();
	}

	private void initview() {
		frameList.add(new AllOrderFragment());
		frameList.add(new MyPayingOrderFragment());
		frameList.add(new MySendOutOrderFragment());
		frameList.add(new MyDeliveryingOrderFragment());
		FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(
				getSupportFragmentManager());
		vpOrderList.setAdapter(adapter);
		orderStatusIndicator.setViewPager(vpOrderList);
		// The extra defaults to 0 when absent; only 1 changes the starting tab, to index 1, whose
		// title is order_status_paying.
		payStatus = getIntent().getIntExtra("from_order_confirm_cancel", 0);
		if (payStatus == 1) {
			orderStatusIndicator.setCurrentItem(1);
		}

		// Replaces the top-bar left image's click handling: hides the keyboard, broadcasts the
		// refresh action, then finishes.
		topbarLeftImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SystemTool.hideSysKeyBoard(OrderRecordActivity.this);
				sendBroadcast(new Intent("action_shopping_refresh"));
				finish();
			}
		});
	}

	class TabPageIndicatorAdapter extends FragmentPagerAdapter implements
			IconPagerAdapter {

		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the pre-built instance; FragmentPagerAdapter calls getItem only when no
			// fragment exists yet for that position.
			return frameList.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index in range; with four titles, positions 0 to 3 map to
			// themselves.
			return getText(TITLE[position % TITLE.length]);

		}

		@Override
		public int getCount() {
			return TITLE.length;
		}

		@Override
		public int getIconResId(int index) {

			// Every tab reports icon id 0.
			return 0;
		}
	}

}
