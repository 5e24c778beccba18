/*
 * Stand-in for the Ping++ SDK (com.pingplusplus.android), which no package registry serves.
 * Only the members the app calls.
 */
package com.pingplusplus.android;

public class PingppLog {
    public static boolean DEBUG = false;
}
