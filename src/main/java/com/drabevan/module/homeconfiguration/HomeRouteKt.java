/*
 * Route path constants for the home page module and its configuration, card, service and wallpaper
 * screens; every value begins with /homepage/ and the class holds nothing else.
 */
package com.drabevan.module.homeconfiguration;

public final class HomeRouteKt {

    /**
     * 首页配置主页面
     */
    public static final String HOME_CONFIG_MAIN_FRAGMENT = "/homepage/main_activity/fragment";

    /**
     * Unlike the main fragment path, this one sits directly under /homepage/ rather than under the
     * activity path.
     */
    public static final String HOME_CONFIG_MAIN_PANEL_EDIT_FRAGMENT = "/homepage/panel_edit_fragment";

    /**
     * Activity
     */
    public static final String HOME_CONFIG_ACTIVITY = "/homepage/main_activity";

    /**
     * 首页配置主页面Page Fragment
     */
    public static final String HOME_CONFIG_PAGE_FRAGMENT = "/homepage/main_fragment";

    /**
     * 首页主页面
     */
    public static final String HOME = "/homepage/";

    /**
     * This path and the camera setting and device setting paths that follow each use a single
     * segment after /homepage/ ending in _fragment.
     */
    public static final String HOME_CONFIG_PANEL_MANAGER_FRAGMENT = "/homepage/panel_manager_fragment";

    public static final String HOME_CONFIG_CAMERA_SETTING_FRAGMENT = "/homepage/camera_setting_fragment";

    public static final String HOME_CONFIG_DEVICE_SETTING_FRAGMENT = "/homepage/device_setting_fragment";

    public static final String HOME_CONFIG_DEVICE_SETTING_LIST_FRAGMENT = "/homepage/device_setting_list_fragment";

    public static final String HOME_SCENE_CARD_EDIT_FRAGMENT = "/homepage/scene_card_edit_fragment";

    public static final String HOME_CONFIG_DEVICE_CARD_FRAGMENT = "/homepage/device_card_fragment";

    public static final String HOME_CONFIG_DEVICE_CARD_GUIDE_FRAGMENT = "/homepage/device_card_guide_fragment";

    public static final String HOME_CONFIG_OVERVIEW_SETTING_FRAGMENT = "/homepage/overview_setting_fragment";

    /**
     * 为你推荐 面板列表
     *
     */
    public static final String HOME_RECOMMEND_PANEL_FRAGMENT = "/homepage/recommend_panel_fragment";


    public static final String HOME_WALLPAPER_CROP_FRAGMENT = "/homepage/wallpaper_crop_fragment";


    public static final String HOME_CARD_STATISTICS_FRAGMENT = "/homepage/card_statistics_fragment";


    public static final String HOME_THEME_PANEL_GUIDE_FRAGMENT = "/homepage/theme_panel_guide_fragment";


    /**
     * Here and in the service square and house paths below, the segment repeats a home_ prefix
     * inside /homepage/.
     */
    public static final String HOME_CARD_LAN_DESC_FRAGMENT = "/homepage/home_card_lan_desc_fragment";

    public static final String HOME_SERVICE_SQUARE_FRAGMENT = "/homepage/home_service_square_fragment";

    public static final String HOME_SERVICE_SQUARE_EDIT_FRAGMENT = "/homepage/home_service_square_edit_fragment";

    public static final String HOME_SERVICE_LIGHT_HOUSE_FRAGMENT = "/homepage/home_service_light_house_fragment";

    public static final String HOME_SERVICE_AC_HOUSE_FRAGMENT = "/homepage/home_service_ac_house_fragment";

    /**
     * Activity path; the next constant adds /fragment to it, the same pairing used by
     * HOME_CONFIG_ACTIVITY and HOME_CONFIG_MAIN_FRAGMENT.
     */
    public static final String HOME_CARD_EDIT_MAIN_ACTIVITY = "/homepage/card_edit_main";

    public static final String HOME_CARD_EDIT_MAIN_ACTIVITY_FRAGMENT = "/homepage/card_edit_main/fragment";

    /**
     * Names a service rather than a screen, and it is the only value here whose last segment is an
     * interface-style name.
     */
    public static final String HOME_SERVICE = "/homepage/IHomeService";


}
