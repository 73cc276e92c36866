/*
 * Collects route paths and argument key names for navigation as string constants. Most paths are
 * built by joining a group prefix, such as CAMERA, with a page name and, for fragments, the
 * FRAGMENT suffix. A route's final text therefore depends on whether the prefix ends with a slash.
 * Every field is a static final String set from constant expressions, so the compiler inlines the
 * values into the code that reads them, and a changed value reaches callers only after they are
 * recompiled.
 */
package com.drabevan.api.camera;

import org.jetbrains.annotations.NotNull;

/**
 * A constant class provides all available routers supported the module
 * <p>
 * The routers provided below, looks like:
 * <p>
 * "/group/.../..."
 * </p>
 * The before part of /group/**, is the the group of the module
 * <p/>
 * use {@link #FRAGMENT} as getFragment's end part for fragment
 * use {@link #WEB} as webActivity's end part for web
 */

@SuppressWarnings({"unused", "WeakerAccess"})
public final class RouterHub {

    // The three group prefixes start and end with a slash, so a name appended directly forms a
    // full path; WEB_ACTIVITY becomes "/module_core/WebActivity". @NotNull has no runtime effect
    // and only informs tools and Kotlin callers.
    @NotNull
    public static final String GROUP_MODULE_CORE = "/module_core/";
    @NotNull
    public static final String GROUP_MODULE_SETTING = "/module_setting/";
    @NotNull
    public static final String GROUP_MODULE_WEB = "/lm_module_web/";

    @NotNull
    public static final String WEB_ACTIVITY = GROUP_MODULE_CORE + "WebActivity";

    // These service paths are complete literals rather than being built from CAMERA.
    @NotNull
    public static final String CAMERA_MODULE_SERVICE = "/lm_camera/module/camera";
    @NotNull
    public static final String CAMERA_TMP_MODULE_SERVICE = "/lm_camera/module/cameraTmp";
    @NotNull
    public static final String UBOX_PLAYER_SERVICE = "/lm_camera/ubox/player";
    @NotNull
    public static final String CAMERA_ENCRYPTION_SERVICE = "/lm_camera/encryption/service";

    // Resolves to "/lm_module_web/webActivity"; WEB_FRAGMENT_SDK below appends FRAGMENT to give
    // "/lm_module_web/webActivity/fragment".
    @NotNull
    public static final String WEB_ACTIVITY_SDK = GROUP_MODULE_WEB + "webActivity";
    @NotNull
    public static final String WEB = "/web";
    @NotNull
    public static final String FRAGMENT = "/fragment";
    // Resolves to "/web/WebActivity/fragment", built from WEB, not from GROUP_MODULE_CORE, so it
    // does not share WEB_ACTIVITY's prefix.
    @NotNull
    public static final String WEB_FRAGMENT = WEB + "/WebActivity" + FRAGMENT;
    @NotNull
    public static final String WEB_FRAGMENT_SDK = WEB_ACTIVITY_SDK + FRAGMENT;

    // These paths sit under their own groups, separate from the camera and module groups above.
    @NotNull
    public static final String ADV_TO_ROUTER_PAGE = "/lm_adv/adv_to_router_page";

    @NotNull
    public static final String PAD_BASE_DIALOG_CONTAINER = "/app/PadBaseDialogContainer";

    // Like the service paths above, the callback and thread paths are complete literals.
    @NotNull
    public static final String CAMERA_MODULE_CALLBACK = "/lm_camera_callback/module/callback";

    @NotNull
    public static final String THREAD_MODULE_SERVICE = "/lm_camera_thread/module/thread";

    // camera
    @NotNull
    public static final String CAMERA = "/lm_camera";
    // CAMERA has no trailing slash, so every appended name begins with one. This constant resolves
    // to "/lm_camera/CameraCruiseList", and the fragment route below adds "/fragment".
    @NotNull
    public static final String CAMERA_CRUISE_DISPATCH_ACTIVITY = CAMERA + "/CameraCruiseList";
    @NotNull
    public static final String CAMERA_CRUISE_DISPATCH_FRAGMENT = CAMERA_CRUISE_DISPATCH_ACTIVITY + FRAGMENT;
    @NotNull
    public static final String CAMERA_PRESET_POSITION_LIST = CAMERA + "/CameraPresetPositionList";
    // The preset-list and cruise-list argument keys have the same values, "did", "model" and
    // "title", so a bundle filled with one set of keys can be read with the other.
    @NotNull
    public static final String ARGS_CAMERA_PRESET_POSITION_LIST_DID = "did";
    @NotNull
    public static final String ARGS_CAMERA_PRESET_POSITION_LIST_MODEL = "model";
    @NotNull
    public static final String ARGS_CAMERA_PRESET_POSITION_LIST_TITLE = "title";
    @NotNull
    public static final String ARGS_CAMERA_CRUISE_LIST_DID = "did";
    @NotNull
    public static final String ARGS_CAMERA_CRUISE_LIST_MODEL = "model";
    @NotNull
    public static final String ARGS_CAMERA_CRUISE_LIST_TITLE = "title";
    @NotNull
    public static final String CAMERA_PTZ_ALBUM_TIPS = CAMERA + "/PtzAlbumTipsActivity";
    @NotNull
    public static final String VIEW_SETTING_CAMERA_STORAGE_FRAGMENT = CAMERA + "camera_storage" + FRAGMENT;
    @NotNull
    public static final String VIEW_SETTING_CAMERA_NAS_SAVE_FRAGMENT_V2 = CAMERA + "nas" + FRAGMENT + "V2";
    // device
    @NotNull
    public static final String DEVICE_SETTING_NO_MODEL_ACTIVITY = "/device/device_setting_no_model";

    // Each camera page path is CAMERA plus "/" and a literal tail, for example
    // "/lm_camera/MELNOVIK_CAMERA_FRAGMENT".
    @NotNull
    public static final String CAMERA_MELNOVIK_CAMERA_FRAGMENT = CAMERA + "/MELNOVIK_CAMERA_FRAGMENT";

    @NotNull
    public static final String CAMERA_MELNOVIK_FRAGMENT_SPANORAMA = CAMERA + "/CAMERA_MELNOVIK_FRAGMENT_SPANORAMA";

    // local settings
    @NotNull
    public static final String CAMERA_MELNOVIK_LOCAL_SETTING_FRAGMENT = CAMERA + "/LOCAL_SETTING_FRAGMENT";
    // The tail text does not always match the constant's name;
    // CAMERA_MELNOVIK_LOCAL_SETTING_FRAGMENT, just above, resolves to
    // "/lm_camera/LOCAL_SETTING_FRAGMENT", so callers should use the constants instead of retyping
    // paths.
    @NotNull
    public static final String CAMERA_MELNOVIK_LOCAL_VIDEOS_FRAGMENT = CAMERA + "/MELNOVIK_LOCAL_VIDEOS_FRAGMENT";
    @NotNull
    public static final String CAMERA_MOTION_DETECTION_AREA_FRAGMENT = CAMERA + "/CAMERA_MOTION_DETECTION_AREA_FRAGMENT";
    @NotNull
    public static final String CAMERA_DETECTION_SETTING_FRAGMENT = CAMERA + "/DETECTION_SETTING_FRAGMENT";

    // Activity routes follow the same CAMERA plus "/" pattern as the fragment routes.
    @NotNull
    public static final String CAMERA_MELNOVIK_CAMERA_ACTIVITY = CAMERA + "/MELNOVIK_CAMERA_ACTIVITY";
    @NotNull
    public static final String CAMERA_MELNOVIK_CAMERA_LANDSCAPE_ACTIVITY = CAMERA + "/CAMERA_MELNOVIK_CAMERA_LANDSCAPE_ACTIVITY";
    @NotNull
    public static final String CAMERA_MELNOVIK_LOCAL_SETTING_ACTIVITY = CAMERA + "/LOCAL_SETTING_ACTIVITY";
    @NotNull
    public static final String CAMERA_MELNOVIK_LOCAL_VIDEOS_DOWNLOAD_FRAGMENT = CAMERA + "/MELNOVIK_LOCAL_VIDEOS_DOWNLOAD_FRAGMENT";
    @NotNull
    public static final String CAMERA_MELNOVIK_LOCAL_VIDEOS_HOURLY_FRAGMENT = CAMERA + "/MELNOVIK_LOCAL_VIDEOS_HOURLY_FRAGMENT";
    @NotNull
    public static final String CAMERA_MELNOVIK_LOCAL_VIDEOS_CONTAINER_FRAGMENT = CAMERA + "/MELNOVIK_LOCAL_VIDEOS_CONTAINER_FRAGMENT";

    @NotNull
    public static final String CAMERA_MELNOVIK_RTSP_SETTING_FRAGMENT = CAMERA + "/MELNOVIK_CAMERA_RTSP_SETTING_FRAGMENT";

    // Four install-guide routes, two setting-guide routes and a finish route, each a separate path
    // under CAMERA.
    @NotNull
    public static final String CAMERA_MELNOVIK_CAMERA_GUIDE_INSTALL1 = CAMERA + "/CAMERA_MELNOVIK_CAMERA_GUIDE_INSTALL1";

    @NotNull
    public static final String CAMERA_MELNOVIK_CAMERA_GUIDE_INSTALL2 = CAMERA + "/CAMERA_MELNOVIK_CAMERA_GUIDE_INSTALL2";

    @NotNull
    public static final String CAMERA_MELNOVIK_CAMERA_GUIDE_INSTALL3 = CAMERA + "/CAMERA_MELNOVIK_CAMERA_GUIDE_INSTALL3";

    @NotNull
    public static final String CAMERA_MELNOVIK_CAMERA_GUIDE_INSTALL4 = CAMERA + "/CAMERA_MELNOVIK_CAMERA_GUIDE_INSTALL4";

    @NotNull
    public static final String CAMERA_MELNOVIK_CAMERA_GUIDE_SETTING1 = CAMERA + "/CAMERA_MELNOVIK_CAMERA_GUIDE_SETTING1";

    @NotNull
    public static final String CAMERA_MELNOVIK_CAMERA_GUIDE_SETTING2 = CAMERA + "/CAMERA_MELNOVIK_CAMERA_GUIDE_SETTING2";
    @NotNull
    public static final String CAMERA_MELNOVIK_CAMERA_GUIDE_FINISH = CAMERA + "/CAMERA_MELNOVIK_CAMERA_GUIDE_FINISH";
    @NotNull
    public static final String CAMERA_MELNOVIK_CAMERA_CONTAINER_FRAGMENT = CAMERA + "/MELNOVIK_CAMERA_CONTAINER_FRAGMENT";
    @NotNull
    public static final String CAMERA_MELNOVIK_CAMERA_LIST_ACTIVITY = CAMERA + "/MELNOVIK_CAMERA_LIST_ACTIVITY";
    @NotNull
    public static final String CAMERA_MELNOVIK_CAMERA_LIST_FRAGMENT = CAMERA + "/MELNOVIK_CAMERA_LIST_FRAGMENT";
    // Fence screens have a default activity, a container fragment and a separate activity whose
    // tail contains "PORT".
    @NotNull
    public static final String CAMERA_MELNOVIK_FENCE_ACTIVITY = CAMERA + "/CAMERA_MELNOVIK_FENCE_ACTIVITY";
    @NotNull
    public static final String CAMERA_MELNOVIK_FENCE_CONTAINER_FRAGMENT = CAMERA + "/CAMERA_MELNOVIK_FENCE_CONTAINER_FRAGMENT";
    @NotNull
    public static final String CAMERA_MELNOVIK_FENCE_PORT_ACTIVITY = CAMERA + "/CAMERA_MELNOVIK_FENCE_PORT_ACTIVITY";
    @NotNull
    public static final String CAMERA_MELNOVIK_EFFECT_SETTINGS_ACTIVITY = CAMERA + "/CAMERA_MELNOVIK_EFFECT_SETTINGS_ACTIVITY";
    @NotNull
    public static final String CAMERA_MELNOVIK_EFFECT_SETTINGS_FRAGMENT = CAMERA + "/CAMERA_MELNOVIK_EFFECT_SETTINGS_FRAGMENT";
    @NotNull
    public static final String CAMERA_MELNOVIK_FLIP_CAMERA_FRAGMENT = CAMERA + "/MELNOVIK_CAMERA_FLIP_CAMERA_FRAGMENT";
    @NotNull
    public static final String CAMERA_MELNOVIK_DETECT_AREA_FRAGMENT = CAMERA + "/MELNOVIK_CAMERA_DETECT_AREA_FRAGMENT";
    @NotNull
    public static final String CAMERA_MELNOVIK_IR_WARM_LIGHT_SETTING_FRAGMENT = CAMERA + "/MELNOVIK_CAMERA_IR_WARM_LIGHT_SETTING_FRAGMENT";
    // The tail reads HOME_POINT while the constant says HOMING_POINT, so the route is
    // "/lm_camera/MELNOVIK_CAMERA_HOME_POINT_SETTING_FRAGMENT".
    @NotNull
    public static final String CAMERA_MELNOVIK_HOMING_POINT_SETTING_FRAGMENT = CAMERA + "/MELNOVIK_CAMERA_HOME_POINT_SETTING_FRAGMENT";
    @NotNull
    public static final String CAMERA_MELNOVIK_VIDEO_OFF_POINT_SETTING_FRAGMENT = CAMERA + "/MELNOVIK_CAMERA_VIDEO_OFF_POINT_SETTING_FRAGMENT";
    @NotNull
    public static final String CAMERA_MELNOVIK_SECURITY_GUARD_SETTING_FRAGMENT = CAMERA + "/MELNOVIK_CAMERA_SECURITY_GUARD_SETTING_FRAGMENT";

    // album
    @NotNull
    public static final String CAMERA_MELNOVIK_ALBUM_FRAGMENT = CAMERA + "/MELNOVIK_ALBUM_FRAGMENT";
    // The album routes use the same CAMERA prefix as the other camera pages, with no separate
    // group.
    @NotNull
    public static final String CAMERA_MELNOVIK_ALBUM_VIDEO_LOG_FRAGMENT = CAMERA + "/CAMERA_MELNOVIK_ALBUM_VIDEO_LOG_FRAGMENT";
    @NotNull
    public static final String CAMERA_MELNOVIK_CAMERA_ALBUM_ACTIVITY = CAMERA + "/MELNOVIK_CAMERA_ALBUM_ACTIVITY";

}
