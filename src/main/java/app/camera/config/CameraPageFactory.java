/*
 * Builds the row lists for a camera's settings screens from a device property JSONObject, turning
 * raw values into localized labels and on/off strings. Each build method fills an Items list with
 * title-bar spacers and rows from the SettingPageBean factories, and keys every row to one of the
 * ITEM_* constants. Most build methods then call indexSettingItems. That call replaces the
 * contents of the static itemsByIndex map, so findSettingPageBean only resolves rows from the most
 * recently indexed page. The get*Text helpers map the integer codes in the properties to resource
 * strings and are shared across pages.
 */
package app.camera.config;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import app.storage.usage.StorageUsageItem;
import app.titlebar.TitleBarItem;
import app.ui.listitem.ListItem;
import app.volume.VolumeBean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.camera.utils.CameraUtils2;
import com.drabevan.external.utils.prefer.Prefer;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.application.utils.NetworkUtils2;
import com.evririo.melnovik.device.devicepage.subdevice.camera.CameraMoreSettingControllActivity;
import com.evririo.melnovik.device.devicepage.subdevice.camera.CameraMoreSettingFragment;
import com.evririo.melnovik.device.repository.DeviceModelUtils;
import com.evririo.melnovik.device.settingpage.bean.SettingPageBean;
import com.evririo.melnovik.device.settingpage.view.bean.VoiceLanguageEntity;
import com.evririo.melnovik.device.utils.WifiUtils;

import java.util.Map;
import java.util.TreeMap;

import me.drakeet.multitype.Items;

/**
 * Static-only factory. Callers read device properties elsewhere and pass them in as fastjson
 * objects, and a missing nested object is replaced by an empty JSONObject so lookups return null
 * or 0 instead of failing.
 */
public class CameraPageFactory {
    /**
     * Page-type codes. buildMoreSettingsPage reuses 2, 3, 5 and 6 as the name indexes of its
     * navigation rows, so a click handler can tell which sub-page to open.
     */
    public static final int ITEM_TYPE_GENERAL = 1;
    public static final int ITEM_TYPE_SETTINGS = 2;
    public static final int ITEM_TYPE_SCENE = 3;
    public static final int ITEM_TYPE_FOUR = 4;
    public static final int ITEM_TYPE_FIVE = 5;
    public static final int ITEM_TYPE_SIX = 6;

    /**
     * Row name indexes passed to the bean factories and used as keys in itemsByIndex. Within one
     * page each must be unique, because indexSettingItems keeps only the last item stored under a
     * key.
     */
    public static final int ITEM_INDICATOR_LIGHT = 201;
    public static final int ITEM_GPRS_PROTECT = 202;
    public static final int ITEM_VIDEO_SETTING = 220;
    public static final int ITEM_IMAGE_CORRECTION = 222;
    public static final int ITEM_IMAGE_ROTATE = 223;
    public static final int ITEM_NIGHT_VISION = 224;
    public static final int ITEM_TIMELAPSE = 230;

    public static final int ITEM_LANGUAGE = 240;
    public static final int ITEM_VOLUME = 250;
    public static final int ITEM_MEMORY_MANAGE = 260;
    public static final int ITEM_REBOOT = 270;

    public static final int ITEM_MOTION_DETECT = 301;
    public static final int ITEM_MOTION_SENSITIVITY = 330;
    public static final int ITEM_MOTION_PUSH = 340;
    public static final int ITEM_VOICE_DETECT = 360;
    public static final int ITEM_VOICE_SENSITIVITY = 370;
    public static final int ITEM_TIME_FRAME = 371;
    public static final int ITEM_WARNING_INTERVAL = 372;
    public static final int ITEM_SCHEDULE_REPEAT = 373;

    public static final int ITEM_SD_STATE = 261;
    public static final int ITEM_STORAGE_SIZE = 262;
    public static final int ITEM_VIDEO_MODE = 263;
    public static final int ITEM_LOOP_RECORD = 264;
    public static final int ITEM_FORMAT = 266;

    public static final int ITEM_PASSWORD_SET = 401;
    public static final int ITEM_PASSWORD_CLOSE = 402;
    public static final int ITEM_PASSWORD_MODIFY = 403;

    public static final int ITEM_END_TIME = 233;
    public static final int ITEM_REPEAT_SCHEDULE = 234;

    public static final int ITEM_SCHEDULE_START = 404;

    public static final int ITEM_EVENT_LABEL = 311;


    public static final int ITEM_SLEEP = 210;
    public static final int ITEM_SLEEP_FRAME = 211;
    public static final int ITEM_SLEEP_START = 212;

    public static final int ITEM_TIME_WATERMARK = 221;

    public static final int ITEM_IMAGE_SETTING_226 = 226;

    public static final int ITEM_SLEEP_PERIOD = 213;

    public static final int ITEM_SLEEP_SETTING_214 = 214;
    public static final int ITEM_SCENE_AREA = 310;
    public static final int ITEM_DETECTION_350 = 350;
    public static final int ITEM_IMAGE_SETTING_225 = 225;
    public static final int ITEM_FORMAT_NON_SDCARD = 265;
    public static final int ITEM_DEFAULT_REPEAT = 215;
    public static final String GALLERY_MANAGER_NAME = "gallery_manager";
    public static final int ITEM_TIMELAPSE_SWITCH = 231;
    public static final int ITEM_START_TIME = 232;
    public static final int ITEM_TIMELAPSE_2301 = 2301;

    // Keys for index-based lookup
    public static Map<Integer, Object> itemsByIndex = new TreeMap<>();

    /**
     * Returns an empty list without indexing it, so itemsByIndex still holds the rows of whichever
     * page was indexed before.
     */
    public static Items createEmptyPage(Resources res) {
        return new Items();
    }

    /**
     * 摄像机设置
     */
    public static Items buildCameraSettingsPage(String model, Resources res, JSONObject properties) {
        Items items = new Items();
        // The list opens and closes with TitleBarItem spacers, and further spacers separate the
        // switch group, the page links and the reboot row.
        items.add(new TitleBarItem());
        items.add(SettingPageBean.getCommonSettingBean(3
                , res.getString(R.string.camera_title_indicator_light)
                , res.getString(R.string.camera_sub_title_indicator_light)
                , properties.getString("led_enable")
                , null
                , ITEM_INDICATOR_LIGHT));
        // The GPRS switch state comes from NetworkUtils2 instead of the properties and is turned
        // into "1" or "0", the same string form the other switches read from the device.
        items.add(SettingPageBean.getCommonSettingBean(3
                , res.getString(R.string.camera_title_gprs_protect)
                , res.getString(R.string.camera_sub_title_gprs_protect)
                , (NetworkUtils2.isGprsProtectEnabled() ? "1" : "0")
                , null
                , ITEM_GPRS_PROTECT));
        items.add(new TitleBarItem());
        items.add(SettingPageBean.getPageChangeBean(res.getString(R.string.camera_title_video_setting),
                null, null, ITEM_VIDEO_SETTING));
        // A missing "tlp" object becomes empty, so the time-lapse status below falls to the off
        // label.
        JSONObject tlp = properties.getJSONObject("tlp");
        if (tlp == null) tlp = new JSONObject();
        // The two model strings checked here get a language row instead of the time-lapse row;
        // every other model gets time-lapse and no language row.
        if(!"lumi.camera.gwagl02".equals(model) && !"lumi.camera.gwag03".equals(model)) {
            items.add(SettingPageBean.getPageChangeBean(res.getString(R.string.other_title_time_lapse_photography),
                    // Open if "1", otherwise off (status text)
                    res.getString("1".equals(tlp.getString("enable")) ? R.string.device_info_open : R.string.common_off),
                    null, ITEM_TIMELAPSE));
        }
        if("lumi.camera.gwagl02".equals(model) || "lumi.camera.gwag03".equals(model)) {
            String language = properties.getString("gateway_language");
            // The Chinese label is the fallback when gateway_language is absent or matches no
            // known voice language.
            String languageString = res.getString(R.string.common_language_zh);
            // Scans the whole list with no break, so if several entries share a code the last one
            // wins; a null language matches nothing because equals is called on entity.lang.
            for (VoiceLanguageEntity entity : CameraMoreSettingFragment.VOICE_LANGUAGES) {
                if (entity.lang.equals(language)) {
                    languageString = entity.langName;
                }
            }
            items.add(SettingPageBean.getPageChangeBean(res.getString(R.string.device_camera_language_setting),
                    languageString, null, ITEM_LANGUAGE));
        }

        // The volume key depends on the model family: camera_volume_new for models matching
        // containsCameraGwakr, system_volume for the 02/03 family, camera_volume otherwise.
        // getIntValue yields 0 when the key is absent.
        int volume = 0;
        if(DeviceModelUtils.containsCameraGwakr(model)){
            volume = properties.getIntValue("camera_volume_new");
        }else if(DeviceModelUtils.isCameraGwag02Or03(model)){
            volume = properties.getIntValue("system_volume");
        }else{
            volume = properties.getIntValue("camera_volume");
        }
        items.add(new VolumeBean(res.getString(R.string.camera_volume_title), volume, ITEM_VOLUME));
        items.add(SettingPageBean.getPageChangeBean(res.getString(R.string.camera_title_memory_manage),
                null, null, ITEM_MEMORY_MANAGE));
        items.add(new TitleBarItem());
        // The reboot row is drawn in the warning red, and its trailing flag is true here, unlike
        // the format row, which clears it while a card is formatting.
        items.add(new ListItem(res.getString(R.string.camera_title_reboot_device), ITEM_REBOOT, res.getColor(R.color.red_FF4C4C), true));
        items.add(new TitleBarItem());

        // Must run last so the lookup map matches the rows actually added, including the
        // model-dependent ones.
        indexSettingItems(items);
        return items;
    }

    /**
     * Delegates to buildDefaultSchedulePage, so this also reindexes itemsByIndex.
     */
    public static Items getDefaultSchedulePage(Resources res) {
        return buildDefaultSchedulePage(res);
    }

    /**
     * 侦测设置
     */

    public static Items buildDetectionPage(Context context, JSONObject properties) {
        // Detection values live in a nested "detection" object; an absent object makes every
        // switch read null and every number read 0.
        JSONObject detection = properties.getJSONObject("detection");
        if (detection == null) detection = new JSONObject();
        Resources res = context.getResources();
        Items items = new Items();
        items.add(new TitleBarItem());
        // This overload takes the controller activity's class name as an extra argument, so the
        // event-label row opens CameraMoreSettingControllActivity.
        items.add(SettingPageBean.getPageChangeBean(
                res.getString(R.string.device_camera_connet_eventlabel),
                res.getString(R.string.device_camera_connet_eventlabel_subtitle),
                null,
                CameraMoreSettingControllActivity.class.getName(),
                ITEM_EVENT_LABEL));
        items.add(new TitleBarItem(false, false, res.getString(R.string.camera_title_mobile_sence)));
        // The motion switch is always shown; its dependent rows below appear only when
        // motion_detect is exactly the string "1".
        items.add(SettingPageBean.getCommonSettingBean(3
                , res.getString(R.string.camera_title_mobile_sence)
                , res.getString(R.string.camera_tip_mobile_sence)
                , detection.getString("motion_detect")
                , null
                , ITEM_MOTION_DETECT));
        if ("1".equals(detection.getString("motion_detect"))) {
            // In this four-argument overload the activity class name is the third argument and
            // there is no subtitle.
            items.add(SettingPageBean.getPageChangeBean(
                    res.getString(R.string.camera_title_sence_area)
                    , null
                    , CameraMoreSettingControllActivity.class.getName()
                    , ITEM_SCENE_AREA));
            // The device key is spelled motion_sensivity; sensitivity codes 0, 1, 2 map to low,
            // medium, high, and any other value gives a null label.
            items.add(SettingPageBean.getChoiceSettingBean(res.getString(R.string.camera_title_sence_sensitivity_old)
                    , getSensitivityText(res, detection.getIntValue("motion_sensivity"))
                    , ITEM_MOTION_SENSITIVITY));
            items.add(SettingPageBean.getCommonSettingBean(3
                    , res.getString(R.string.camera_title_mobile_sence_push)
                    , res.getString(R.string.camera_tip_mobile_sence_push)
                    , detection.getString("motion_push")
                    , null
                    , ITEM_MOTION_PUSH));
        }
        items.add(new TitleBarItem(false, false, res.getString(R.string.camera_title_voice_sence)));
        items.add(SettingPageBean.getCommonSettingBean(3
                , res.getString(R.string.camera_title_voice_sence)
                , res.getString(R.string.camera_tip_voice_sence)
                , detection.getString("voice_detect")
                , null
                , ITEM_VOICE_DETECT));
        // Voice detection has only a sensitivity row as its dependent, shown when voice_detect is
        // "1".
        if ("1".equals(detection.getString("voice_detect"))) {
            items.add(SettingPageBean.getChoiceSettingBean(res.getString(R.string.camera_title_sence_sensitivity_old)
                    , getSensitivityText(res, detection.getIntValue("voice_sensivity"))
                    , ITEM_VOICE_SENSITIVITY));
        }
        // The time-frame and alarm-interval section is shared by both detectors, so it is shown if
        // either switch is on.
        if ("1".equals(detection.getString("motion_detect")) || "1".equals(detection.getString("voice_detect"))) {
            items.add(new TitleBarItem(false, false, res.getString(R.string.doorlock_detection_time)));
            StringBuilder repeatText = new StringBuilder();
            String startTime = detection.getString("starttime");
            String endTime = detection.getString("endtime");
            // When compareTime returns a negative result, the next-day label is put in front of
            // the end time. With 20:00 to 08:00 this gives a subtitle like "<days> 20:00-<next
            // day>08:00".
            if (NumberUtils.compareTime(startTime, endTime) < 0) {
                endTime = res.getString(R.string.common_time_next_day) + endTime;
            }
            repeatText.append(getRepeatText(context, detection.getJSONArray("repeat")));
            // The times are appended only when both are non-empty. A missing start time leaves
            // just the weekday text. A missing end time can still pass this check if compareTime
            // returned negative, because the prefix makes it non-empty.
            if (!(TextUtils.isEmpty(startTime)) && !(TextUtils.isEmpty(endTime))) {
                repeatText.append(" ").append(startTime).append("-").append(endTime);
            }
            items.add(SettingPageBean.getPageChangeBean(
                    res.getString(R.string.camera_title_sence_time_frame)
                    , repeatText.toString()
                    , null
                    , ITEM_TIME_FRAME));
            // alarm_peroid is in seconds and integer division turns it into whole minutes: 300
            // gives 5, 90 gives 1, and a missing value gives 0.
            int warningInterval = detection.getIntValue("alarm_peroid") / 60;

            items.add(SettingPageBean.getChoiceSettingBean(
                    res.getString(R.string.camera_title_warning_time_interval)
                    , String.format(res.getString(R.string.other_time_hint_minute), warningInterval)
                    , ITEM_WARNING_INTERVAL));
        }
        items.add(new TitleBarItem());

        // Rows that were skipped because a switch is off are absent from the index, so finding
        // ITEM_MOTION_PUSH after a rebuild with motion off throws.
        indexSettingItems(items);
        return items;
    }

    /**
     * Edit page for the detection window. It reads the same starttime, endtime and repeat keys as
     * the summary row on the detection page.
     */
    public static Items buildTimeFramePage(Context context, JSONObject properties) {
        Resources res = context.getResources();

        JSONObject detection = properties.getJSONObject("detection");
        if (detection == null) detection = new JSONObject();
        Items items = new Items();
        items.add(new TitleBarItem());
        String startTime = detection.getString("starttime");
        items.add(SettingPageBean.getTimePickerSettingBean(
                res.getString(R.string.doorlock_start_time)
                , startTime
                , ITEM_START_TIME));
        String endTime = detection.getString("endtime");
        // Same next-day labelling as the detection summary, applied to the value the end-time
        // picker shows.
        if (NumberUtils.compareTime(startTime, endTime) < 0) {
            endTime = res.getString(R.string.common_time_next_day) + endTime;
        }
        items.add(SettingPageBean.getTimePickerSettingBean(
                res.getString(R.string.doorlock_end_time)
                , endTime
                , ITEM_END_TIME));
        // The repeat row here is keyed ITEM_SCHEDULE_REPEAT, while the time-lapse page uses
        // ITEM_REPEAT_SCHEDULE, so handlers can tell the two sources apart.
        items.add(SettingPageBean.getPageChangeBean(
                res.getString(R.string.common_repeat)
                , getRepeatText(context, detection.getJSONArray("repeat"))
                , null, ITEM_SCHEDULE_REPEAT));
        items.add(new TitleBarItem());

        indexSettingItems(items);
        return items;
    }

    /**
     * 延时摄影
     */
    public static Items buildTimelapsePage(Context context, JSONObject properties) {
        // Time-lapse page built from the "tlp" object: an enable switch, a start and end picker, a
        // repeat link and a hint line.
        Resources res = context.getResources();

        JSONObject tlp = properties.getJSONObject("tlp");
        if (tlp == null) tlp = new JSONObject();
        Items items = new Items();
        items.add(new TitleBarItem());
        items.add(SettingPageBean.getCommonSettingBean(3
                , res.getString(R.string.other_title_time_lapse_photography)
                , null
                , tlp.getString("enable")
                , null
                , ITEM_TIMELAPSE_SWITCH));

        // The window is read and labelled before the pickers are added, so the end picker receives
        // the possibly prefixed string.
        String startTime = tlp.getString("starttime");
        String endTime = tlp.getString("endtime");
        if (NumberUtils.compareTime(startTime, endTime) < 0) {
            endTime = res.getString(R.string.common_time_next_day) + endTime;
        }

        items.add(SettingPageBean.getTimePickerSettingBean(
                res.getString(R.string.doorlock_start_time)
                , startTime
                , ITEM_START_TIME));
        items.add(SettingPageBean.getTimePickerSettingBean(
                res.getString(R.string.doorlock_end_time)
                , endTime
                , ITEM_END_TIME));
        items.add(SettingPageBean.getPageChangeBean(
                res.getString(R.string.common_repeat)
                , getRepeatText(context, tlp.getJSONArray("repeat"))
                , null
                , ITEM_REPEAT_SCHEDULE));

        // The hint is placed as a TitleBarItem caption below the rows, followed by a closing
        // spacer.
        items.add(new TitleBarItem(false, false, res.getString(R.string.camera_tip_laps_photography)));
        items.add(new TitleBarItem());

        indexSettingItems(items);
        return items;
    }

    /**
     * 默认时间段
     */
    public static Items buildDefaultSchedulePage(Resources res) {
        // Fixed window, not read from the device: 20:00 to 08:00 every day. compareTime is not
        // called, so the end time carries no next-day label.
        Items items = new Items();
        items.add(new TitleBarItem());
        String startTime = "20:00";
        String endTime = "08:00";
        items.add(SettingPageBean.getTimePickerSettingBean(
                res.getString(R.string.doorlock_start_time)
                , startTime
                , ITEM_START_TIME));
        items.add(SettingPageBean.getTimePickerSettingBean(
                res.getString(R.string.doorlock_end_time)
                , endTime
                , ITEM_END_TIME));
        // The repeat text is the fixed everyday string, and the row uses ITEM_DEFAULT_REPEAT,
        // apart from both device-backed repeat rows.
        items.add(SettingPageBean.getPageChangeBean(
                res.getString(R.string.common_repeat)
                , res.getString(R.string.common_time_everyday)
                , null
                , ITEM_DEFAULT_REPEAT));
        items.add(new TitleBarItem());

        indexSettingItems(items);
        return items;
    }

    /**
     * 重复天
     */
    public static Items buildRepeatDaysPage(Resources res, JSONArray days) {
        // One check row per entry of the repeat_days string array, in array order, which is also
        // the order of the device's 7-element repeat array.
        Items items = new Items();
        items.add(new TitleBarItem());
        String[] repeatDays = res.getStringArray(R.array.repeat_days);
        for (int i = 0; i < repeatDays.length; i++) {
            // A day is checked only when its array value is exactly 1; a null array leaves every
            // day unchecked.
            boolean check = false;
            if (days != null) {
                int day = days.getIntValue(i);
                if (day == 1) {
                    check = true;
                }
            }
            items.add(SettingPageBean.getMultiChoiceSettingBean(repeatDays[i]
                    , check));
        }
        items.add(new TitleBarItem());
        // This page is returned without indexSettingItems, so the lookup still holds the page that
        // opened it.
        return items;
    }

    /**
     * 存储设置
     */
    public static Items buildStorageSettingsPage(Resources res, JSONObject properties) {
        // sdstatus codes are 0 normal, 1 no card, 2 formatting, 3 error. A missing sdcard_status
        // object reads as 0 and so renders the normal-card layout with zero sizes.
        JSONObject sdcardStatus = properties.getJSONObject("sdcard_status");
        if (sdcardStatus == null) sdcardStatus = new JSONObject();
        Items items = new Items();
        items.add(new TitleBarItem());
        int sdstatus = sdcardStatus.getIntValue("sdstatus");
        items.add(SettingPageBean.getCommonSettingBean(0
                , res.getString(R.string.camera_title_tf_card_state)
                , null
                , getSdCardStatusText(res, sdstatus)
                , null
                , ITEM_SD_STATE));
        // Usage, video mode and loop recording are shown for a normal card and for an error card,
        // and hidden when there is no card or it is formatting.
        if (sdstatus == 0 || sdstatus == 3) {
            // Sizes are passed through as floats as the device reports them. StorageUsageItem
            // carries its own name index, which indexSettingItems also records.
            items.add(new StorageUsageItem(
                    sdcardStatus.getFloatValue("totalsize")
                    , sdcardStatus.getFloatValue("freesize")
                    , sdcardStatus.getFloatValue("othersize")
                    , 3
                    , ITEM_STORAGE_SIZE));
            // Recording settings come from a separate top-level record_mode object, not from
            // sdcard_status. Its "mode" code picks the video-mode label and "cover" drives the
            // loop switch.
            JSONObject mode = properties.getJSONObject("record_mode");
            if (mode == null) mode = new JSONObject();
            items.add(SettingPageBean.getChoiceSettingBean(res.getString(R.string.camera_title_video_mode)
                    , getVideoModeText(res, mode.getIntValue("mode"))
                    , ITEM_VIDEO_MODE));
            items.add(SettingPageBean.getCommonSettingBean(3
                    , res.getString(R.string.camera_title_loop_record)
                    , res.getString(R.string.camera_tip_loop_record)
                    , mode.getString("cover")
                    , null
                    , ITEM_LOOP_RECORD));
        }
        // The format row appears for statuses 0, 2 and 3, so it is absent only when no card is
        // reported or the status is unknown.
        if (sdstatus == 0 || sdstatus == 2
                || sdstatus == 3) {
            items.add(new TitleBarItem());
            // Formatting is not offered again while the card is being formatted
            items.add(new ListItem(res.getString(R.string.camera_format)
                    , ITEM_FORMAT
                    , res.getColor(R.color.red_FF4C4C)
                    , sdstatus != 2));
        }
        items.add(new TitleBarItem());

        indexSettingItems(items);
        return items;
    }

    /**
     * 存储设置 - 备份视频到存储器
     */
    public static Items buildStorageDialogPage(Resources res) {
        // Heading plus three dialog rows with no name index; the list is not indexed.
        Items items = new Items();
        items.add(new TitleBarItem(false, false, res.getString(R.string.camera_action_backup_video_to_memory)));

        items.add(SettingPageBean.getDialogBean("存储器名称"
                , null, null, "需要跳转到存储器设置页面"));
        items.add(SettingPageBean.getDialogBean("存储器名称"
                , null, null, "需要跳转到存储器设置页面"));
        items.add(SettingPageBean.getDialogBean("存储器名称"
                , null, null, "需要跳转到存储器设置页面"));

        return items;
    }

    /**
     * 更多设置
     */
    public static Items buildMoreSettingsPage(Resources res) {
        // Navigation list whose rows are keyed by the ITEM_TYPE_* page codes instead of row
        // constants.
        Items items = new Items();
        items.add(new TitleBarItem());
        items.add(SettingPageBean.getPageChangeBean(res.getString(R.string.camera_setting_title)
                , null
                , null
                , ITEM_TYPE_SETTINGS));
        items.add(SettingPageBean.getPageChangeBean(res.getString(R.string.camera_title_sence_setting)
                , null
                , null
                , ITEM_TYPE_SCENE));
        items.add(SettingPageBean.getPageChangeBean(res.getString(R.string.device_title_network_info)
                , null
                , null
                , ITEM_TYPE_FIVE));
        items.add(SettingPageBean.getPageChangeBean(res.getString(R.string.other_title_security_setting)
                , null
                , null
                , ITEM_TYPE_SIX));
        items.add(new TitleBarItem());
        indexSettingItems(items);
        return items;
    }

    /**
     * 网络信息
     */
    public static Items buildNetworkInfoPage(Resources res, JSONObject properties, String did) {
        // Every value is shown as plain text, and a missing network_info object leaves each row
        // empty.
        JSONObject networkInfo = properties.getJSONObject("network_info");
        if (networkInfo == null) networkInfo = new JSONObject();
        Items items = new Items();
        items.add(new TitleBarItem());
        items.add(SettingPageBean.getNormalBean(res.getString(R.string.doorlock_wifi_name)
                , networkInfo.getString("ssid")));
        // The strength row is filled only when the rssi key is present. The raw value goes through
        // WifiUtils.rssiToPercent and gets a percent sign from the app-wide context instead of
        // res.
        items.add(SettingPageBean.getNormalBean(res.getString(R.string.camera_title_wifi_strength)
                , networkInfo.containsKey("rssi") ?
                        WifiUtils.rssiToPercent(networkInfo.getIntValue("rssi")) +
                                LumiConfigWrapper.getApp().getString(R.string.common_unit_percent_sign) : ""));
        // The raw rssi string is shown as well, next to the percentage above.
        items.add(SettingPageBean.getNormalBean(res.getString(R.string.doorlock_wifi_rssi)
                , networkInfo.getString("rssi")));
        // The connection mode is not part of the device properties; it is read from local
        // preferences by device id.
        items.add(SettingPageBean.getNormalBean(res.getString(R.string.device_current_mode)
                , getP2pModeText(res, did)));
        items.add(SettingPageBean.getNormalBean(res.getString(R.string.camera_title_ip_address), networkInfo.getString("ip")));
        items.add(SettingPageBean.getNormalBean(res.getString(R.string.device_mac_address)
                , networkInfo.getString("mac")));

        items.add(new TitleBarItem());

        indexSettingItems(items);
        return items;
    }

    /**
     * 安全设置
     */
    public static Items buildPasswordPage(Resources res, boolean isPwdOpend) {
        // The caption-less TitleBarItems use their boolean constructor flags, which differ between
        // the top spacer and the bottom spacer.
        Items items = new Items();
        items.add(new TitleBarItem(false, true));
        // The first row switches with the password state: when a password is set it becomes the
        // close action with ITEM_PASSWORD_CLOSE, otherwise the set action with ITEM_PASSWORD_SET.
        items.add(SettingPageBean.getPageChangeBean(res.getString(isPwdOpend ? R.string.camera_title_close_pw : R.string.camera_set_pwd)
                , null
                , CameraMoreSettingControllActivity.class.getName()
                , isPwdOpend ? ITEM_PASSWORD_CLOSE : ITEM_PASSWORD_SET));
        // The modify row gets the controller activity name only when a password is on; otherwise
        // it receives an empty string, so it has no target activity.
        items.add(SettingPageBean.getPageChangeBean(res.getString(R.string.camera_title_modify_pw)
                , null
                , isPwdOpend ? CameraMoreSettingControllActivity.class.getName() : ""
                , ITEM_PASSWORD_MODIFY));
        items.add(new TitleBarItem(true, false));

        indexSettingItems(items);
        return items;
    }

    /**
     * Single switch page driven by the set_video property and keyed ITEM_SLEEP.
     */
    public static Items buildVideoSleepPage(Resources res, JSONObject properties) {
        Items items = new Items();
        items.add(new TitleBarItem());
        items.add(SettingPageBean.getCommonSettingBean(3
                , res.getString(R.string.camera_title_sleep)
                , res.getString(R.string.camera_sub_title_sleep)
                , properties.getString("set_video")
                , null, ITEM_SLEEP));
        items.add(new TitleBarItem());
        indexSettingItems(items);
        return items;
    }

    /**
     * Both rows are built from fixed time strings and switched on with "1". Both use
     * ITEM_SLEEP_PERIOD, so after indexing the lookup resolves that id to the second row.
     */
    public static Items buildSleepPage(Resources res) {
        Items items = new Items();
        items.add(new TitleBarItem());
        items.add(SettingPageBean.getCommonSettingBean(3
                , String.format(res.getString(R.string.camera_title_sleep_time_frame)
                        , "9:00-12:00")
                , res.getString(R.string.common_time_everyday)
                , "1", null, ITEM_SLEEP_PERIOD));
        items.add(SettingPageBean.getCommonSettingBean(3
                , String.format(res.getString(R.string.camera_title_start_sleep), "13:00")
                , res.getString(R.string.common_time_work_day)
                , "1", null, ITEM_SLEEP_PERIOD));
        items.add(new TitleBarItem());
        indexSettingItems(items);
        return items;
    }

    /**
     * 影像设置
     */
    public static Items buildImageSettingsPage(Resources res, JSONObject properties, String model) {
        // Image page with a watermark switch, a distortion-correction switch, a rotation link and
        // a night-vision choice.
        Items items = new Items();
        items.add(new TitleBarItem());
        items.add(SettingPageBean.getCommonSettingBean(3
                , res.getString(R.string.camera_title_time_watermark_old)
                , null
                , properties.getString("osd_enable")
                , null
                , ITEM_TIME_WATERMARK));
        items.add(new TitleBarItem());
        // Models matching either model-family check read correction from ldc_new, others from ldc;
        // the property name chosen here is the only thing that differs.
        String ldcStr = "ldc";
        if(DeviceModelUtils.containsCameraGwakr(model) || DeviceModelUtils.isCameraGwag02Or03(model)){
            ldcStr = "ldc_new";
        }else{
            ldcStr = "ldc";
        }

        items.add(SettingPageBean.getCommonSettingBean(3
                , res.getString(R.string.camera_title_image_correction)
                , null
                , properties.getString(ldcStr)
                , null
                , ITEM_IMAGE_CORRECTION));
        // An empty or missing image_flip is passed as -1, which gives an empty label; otherwise
        // the numeric value is used.
        String imageFlip = properties.getString("image_flip");
        items.add(SettingPageBean.getPageChangeBean(res.getString(R.string.camera_title_image_rotate)
                , getImageRotateDirectionText(
                        res
                        , TextUtils.isEmpty(imageFlip) ? -1 : properties.getIntValue("image_flip")),
                CameraMoreSettingControllActivity.class.getName(), ITEM_IMAGE_ROTATE));
        // ir_cut codes map to always off, always on and auto switching; a missing key reads as 0
        // and shows always off.
        items.add(SettingPageBean.getChoiceSettingBean(res.getString(R.string.device_title_infrared_night_vision)
                , getAutoActionText(res, properties.getIntValue("ir_cut")), ITEM_NIGHT_VISION));
        items.add(new TitleBarItem());
        indexSettingItems(items);
        return items;
    }

    /**
     * 将7天的repeat数组转换为重复日期文本
     */
    public static String getRepeatText(Context context, JSONArray repeat) {
        // Defaults to seven zeros, so a null array or one with any length other than seven gives
        // the formatter an all-unset week.
        int[] week = new int[7];
        if (repeat != null && repeat.size() == 7) {
            for (int i = 0; i < repeat.size(); i++) {
                // Each element is unboxed by cast, so the array's entries must be Integer objects
                // for this to succeed.
                week[i] = (int) repeat.get(i);
            }
        }
        // The text itself, such as a range or list of day names, is produced by
        // CameraUtils2.formatWeekDays from the 0/1 flags.
        return CameraUtils2.formatWeekDays(context, week);
    }

    /**
     * 获取旋转方向
     */
    public static String getImageRotateDirectionText(Resources res, int direction) {
        // -1 is the caller's marker for no value and shares the empty result with codes outside 0
        // to 3.
        switch (direction) {
            case -1:
                return "";
            case 0:
                return res.getString(R.string.common_normal);
            case 1:
                return res.getString(R.string.camera_image_rotate_direction_orientation);
            case 2:
                return res.getString(R.string.camera_image_rotate_direction_vertical);
            case 3:
                return res.getString(R.string.camera_image_rotate_direction_ori_ver);
            default:
                return "";
        }
    }

    /**
     * 获取录像模式
     */
    public static String getVideoModeText(Resources res, int value) {
        // A null return for an unknown mode reaches getChoiceSettingBean unchanged.
        switch (value) {
            case 0:
                return res.getString(R.string.camera_video_mode_close);
            case 1:
                return res.getString(R.string.camera_video_mode_all_time);
            case 2:
                return res.getString(R.string.camera_video_mode_event);
            default:
                return null;
        }
    }

    public static String getP2pModeText(Resources res, String did) {
        // Stored per device under the key did + "_p2p_mode" in the camera_device_sp preference
        // file, and defaults to 1 when nothing is stored.
        int mode = Prefer.INSTANCE.getInt(did + "_p2p_mode", 1, "camera_device_sp");

        // Only 0 selects the relay (transmit) label; 1 and every other value show the P2P label.
        switch (mode) {
            case 0:
                return res.getString(R.string.camera_mode_transmit);
            case 1:
                return res.getString(R.string.camera_mode_p2p);
            default:
                return res.getString(R.string.camera_mode_p2p);
        }
    }

    /**
     * 通过状态值获取存储卡状态
     */
    public static String getSdCardStatusText(Resources res, int status) {
        switch (status) {
            case 0:
                return res.getString(R.string.common_normal);
            case 1:
                return res.getString(R.string.camera_tf_card_state_no_card);
            case 2:
                return res.getString(R.string.camera_tf_card_state_formating);
            case 3:
                return res.getString(R.string.camera_tf_car_state_error);
            // Unknown codes are logged and shown as no card, so the storage page hides both the
            // usage rows and the format row for them.
            default:
                Logs.i("getSdCardStatusByValue, unexpected value: " + status);
                return res.getString(R.string.camera_tf_card_state_no_card);
        }
    }

    /**
     * Only index 0 is H.264; any other integer, including negatives, is reported as H.265.
     */
    public static String getVideoCodecName(int index) {
        if (index == 0) {
            return "H.264";
        } else {
            return "H.265";
        }
    }

    /**
     * 获取灵敏度
     */
    public static String getSensitivityText(Resources res, int value) {
        // Shared by the motion and voice sensitivity rows; values outside 0 to 2 give null.
        switch (value) {
            case 0:
                return res.getString(R.string.common_low);
            case 1:
                return res.getString(R.string.common_medium);
            case 2:
                return res.getString(R.string.common_high);
            default:
                return null;
        }
    }

    /**
     * 获取日夜模式
     */
    public static String getAutoActionText(Resources res, int mode) {
        // Code order: 0 always off, 1 always on, 2 automatic; any other value yields null.
        switch (mode) {
            case 0:
                return res.getString(R.string.automation_action_always_close);
            case 1:
                return res.getString(R.string.automation_action_always_open);
            case 2:
                return res.getString(R.string.other_action_auto_change);
            default:
                return null;
        }
    }

    // Rebuilds the lookup of the last built page's items by their name index
    public static void indexSettingItems(Items items) {
        // Cleared first so indexes from the previous page do not survive into this one; the map is
        // shared by every caller of this class.
        itemsByIndex.clear();
        for (Object item : items) {
            // Spacers, volume rows and list items are skipped unless they are SettingPageBean or
            // StorageUsageItem instances, and a repeated index overwrites the earlier entry.
            if (item instanceof SettingPageBean) {
                itemsByIndex.put(((SettingPageBean) item).getNameIndex(), item);
            } else if (item instanceof StorageUsageItem) {
                itemsByIndex.put(((StorageUsageItem) item).getNameIndex(), item);
            }
        }
    }

    // 从上次构建的页面中按序号查找设置项
    public static SettingPageBean findSettingPageBean(int id) {
        // A missing id returns null from the map, which fails the instanceof check, so absent rows
        // and StorageUsageItem entries both end in the RuntimeException below.
        Object item = itemsByIndex.get(id);
        if (item instanceof SettingPageBean) {
            return (SettingPageBean) item;
        } else {
            throw new RuntimeException("The object is not an instance of SettingPageBean");
        }
    }

}
