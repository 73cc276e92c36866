/*
 * Route path constants, so the code that registers a page and the code that navigates to it use
 * one spelling. They are grouped by flow: adding, the no_active steps, reset and failure, and
 * network setup.
 */
package com.drabevan.moudle.access.ui.fragment.ys;

import org.jetbrains.annotations.NotNull;

public final class YsDeviceJoinRouteKt {
    @NotNull
    public static final String ACCESS_YS_ADD_FRAGMENT = "/access/ys_add_fragment";
    @NotNull
    public static final String ACCESS_YS_ROOT_FRAGMENT = "/access/ys_root_fragment";

    /**
     * This is the only path here under /app/ rather than /access/.
     */
    @NotNull
    public static final String PAD_BASE_DIALOG_CONTAINER = "/app/PadBaseDialogContainer";

    @NotNull
    public static final String ACCESS_YS_CHOOSE_WIFI_FRAGMENT = "/access/ys_choose_wifi_fragment";

    @NotNull
    public static final String ACCESS_YS_MANUAL_ADD_FRAGMENT = "/access/ys_manual_add_fragment";

    //无源
    @NotNull
    public static final String ACCESS_YS_CHOOSE_OPERATION_FRAGMENT = "/access/ys_choose_operation_fragment";
    @NotNull
    public static final String ACCESS_YS_NO_ACTIVE_FRAGMENT = "/access/ys_no_active_fragment";
    @NotNull
    public static final String ACCESS_YS_NO_ACTIVE_CHECK_STATE_FRAGMENT = "/access/ys_no_active_check_state_fragment";
    @NotNull
    public static final String ACCESS_YS_NO_ACTIVE_NEED_OFFLINE_STATE_FRAGMENT = "/access/ys_no_active_need_offline_fragment";
    @NotNull
    public static final String ACCESS_YS_NO_ACTIVE_NEED_ONLINE_STATE_FRAGMENT = "/access/ys_no_active_need_online_fragment";
    /**
     * Unlike the paths around it, this one has no _fragment suffix.
     */
    @NotNull
    public static final String ACCESS_YS_NO_ACTIVE_ACTIVE_SUCCESS_FRAGMENT = "/access/ys_no_active_active_success";

    //重置
    @NotNull
    public static final String ACCESS_YS_RESET_FRAGMENT = "/access/ys_reset_fragment";
    @NotNull
    public static final String ACCESS_YS_FAILED_FRAGMENT = "/access/ys_failed_fragment";

    //网络环境设置
    @NotNull
    public static final String ACCESS_YS_CONFIG_WIFI_LIST_PAGE = "/access/ys_WifiListPage";

}
