package com.velritor.eds.utils;

import static org.junit.Assert.assertEquals;

import com.velritor.eds.DeviceHost;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.model.LoginUserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {

	/** The profile screen saves "sex" as text and amounts as double; the next start reads them as int and float. */
	@Test
	public void nextStartReadsWhatTheScreensWrote() throws Exception {
		PreferenceHelper.write(DeviceHost.app(), "global_preference", "sex", "2");
		PreferenceHelper.write(DeviceHost.app(), "global_preference", "money_get", 8.8);
		Constructor<GlobalConfig> nextStart = GlobalConfig.class.getDeclaredConstructor();
		nextStart.setAccessible(true);
		LoginUserModel user = nextStart.newInstance().getLoginUserModel();
		assertEquals(2, user.getUserSex());
		assertEquals(8.8f, PreferenceHelper.readFloat(DeviceHost.app(), "global_preference", "money_get"), 1e-6);
	}
}
