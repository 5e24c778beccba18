/*
 * Supplies the xUtils database upgrade hook, which leaves the database untouched on any version
 * change.
 */
package com.velritor.eds.common;

import org.xutils.DbManager;

public class EdsDbUpgradeListener implements DbManager.DbUpgradeListener {
    @Override
    public void onUpgrade(org.xutils.DbManager db, int oldVersion,
                          int newVersion) {

    }
}
