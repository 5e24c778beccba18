/*
 * Empties the cached categories and the area table, launches the splash so it starts the sync,
 * then waits up to 15 s for both the category cache and the saved cycle time. It then queries the
 * same endpoints through call() and compares: each category name in order, each area by areaId and
 * parentId, the cacheTime preference, and today's date stored as city_cacheTime.
 */
package com.velritor.eds.common;

import static com.velritor.eds.DeviceHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.velritor.eds.model.AllAreaModel.AreaModel;
import com.velritor.eds.model.CateGoryModel;
import com.velritor.eds.utils.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.DbManager;
import org.xutils.x;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EdsServiceTest {

	@Before
	public void setUp() {
		fresh();
	}

	/** J3: the sync that the splash starts caches the recyclable categories and saves every area into the db "eds". */
	@Test
	public void startSyncCachesCategoriesAndSavesEveryArea() throws Exception {
		GlobalConfig config = GlobalConfig.getInstance();
		// An empty list and a deleted table give a known empty start, so anything found later came
		// from this sync.
		config.saveCateGoryList(new ArrayList<CateGoryModel>());
		DbManager db = x.getDb(config.getGlobalDaoConfig());
		db.delete(AreaModel.class);

		splash();
		// cycle_time is later checked against the area answer's cacheTime, so waiting on it as
		// well as on the categories covers both answers before any comparison.
		assertTrue(await(() -> !config.getCateGoryList().isEmpty()
				&& PreferenceHelper.readInt(app(), "global_preference", "cycle_time") != 0, 15000));

		JSONArray categories = new JSONObject(call("Categorys/GetShowRecoveryCategory", null)).getJSONArray("data");
		List<CateGoryModel> cached = config.getCateGoryList();
		assertEquals(categories.length(), cached.size());
		// Compared by index, so the cache must keep the order of the answer.
		for (int i = 0; i < categories.length(); i++) {
			assertEquals(categories.getJSONObject(i).getString("recovery_categoryName"), cached.get(i).getRecovery_categoryName());
		}

		JSONObject all = new JSONObject(call("Areas/GetAllArea", null)).getJSONObject("data");
		JSONArray areas = all.getJSONArray("dataList");
		assertEquals("eds", config.getGlobalDaoConfig().getDbName());
		assertEquals(areas.length(), db.selector(AreaModel.class).count());
		for (int i = 0; i < areas.length(); i++) {
			JSONObject area = areas.getJSONObject(i);
			// Matched on the pair areaId and parentId; together with the count check above, every
			// area in the answer must have a saved row.
			AreaModel saved = db.selector(AreaModel.class).where("areaId", "=", area.getInt("areaId"))
					.and("parentId", "=", area.getInt("parentId")).findFirst();
			assertNotNull(saved);
			assertEquals(area.getString("areaName"), saved.getAreaName());
		}
		assertEquals(all.getInt("cacheTime"), PreferenceHelper.readInt(app(), "global_preference", "cycle_time"));
		// city_cacheTime holds the day of the sync formatted as yyyyMMdd, so it is compared with
		// the test's own current day.
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()),
				PreferenceHelper.readString(app(), "global_preference", "city_cacheTime"));
	}
}
