/*
 * Declares a flat table of string keys and int mode codes, with no logic beyond building one list
 * when the class loads. Almost every field is a compile-time constant, a literal string or int.
 * javac copies such a value into each class that reads it, so a change here reaches other classes
 * only after they are recompiled. The two arrays and BRIGHTNESS_COLOR_DEGREE_KEYS are not
 * compile-time constants and are read at run time. Several names share one value, so a value read
 * back cannot always tell which name produced it.
 */
package com.drabevan.api.automation;

import java.util.Arrays;
import java.util.List;

/**
 * Public and non-final with an implicit constructor, so a subclass can name these constants
 * without the AutomationKeys qualifier; nothing in the class depends on an instance.
 */
public class AutomationKeys {
    public static final String ADJUST_BRIGHTNESS = "adjust_brightness";
    /**
     * Channel variants exist for 1 to 3 only; ADJUST_BRIGHTNESS without a suffix is a fourth,
     * separate key.
     */
    public static final String ADJUST_BRIGHTNESS_CH1 = "adjust_brightness_ch1";
    public static final String ADJUST_BRIGHTNESS_CH2 = "adjust_brightness_ch2";
    public static final String ADJUST_BRIGHTNESS_CH3 = "adjust_brightness_ch3";
    public static final String ADJUST_VOLUME = "adjust_volume";
    public static final String AI_SET_AC_STATE = "ai_set_ac_state";
    public static final String AI_SET_LIGHT = "ai_set_light";
    public static final String AIR_QUALITY = "air_quality";
    public static final String ALARM = "alarm";
    public static final String ALARM_BELL_INDEX = "alarm_bell_index";
    public static final String ALARM_BELL_VOLUME = "alarm_bell_volume";
    /**
     * Values that start with AD. or TD. are dotted identifiers, unlike the snake_case keys around
     * them; compare them with equals, since the dots and the case are part of the value.
     */
    public static final String ALARM_PLUG = "AD.lumi.plug.alarm";
    public static final String ALARM_STATUS = "alarm_status";
    public static final String ALERT_MSG = "AD.app.alert.msg";
    /**
     * Same string as ALERT_MSG, so the two are interchangeable under equals, and a string switch
     * cannot list both as separate case labels; the same holds for every _ALT constant here that
     * repeats its partner's value.
     */
    public static final String ALERT_MSG_ALT = "AD.app.alert.msg";
    public static final String ALERT_NOTICE = "AD.app.alert.notice";
    /**
     * The value begins AD.app.mobilepush, sharing that stem with MOBILEPUSH_MESSAGE rather than
     * with ALERT_NOTICE, whose value ends in .alert.notice.
     */
    public static final String ALERT_NOTICE_MOBILEPUSH = "AD.app.mobilepush.notice";
    public static final String APP_ALERT_GROUP_V1 = "app.alert_group.v1";
    public static final String APP_ALERT_V1 = "app.alert.v1";
    public static final String APP_IFTTT_V1 = "app.ifttt.v1";
    public static final String APP_TIMER = "TD.app.timer.timer";
    public static final String ARRIVED = "arrived";
    public static final String ASSIGN_KEY_UNLOCK = "assign_key_unlock";
    /**
     * Declared blank final and assigned in the static block below, so it is null only while class
     * initialization is still running; its three entries are SET_BRIGHTNESS_CUBE, SET_COLOR_CUBE
     * and SET_DEGREE, in that order.
     */
    public static final List<String> BRIGHTNESS_COLOR_DEGREE_KEYS;
    public static final String CAMERA_GESTURE = "camera_gesture";
    public static final String CAMERA_GESTURE_DOUBLE = "camera_gesture_double";
    /**
     * A single code point, the Celsius degree sign, so length() is 1; text built from a degree
     * sign followed by C will not equal it. FAHRENHEIT_SYMBOL follows the same rule.
     */
    public static final String CELSIUS_SYMBOL = "℃";
    public static final String CLOSE_UNTIL = "close_until";
    /**
     * The weather words come in a plain form (cloudy, rain, snow, sunny) and a to_ form further
     * down; each to_ value is the plain word with to_ in front, e.g. TO_RAIN is to_rain, and all
     * eight are separate keys.
     */
    public static final String CLOUDY = "cloudy";
    public static final String COMMAND_VOICE = "TD.app.command.voice";
    public static final String CTRL_ACPARTNER = "ctrl_acpartner";
    public static final String CTRL_HVAC = "AD.lumi.ctrl_hvac";
    public static final String CTRL_IRCODE = "ctrl_ircode";
    /**
     * Holds the values of PROP_CURRENT_TEMPERATURE, PROP_HEATING_TEMPERATURE and
     * PROP_COOLING_TEMPERATURE, in that order, written again as literals; readers get this one
     * array object at run time, and final fixes only the reference, not the elements.
     */
    public static final String CURRENT_HEATING_COOLING_TEMP_PROPS[] = {"PD.CurrentTemperature", "PD.HeatingTemperature", "PD.CoolingTemperature"};
    /**
     * The matching property key PROP_CUSTOMIZE_MUSIC is PD.CustomizeMusic in camel case, so it
     * cannot be built by putting PD. in front of this snake_case value.
     */
    public static final String CUSTOMIZE_MUSIC = "customize_music";
    public static final String CUSTOMIZE_MUSIC_2 = "customize_music_2";
    public static final String CUSTOMIZE_MUSIC_ALT = "customize_music";
    public static final String DECREASE_BRIGHTNESS = "decrease_brightness";
    public static final String DECREASE_COLOUR_TEMP = "decrease_colour_temp";
    public static final String DECREASE_DEGREE = "decrease_degree";
    public static final String DETECT_CAR_EVENT = "detect_car_event";
    public static final String DETECT_FACE_EVENT = "detect_face_event";
    public static final String DOUBLE_CLICK = "double_click";
    /**
     * PROP_DYNAMIC_FOR_GESTURE equals PD. followed by this value, and the radar-range pair follows
     * the same pattern, so each form can be derived from the other, e.g.
     * "PD.dynamicForGesture".substring(3) gives dynamicForGesture.
     */
    public static final String DYNAMIC_FOR_GESTURE = "dynamicForGesture";
    public static final String DYNAMIC_FOR_RADAR_RANGE = "dynamicForRadarRange";
    public static final String DYNAMIC_SCENE_MODE = "dynamic_scene_mode";
    /**
     * Five dotted identifier strings, three of them with a dash suffix; like the temperature
     * array, the array object is shared and only the reference is final.
     */
    public static final String ENCODED_RESOURCE_IDS[] = {"134.35007.0", "134.35006.0", "141.32947.1-2", "134.35016.0-0", "134.35017.0-0"};
    public static final String FAHRENHEIT_SYMBOL = "℉";
    public static final String HAS_WEATHER_WHITELIST = "has_weather_whitelist";
    public static final String HORIZONTAL_TILT_ANGLE_0 = "horizontal_tilt_angle_0";
    public static final String HORIZONTAL_TILT_ANGLE_1 = "horizontal_tilt_angle_1";
    public static final String HUMI_LESS_THAN = "humi_less_than";
    /**
     * The humi, power, temp and voc families, and the plain less_than and more_than pair, each add
     * an _instant form; the suffix makes a distinct key, so a prefix test such as
     * startsWith("humi_less_than") matches both forms.
     */
    public static final String HUMI_LESS_THAN_INSTANT = "humi_less_than_instant";
    public static final String HUMI_MORE_THAN = "humi_more_than";
    public static final String HUMI_MORE_THAN_INSTANT = "humi_more_than_instant";
    /**
     * HVAC_CTRL and HVAC_CTRL_0 to _2 are four separate keys; CTRL_HVAC above is a different,
     * dotted value.
     */
    public static final String HVAC_CTRL = "hvac_ctrl";
    public static final String HVAC_CTRL_0 = "hvac_ctrl_0";
    public static final String HVAC_CTRL_1 = "hvac_ctrl_1";
    public static final String HVAC_CTRL_2 = "hvac_ctrl_2";
    public static final String HVAC_OFF = "hvac_off";
    public static final String HVAC_ON = "hvac_on";
    /**
     * Illumination has two word pairs, below/higher and less_than/more_than, and neither has an
     * _instant form; each of the four is a separate key.
     */
    public static final String ILLUMINATION_BELOW = "illumination_below";
    public static final String ILLUMINATION_HIGHER = "illumination_higher";
    public static final String ILLUMINATION_LESS_THAN = "illumination_less_than";
    public static final String ILLUMINATION_MORE_THAN = "illumination_more_than";
    public static final String INCREASE_BRIGHTNESS = "increase_brightness";
    public static final String INCREASE_COLOUR_TEMP = "increase_colour_temp";
    public static final String INCREASE_DEGREE = "increase_degree";
    /**
     * The open and close variants extend this value with _open and _close, so
     * startsWith("ircode_send") matches all three.
     */
    public static final String IRCODE_SEND = "ircode_send";
    public static final String IRCODE_SEND_CLOSE = "ircode_send_close";
    public static final String IRCODE_SEND_OPEN = "ircode_send_open";
    public static final String LEFT = "left";
    public static final String LESS_THAN = "less_than";
    public static final String LESS_THAN_INSTANT = "less_than_instant";
    /**
     * Levels are spelled as words from one to six, so they sort alphabetically rather than
     * numerically: level_five, level_four, level_one, level_six, level_three, level_two.
     */
    public static final String LEVEL_FIVE = "level_five";
    public static final String LEVEL_FOUR = "level_four";
    public static final String LEVEL_ONE = "level_one";
    public static final String LEVEL_SIX = "level_six";
    public static final String LEVEL_THREE = "level_three";
    public static final String LEVEL_TWO = "level_two";
    public static final String LONG_CLICK = "long_click";
    /**
     * Mode codes are plain ints, and several names share a value: FOUR and FOUR_M are 4, ONE and
     * ONE_J are 1, the three THREE_ names are 3 and the three ZERO names are 0. An int switch
     * cannot list two names of equal value as cases.
     */
    public static final int MODE_CODE_FIFTEEN = 15;
    public static final int MODE_CODE_FIVE = 5;
    public static final int MODE_CODE_FOUR = 4;
    public static final int MODE_CODE_FOUR_M = 4;
    public static final int MODE_CODE_NINETEEN = 19;
    public static final int MODE_CODE_ONE = 1;
    public static final int MODE_CODE_ONE_J = 1;
    public static final int MODE_CODE_SEVENTEEN = 17;
    public static final int MODE_CODE_SIXTEEN = 16;
    public static final int MODE_CODE_TWENTY_ONE = 21;
    /**
     * The only code for 20; the codes in this class cover 0 to 5 and 15 to 23 except 18, which is
     * MODE_CODE_EIGHTEEN in ExtraConstants.
     */
    public static final int MODE_CODE_TWENTY_B = 20;
    public static final int MODE_CODE_TWENTY_TWO = 22;
    public static final int MODE_CODE_THREE_G = 3;
    public static final int MODE_CODE_THREE_A = 3;
    public static final int MODE_CODE_THREE_L = 3;
    public static final int MODE_CODE_TWENTY_THREE = 23;
    public static final int MODE_CODE_TWO = 2;
    public static final int MODE_CODE_ZERO = 0;
    public static final int MODE_CODE_ZERO_I = 0;
    public static final int MODE_CODE_ZERO_U = 0;
    public static final String MOBILEPUSH_MESSAGE = "AD.app.mobilepush.message";
    public static final String MORE_THAN = "more_than";
    public static final String MORE_THAN_INSTANT = "more_than_instant";
    public static final String MOTION_ILLUMINATION_BELOW = "motion_illumination_below";
    public static final String MOTION_ILLUMINATION_HIGHER = "motion_illumination_higher";
    public static final String MOVE_TO_POSITION = "move_to_position";
    public static final String MUSIC = "music";
    public static final String MUSIC_INDEX = "music_index";
    public static final String MUSIC_STATUS = "music_status";
    public static final String MUSIC_VOLUME = "music_volume";
    public static final String NEW_DYNAMIC_SCENE_MODE = "new_dynamic_scene_mode";
    public static final String NEW_DYNAMIC_SCENE_MODE_ALT = "new_dynamic_scene_mode";
    public static final String NO_MOTION_XX = "no_motion_xx";
    public static final String ON = "on";
    public static final String ON_OFF = "on_off";
    public static final String OPEN = "open";
    public static final String OPEN_DEGREE = "open_degree";
    public static final String OPEN_PERCENTAGE = "open_percentage";
    public static final String OPEN_UNTIL = "open_until";
    public static final String OFF = "off";
    public static final String PLAY_LIST = "play_list";
    public static final String PLAY_MUSIC = "play_music";
    /**
     * Power has above/below, less_than/more_than with their _instant forms, and power_fail and
     * power_rise, all distinct keys.
     */
    public static final String POWER_ABOVE = "power_above";
    public static final String POWER_BELOW = "power_below";
    public static final String POWER_FAIL = "power_fail";
    public static final String POWER_LESS_THAN = "power_less_than";
    public static final String POWER_LESS_THAN_INSTANT = "power_less_than_instant";
    public static final String POWER_MORE_THAN = "power_more_than";
    public static final String POWER_MORE_THAN_INSTANT = "power_more_than_instant";
    public static final String POWER_RISE = "power_rise";
    /**
     * Property keys carry a PD. prefix, and the rest of each value keeps its own casing, mixing
     * camelCase, snake_case and capitalised words; equals is case-sensitive, so each key must be
     * matched exactly as written.
     */
    public static final String PROP_ACMODEL = "PD.acmodel";
    public static final String PROP_AI_AC_MODEL = "PD.ai_ac_model";
    public static final String PROP_AI_AC_PATTERN_CODE = "PD.ai_ac_pattern_code";
    public static final String PROP_AI_COMMAND = "PD.ai_command";
    public static final String PROP_AI_LIGHT_PATTERN_CODE = "PD.ai_light_pattern_code";
    public static final String PROP_ALARM_INDEX = "PD.alarmIndex";
    public static final String PROP_ALARM_INDEX_ALT = "PD.alarmIndex";
    public static final String PROP_ALARM_TIME = "PD.alarmTime";
    public static final String PROP_ALARM_TIME_ALT = "PD.alarmTime";
    public static final String PROP_ALARM_TYPE = "PD.alarmType";
    public static final String PROP_ALARM_TYPE_ALT = "PD.alarmType";
    public static final String PROP_ALARM_VOL = "PD.alarmVol";
    public static final String PROP_ALARM_VOL_ALT = "PD.alarmVol";
    public static final String PROP_ANGLE = "PD.angle";
    public static final String PROP_AQI = "PD.aqi";
    public static final String PROP_ARGB_VALUE = "PD.ARGBvalue";
    public static final String PROP_ARTIST = "PD.artist";
    public static final String PROP_ASSIGN_STATUS = "PD.assignStatus";
    public static final String PROP_BRIGHTNESS = "PD.brightness";
    public static final String PROP_CITY_ID = "PD.cityId";
    public static final String PROP_CIRCUIT_CURRENT = "PD.CircuitCurrent";
    public static final String PROP_CLEAN_AREA = "PD.cleanArea";
    public static final String PROP_CLIENT_ID = "PD.clientId";
    public static final String PROP_CO2 = "PD.co2";
    public static final String PROP_COLOR = "PD.color";
    public static final String PROP_COLOR_TEMPERATURE = "PD.colorTemperature";
    /**
     * Unlike the other _ALT constants, this one differs from its partner, only in the case of the
     * c, so equals treats PD.colorTemperature and PD.ColorTemperature as two keys, while
     * equalsIgnoreCase would treat them as one.
     */
    public static final String PROP_COLOR_TEMPERATURE_ALT = "PD.ColorTemperature";
    public static final String PROP_COMMAND = "PD.command";
    public static final String PROP_CONFIG_ID = "PD.config_id";
    public static final String PROP_COOLING_TEMPERATURE = "PD.CoolingTemperature";
    public static final String PROP_CURRENT_HUMIDITY = "PD.CurrentHumidity";
    public static final String PROP_CURRENT_ILLUMINANCE = "PD.CurrentIlluminance";
    public static final String PROP_CURRENT_LEVEL = "PD.CurrentLevel";
    public static final String PROP_CURRENT_POWER = "PD.CurrentPower";
    public static final String PROP_CURRENT_TEMPERATURE = "PD.CurrentTemperature";
    public static final String PROP_CURRENT_X = "PD.CurrentX";
    public static final String PROP_CURRENT_Y = "PD.CurrentY";
    public static final String PROP_CUSTOMIZE_MUSIC = "PD.CustomizeMusic";
    public static final String PROP_DOOLBELL_VOL = "PD.doolbellVol";
    public static final String PROP_DOOLBELL_VOL_ALT = "PD.doolbellVol";
    public static final String PROP_DURATION = "PD.duration";
    public static final String PROP_DURATION_BY_SEC = "PD.durationBySec";
    public static final String PROP_DYNAMIC_FOR_CAR_ID = "PD.dynamicForCarID";
    public static final String PROP_DYNAMIC_FOR_FACE_ID = "PD.dynamicForFaceID";
    public static final String PROP_DYNAMIC_FOR_GESTURE = "PD.dynamicForGesture";
    public static final String PROP_DYNAMIC_FOR_PTZ_POS = "PD.dynamicForPtzPos";
    public static final String PROP_DYNAMIC_FOR_RADAR_RANGE = "PD.dynamicForRadarRange";
    public static final String PROP_ENUM = "PD.enum";
    public static final String PROP_ERROR_COUNT = "PD.errorCount";
    public static final String PROP_FAN_LEVEL = "PD.fanLevel";
    public static final String PROP_FENCE_INFO = "PD.fenceInfo";
    public static final String PROP_HEATING_TEMPERATURE = "PD.HeatingTemperature";
    public static final String PROP_HOPE_PLAYLIST = "PD.hopePlaylist";
    public static final String PROP_HORIZ_SWING = "PD.horizSwing";
    public static final String PROP_HORI_ANGLE = "PD.horiAngle";
    public static final String PROP_HUE = "PD.Hue";
    public static final String PROP_HUMI = "PD.humi";
    public static final String PROP_ILLUMINATION = "PD.illumination";
    public static final String PROP_INDEX = "PD.index";
    public static final String PROP_IRCODE = "PD.ircode";
    public static final String PROP_IRCODE_ALT = "PD.ircode";
    public static final String PROP_KEYWORDS = "PD.keywords";
    public static final String PROP_LEVEL = "PD.level";
    /**
     * Differs from PROP_LEVEL only by the capital L, so PD.level and PD.Level are distinct under
     * equals; PROP_CURRENT_LEVEL and PROP_LIGHT_LEVEL are separate values again.
     */
    public static final String PROP_LEVEL_CAP = "PD.Level";
    public static final String PROP_LIGHTNESS_LEVEL = "PD.lightnessLevel";
    public static final String PROP_LIGHT_ARGB = "PD.lightARGB";
    public static final String PROP_LIGHT_ARGB_ALT = "PD.lightARGB";
    public static final String PROP_LIGHT_LEVEL = "PD.lightLevel";
    /**
     * One snake_case key, distinct from the separate capitalised keys PROP_CURRENT_X and
     * PROP_CURRENT_Y.
     */
    public static final String PROP_LIGHT_XY = "PD.light_xy";
    public static final String PROP_LIGHT_XY_ALT = "PD.light_xy";
    public static final String PROP_LOCK_UID = "PD.lockUID";
    public static final String PROP_LOCK_VOL = "PD.lockVol";
    public static final String PROP_LOCK_VOL_ALT = "PD.lockVol";
    public static final String PROP_MAP_INFO = "PD.mapInfo";
    public static final String PROP_MESSAGE = "PD.message";
    public static final String PROP_MODE = "PD.mode";
    public static final String PROP_MOVE_TYPE = "PD.move_type";
    public static final String PROP_MULTI_CLIENT_INFO = "PD.multiClientInfo";
    public static final String PROP_MUSIC_INDEX = "PD.musicIndex";
    public static final String PROP_NICK_NAME = "PD.nickName";
    public static final String PROP_PHONE_MODEL = "PD.phoneModel";
    public static final String PROP_PICKER = "PD.picker";
    public static final String PROP_PICKER1 = "PD.picker1";
    public static final String PROP_PICKER2 = "PD.picker2";
    public static final String PROP_PLAYLIST_INDEX = "PD.playlistIndex";
    public static final String PROP_PLAY_MODE = "PD.playMode";
    public static final String PROP_POSITION = "PD.position";
    public static final String PROP_POSITION_PERCENTAGE = "PD.PositionPercentage";
    public static final String PROP_POWER = "PD.power";
    public static final String PROP_RADAR_RANGE_EVENT = "PD.RadarRangeEvent";
    public static final String PROP_RESOURCE = "PD.resource";
    public static final String PROP_RES_INDEX = "PD.resIndex";
    public static final String PROP_SATURATION = "PD.Saturation";
    public static final String PROP_SILENCE_ENABLE = "PD.silence_enable";
    public static final String PROP_STATUS = "PD.status";
    public static final String PROP_SUBJECT = "PD.subject";
    public static final String PROP_SWEEP_SWING = "PD.sweep_swing";
    public static final String PROP_TARGET_POSITION_PERCENTAGE = "PD.TargetPositionPercentage";
    public static final String PROP_TEMP = "PD.temp";
    public static final String PROP_TEMP_ALT = "PD.temp";
    public static final String PROP_TEXT_BOX = "PD.TextBox";
    public static final String PROP_TIMER = "PD.timer";
    public static final String PROP_TRACK = "PD.track";
    public static final String PROP_TTS_AUDIO = "PD.ttsAudio";
    public static final String PROP_USER_ID = "PD.userId";
    public static final String PROP_VIDEO_STREAMING_DEV = "PD.videoStreamingDev";
    public static final String PROP_VOC_LEVEL = "PD.vocLevel";
    /**
     * The value is PD.voc with no digit in it; PROP_VOC_LEVEL is the separate PD.vocLevel key.
     */
    public static final String PROP_VOC_ZERO = "PD.voc";
    public static final String PROP_VOL = "PD.vol";
    public static final String PROP_WIND = "PD.wind";
    public static final String PROP_WIND_MODEL = "PD.wind_model";
    public static final String QIAO_COMMAND = "qiao_command";
    /**
     * The names omit _state, but the values contain steady_state; the _BY_SEC variants are
     * separate keys that append _by_sec.
     */
    public static final String RADAR_RANGE_STEADY_HAS_MOTION = "radar_range_steady_state_has_motion";
    public static final String RADAR_RANGE_STEADY_HAS_MOTION_BY_SEC = "radar_range_steady_state_has_motion_by_sec";
    public static final String RADAR_RANGE_STEADY_NO_MOTION = "radar_range_steady_state_no_motion";
    public static final String RADAR_RANGE_STEADY_NO_MOTION_BY_SEC = "radar_range_steady_state_no_motion_by_sec";
    public static final String RAIN = "rain";
    public static final String RISE = "rise";
    public static final String RUN = "run";
    public static final String SCENE_MODE = "scene_mode";
    public static final String SEARCH_PLAY = "search_play";
    public static final String SECOND_PAGE_PICKERS = "second_page_pickers";
    public static final String SENSOR_CUBE_ROTATE = "TD.lumi.sensor_cube.rotate";
    public static final String SEQUENCE_RUN = "AD.app.sequence.run";
    public static final String SET = "set";
    public static final String SETCTRL08_STATUS = "setctrl08_status";
    public static final String SETCTRL40_STATUS = "setctrl40_status";
    public static final String SET_AC_MODEL = "set_ac_model";
    public static final String SET_AC_TEMPERATURE = "set_ac_temperature";
    public static final String SET_ALARM_VOL = "set_alarm_vol";
    /**
     * Mixed case as set_ARGBvalue, the same spelling as PROP_ARGB_VALUE after its PD. prefix, but
     * different from the PD.lightARGB keys.
     */
    public static final String SET_ARGB_VALUE = "set_ARGBvalue";
    public static final String SET_BRIGHTNESS = "set_brightness";
    public static final String SET_BRIGHTNESS_CUBE = "set_brightness_cube";
    public static final String SET_CLEANING_METHOD = "set_cleaning_method";
    public static final String SET_CLEANING_INTENSITY = "set_cleaning_intensity";
    public static final String SET_CLEANING_POSITION = "set_cleaning_position";
    public static final String SET_CLEANING_TEMPERATURE = "set_cleaning_temperature";
    public static final String SET_COLOR = "set_color";
    public static final String SET_COLOR_BRIGHTNESS = "set_color_brightness";
    /**
     * The digit comes first, so this key and the 2_ key fail startsWith("set_color_brightness"),
     * while the _by_on and _without variants pass it.
     */
    public static final String SET_COLOR_BRIGHTNESS_1 = "1_set_color_brightness";
    public static final String SET_COLOR_BRIGHTNESS_2 = "2_set_color_brightness";
    public static final String SET_COLOR_BRIGHTNESS_BY_ON = "set_color_brightness_by_on";
    public static final String SET_COLOR_BRIGHTNESS_WITHOUT = "set_color_brightness_without";
    public static final String SET_COLOR_CUBE = "set_color_cube";
    public static final String SET_COLOR_TEMP = "set_color_temp";
    public static final String SET_COLOR_TEMP_WITHOUT = "set_color_temp_without";
    public static final String SET_CORRIDOR_LIGHT = "set_corridor_light";
    public static final String SET_CORRIDOR_LIGHT_ARGB = "set_corridor_light_argb";
    public static final String SET_CORRIDOR_LIGHTNESS_LEVEL = "set_corridor_lightness_level";
    public static final String SET_DEGREE = "set_degree";
    public static final String SET_DOOL_VOL = "set_dool_vol";
    public static final String SET_FAN_STATUS = "set_fan_status";
    public static final String SET_HEATED_SEAT = "set_heated_seat";
    public static final String SET_HUMILITY = "set_humility";
    public static final String SET_LIGHT_LEVEL = "set_light_level";
    public static final String SET_MASSAGE_LEVEL = "set_massage_level";
    public static final String SET_SPA = "set_spa";
    public static final String SET_TEMP = "set_temp";
    public static final String SET_VOL = "set_vol";
    public static final String SINGLE_CLICK = "single_click";
    public static final String SNOW = "snow";
    public static final String SUNNY = "sunny";
    public static final String TARGET_HORIZONTAL_TILT_ANGLE = "target_horizontal_tilt_angle";
    public static final String TEMP_LESS_THAN = "temp_less_than";
    public static final String TEMP_LESS_THAN_INSTANT = "temp_less_than_instant";
    public static final String TEMP_MORE_THAN = "temp_more_than";
    public static final String TEMP_MORE_THAN_INSTANT = "temp_more_than_instant";
    public static final String TO_CLOUDY = "to_cloudy";
    public static final String TO_RAIN = "to_rain";
    public static final String TO_SNOW = "to_snow";
    public static final String TO_SUNNY = "to_sunny";
    public static final String TOGGLE_AUTOMATIC_FLUSH = "toggle_automatic_flush";
    public static final String TRIGGER_ACTUAL_TEMP_GREATER_THAN_SET_TEMP = "trigger_actual_temp_greater_than_set_temp";
    public static final String TRIGGER_ACTUAL_TEMP_LESS_THAN_SET_TEMP = "trigger_actual_temp_less_than_set_temp";
    /**
     * Channel triggers exist for 1 to 3 only, as with ADJUST_BRIGHTNESS_CH1 to CH3, and they use
     * higher_than/lower_than where other families use more_than/less_than.
     */
    public static final String TRIGGER_CH1_BRIGHTNESS_HIGHER_THAN = "trigger_ch1_brightness_higher_than";
    public static final String TRIGGER_CH1_BRIGHTNESS_LOWER_THAN = "trigger_ch1_brightness_lower_than";
    public static final String TRIGGER_CH2_BRIGHTNESS_HIGHER_THAN = "trigger_ch2_brightness_higher_than";
    public static final String TRIGGER_CH2_BRIGHTNESS_LOWER_THAN = "trigger_ch2_brightness_lower_than";
    public static final String TRIGGER_CH3_BRIGHTNESS_HIGHER_THAN = "trigger_ch3_brightness_higher_than";
    public static final String TRIGGER_CH3_BRIGHTNESS_LOWER_THAN = "trigger_ch3_brightness_lower_than";
    public static final String TRIGGER_IN_X_MODEL = "trigger_in_x_model";
    public static final String TRIGGER_OFF = "trigger_off";
    public static final String TRIGGER_ON = "trigger_on";
    public static final String TRIGGER_TURN_OFF = "trigger_turn_off";
    public static final String TRIGGER_TURN_ON = "trigger_turn_on";
    /**
     * Has no PD. prefix; PROP_TTS_AUDIO is PD. followed by this same value, and TTS_AUDIO_ALT
     * repeats it.
     */
    public static final String TTS_AUDIO = "ttsAudio";
    public static final String TTS_AUDIO_ALT = "ttsAudio";
    public static final String TURN_OFF = "turn_off";
    public static final String TURN_ON = "turn_on";
    public static final String TURN_ON_OFF = "turn_on_off";
    public static final String TURN_ON_STATUS = "turn_on_status";
    public static final String UNLOCK_SOMEONE_CARD = "unlock_someone_card";
    public static final String UNLOCK_SOMEONE_FACE = "unlock_someone_face";
    /**
     * The value ends in fing, not finger, so incoming keys must be compared with this constant
     * rather than with a string rebuilt from the name.
     */
    public static final String UNLOCK_SOMEONE_FINGER = "unlock_someone_fing";
    public static final String UNLOCK_SOMEONE_NFC = "unlock_someone_nfc";
    public static final String UNLOCK_SOMEONE_PASSWORD = "unlock_someone_password";
    /**
     * Decimal digits as strings, 0 to 4; they equal only strings, so an int code must be converted
     * first, e.g. String.valueOf(MODE_CODE_ONE) equals VALUE_ONE_STRING.
     */
    public static final String VALUE_FOUR_STRING = "4";
    public static final String VALUE_ONE_STRING = "1";
    public static final String VALUE_THREE_STRING = "3";
    public static final String VALUE_TWO_STRING = "2";
    public static final String VALUE_ZERO_STRING = "0";
    public static final String VERIFIED_WRONG = "verified_wrong";
    public static final String VOC_LESS_THAN = "voc_less_than";
    public static final String VOC_LESS_THAN_INSTANT = "voc_less_than_instant";
    public static final String VOC_MORE_THAN = "voc_more_than";
    public static final String VOC_MORE_THAN_INSTANT = "voc_more_than_instant";
    public static final String VOICE = "voice";
    /**
     * Voclevel has no _instant form, unlike the voc family, and the value runs voclevel together
     * with no underscore.
     */
    public static final String VOCLEVEL_LESS_THAN = "voclevel_less_than";
    public static final String VOCLEVEL_MORE_THAN = "voclevel_more_than";
    public static final String WEATHER_PROFILE = "weather_profile";
    /**
     * A separate key from SINGLE_CLICK; endsWith("single_click") matches both.
     */
    public static final String WIRELESS_SINGLE_CLICK = "wireless_single_click";

    static {
        // Arrays.asList returns a fixed-size list backed by the new array, so set works but add or
        // remove throws UnsupportedOperationException; the three keys are compile-time constants,
        // so their values are ready before this block runs.
        List<String> list = Arrays.asList(new String[]{SET_BRIGHTNESS_CUBE, SET_COLOR_CUBE, SET_DEGREE});
        // A static final may be assigned exactly once, in a static initializer; adding a second
        // assignment, or moving this one into a method, fails to compile.
        BRIGHTNESS_COLOR_DEGREE_KEYS = list;
    }

    /**
     * Fields of an interface are implicitly public static final, so the modifiers here change
     * nothing; callers reach the value as AutomationKeys.ExtraConstants.MODE_CODE_EIGHTEEN, or
     * unqualified from a class that implements the interface.
     */
    public static interface ExtraConstants {
        /**
         * A compile-time constant like the outer codes, so it can serve as a case label beside
         * them, since no outer code is 18.
         */
        public static final int MODE_CODE_EIGHTEEN = 18;
    }
}
