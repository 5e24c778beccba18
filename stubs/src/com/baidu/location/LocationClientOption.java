/*
 * Stand-in for the Baidu Location SDK (com.baidu.location), which no package registry serves.
 * Only the members the app calls.
 */
package com.baidu.location;

public class LocationClientOption {

    private String coorType = "gcj02";

    /** Coordinate system of reported positions, e.g. "bd09ll". */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
