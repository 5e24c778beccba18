/*
 * Checks that GridHomeAdapter works on the very list passed to it, counting DataSetObserver
 * callbacks to see which calls redraw.
 */
package com.velritor.eds.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.database.DataSetObserver;

import com.velritor.eds.DeviceHost;
import com.velritor.eds.model.CateGoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseAdapterTest {

	/** The adapters show the caller's own list: what the screen adds to it shows, and addAll/clear redraw. */
	@Test
	public void adapterWorksOnTheCallersList() {
		List<CateGoryModel> list = new ArrayList<>();
		GridHomeAdapter adapter = new GridHomeAdapter(DeviceHost.app(), list);
		// A one-element array lets the anonymous observer raise a count that the test reads; an
		// inner class cannot change a plain local int.
		int[] changes = {0};
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});

		CateGoryModel clothes = new CateGoryModel();
		// Added straight to the list with no notify, so the count stays 0 here; getCount still
		// sees the item because the adapter holds this same list.
		list.add(clothes);
		assertSame(list, adapter.getList());
		assertEquals(1, adapter.getCount());
		assertSame(clothes, adapter.getItem(0));

		adapter.addAll(Collections.singletonList(new CateGoryModel()));
		assertEquals(2, list.size());
		assertEquals(2, adapter.getCount());
		// The id at position 1 is 1, the position itself.
		assertEquals(1, adapter.getItemId(1));
		// addAll notified once; clear below makes the count 2.
		assertEquals(1, changes[0]);

		adapter.clear();
		assertEquals(0, list.size());
		assertEquals(0, adapter.getCount());
		assertEquals(2, changes[0]);
	}
}
