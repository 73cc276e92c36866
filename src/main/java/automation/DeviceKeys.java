/*
 * Holds the string keys and small integer codes that automation code uses to name triggers,
 * actions and parameters, plus a few fixed arrays and one list built from them. Every field is
 * static and final. Each String and int field is a compile-time constant, so Java copies its value
 * into every class that reads it, and changing a value means recompiling those callers. Several
 * names share one string value, and a lookup by equals or switch cannot tell such names apart.
 * Values are case-sensitive, so keys that differ only in letter case never match each other.
 */
package automation;

import java.util.Arrays;
import java.util.List;

/**
 * No constructor is declared, so the implicit public one exists, but an instance carries no state
 * and every member is reached through the class name.
 */
public class DeviceKeys {
    /**
     * These keys, like AD_CTRL_HVAC and AD_PLUG_ALARM below, keep their dotted, mixed-case text
     * exactly. A key matches only as the identical string, so "AD.app.alert.msg" and
     * "ad.app.alert.msg" are two different keys.
     */
    public static final String AD_APP_ALERT_MSG = "AD.app.alert.msg";
    public static final String AD_APP_ALERT_NOTICE = "AD.app.alert.notice";
    public static final String AD_APP_MOBILEPUSH_MESSAGE = "AD.app.mobilepush.message";
    public static final String AD_APP_MOBILEPUSH_NOTICE = "AD.app.mobilepush.notice";
    public static final String AD_APP_SEQUENCE_RUN = "AD.app.sequence.run";
    /**
     * The constant name and its text differ here: the value has an extra dotted segment after
     * "AD." that the name leaves out, and so does AD_PLUG_ALARM. Search for the string value
     * rather than the constant name when tracing where a key is used.
     */
    public static final String AD_CTRL_HVAC = "AD.lumi.ctrl_hvac";
    public static final String AD_PLUG_ALARM = "AD.lumi.plug.alarm";
    /**
     * The plain key and the _ch1, _ch2 and _ch3 forms are four separate strings. Only channels 1
     * to 3 have keys here, and the same three channels appear again in the TRIGGER_CHn_BRIGHTNESS_
     * keys below.
     */
    public static final String ADJUST_BRIGHTNESS = "adjust_brightness";
    public static final String ADJUST_BRIGHTNESS_CH1 = "adjust_brightness_ch1";
    public static final String ADJUST_BRIGHTNESS_CH2 = "adjust_brightness_ch2";
    public static final String ADJUST_BRIGHTNESS_CH3 = "adjust_brightness_ch3";
    public static final String ADJUST_VOLUME = "adjust_volume";
    public static final String AI_SET_AC_STATE = "ai_set_ac_state";
    public static final String AI_SET_LIGHT = "ai_set_light";
    public static final String AIR_QUALITY = "air_quality";
    public static final String ALARM = "alarm";
    public static final String ARRIVED = "arrived";
    public static final String ASSIGN_KEY_UNLOCK = "assign_key_unlock";
    public static final String CAMERA_GESTURE = "camera_gesture";
    public static final String CAMERA_GESTURE_DOUBLE = "camera_gesture_double";
    public static final String CLOSE_UNTIL = "close_until";
    public static final String CLOUDY = "cloudy";
    public static final String CTRL_ACPARTNER = "ctrl_acpartner";
    public static final String CTRL_IRCODE = "ctrl_ircode";
    public static final String CUSTOMIZE_MUSIC = "customize_music";
    public static final String CUSTOMIZE_MUSIC_2 = "customize_music_2";
    /**
     * CUSTOMIZE_MUSIC_ACTION holds the same text as CUSTOMIZE_MUSIC, while CUSTOMIZE_MUSIC_2
     * differs. Putting both equal constants as labels in one switch does not compile, because they
     * are duplicate case labels.
     */
    public static final String CUSTOMIZE_MUSIC_ACTION = "customize_music";
    public static final String DECREASE_BRIGHTNESS = "decrease_brightness";
    public static final String DECREASE_COLOUR_TEMP = "decrease_colour_temp";
    public static final String DECREASE_DEGREE = "decrease_degree";
    public static final String DETECT_CAR_EVENT = "detect_car_event";
    public static final String DETECT_FACE_EVENT = "detect_face_event";
    public static final String DOUBLE_CLICK = "double_click";
    /**
     * These camelCase values equal the tails of PD_DYNAMIC_FOR_GESTURE and
     * PD_DYNAMIC_FOR_RADAR_RANGE. For example, "PD." + DYNAMIC_FOR_GESTURE builds the prefixed
     * key, but the bare and the prefixed strings are never equal to each other.
     */
    public static final String DYNAMIC_FOR_GESTURE = "dynamicForGesture";
    public static final String DYNAMIC_FOR_RADAR_RANGE = "dynamicForRadarRange";
    public static final String DYNAMIC_SCENE_MODE = "dynamic_scene_mode";
    public static final String HAS_WEATHER_WHITELIST = "has_weather_whitelist";
    public static final String HORIZONTAL_TILT_ANGLE_0 = "horizontal_tilt_angle_0";
    public static final String HORIZONTAL_TILT_ANGLE_1 = "horizontal_tilt_angle_1";
    /**
     * Each humidity comparison comes as a plain key and an _instant key, which are distinct
     * strings. The same pairing repeats for LESS_THAN/MORE_THAN and for the POWER_, TEMP_ and VOC_
     * comparison keys further down.
     */
    public static final String HUMI_LESS_THAN = "humi_less_than";
    public static final String HUMI_LESS_THAN_INSTANT = "humi_less_than_instant";
    public static final String HUMI_MORE_THAN = "humi_more_than";
    public static final String HUMI_MORE_THAN_INSTANT = "humi_more_than_instant";
    public static final String HVAC_CTRL = "hvac_ctrl";
    /**
     * The unindexed hvac_ctrl key has indexed siblings 0 to 2 only, so an index of 3 or more has
     * no matching key in this class.
     */
    public static final String HVAC_CTRL_0 = "hvac_ctrl_0";
    public static final String HVAC_CTRL_1 = "hvac_ctrl_1";
    public static final String HVAC_CTRL_2 = "hvac_ctrl_2";
    public static final String HVAC_OFF = "hvac_off";
    public static final String HVAC_ON = "hvac_on";
    /**
     * The four illumination keys use two wordings, below/higher and less_than/more_than, and all
     * four are different strings. MOTION_ILLUMINATION_BELOW and MOTION_ILLUMINATION_HIGHER add two
     * more distinct keys.
     */
    public static final String ILLUMINATION_BELOW = "illumination_below";
    public static final String ILLUMINATION_HIGHER = "illumination_higher";
    public static final String ILLUMINATION_LESS_THAN = "illumination_less_than";
    public static final String ILLUMINATION_MORE_THAN = "illumination_more_than";
    public static final String INCREASE_BRIGHTNESS = "increase_brightness";
    public static final String INCREASE_COLOUR_TEMP = "increase_colour_temp";
    public static final String INCREASE_DEGREE = "increase_degree";
    public static final String IRCODE_SEND = "ircode_send";
    public static final String IRCODE_SEND_CLOSE = "ircode_send_close";
    public static final String IRCODE_SEND_OPEN = "ircode_send_open";
    public static final String LEFT = "left";
    public static final String LESS_THAN = "less_than";
    public static final String LESS_THAN_INSTANT = "less_than_instant";
    /**
     * The six levels are spelled as words from one to six rather than digits, so a level number
     * maps to a key only through these names. For example, 3 maps to LEVEL_THREE, whose value is
     * "level_three".
     */
    public static final String LEVEL_FIVE = "level_five";
    public static final String LEVEL_FOUR = "level_four";
    public static final String LEVEL_ONE = "level_one";
    public static final String LEVEL_SIX = "level_six";
    public static final String LEVEL_THREE = "level_three";
    public static final String LEVEL_TWO = "level_two";
    public static final String LONG_CLICK = "long_click";
    public static final String MORE_THAN = "more_than";
    public static final String MORE_THAN_INSTANT = "more_than_instant";
    public static final String MOTION_ILLUMINATION_BELOW = "motion_illumination_below";
    public static final String MOTION_ILLUMINATION_HIGHER = "motion_illumination_higher";
    public static final String MOVE_TO_POSITION = "move_to_position";
    public static final String MUSIC = "music";
    public static final String NEW_DYNAMIC_SCENE_MODE = "new_dynamic_scene_mode";
    public static final String NO_MOTION_XX = "no_motion_xx";
    public static final String OPEN = "open";
    public static final String OPEN_DEGREE = "open_degree";
    public static final String OPEN_PERCENTAGE = "open_percentage";
    public static final String OPEN_UNTIL = "open_until";
    /**
     * ON, OFF and ON_OFF are three distinct keys. The TURN_ON, TURN_OFF, TURN_ON_OFF, TRIGGER_ON
     * and TRIGGER_TURN_ON forms below are further separate strings, so each has to be compared on
     * its own.
     */
    public static final String ON = "on";
    public static final String ON_OFF = "on_off";
    public static final String OFF = "off";
    public static final String PAID_DETECT_FACE_EVENT = "paid_detect_face_event";
    /**
     * From here to PD_WIND_MODEL every key starts with "PD.". The tails use mixed casing that is
     * part of the key, for example "PD.ARGBvalue" and "PD.TextBox".
     */
    public static final String PD_ACMODEL = "PD.acmodel";
    public static final String PD_AI_AC_MODEL = "PD.ai_ac_model";
    public static final String PD_AI_AC_PATTERN_CODE = "PD.ai_ac_pattern_code";
    public static final String PD_AI_COMMAND = "PD.ai_command";
    public static final String PD_AI_LIGHT_PATTERN_CODE = "PD.ai_light_pattern_code";
    public static final String PD_ALARM_INDEX = "PD.alarmIndex";
    public static final String PD_ALARM_TIME = "PD.alarmTime";
    public static final String PD_ALARM_TYPE = "PD.alarmType";
    public static final String PD_ALARM_VOL = "PD.alarmVol";
    public static final String PD_AQI = "PD.aqi";
    public static final String PD_ARGB_VALUE = "PD.ARGBvalue";
    public static final String PD_ARTIST = "PD.artist";
    public static final String PD_ASSIGN_STATUS = "PD.assignStatus";
    public static final String PD_BRIGHTNESS = "PD.brightness";
    public static final String PD_CLEAN_AREA = "PD.cleanArea";
    public static final String PD_CLIENT_ID = "PD.clientId";
    public static final String PD_CITY_ID = "PD.cityId";
    public static final String PD_CO2 = "PD.co2";
    public static final String PD_COLOR = "PD.color";
    public static final String PD_COLOR_TEMPERATURE = "PD.colorTemperature";
    /**
     * This value differs from PD_COLOR_TEMPERATURE only by its capital C. String.equals is
     * case-sensitive, so the two never match, while equalsIgnoreCase would treat them as one key.
     */
    public static final String PD_COLOR_TEMPERATURE_2 = "PD.ColorTemperature";
    public static final String PD_COMMAND = "PD.command";
    public static final String PD_CONFIG_ID = "PD.config_id";
    public static final String PD_COOLING_TEMPERATURE = "PD.CoolingTemperature";
    public static final String PD_CURRENT_ILLUMINANCE = "PD.CurrentIlluminance";
    public static final String PD_CURRENT_TEMPERATURE = "PD.CurrentTemperature";
    public static final String PD_CUSTOMIZE_MUSIC = "PD.CustomizeMusic";
    public static final String PD_CUSTOM_HANDLE = "PD.custom_handle";
    public static final String PD_DOOLBELL_VOL = "PD.doolbellVol";
    public static final String PD_DURATION = "PD.duration";
    public static final String PD_DURATION_BY_SEC = "PD.durationBySec";
    public static final String PD_DYNAMIC_FOR_FACE_ID = "PD.dynamicForFaceID";
    public static final String PD_DYNAMIC_FOR_GESTURE = "PD.dynamicForGesture";
    public static final String PD_DYNAMIC_FOR_RADAR_RANGE = "PD.dynamicForRadarRange";
    public static final String PD_ENUM = "PD.enum";
    public static final String PD_ERROR_COUNT = "PD.errorCount";
    public static final String PD_FAN_LEVEL = "PD.fanLevel";
    public static final String PD_FENCE_INFO = "PD.fenceInfo";
    public static final String PD_HEATING_TEMPERATURE = "PD.HeatingTemperature";
    public static final String PD_HOPE_PLAYLIST = "PD.hopePlaylist";
    public static final String PD_HORI_ANGLE = "PD.horiAngle";
    public static final String PD_HORIZ_SWING = "PD.horizSwing";
    public static final String PD_HUMI = "PD.humi";
    public static final String PD_ILLUMINATION = "PD.illumination";
    public static final String PD_INDEX = "PD.index";
    public static final String PD_IRCODE = "PD.ircode";
    public static final String PD_KEYWORDS = "PD.keywords";
    public static final String PD_LEVEL = "PD.level";
    public static final String PD_LIGHTNESS_LEVEL = "PD.lightnessLevel";
    public static final String PD_LIGHT_ARGB = "PD.lightARGB";
    public static final String PD_LIGHT_XY = "PD.light_xy";
    public static final String PD_LOCK_UID = "PD.lockUID";
    public static final String PD_LOCK_VOL = "PD.lockVol";
    public static final String PD_MAP_INFO = "PD.mapInfo";
    public static final String PD_MESSAGE = "PD.message";
    public static final String PD_MODE = "PD.mode";
    /**
     * PD_MODE_2 holds the same text as PD_MODE. In the same way PD_POSITION_2, PD_TEMP_2 and
     * TTS_AUDIO_2 equal their unsuffixed twins, so the _2 adds no new key. Because all of them are
     * compile-time constants, the JVM interns them, and even == between twins is true.
     */
    public static final String PD_MODE_2 = "PD.mode";
    public static final String PD_MOVE_TYPE = "PD.move_type";
    public static final String PD_MUSIC_INDEX = "PD.musicIndex";
    public static final String PD_NICK_NAME = "PD.nickName";
    public static final String PD_PHONE_MODEL = "PD.phoneModel";
    public static final String PD_PICKER = "PD.picker";
    public static final String PD_PLAYLIST_INDEX = "PD.playlistIndex";
    public static final String PD_PLAY_MODE = "PD.playMode";
    public static final String PD_POSITION = "PD.position";
    public static final String PD_POSITION_2 = "PD.position";
    public static final String PD_POWER = "PD.power";
    public static final String PD_RADAR_RANGE_EVENT = "PD.RadarRangeEvent";
    public static final String PD_RES_INDEX = "PD.resIndex";
    public static final String PD_RESOURCE = "PD.resource";
    public static final String PD_SILENCE_ENABLE = "PD.silence_enable";
    public static final String PD_STATUS = "PD.status";
    public static final String PD_SUBJECT = "PD.subject";
    public static final String PD_TEMP = "PD.temp";
    public static final String PD_TEMP_2 = "PD.temp";
    public static final String PD_TEXT_BOX = "PD.TextBox";
    public static final String PD_TIMER = "PD.timer";
    public static final String PD_TRACK = "PD.track";
    /**
     * "PD.ttsAudio" and the bare TTS_AUDIO value "ttsAudio" are different strings. Only the PD
     * form carries the prefix.
     */
    public static final String PD_TTS_AUDIO = "PD.ttsAudio";
    public static final String PD_USER_ID = "PD.userId";
    public static final String PD_VIDEO_STREAMING_DEV = "PD.videoStreamingDev";
    public static final String PD_VOC = "PD.voc";
    public static final String PD_VOC_LEVEL = "PD.vocLevel";
    public static final String PD_VOL = "PD.vol";
    public static final String PD_WIND = "PD.wind";
    public static final String PD_WIND_MODEL = "PD.wind_model";
    public static final String PLAY_LIST = "play_list";
    public static final String PLAY_MUSIC = "play_music";
    public static final String POWER_ABOVE = "power_above";
    public static final String POWER_BELOW = "power_below";
    public static final String POWER_FAIL = "power_fail";
    public static final String POWER_LESS_THAN = "power_less_than";
    public static final String POWER_LESS_THAN_INSTANT = "power_less_than_instant";
    public static final String POWER_MORE_THAN = "power_more_than";
    public static final String POWER_MORE_THAN_INSTANT = "power_more_than_instant";
    public static final String POWER_RISE = "power_rise";
    public static final String QIAO_COMMAND = "qiao_command";
    public static final String RADAR_RANGE_STEADY_STATE_HAS_MOTION = "radar_range_steady_state_has_motion";
    public static final String RADAR_RANGE_STEADY_STATE_NO_MOTION = "radar_range_steady_state_no_motion";
    public static final String RAIN = "rain";
    public static final String RISE = "rise";
    public static final String RUN = "run";
    public static final String SEARCH_PLAY = "search_play";
    public static final String SECOND_PAGE_PICKERS = "second_page_pickers";
    public static final String SETCTRL08_STATUS = "setctrl08_status";
    /**
     * The _by_sec radar keys are separate strings from the plain steady-state has_motion and
     * no_motion keys above. The four radar steady-state keys never equal each other.
     */
    public static final String RADAR_RANGE_STEADY_STATE_HAS_MOTION_BY_SEC = "radar_range_steady_state_has_motion_by_sec";
    public static final String SETCTRL40_STATUS = "setctrl40_status";
    /**
     * The brightness triggers come as one higher_than and one lower_than key for each of channels
     * 1 to 3, six distinct keys in all, declared among unrelated keys.
     */
    public static final String TRIGGER_CH1_BRIGHTNESS_HIGHER_THAN = "trigger_ch1_brightness_higher_than";
    public static final String SET = "set";
    public static final String RADAR_RANGE_STEADY_STATE_NO_MOTION_BY_SEC = "radar_range_steady_state_no_motion_by_sec";
    public static final String TRIGGER_CH1_BRIGHTNESS_LOWER_THAN = "trigger_ch1_brightness_lower_than";
    public static final String SET_ALARM_VOL = "set_alarm_vol";
    /**
     * The mixed case in "set_ARGBvalue" repeats the tail of PD_ARGB_VALUE, "ARGBvalue". It is not
     * lower snake case like the other set_ keys.
     */
    public static final String SET_ARGB_VALUE = "set_ARGBvalue";
    /**
     * These three keys start with "TD.", which makes them distinct from the "AD." and "PD."
     * groups. Like those, they must be matched by exact text.
     */
    public static final String TD_APP_COMMAND_VOICE = "TD.app.command.voice";
    public static final String TD_APP_TIMER_TIMER = "TD.app.timer.timer";
    public static final String TD_SENSOR_CUBE_ROTATE = "TD.lumi.sensor_cube.rotate";
    public static final String TARGET_HORIZONTAL_TILT_ANGLE = "target_horizontal_tilt_angle";
    /**
     * These two triggers compare the actual temperature with the set temperature, one for greater
     * than and one for less than. Both are separate from the TEMP_LESS_THAN and TEMP_MORE_THAN
     * families.
     */
    public static final String TRIGGER_ACTUAL_TEMP_GREATER_THAN_SET_TEMP = "trigger_actual_temp_greater_than_set_temp";
    public static final String TRIGGER_ACTUAL_TEMP_LESS_THAN_SET_TEMP = "trigger_actual_temp_less_than_set_temp";
    public static final String TRIGGER_CH2_BRIGHTNESS_HIGHER_THAN = "trigger_ch2_brightness_higher_than";
    public static final String SET_AC_MODEL = "set_ac_model";
    public static final String TRIGGER_CH2_BRIGHTNESS_LOWER_THAN = "trigger_ch2_brightness_lower_than";
    public static final String SET_AC_TEMPERATURE = "set_ac_temperature";
    public static final String TRIGGER_CH3_BRIGHTNESS_HIGHER_THAN = "trigger_ch3_brightness_higher_than";
    public static final String TRIGGER_CH3_BRIGHTNESS_LOWER_THAN = "trigger_ch3_brightness_lower_than";
    public static final String SET_BRIGHTNESS = "set_brightness";
    public static final String TRIGGER_IN_X_MODEL = "trigger_in_x_model";
    public static final String TRIGGER_OFF = "trigger_off";
    public static final String TRIGGER_ON = "trigger_on";
    public static final String TRIGGER_TURN_OFF = "trigger_turn_off";
    public static final String TRIGGER_TURN_ON = "trigger_turn_on";
    public static final String TTS_AUDIO = "ttsAudio";
    public static final String TTS_AUDIO_2 = "ttsAudio";
    public static final String TURN_OFF = "turn_off";
    /**
     * SET_BRIGHTNESS_CUBE, SET_COLOR_CUBE and SET_DEGREE are the three members of
     * CUBE_AND_DEGREE_COMMANDS at the end of the class.
     */
    public static final String SET_BRIGHTNESS_CUBE = "set_brightness_cube";
    public static final String TURN_ON = "turn_on";
    public static final String SET_CLEANING_INTENSITY = "set_cleaning_intensity";
    public static final String TURN_ON_OFF = "turn_on_off";
    public static final String TURN_ON_STATUS = "turn_on_status";
    public static final String SET_CLEANING_METHOD = "set_cleaning_method";
    public static final String SET_CLEANING_POSITION = "set_cleaning_position";
    public static final String SET_CLEANING_TEMPERATURE = "set_cleaning_temperature";
    public static final String SET_COLOR = "set_color";
    public static final String SET_COLOR_2 = "set_color_2";
    public static final String SET_COLOR_CUBE = "set_color_cube";
    public static final String VOCLEVEL_LESS_THAN = "voclevel_less_than";
    /**
     * The digit here is a prefix, "1_" and "2_", unlike the suffix in SET_COLOR_2. A
     * startsWith("set_color") test therefore matches SET_COLOR_BRIGHTNESS but not these two keys.
     */
    public static final String SET_COLOR_BRIGHTNESS_1 = "1_set_color_brightness";
    public static final String SET_COLOR_BRIGHTNESS = "set_color_brightness";
    public static final String SET_COLOR_BRIGHTNESS_2 = "2_set_color_brightness";
    public static final String SET_COLOR_BRIGHTNESS_BY_ON = "set_color_brightness_by_on";
    public static final String SET_COLOR_BRIGHTNESS_WITHOUT = "set_color_brightness_without";
    public static final String SET_COLOR_TEMP = "set_color_temp";
    public static final String SET_COLOR_TEMP_WITHOUT = "set_color_temp_without";
    public static final String SET_CORRIDOR_LIGHT = "set_corridor_light";
    public static final String SET_CORRIDOR_LIGHTNESS_LEVEL = "set_corridor_lightness_level";
    public static final String SET_CORRIDOR_LIGHT_ARGB = "set_corridor_light_argb";
    public static final String SET_DEGREE = "set_degree";
    public static final String SET_DOOL_VOL = "set_dool_vol";
    public static final String SET_FAN_STATUS = "set_fan_status";
    /**
     * This value is camelCase, "setHandle", while the other set_ action keys use snake case, so a
     * pattern built on "set_" does not match it.
     */
    public static final String SET_HANDLE = "setHandle";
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
    /**
     * Each symbol is a single non-ASCII character, U+2103 and U+2109, and each string has length
     * 1. The source must be compiled as UTF-8 or these literals change. Appending gives text such
     * as 25 + TEMP_CELSIUS_SYMBOL, which yields "25℃".
     */
    public static final String TEMP_CELSIUS_SYMBOL = "℃";
    public static final String TEMP_FAHRENHEIT_SYMBOL = "℉";
    public static final String TEMP_LESS_THAN = "temp_less_than";
    public static final String TEMP_LESS_THAN_INSTANT = "temp_less_than_instant";
    public static final String TEMP_MORE_THAN = "temp_more_than";
    public static final String TEMP_MORE_THAN_INSTANT = "temp_more_than_instant";
    public static final String TOGGLE_AUTOMATIC_FLUSH = "toggle_automatic_flush";
    /**
     * Each weather state has a bare key, such as SUNNY with the value "sunny", and a to_ key, such
     * as "to_sunny". The two forms are different strings.
     */
    public static final String TO_CLOUDY = "to_cloudy";
    public static final String TO_RAIN = "to_rain";
    public static final String TO_SNOW = "to_snow";
    public static final String TO_SUNNY = "to_sunny";
    public static final String UNLOCK_SOMEONE_CARD = "unlock_someone_card";
    public static final String UNLOCK_SOMEONE_FACE = "unlock_someone_face";
    public static final String UNLOCK_SOMEONE_FING = "unlock_someone_fing";
    public static final String UNLOCK_SOMEONE_NFC = "unlock_someone_nfc";
    public static final String UNLOCK_SOMEONE_PASSWORD = "unlock_someone_password";
    public static final String VERIFIED_WRONG = "verified_wrong";
    public static final String VOC_LESS_THAN = "voc_less_than";
    public static final String VOC_LESS_THAN_INSTANT = "voc_less_than_instant";
    public static final String VOC_MORE_THAN = "voc_more_than";
    public static final String VOC_MORE_THAN_INSTANT = "voc_more_than_instant";
    public static final String VOICE = "voice";
    public static final String VOCLEVEL_MORE_THAN = "voclevel_more_than";
    public static final String WEATHER_PROFILE = "weather_profile";
    public static final String WIRELESS_SINGLE_CLICK = "wireless_single_click";
    /**
     * These two arrays hold one and four model-ID strings. Because final fixes only the array
     * reference, every reader shares the same array, and its elements are not copied.
     */
    public static final String[] PRODUCT_MODEL_IDS_1 = {"141.32947.1-2"};
    public static final String[] PRODUCT_MODEL_IDS_2 = {"134.35007.0", "134.35006.0", "134.35016.0-0", "134.35017.0-0"};
    /**
     * Each code is named after its value, so CODE_THREE is 3. There is no CODE_TWO.
     */
    public static final int CODE_ZERO = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;
    /**
     * INDEX_ZERO to INDEX_FOUR hold the values 0 to 4, declared in order but interleaved with ID_
     * constants.
     */
    public static final int INDEX_ZERO = 0;
    public static final int INDEX_ONE = 1;
    public static final int INDEX_TWO = 2;
    /**
     * The ID_ values are 0, 3, 5, 15, 16, 17 and 19 to 23, and each matches its name. ID_SEVENTEEN
     * is declared before ID_SIXTEEN, but declaration order has no effect on the values.
     */
    public static final int ID_ZERO = 0;
    public static final int INDEX_THREE = 3;
    public static final int ID_FIVE = 5;
    public static final int INDEX_FOUR = 4;
    public static final int ID_FIFTEEN = 15;
    public static final int ID_SEVENTEEN = 17;
    public static final int ID_SIXTEEN = 16;
    public static final int ID_NINETEEN = 19;
    public static final int ID_THREE = 3;
    public static final int ID_TWENTY = 20;
    public static final int ID_TWENTY_ONE = 21;
    public static final int ID_TWENTY_TWO = 22;
    public static final int ID_TWENTY_THREE = 23;
    /**
     * This array holds the same three strings as PD_CURRENT_TEMPERATURE, PD_HEATING_TEMPERATURE
     * and PD_COOLING_TEMPERATURE, in that order. It is written with literals, so changing one of
     * those constants does not change this array.
     */
    public static final String[] TEMPERATURE_KEYS = {"PD.CurrentTemperature", "PD.HeatingTemperature", "PD.CoolingTemperature"};
    /**
     * Arrays.asList returns a fixed-size list, so add and remove throw
     * UnsupportedOperationException. For example, contains("set_degree") is true and
     * contains("set_brightness") is false.
     */
    public static final List<String> CUBE_AND_DEGREE_COMMANDS = Arrays.asList(SET_BRIGHTNESS_CUBE, SET_COLOR_CUBE, SET_DEGREE);

    /**
     * A nested interface is implicitly static, and LIMIT is implicitly public static final. It is
     * read as DeviceKeys.DeviceKeyLimits.LIMIT, which holds the value 18.
     */
    public interface DeviceKeyLimits {
        public static final int LIMIT = 18;
    }
}
