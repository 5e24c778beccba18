/*
 * Checks that GlobalConfig's stored user outlives the singleton. saveUserData and clearUserData
 * act on getInstance, while nextStart builds a second GlobalConfig through its private constructor
 * to see what a new start reads back. The first test expects every saved field back. The second
 * expects the cleared in-memory user to be null, while a new start gets a model holding only
 * default values.
 */
package com.velritor.eds.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.velritor.eds.model.LoginUserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;

@RunWith(RobolectricTestRunner.class)
public class GlobalConfigTest {

	/** The next start builds GlobalConfig anew; it must find the user that was saved. */
	private static GlobalConfig nextStart() throws Exception {
		// Reflection is needed because the constructor is private; a fresh instance bypasses the
		// getInstance singleton, whose in-memory user would hide what was actually stored.
		Constructor<GlobalConfig> constructor = GlobalConfig.class.getDeclaredConstructor();
		constructor.setAccessible(true);
		return constructor.newInstance();
	}

	@Test
	public void savedUserIsReadBackByTheNextStart() throws Exception {
		LoginUserModel user = new LoginUserModel();
		user.setUserId(7);
		user.setUserName("王芳");
		user.setUserTel("13800000001");
		user.setUserSex(2);
		user.setUserPhoto("https://api.recycling.example/uploads/7.png");
		user.setUserVillage(110101001);
		user.setStrUserBuild("3栋");
		user.setUserBalance(12.5);
		user.setRechargeTicket(3);
		GlobalConfig.getInstance().saveUserData(user);

		LoginUserModel read = nextStart().getLoginUserModel();
		assertEquals(7, read.getUserId());
		assertEquals("王芳", read.getUserName());
		assertEquals("13800000001", read.getUserTel());
		assertEquals(2, read.getUserSex());
		assertEquals("https://api.recycling.example/uploads/7.png", read.getUserPhoto());
		assertEquals(110101001, read.getUserVillage());
		assertEquals("3栋", read.getStrUserBuild());
		assertEquals(12.5, read.getUserBalance(), 1e-6);
		assertEquals(3, read.getRechargeTicket(), 1e-6);
	}

	@Test
	public void clearedUserIsGoneAtTheNextStart() throws Exception {
		LoginUserModel user = new LoginUserModel();
		user.setUserId(9);
		user.setUserName("李雷");
		user.setUserPhoto("https://api.recycling.example/uploads/9.png");
		user.setUserArea(110101);
		user.setRechargeTicket(2);
		GlobalConfig.getInstance().saveUserData(user);
		GlobalConfig.getInstance().clearUserData();

		// After clearing, the current instance holds no user, yet a new start still builds a
		// model: its fields are 0 or null instead of the saved 9, name, photo, area and tickets.
		assertNull(GlobalConfig.getInstance().getLoginUserModel());
		LoginUserModel read = nextStart().getLoginUserModel();
		assertEquals(0, read.getUserId());
		assertNull(read.getUserName());
		assertNull(read.getUserPhoto());
		assertEquals(0, read.getUserArea());
		assertEquals(0, read.getRechargeTicket(), 1e-6);
	}
}
