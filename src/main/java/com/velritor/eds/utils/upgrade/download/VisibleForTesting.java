package com.velritor.eds.utils.upgrade.download;

/**
 * 标记可视接口
 */
public @interface VisibleForTesting {
}
