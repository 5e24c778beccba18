/*
 * Holds one permission-name string constant in a nested static class.
 */
package com.velritor.eds;

public final class Manifest {

	public static final class permission {
		public static final java.lang.String eds = "getui.permission.GetuiService.com.cansee.eds";
	}

}
