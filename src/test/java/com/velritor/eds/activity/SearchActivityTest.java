/*
 * Drives SearchActivity for a logged-out user, opened from tab 1's top-left icon. The first load
 * shows 20 products and 4 hot tags, and tapping the first tag fills the input and searches. The
 * second page comes back empty, so pulling stops. A search from the keyboard issues a new request
 * and re-enables pulling. A filtered keyword then finds a single product, which opens
 * DetailActivity, and the clear button empties the field.
 */
package com.velritor.eds.activity;

import static com.velritor.eds.DeviceHost.*;
import static com.velritor.eds.ShopDriver.*;
import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.velritor.eds.R;
import com.velritor.eds.view.pulltorefresh.PullToRefreshGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	/** J4 and paging that ends on an exact page: a hot tag finds the 20 drinks, a new search pages again; typed keywords; clear. */
	@Test
	public void searchByHotTagAndKeywords() {
		MainActivity main = start(false);
		click(tab(main, 1).findViewById(R.id.topbar_left_img));
		SearchActivity search = next(SearchActivity.class);
		PullToRefreshGridView ptr = search.findViewById(R.id.refresh_home);
		GridView grid = ptr.getRefreshableView();
		ViewGroup tags = search.findViewById(R.id.id_flowlayout);
		EditText input = search.findViewById(R.id.et_search);
		// The screen's string names what is being waited for when the wait fails.
		await(search, "all products and the hot tags", () -> grid.getCount() == 20 && tags.getChildCount() == 4);
		click(tags.getChildAt(0));
		assertEquals("饮料", input.getText().toString());
		await(search, "the 20 drinks", () -> grid.getCount() == 20 && text(row(grid, 2)).contains("雪碧") && canPull(ptr, true));
		pull(ptr, true);
		// Once page 2 is answered, pulling is off and the grid still has 20 items, so the second
		// page was empty.
		await(search, "page 2 answered", () -> !canPull(ptr, true));
		assertEquals(20, grid.getCount());
		assertTrue(shown(ptr));
		int asked = requests("SearchProductList").size();
		// The count of requests taken before the search proves that the keyboard action sent a new
		// one.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		await(search, "a new search, more to pull", () -> requests("SearchProductList").size() > asked
				&& !ShadowDialog.getLatestDialog().isShowing() && grid.getCount() == 20 && canPull(ptr, true));

		input.setText("农夫～！");
		// The field keeps only the first two characters of the set text; the trailing symbols are
		// filtered out.
		assertEquals("农夫", input.getText().toString());
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		await(search, "农夫山泉", () -> grid.getCount() == 1);
		click(row(grid, 0));
		// The single result opens DetailActivity with productId "1" as a String extra.
		assertEquals("1", next(DetailActivity.class).getIntent().getStringExtra("productId"));

		click(search, R.id.iv_search_clear);
		assertEquals("", input.getText().toString());
	}
}
