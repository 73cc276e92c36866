/*
 * Defines the string and integer identifiers that the SDK matches by value: widget type names,
 * keys for fields inside a widget, names of pages and dialogs to open next, and keys for device
 * attributes and extras. Every entry is a compile-time const in the companion object, so it is
 * read as WidgetConstants.NAME and the Kotlin compiler inlines the value at each Kotlin or Java
 * use site. Because of that inlining, a changed value reaches only code compiled against the new
 * version. The constants carry no logic and no shared state, and nothing here has to be called in
 * any order.
 */
package com.drabevan.sdk.rm.extra.page

/**
 * The class holds nothing but its companion object, so there is no reason to create an instance;
 * an instance would have no state.
 */
class WidgetConstants {
    companion object {

        /**
         * Most widget names in this group start with setting_, but the page_, multi_switch_,
         * curtain_ and sleep_record_ values do not, so a check on the setting_ prefix alone would
         * miss some entries in this block.
         */
        const val WIDGET_COMMON_INFO = "setting_info_list_item"
        const val WIDGET_DEVICE_INFO = "setting_device_info"
        const val WIDGET_PROGRESS = "setting_progress"
        const val WIDGET_CHECK_BOX = "setting_check_box"
        const val WIDGET_LIST_SECTION = "setting_list_section"
        const val WIDGET_SWITCH = "setting_switch"
        const val WIDGET_SINGLE_SELECT = "setting_single_select"
        const val WIDGET_SWITCH_POP_TIPS = "setting_switch_pop_tips"
        const val WIDGET_MULTI_LIST = "setting_mutable_list"
        /**
         * The value is setting_single_info even though the constant is named MULTI_STATE, so
         * anything that matches against it must use that string.
         */
        const val WIDGET_MULTI_STATE = "setting_single_info"
        const val WIDGET_EXCLUSIVE_SWITCH = "setting_exclusive_switch"
        const val WIDGET_SETTING_MEMORY_SPACE = "setting_memory_space"
        const val WIDGET_SETTING_BIG_PIC = "setting_big_pic"
        const val WIDGET_SETTING_ICON_TEXT = "setting_icon_text"
        const val WIDGET_UNREACHABLE_TIPS = "setting_unreachable_tips"
        const val WIDGET_MULTI_TYPE_KEY_SETTINGS = "page_multi_type_key_settings"
        const val WIDGET_MULTI_TYPE_SWITCH_SETTINGS = "page_multi_type_switch_settings"
        const val SHOW_MULTI_SWITCH_TYPE_SETTING = "multi_switch_type_setting"
        const val SHOW_CURTAIN_SLIDE_WAY_SETTING = "curtain_slide_way_setting"
        const val WIDGET_FONT_LIST = "setting_font_list"
        const val WIDGET_INFO_COPY_ITEM = "setting_info_copy_item"
        const val WIDGET_SETTING_INFO_ICON_SELECT = "setting_info_icon_select"
        const val WIDGET_SLEEP_RECORD_INFO = "sleep_record_info"
        const val WIDGET_HORIZONTAL_LIST_VIEW = "setting_horizontal_list_view"

        /**
         * This block holds names with the config_ prefix, but config_ values also appear further
         * down, for example at WIDGET_NAME_TWO_BTN and WIDGET_CONFIG_LIST, so this block is not
         * the complete config_ set.
         */
        const val WIDGET_CONFIG_SWITCH = "config_switch"
        const val WIDGET_CONFIG_FEED_PLAN = "config_feed_plan"
        const val WIDGET_CONFIG_MULTI_BUTTON = "config_multi_button"
        const val WIDGET_NAME_CONFIG_ENUM = "config_enum"
        const val WIDGET_MUTABLE_COLOR_ICON_LIST = "config_mutable_color_icon_list"

        const val WIDGET_MUTABLE_STATE_LIST = "config_mutable_state_list"

        /**
         * KEY_ constants are short field names rather than widget types, and several of them, such
         * as status and switch, do not repeat the words of the constant name.
         */
        const val KEY_TITLE_TEXT = "title_text"
        const val KEY_MODE_LIST = "mode_list"
        const val KEY_LEFT_BUTTON = "left_button"
        const val KEY_CENTER_ICON = "center_icon"
        const val KEY_BG_IMAGE = "bg_image"
        const val KEY_TOP_BUTTON = "top_button"
        /**
         * The name says right_state but the value is the plain word status, so it is equal to any
         * other use of status as a key.
         */
        const val KEY_RIGHT_STATE = "status"
        const val KEY_TOP_STATE = "top_state"
        const val KEY_BOTTOM_STATE = "bottom_state"
        const val KEY_BOTTOM_STATE_BOTTOM = "bottom_state_button"
        const val KEY_CENTER_VALUE = "center_value"
        const val KEY_SINGLE_INFO = "single_info"
        const val KEY_RIGHT_BUTTON = "right_button"
        const val KEY_MIDDLE_SLIDER = "middle_slider"
        const val KEY_FEED_PLAN = "feed_plan"

        const val KEY_TOP_HINT = "top_hint"
        const val KEY_TOP_LABEL = "top_label"
        const val KEY_TOP_IMAGE_AND_HINT = "top_image_and_hint"
        /**
         * The value is the bare word switch, with no top_ prefix, unlike KEY_TOP_HINT and
         * KEY_TOP_LABEL above it.
         */
        const val KEY_TOP_SWITCH = "switch"

        const val KEY_CENTER_COUNTDOWN = "center_countdown"
        const val KEY_CENTER_INFO = "center_info"
        const val KEY_CENTER_LABEL = "center_label"
        const val KEY_BOTTOM_LABEL = "bottom_label"

        const val KEY_POP_BUTTON = "pop_button"
        const val KEY_POP_TIPS = "pop_tips"

        const val KEY_MUTABLE_LIST = "mutable_list"

        const val KEY_SELECT_LIST_ITEM = "select_list_item"
        /**
         * This value has no config_, show_ or setting_ prefix, so it is left out of any grouping
         * by prefix.
         */
        const val WIDGET_MID_TEXT = "mid_text"
        const val WIDGET_NAME_TWO_BTN = "config_two_button"
        /**
         * This holds the same string as WIDGET_CONFIG_MULTI_BUTTON, so the two constants can
         * replace each other in any comparison. If only one of them is changed, they will no
         * longer match each other.
         */
        const val WIDGET_MULTI_BUTTON = "config_multi_button"
        const val WIDGET_CONFIG_MUTABLE_LIST_VERTICAL = "show_mutable_list_vertical"
        const val WIDGET_FUNCTION_TIPS = "config_function_tips"
        const val WIDGET_CONFIG_SLIDER_AND_BUTTON = "config_slider_and_button"
        const val WIDGET_CONFIG_THREE_BUTTON = "config_three_button"
        const val WIDGET_CONFIG_MUTABLE_LIST = "config_mutable_list"
        const val WIDGET_FUNCTION_CHECK_SUPPORT_MATTER =
            "config_function_check_support_matter"

        const val WIDGET_CONFIG_MULTIPLE_SELECT_LIST = "config_multiple_select_list"
        const val WIDGET_CONFIG_LIST = "config_list"

        const val WIDGET_DOUBLE_SLIDER = "config_double_slider"
        /**
         * The value describes an animation and a slider rather than a curtain, so a search for the
         * word curtain in values will not find this widget.
         */
        const val WIDGET_ROLLING_CURTAIN = "show_up_open_animation_and_slider"

        const val WIDGET_NAME_LIGHT_PROFILES = "light_profiles"
        const val WIDGET_NAME_PROGRESS = "config_progress"
        const val WIDGET_NAME_CONFIG_PROGRESS = "config_progress_no_bar"
        const val WIDGET_NAME_CONFIG_STEP = "config_step"
        const val WIDGET_NAME_POWER = "show_power"
        const val WIDGET_NAME_COMMON_INFO = "show_common_info"
        const val WIDGET_NAME_SHOW_SINGLE_INFO = "show_single_info"
        const val WIDGET_NAME_SHOW_INFO_THREE_ITEM = "show_info_three_item"
        /**
         * This is a different string from WIDGET_NAME_SHOW_INFO_THREE_ITEM, so show_three_info and
         * show_info_three_item never compare equal, even though the names suggest they are
         * related.
         */
        const val WIDGET_NAME_SHOW_INFO_THREE_ITEM_V1 = "show_three_info"
        const val WIDGET_SHOW_INFO_TWO_ITEM = "show_info_two_item"
        const val WIDGET_NAME_OFFLINE_INFO = "show_offline_info"
        const val WIDGET_NAME_SHOW_LIST = "show_list"

        /**
         * The chart event values all share the push_chart_event_ prefix, whichever spelling the
         * constant names use.
         */
        const val PUSH_CHART_EVENT_KNOCK = "push_chart_event_knock"
        const val PUSH_CHART_EVENT_MOTION = "push_chart_event_motion"
        const val PUSH_CHART_EVENT_MOVE = "push_chart_event_move"
        const val PUSH_CHART_EVENT_DOOR_STATUS = "push_chart_event_door_status"
        const val PUSH_CAHRT_EVENT_TEMPERATURE_VALUE = "push_chart_event_temperature"
        const val PUSH_CAHRT_EVENT_HUMIDITY_VALUE = "push_chart_event_humidity"
        const val PUSH_CAHRT_EVENT_TOVC_VALUE = "push_chart_event_tovc"

        const val PUSH_AC_P3_OTHER_DEVICE_DETAIL = "push_ac_p3_other_device_detail"


        /**
         * PAGE_ constants here use page_ values, but the scenePanel entries below use
         * push_scenePanel_ values with camelCase parts, so letter case matters when they are
         * matched.
         */
        const val PAGE_CURRENT_POWER = "page_current_power"
        const val PAGE_OVERLOAD_WARN = "page_overload_warn"

        const val PAGE_COST_ENERGY_MONTH = "page_month_electricity"
        const val PAGE_COST_ENERGY_DAY = "page_day_electricity"
        const val PAGE_COUNT_DOWN = "page_count_down"

        /**
         * This value contains both scenePanel and scenePane, and each spelling is part of the
         * exact string.
         */
        const val PAGE_SCENE_RELATED = "push_scenePanel_relate_page_or_send_scenePane_scene"
        const val PAGE_TEMP_HUMIDITY_SENSOR =
            "push_scenePanel_link_temperatureAndHumiditySensor"           //温湿度传感器
        const val PAGE_HOME_POSITION =
            "push_scenePanel_set_homePosition"                             //房间设置
        const val PAGE_THERMOSTAT_LIGHT =
            "push_scenePanel_link_light"                                    //关联灯
        const val PAGE_THERMOSTAT_CURTAIN =
            "push_scenePanel_link_curtain"                                //关联窗帘
        const val PAGE_THERMOSTAT_SENSOR =
            "push_scenePanel_link_thermostatSensor"                      //关联温湿度传感器

        /**
         * The profile pages combine brightness with temp, rgb and dynamic in fixed word order. For
         * example, dynamic plus rgb plus temp gives profiles_dynamic_rgb_temp_brightness, not
         * rgb_dynamic.
         */
        const val NEXT_PAGE_PROFILES_BRIGHTNESS = "profiles_brightness"
        const val NEXT_PAGE_PROFILES_TEMP_BRIGHTNESS = "profiles_temp_brightness"
        const val NEXT_PAGE_PROFILES_RGB_BRIGHTNESS = "profiles_rgb_brightness"
        const val NEXT_PAGE_PROFILES_DYNAMIC_BRIGHTNESS = "profiles_dynamic_brightness"
        const val NEXT_PAGE_PROFILES_DYNAMIC_TEMP_BRIGHTNESS = "profiles_dynamic_temp_brightness"
        const val NEXT_PAGE_PROFILES_DYNAMIC_RGB_BRIGHTNESS = "profiles_dynamic_rgb_brightness"
        const val NEXT_PAGE_PROFILES_DYNAMIC_RGB_TEMP_BRIGHTNESS = "profiles_dynamic_rgb_temp_brightness"
        const val NEXT_PAGE_PROFILES_VERTICAL_SLIDER = "profiles_vertical_slider"

        /**
         * The add and edit variants insert add_ or edit_ after profiles_. For example, the edit
         * page for dynamic temp is profiles_edit_dynamic_temp_brightness.
         */
        const val NEXT_PAGE_PROFILES_ADD_DYNAMIC_BRIGHTNESS = "profiles_add_dynamic_brightness"
        const val NEXT_PAGE_PROFILES_ADD_DYNAMIC_TEMP_BRIGHTNESS =
            "profiles_add_dynamic_temp_brightness"
        const val NEXT_PAGE_PROFILES_ADD_DYNAMIC_RGB_BRIGHTNESS =
            "profiles_add_dynamic_rgb_brightness"
        const val NEXT_PAGE_PROFILES_ADD_DYNAMIC_RGB_TEMP_BRIGHTNESS =
            "profiles_add_dynamic_rgb_temp_brightness"

        /**
         * The constant name says RIGHTNESS, but the value ends in brightness, following the same
         * pattern as its neighbours.
         */
        const val NEXT_PAGE_PROFILES_EDIT_DYNAMIC_RIGHTNESS = "profiles_edit_dynamic_brightness"
        const val NEXT_PAGE_PROFILES_EDIT_DYNAMIC_TEMP_BRIGHTNESS =
            "profiles_edit_dynamic_temp_brightness"
        const val NEXT_PAGE_PROFILES_EDIT_DYNAMIC_RGB_BRIGHTNESS =
            "profiles_edit_dynamic_rgb_brightness"
        const val NEXT_PAGE_PROFILES_EDIT_DYNAMIC_RGB_TEMP_BRIGHTNESS =
            "profiles_edit_dynamic_rgb_temp_brightness"

        /**
         * The curtain profile pages follow the same add_ and edit_ pattern as the light profiles,
         * with curtain_percent in place of the brightness words.
         */
        const val NEXT_PAGE_PROFILES_ADD_CURTAIN_PERCENT = "profiles_add_curtain_percent"

        const val NEXT_PAGE_PROFILES_EDIT_CURTAIN_PERCENT = "profiles_edit_curtain_percent"

        /**
         * push_groupdevice_manager and groupdevice_status_alert write groupdevice as a single
         * word, so a search for group_device will find neither.
         */
        const val PUSH_GROUP_DEVICE_MANAGER = "push_groupdevice_manager"

        const val GROUP_DEVICE_STATUS_ALERT = "groupdevice_status_alert"


        const val NEXT_PAGE_PUSH_DEVICE_CHART = "push_device_chart"
        const val NEXT_PAGE_SEND_AC_P3_MATCH_PLUG = "send_ac_p3_match_plug"
        /**
         * As at NEXT_PAGE_PROFILES_EDIT_DYNAMIC_RIGHTNESS, the value reads
         * profiles_edit_brightness regardless of how the constant is spelled.
         */
        const val NEXT_PAGE_PROFILES_EDIT_RIGHTNESS = "profiles_edit_brightness"
        const val NEXT_PAGE_PROFILES_EDIT_TEMP_BRIGHTNESS = "profiles_edit_temp_brightness"
        const val NEXT_PAGE_PROFILES_EDIT_RGB_BRIGHTNESS = "profiles_edit_rgb_brightness"
        const val NEXT_PAGE_PROFILES_EDIT_RGB_TEMP_BRIGHTNESS = "profiles_edit_rgb_temp_brightness"

        const val NEXT_PAGE_PROFILES_ADD_BRIGHTNESS = "profiles_add_brightness"
        const val NEXT_PAGE_PROFILES_ADD_TEMP_BRIGHTNESS = "profiles_add_temp_brightness"
        const val NEXT_PAGE_PROFILES_ADD_RGB_BRIGHTNESS = "profiles_add_rgb_brightness"
        const val NEXT_PAGE_PROFILES_ADD_RGB_TEMP_BRIGHTNESS = "profiles_add_rgb_temp_brightness"

        /**
         * These values have no prefix at all, unlike the push_ and profiles_ page names around
         * them.
         */
        const val NEXT_PAGE_BLE_STATE = "ble_state"
        const val NEXT_PAGE_SHOW_TIP_DIALOG = "show_tip"

        const val NEXT_PAGE_SWITCH_CONTROL_MODE = "switch_control_mode"

        const val ZIGBEE_BLE_REAL_TIME_PAGE = "zigbee_ble_real_time_page"

        /**
         * From here on, most keys are camelCase attribute names rather than snake_case widget or
         * page names.
         */
        const val KEY_TITLE = "title"
        const val KEY_POWER_ATTR_CURRENT_POWER = "currentPower"
        const val EXTRA_KEY_POWER_ATTR_COST_ENERGY = "costEnergy"
        /**
         * This key is a dotted numeric string stored as a String, so its dots and digits form the
         * key exactly as written and are never parsed as a number.
         */
        const val KEY_SUBDEVICE_BIND_GATEWAY = "8.0.2206"
        const val KEY_SETTING_PARENT_DEVICE_NAME = "parentDeviceName"
        const val KEY_SETTING_PARENT_DEVICE_ID = "parentDeviceId"
        const val KEY_SETTING_PARENT_MODEL = "parentModel"

        const val BLE_CONNECTION_STATE = "bleConnect"  //蓝牙连接状态
        /**
         * Like KEY_SUBDEVICE_BIND_GATEWAY, this is a dotted numeric string, and it shares the 8.0
         * prefix with that key while keeping a different value.
         */
        const val KEY_BLE_MAC = "8.0.2211"  //后台直连设备蓝牙mac

        const val KEY_UPDATE_TIME = "updateTime"
        const val KEY_CREATE_TIME = "createTime"

        //后台同步数据
        const val KEY_AUTO_UPLOAD_OFFLINE_DATA = "4.33.85"
        /**
         * This is another dotted numeric key. It is kept as text, just like the one declared above
         * it.
         */
        const val KEY_SETTING_SYNC_HOME_ADDRESS = "14.15.85"

        //设备基本信息
        const val KEY_SETTING_TIMEZONE = "timeZone"

        /**
         * The device info keys are camelCase names, and each one differs from the others, so none
         * of them can be confused when looked up.
         */
        const val KEY_SETTING_DEVICE_NAME = "deviceName"
        const val KEY_SETTING_MODEL = "model"
        const val KEY_SETTING_POSITION_ID = "positionId"
        const val KEY_SETTING_POSITION_NAME = "positionName"
        const val KEY_SETTING_SUBDEVICE_COUNT = "subDeviceCount"
        const val KEY_SETTING_FIREWARE_VERSION = "firmwareVersion"
        const val KEY_SETTING_HW_MAC = "hwMac"
        const val KEY_SETTING_MODEL_TYPE = "modelType"

        //WIFI设备信息
        const val KEY_SETTING_SSID = "ssid"
        /**
         * These network keys are lower-case or camelCase names such as ssid and lanIp, so an exact
         * match depends on that case.
         */
        const val KEY_SETTING_BSSID = "bssid"
        const val KEY_SETTING_STATE = "state"
        const val KEY_SETTING_CHIPVERSION = "chipVersion"
        const val KEY_LOCAL_IP = "localIp"
        const val KEY_LAN_IP = "lanIp"

        const val KEY_MASK_IP = "maskIp"

        //指令常量
        const val EXTRA_KEY_CONTROL_TYPE = "controlType"

        /**
         * EXTRA_KEY_CONTROL_ATTR_NAME and KEY_TOGGLE_ATTR_NAME below both hold configAttr, so both
         * read or write the same key.
         */
        const val EXTRA_KEY_CONTROL_ATTR_NAME = "configAttr"
        const val EXTRA_LIGHT_BRIGHTNESS_ATTR = "brightnessAttr"
        const val EXTRA_LIGHT_TEMP_ATTR = "lightTempAttr"
        const val EXTRA_LIGHT_RGB_CONTROL_ATTR = "rgbAttr"
        const val CONFIG_FUNCTION_TIPS_FIRST_TIME = "config_function_tips_first_time"
        /**
         * Because this value is equal to EXTRA_KEY_CONTROL_ATTR_NAME, storing under one of these
         * names and then the other overwrites the same entry.
         */
        const val KEY_TOGGLE_ATTR_NAME = "configAttr"
        const val EXTRA_KEY_HINT = "hint"
        const val EXTRA_KEY_DESCRIPTION = "description"
        const val EXTRA_KEY_UNIT = "unit"
        /**
         * The min, max and maxCount keys are only names; no ranges or limits are checked here.
         */
        const val EXTRA_MIN = "min"
        const val EXTRA_MAX = "max"
        const val EXTRA_MAX_COUNT = "maxCount"
        const val EXTRA_UI_ELEMENT = "uiElement"

        /**
         * These are integer codes from 0 to 6, all distinct. MAINTEXT_NOT_TEXT is 0 even though it
         * is declared after the code 4, so the order of declaration does not follow the numbers.
         */
        const val MAINTEXT_TYPE_TITLE = 1
        const val MAINTEXT_TYPE_DESC = 2
        const val MAINTEXT_TYPE_HINT = 3
        const val MAINTEXT_TYPE_ICON = 4
        const val MAINTEXT_NOT_TEXT = 0
        const val MAINTEXT_TYPE_SUB_TITLE = 5
        const val MAINTEXT_TYPE_STATE = 6

        const val SHOW_DIALOG_ANCHOR = "show_dialog_anchor"

        /**
         * The constant current pages are named push_constant_current_ followed by add or edit and
         * then static or dynamic, for four values in total.
         */
        const val NEXT_PAGE_CONSTANT_CURRENT_ADD_DYNAMIC = "push_constant_current_add_dynamic"
        const val NEXT_PAGE_CONSTANT_CURRENT_ADD_STATIC = "push_constant_current_add_static"
        const val NEXT_PAGE_CONSTANT_CURRENT_EDIT_STATIC = "push_constant_current_edit_static"
        const val NEXT_PAGE_CONSTANT_CURRENT_EDIT_DYNAMIC = "push_constant_current_edit_dynamic"
        /**
         * The dialog entries use a show_ prefix, even though their constants are named NEXT_PAGE
         * like the push_ pages.
         */
        const val NEXT_PAGE_CLOSE_CONFIRM_DIALOG = "show_close_confirm_dialog"
        const val NEXT_PAGE_MUTE_CONFIRM_DIALOG = "show_mute_confirm_dialog"
        const val NEXT_PAGE_PROFILES_CURTAIN_PERCENT = "profiles_curtain_percent"
        /**
         * The RGBW pages follow push_rgbw_ with add or edit and then temp or rgb, which gives four
         * distinct values.
         */
        const val NEXT_PAGE_PROFILES_RGBW_ADD_TEMP = "push_rgbw_add_temp"
        const val NEXT_PAGE_PROFILES_RGBW_ADD_RGB = "push_rgbw_add_rgb"
        const val NEXT_PAGE_PROFILES_RGBW_EDIT_TEMP = "push_rgbw_edit_temp"
        const val NEXT_PAGE_PROFILES_RGBW_EDIT_RGB = "push_rgbw_edit_rgb"

        const val NEXT_PAGE_PUSH_AC_P3_BIND_TEMPERATURE = "push_ac_p3_bind_temperature"

        const val NEXT_PAGE_PUSH_AC_P3_MATCH_AC = "push_ac_p3_match_ac"
        const val NEXT_PAGE_PUSH_AC_P3_ADD_DEVICE = "push_ac_p3_add_device"
        const val NEXT_PAGE_PUSH_AC_P3_MATCH_WATER_HEATER = "push_ac_p3_match_water_heater"

        /**
         * Unlike the other infrared learning entries, this value has no push_ac_p3_ prefix, so
         * grouping by prefix separates it from the add and edit values below.
         */
        const val NEXT_PAGE_AC_IR_LEARN_CONTROL = "hongwaixuexianjian"

        const val NEXT_PAGE_AC_IR_LEARN_ADD = "push_ac_p3_add_learn_infrared"
        const val NEXT_PAGE_AC_IR_LEARN_EDIT = "push_ac_p3_edit_learn_infrared"

        const val NEXT_PAGE_DRYING_CLOTHES_GUIDE_PAGE = "drying_clothes_guide_page"

        const val NEXT_PAGE_PUSH_AC_P3_SLEEP_MODE = "push_ac_p3_sleep_mode"

        /**
         * The _rn value is a separate string from the one above it, so the two never match each
         * other.
         */
        const val NEXT_PAGE_PUSH_CURTAIN_SET_TRIP_ROLLER = "push_curtain_set_trip_roller"
        const val NEXT_PAGE_PUSH_CURTAIN_SET_TRIP_ROLLER_RN = "push_curtain_set_trip_roller_rn"
        /**
         * The value begins with page_, like the PAGE_ constants near the top, even though its name
         * carries both NEXT_PAGE and PAGE.
         */
        const val NEXT_PAGE_PAGE_FILTER_VALUE = "page_filter_value"
    }
}
