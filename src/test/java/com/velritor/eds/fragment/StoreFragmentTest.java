/*
 * Before each test, opens MainActivity with start(false) and its second tab (index 1), then waits
 * until the tab strip holds four category tabs. The fields keep the activity, the tab's view, its
 * pager and the strip's first child, which holds one view per category. The tests cover tab and
 * panel jumps, the product grid and its detail screen, paging that ends on a full page, and the
 * network page shown while the server cannot be reached.
 */
package com.velritor.eds.fragment;

import static com.velritor.eds.DeviceHost.*;
import static com.velritor.eds.ShopDriver.*;
import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.GridView;

import com.velritor.eds.R;
import com.velritor.eds.activity.*;
import com.velritor.eds.view.pulltorefresh.PullToRefreshGridView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreFragmentTest {
	private MainActivity main;
	private View store;
	private ViewPager pager;
	private ViewGroup tabs;

	@Before
	public void setUp() {
		main = start(false);
		store = tab(main, 1);
		pager = store.findViewById(R.id.store_vp);
		// The indicator's first child holds the tab views, so its child count is the number of
		// categories.
		tabs = (ViewGroup) ((ViewGroup) store.findViewById(R.id.store_tpi)).getChildAt(0);
		await(main, "category tabs", () -> tabs.getChildCount() == 4);
	}

	/** J1: one tab per category. */
	@Test
	public void shopTabShowsCategoryTabs() {
		// text joins the children's texts, each ending in '|', so all four names must appear in
		// this order.
		assertEquals("饮料|零食|粮油|日用品|", text(tabs));
		click(tabs.getChildAt(2));
		assertEquals(2, pager.getCurrentItem());
		await(main, "粮油 grid", () -> shopGrid(store, 2) != null && shopGrid(store, 2).getRefreshableView().getCount() == 2);
	}

	/** J1 with the stand-in out of reach: the network page with its text; its retry shows the category tabs. */
	@Test
	public void networkPageRetries() {
		// Requests fail from here on; the finally block resets this, so a failed assertion does
		// not leave later code unable to reach the server.
		unreachable(true);
		try {
			// A new MainActivity is shown because the one from setUp loaded while the server was
			// reachable.
			View shop = tab(show(MainActivity.class), 1);
			await(main, "network page", () -> shown(shop.findViewById(R.id.btn_empty)));
			assertTrue(shown(shop.findViewById(R.id.tv_empty)) && shown(shop.findViewById(R.id.pic_empty)));
			assertEquals(main.getString(R.string.empty_no_net), text(shop, R.id.tv_empty));
			unreachable(false);
			click(shop.findViewById(R.id.btn_empty));
			await(main, "category tabs", () -> shown(shop.findViewById(R.id.store_tpi)) && !shown(shop.findViewById(R.id.layout_empty)));
		} finally {
			unreachable(false);
		}
	}

	/** J2: the more-categories panel. */
	@Test
	public void moreCategoriesPanelJumpsAndCloses() {
		View more = store.findViewById(R.id.rl_more);
		ViewGroup tags = store.findViewById(R.id.id_flowlayout);
		click(store.findViewById(R.id.ll_more));
		assertEquals("饮料|零食|粮油|日用品|", text(tags));
		click(tags.getChildAt(3));
		assertEquals(3, pager.getCurrentItem());
		assertFalse(shown(more));
		// Each of the three views must close the panel; the panel is reopened before each one, so
		// every close starts from an open panel.
		for (int id : new int[] {R.id.btn_back, R.id.tv_back, R.id.rl_more}) {
			click(store.findViewById(R.id.ll_more));
			assertTrue(shown(more));
			click(store.findViewById(id));
			assertFalse(shown(more));
		}
	}

	/** J3: the product grid. */
	@Test
	public void productGridOpensDetail() {
		GridView cells = shopGrid(store, 0).getRefreshableView();
		// Twenty cells make one full first page of drinks.
		await(main, "饮料 grid", () -> cells.getCount() == 20);
		assertTrue(text(row(cells, 0)).contains("农夫山泉 550ml|"));
		click(row(cells, 0));
		// The first product's id reaches the detail screen as the String extra productId, here
		// "1".
		assertEquals("1", next(DetailActivity.class).getIntent().getStringExtra("productId"));
	}

	/** Paging that ends on an exact page: 20 drinks; the empty page 2 keeps them. */
	@Test
	public void pagingEndsOnAnExactPage() {
		PullToRefreshGridView grid = shopGrid(store, 0);
		GridView cells = grid.getRefreshableView();
		// Waits for both the 20 cells and pull-up being possible, meaning the grid will ask for
		// another page.
		await(main, "饮料 grid", () -> cells.getCount() == 20 && canPull(grid, true));
		pull(grid, true);
		// The empty second page turns pull-up off while the 20 cells stay and the grid stays
		// shown; pull-down still works, and a refresh brings the same 20 back.
		await(main, "page 2 answered", () -> !canPull(grid, true));
		assertEquals(20, cells.getCount());
		assertTrue(shown(grid));
		assertTrue(canPull(grid, false));
		pull(grid, false);
		await(main, "refreshed", () -> cells.getCount() == 20 && canPull(grid, true));
	}
}
