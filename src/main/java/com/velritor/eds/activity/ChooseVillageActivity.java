/*
 * Lets the user pick an area from a list passed in the "area" intent extra. The areas appear as an
 * expandable list grouped by the adapter, and a side index bar jumps between groups.
 */
package com.velritor.eds.activity;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.velritor.eds.R;
import com.velritor.eds.adapter.PinyinAdapter;
import com.velritor.eds.model.AllAreaModel;
import com.velritor.eds.view.AssortView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_choose_village)

public class ChooseVillageActivity extends BaseActivity {

	private PinyinAdapter adapter;
	@ViewInject(R.id.assort)
	AssortView assortview;
	@ViewInject(R.id.explv_friend)
	ExpandableListView explvFriend;
	
	private List<AllAreaModel.AreaModel> list = new ArrayList<AllAreaModel.AreaModel>();
	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleContent(R.string.choose_village);

		// The extra must be present; without it list is null and initview throws on list.size().
		list = (List<AllAreaModel.AreaModel>) getIntent().getSerializableExtra("area");
		initview();
	}
	private void initview() {
		List<String> groupName= new ArrayList<String>();
		for(int i=0;i<list.size();i++){
			groupName.add(list.get(i).getAreaName());
		}
		adapter = new PinyinAdapter(this,groupName);
		explvFriend.setAdapter(adapter);
		// Every group is expanded at start, so all names are visible without tapping the headers.
		int groupCount = adapter.getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			explvFriend.expandGroup(i);
		}
		hideWaitingDialog();
		assortview.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {

			@Override
			public void onTouchAssortUP() {
			}

			@Override
			public void onTouchAssortListener(String str) {
				// Looks up the touched index string among the adapter's group keys; -1 means no
				// group has that key, so the list stays where it is.
				int index = adapter.getAssort().getHashList().indexOfKey(str);
				if (index != -1) {
					explvFriend.setSelectedGroup(index);
				}
			}
		});
	}
}
