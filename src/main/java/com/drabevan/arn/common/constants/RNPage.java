/*
 * Pages a React Native screen can open, each tied to a fixed page name string.
 */
package com.drabevan.arn.common.constants;

import org.jetbrains.annotations.NotNull;

public enum RNPage {
    /**
     * 首页
     */
    PAGE_HOME("HomePage"),
    /**
     *更多设置
     */
    PAGE_MORE_SETTINGS("MoreSettings"),
    /**
     * 摄像机通话页面
     */
    PAGE_LIVE_STREAMING("CameraPage"),

    /**
     * 日志页面
     */
    PAGE_LOG("LogListPage"),

    /**
     * 设备日志页面
     */
    PAGE_DEVICE_LOG("DeviceLogPage");

    @NotNull
    private final String pageName;

    /**
     * The name is stored once and never changes.
     */
    RNPage(String name) {
        this.pageName = name;
    }

    /**
     * Returns the React Native page name, for example "HomePage" for PAGE_HOME.
     */
    @NotNull
    public final String getPageName() {
        return pageName;
    }
}
