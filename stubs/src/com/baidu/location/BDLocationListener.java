/*
 * Stand-in for the Baidu Location SDK (com.baidu.location), which no package registry serves.
 * Only the members the app calls.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
