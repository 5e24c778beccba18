/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no package registry serves.
 * Only the members the app calls. The app shows no map, so there is no engine to start.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
