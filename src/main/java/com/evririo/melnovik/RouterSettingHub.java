/*
 * Holds route path strings for setting screens, each under the "/module_setting/" group except
 * FRAGMENT, and repeats every constant inside a nested Companion whose single instance is exposed
 * through the Companion field.
 */
package com.evririo.melnovik;

import org.jetbrains.annotations.NotNull;

public interface RouterSettingHub {
    @NotNull
    public final static Companion Companion = RouterSettingHub.Companion.$$INSTANCE;

    @NotNull
    public final static String GROUP_MODULE_SETTING = "/module_setting/";

    @NotNull
    public final static String MODULE_SETTING_GESTURE_RECOGNITION_MODE = "/module_setting/gesture_recognition_mode";//手势识别模式

    @NotNull
    public final static String DEVICE_SETTING_NO_MODEL_ACTIVITY = "/module_setting/device_setting_no_model";//普通设备通用布局界面

    @NotNull
    public final static String DEVICE_SETTING_NO_MODEL_CONTAINER_FRAGMENT = "/module_setting/device_setting_no_model/fragment";//普通设备通用布局界面

    @NotNull
    public final static String FRAGMENT = "/fragment";//设置模块下的Fragment

    @NotNull
    public final static String CAMERA_SENCE_AREA_SETTING_FRAGMENT = "/module_setting/sence_area_setting/fragment";//设备视频的场景侦测区域设置界面

    /**
     * Mirrors the interface constants one for one, so a caller reaching them through Companion
     * gets the same strings. A changed path must be changed in both places, or the two lookups
     * will stop agreeing.
     */
    public static final class Companion {
        @NotNull
        public final static String GROUP_MODULE_SETTING = "/module_setting/";

        @NotNull
        public final static String MODULE_SETTING_GESTURE_RECOGNITION_MODE = "/module_setting/gesture_recognition_mode";//手势识别模式

        @NotNull
        public final static String DEVICE_SETTING_NO_MODEL_ACTIVITY = "/module_setting/device_setting_no_model";//普通设备通用布局界面

        @NotNull
        public final static String DEVICE_SETTING_NO_MODEL_CONTAINER_FRAGMENT = "/module_setting/device_setting_no_model/fragment";//普通设备通用布局界面

        @NotNull
        public final static String FRAGMENT = "/fragment";//设置模块下的Fragment

        @NotNull
        public final static String CAMERA_SENCE_AREA_SETTING_FRAGMENT = "/module_setting/sence_area_setting/fragment";//设备视频的场景侦测区域设置界面

        /**
         * The only instance, created eagerly; the private constructor stops any other from being
         * made.
         */
        static final Companion $$INSTANCE = new Companion();

        private Companion() {

        }
    }

}
