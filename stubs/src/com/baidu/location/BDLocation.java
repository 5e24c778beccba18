/*
 * Stand-in for the Baidu Location SDK (com.baidu.location), which no package registry serves.
 * Only the members the app calls, plus the type setter the stand-in client uses.
 */
package com.baidu.location;

public class BDLocation {

    /** Location failed on the server side: no position fix. Same value as the Baidu SDK. */
    public static final int TypeServerError = 167;

    private int locType;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }
}
