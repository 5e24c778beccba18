package com.velritor.eds.constants;

/**
 * exit lives only in memory and resets when the process restarts.
 */
public class Constant {

    /**
     * 为 true 时退出应用（强制升级时选择退出）
     */
    public static boolean exit;
}
