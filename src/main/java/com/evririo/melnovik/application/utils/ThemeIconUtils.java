/*
 * Turns device and scene icon identifiers into image names and URLs, serving either files from the
 * active theme folder in the app's assets or remote images under prefixes obtained from
 * RegionHelper. Two public static fields, themeBaseUrl and assetFiles, hold the theme state.
 * loadThemeAssets fills them, usually in the background through loadThemeAsync, and every asset
 * check and local URL builder reads them, so calls made before loading finishes see an empty asset
 * list and the theme_default base. getIconKey picks a fallback icon id from a service type,
 * resolveIconName maps such ids to asset file stems, and the URL builders wrap those stems in full
 * paths. getCompatibleIcons and isServiceSupported answer per-service-type questions from fixed
 * tables.
 */
package com.evririo.melnovik.application.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evririo.melnovik.device.repository.ModelConfigHelper;
import com.evririo.melnovik.service.bean.BlockDetailEntity;

import app.region.RegionHelper;
import schedulers.IoScheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ThemeIconUtils {
    /**
     * Key and settings-file name passed to CacheUtils.get in loadThemeAssets to read the stored
     * theme folder name.
     */
    public static final String THEME_NAME_KEY = "theme_name";
    public static final String THEME_SETTINGS_FILE = "theme_settings";
    /**
     * Prefix for every local icon URL built here; loadThemeAssets overwrites it with the folder of
     * the stored theme, and this initial value matches the theme_default fallback used there.
     */
    public static String themeBaseUrl = "file:///android_asset/theme_default/";

    /**
     * Holds the id that resolveIconName maps to scene_default.
     */
    public static final String DEFAULT_SCENE_ICON = "ctrl_scene_default";

    // 以文件名验证是否存在可用的iconName
    public static boolean hasPngAsset(String fileName) {
        // Looks for a file named exactly fileName plus .png among the entries listed by
        // loadThemeAssets; until that listing is stored the list is empty and the answer is false,
        // e.g. hasPngAsset("fan_on") is true only if fan_on.png was listed.
        if (assetFiles == null) {
            return false;
        }
        return assetFiles.contains(String.format("%s.png", fileName));
    }

    public static boolean hasOnOrNorAsset(String fileName) {
        if (assetFiles == null) {
            return false;
        }
        // True when either state variant exists, so a name like fan counts if fan_on.png or
        // fan_nor.png is present even though fan.png itself is absent.
        return assetFiles.contains(String.format("%s_on.png", fileName)) || assetFiles.contains(String.format("%s_nor.png", fileName));
    }

    public static boolean isPngAssetAvailable(String uri) {
        if (assetFiles == null) {
            return false;
        }
        // Same membership test as hasPngAsset; the argument is treated as a bare stem, so a full
        // URL or a name already ending in .png will not match.
        return assetFiles.contains(String.format("%s.png", uri));
    }

    public static String getIconName(String iconId) {
        // An empty tail returns the bare stem, e.g. ctrl_tv becomes tv.
        return resolveIconName(iconId, "");
    }

    public static String getNorIconName(String iconId) {
        // Appends _nor after mapping, e.g. ctrl_fan_on.png becomes fan_nor.
        return resolveIconName(iconId, "_nor");
    }

    public static String resolveIconName(String iconId, String tail) {
        // TextUtils.isEmpty also treats null as empty, so a missing id yields sensor_default plus
        // the tail rather than throwing.
        if (TextUtils.isEmpty(iconId)) {
            return "sensor_default" + tail;
        }

        // 去除多余字段
        if (iconId.toLowerCase().endsWith(".png")) {
            // The check ignores case and the cut happens at the first .png occurrence, so
            // ctrl_fan.PNG becomes ctrl_fan.
            iconId = iconId.substring(0, iconId.toLowerCase().indexOf(".png"));
        }

        // 去除多余字段
        if (iconId.endsWith("_on") || iconId.endsWith("_off") || iconId.endsWith("_nor") || iconId.endsWith("_abnor")) {
            // Removes only the last underscore segment, and only once, so ctrl_m2_speaker_on
            // becomes ctrl_m2_speaker while x_on_off becomes x_on; the state suffix has to go here
            // because the table below is keyed by base ids.
            iconId = iconId.substring(0, iconId.lastIndexOf("_"));
        }

        String iconName;
        // Labels are compared case-sensitively after the stripping above, and several ids can
        // share one stem, e.g. ctrl_router and ctrl_m2_stb both give router. Trace:
        // ctrl_m2_speaker_on.png loses .png, then _on, matches ctrl_m2_speaker and returns
        // soundbox plus the tail.
        switch (iconId) {
            case "ctrl_sweepingrobot":
                iconName = "sweeping_robot";
                break;
            case "ctrl_soundbox":
            case "ctrl_m2_speaker":
                iconName = "soundbox";
                break;
            case "ctrl_plug_1":
                iconName = "plug_b";
                break;
            case "ctrl_ceiling_light":
                iconName = "ceiling_light";
                break;
            case "ctrl_router":
            case "ctrl_m2_stb":
                iconName = "router";
                break;
            case "info_tvoc_default":
                iconName = "tvoc";
                break;
            case "info_magnet_a_off":
            case "info_sensor":
            case "info_open_close_on":
            case "info_position_default_on":
            case "ctrl_droplight_a_on":
            case "info_position_default_off":
            case "info_magnet_a_on":
            case "default":
                iconName = "sensor_default";
                break;
            case "ctrl_washer":
                iconName = "washer";
                break;
            case "ctrl_window":
            case "ctrl_curtain_default":
            case "ctrl_curtain_b":
                iconName = "curtain_b";
                break;
            case "info_magnet_default_off":
            case "info_open_close":
            case "info_magnet_default":
            case "info_magnet_a":
                iconName = "door";
                break;
            case "ctrl_water_a":
                iconName = "drinking_fountain";
                break;
            case "ctrl_plug_default":
                iconName = "plug_a";
                break;
            case "ctrl_ac_default":
            case "ctrl_m2_airconditioner":
                iconName = "air_conditioning";
                break;
            case "ctrl_downlight":
                iconName = "spotlight_a";
                break;
            case "ctrl_scene_dinner":
                iconName = "scene_dinner";
                break;
            case "info_switch_default":
                iconName = "switch";
                break;
            case "ctrl_access_control":
                iconName = "access_control";
                break;
            case "ctrl_downlight_a":
                iconName = "spotlight_b";
                break;
            case "ctrl_ac_a":
                iconName = "thermostat";
                break;
            case "ctrl_book":
                iconName = "computer";
                break;
            case "ctrl_fish":
                iconName = "fish_tank";
                break;
            case "ctrl_oven":
                iconName = "oven";
                break;
            case "ctrl_scene_movies":
                iconName = "scene_movie";
                break;
            case "info_device_nor":
                iconName = "device_default";
                break;
            case "ctrl_scene_out":
                iconName = "scene_return_home";
                break;
            case "ctrl_scene_visitor":
            case "ctrl_scene_reading":
                iconName = "scene_reading";
                break;
            case "ctrl_droplight_a":
                iconName = "chandelier_b";
                break;
            case "ctrl_droplight_b":
                iconName = "chandelier_c";
                break;
            case "ctrl_light_default":
            case "ctrl_m2_lamp":
                iconName = "light_bulb";
                break;
            case "info_co2_default":
                iconName = "co2";
                break;
            case "ctrl_scene_projection":
                iconName = "scene_video";
                break;
            case "info_motion_default":
                iconName = "motion";
                break;
            case "ctrl_volume_gate":
                iconName = "volume_gate";
                break;
            case "info_smoke_a":
            case "info_smoke_c":
                iconName = "smoke";
                break;
            case "ctrl_scene_cooking":
                iconName = "scene_cooking";
                break;
            case "info_knock_default":
                iconName = "knock";
                break;
            case "ctrl_tablelamp":
                iconName = "table_lamp_a";
                break;
            case "ctrl_all_c":
                iconName = "button";
                break;
            case "ctrl_m2_tv":
            case "ctrl_tv":
                iconName = "tv";
                break;
            case "info_gas_a":
            case "info_gas_b":
                iconName = "gas";
                break;
            case "ctrl_phone":
                iconName = "phone";
                break;
            case "ctrl_ifttt_default":
            case "ctrl_alert_default":
                iconName = "automation_alert";
                break;
            case "ctrl_scene_morning":
                iconName = "scene_morning";
                break;
            case "ctrl_ifttt_default_on":
                iconName = "automation_default";
                break;
            case "ctrl_fan":
            case "ctrl_m2_fan":
                iconName = "fan";
                break;
            case "ctrl_usb":
                iconName = "usb";
                break;
            case "ctrl_scene_default":
                iconName = "scene_default";
                break;
            case "ctrl_calorifier":
            case "ctrl_m2_calorifier":
                iconName = "calorifier";
                break;
            case "ctrl_scene_all_c":
                iconName = "scene_full_open";
                break;
            case "ctrl_scene_bathe":
                iconName = "scene_take_bath";
                break;
            case "ctrl_scene_drink":
                iconName = "scene_romantic";
                break;
            case "ctrl_scene_guest":
                iconName = "scene_meeting";
                break;
            case "ctrl_scene_music":
                iconName = "scene_music";
                break;
            case "ctrl_scene_night":
                iconName = "scene_evening";
                break;
            case "ctrl_scene_party":
                iconName = "scene_party";
                break;
            case "info_move_default":
                iconName = "move";
                break;
            case "info_Illuminance_default":
            case "info_motion_a":
                iconName = "illumination";
                break;
            case "ctrl_chandelier_a":
            case "ctrl_chandelier":
                iconName = "chandelier_a";
                break;
            case "info_vibration_default":
                iconName = "vibration";
                break;
            case "ctrl_fm_default":
                iconName = "scene_radio";
                break;
            case "info_cube_default":
                iconName = "cube";
                break;
            case "ctrl_microwaveoven":
                iconName = "microwave_oven";
                break;
            case "info_ht_h":
                iconName = "humidity";
                break;
            case "info_ht_t":
                iconName = "temperature";
                break;
            case "info_tp_d":
                iconName = "air_pressure";
                break;
            case "ctrl_scene_back":
                iconName = "scene_leave_home";
                break;
            case "ctrl_scene_game":
                iconName = "scene_game";
                break;
            case "ctrl_scene_wash":
                iconName = "scene_wash";
                break;
            case "ctrl_refrigerator":
                iconName = "refrigerator";
                break;
            case "ctrl_desklamp":
                iconName = "table_lamp_b";
                break;
            case "ctrl_favorite":
                iconName = "scene_favorite";
                break;
            case "info_lock_default":
                iconName = "lock";
                break;
            case "ctrl_humidifier":
                iconName = "humidifier";
                break;
            case "ctrl_camera":
                iconName = "camera";
                break;
            case "info_waterleak_default":
                iconName = "waterleak";
                break;
            case "ctrl_floor_lamp":
                iconName = "floor_lamp";
                break;
            case "ctrl_cabinet":
                iconName = "cabinet";
                break;
            case "info_button":
                iconName = "mini_switch";
                break;
            case "ctrl_curtain_a":
                iconName = "curtain_a";
                break;
            case "ctrl_curtain_c":
                iconName = "curtain_c";
                break;
            case "ctrl_kettle":
                iconName = "kettle";
                break;
            case "info_getway":
                iconName = "getway";
                break;
            default:
                // Unknown ids pass through unchanged, which is how already-resolved stems such as
                // curtain_a or mini_switch from getCompatibleIcons survive a second pass.
                iconName = iconId;
                break;
        }
        return iconName + tail;
    }

    public static String toOnName(String iconName) {
        return String.format("%s_on", iconName);
    }

    public static String asIs(String iconName) {
        return iconName;
    }

    public static String getOnIconUrl(String iconName) {
        // Builds the lit-state asset URL without checking that the file exists; fan gives the
        // current theme base followed by fan_on.png.
        return String.format("%s%s_on.png", themeBaseUrl, iconName);
    }

    public static String getIconUrl(String iconName) {
        if (iconName == null) {
            // Null stays null so callers can pass a failed lookup straight through; otherwise the
            // name goes under the current theme base with .png appended, with no existence check.
            return null;
        }
        return String.format("%s%s.png", themeBaseUrl, iconName);
    }

    /**
     * @param iconUrl 图标名或完整地址
     * @return https 地址或者 file 地址
     */
    public static String getDeviceIconUrl(String iconUrl) {
        // Null or empty input gives null.
        if (TextUtils.isEmpty(iconUrl)) {
            return null;
        }
        // Values that are already absolute https or file URLs are returned untouched; any other
        // text, including other schemes, is treated as an icon directory name.
        if (iconUrl.startsWith("https://") || iconUrl.startsWith("file://")) {
            return iconUrl;
        } else {
            // 走拼接逻辑
            if (TextUtils.isEmpty(RegionHelper.getStaticsResPrefix())) {
                // Without a region resource prefix only a bundled asset can serve the icon, so a
                // name missing from assetFiles yields null.
                if (hasPngAsset(iconUrl)) {
                    return getIconUrl(iconUrl);
                }
                return null;
            }
            // Adds a trailing slash only when missing, so both P and P/ produce P/ before the path
            // is appended.
            String prefix = RegionHelper.getStaticsResPrefix().endsWith("/") ? RegionHelper.getStaticsResPrefix() : RegionHelper.getStaticsResPrefix() + "/";
            if (iconUrl.endsWith(".png") || iconUrl.endsWith(".jpg") || iconUrl.endsWith(".gif") || iconUrl.endsWith(".webp")) {
                // Cuts at the first dot, not the last, so fan.webp gives fan but a.b.png gives a;
                // the result then becomes P/default/device/fan/device_icon.png.
                iconUrl = iconUrl.substring(0, iconUrl.indexOf("."));
            }
            //path : [1]/default/device/[icondirname]/device_icon.png
            iconUrl = prefix + "default/device/" + iconUrl + "/device_icon.png";
        }
        return iconUrl;
    }

    public static String buildIconUrl(String iconName) {
        // Same URL shape as getIconUrl but without its null check, so String.format writes the
        // text null into the path for a null name.
        return String.format("%s%s.png", themeBaseUrl, iconName);
    }

    /**
     * 根据服务类型获取兼容的图片
     *
     * @param serviceType 服务类型
     */
    public static List getCompatibleIcons(String serviceType) {
        // A fresh raw list is built on every call, so callers may modify it; unknown service types
        // get it empty, and a null serviceType throws NullPointerException from the string switch.
        List iconList = new ArrayList();
        switch (serviceType) {
            case "S_SCENE":
                // Scene entries are raw ids that resolveIconName maps to stems, e.g.
                // ctrl_scene_out to scene_return_home.
                iconList.add("ctrl_scene_bathe");
                iconList.add("ctrl_scene_cooking");
                iconList.add("ctrl_scene_default");
                iconList.add("ctrl_scene_dinner");
                iconList.add("ctrl_scene_drink");
                iconList.add("ctrl_scene_game");
                iconList.add("ctrl_scene_morning");
                iconList.add("ctrl_scene_movies");
                iconList.add("ctrl_scene_music");
                iconList.add("ctrl_scene_night");
                iconList.add("ctrl_scene_party");
                iconList.add("ctrl_scene_projection");
                iconList.add("ctrl_scene_reading");
                iconList.add("ctrl_scene_wash");

                iconList.add("ctrl_scene_back");
                iconList.add("ctrl_scene_out");
                break;
            case "S_USB":
                iconList.add("ctrl_usb");
                iconList.add("ctrl_light_default");
                iconList.add("ctrl_fan");
                iconList.add("ctrl_floor_lamp");
                iconList.add("ctrl_tablelamp");
                iconList.add("ctrl_chandelier");
                iconList.add("ctrl_humidifier");
                iconList.add("ctrl_water_a");
                break;
            case "S_PLUG":
                iconList.add("ctrl_plug_default");
                iconList.add("ctrl_light_default");
                iconList.add("ctrl_fan");
                iconList.add("ctrl_floor_lamp");
                iconList.add("ctrl_tablelamp");
                iconList.add("ctrl_chandelier");
                iconList.add("ctrl_humidifier");
                iconList.add("ctrl_water_a");
                break;
            case "S_DIMMER":
            case "S_CT_LIGHT":
            case "S_ARGB_LIGHT":
            case "S_CONTROL_SWITCH":
            case "S_RGB_LIGHT":
                iconList.add("ctrl_all_c");
                iconList.add("ctrl_light_default");
                iconList.add("ctrl_ceiling_light");
                iconList.add("ctrl_chandelier");
                iconList.add("ctrl_floor_lamp");
                iconList.add("ctrl_tablelamp");
                break;
            case "S_SENSOR_SWITCH_V":
            case "S_SENSOR_SWITCH_AQ_ES_ADVANCED":
            case "S_SENSOR_SWITCH_AQ_ES":
            case "S_SENSOR_SWITCH_86SW":
            case "S_SENSOR_SWITCH_86SW2":
            case "S_SENSOR_SWITCH":
                // mini_switch is a stem rather than an id, and passes resolveIconName unchanged.
                iconList.add("mini_switch");
                iconList.add("info_switch_default");
                iconList.add("ctrl_light_default");
                iconList.add("ctrl_ceiling_light");
                iconList.add("ctrl_chandelier");
                iconList.add("ctrl_floor_lamp");
                iconList.add("ctrl_tablelamp");
                iconList.add("ctrl_downlight");
                break;
            case "S_SENSOR_MAGNET":
                iconList.add("info_magnet_default");
                iconList.add("ctrl_cabinet");
                iconList.add("ctrl_curtain_a");
                iconList.add("ctrl_curtain_b");
                iconList.add("ctrl_volume_gate");
                break;
            case "S_CURTAIN":
                // Unlike the other cases these are already resolved stems; resolveIconName leaves
                // them unchanged through its default branch.
                iconList.add("curtain_a");
                iconList.add("curtain_b");
                iconList.add("curtain_c");
                break;
            default:
                break;
        }
        return iconList;
    }

    /**
     * 获取 on off 对应的不同状态图标
     *
     * @param iconName 图片名字
     * @param isOpen   是否为打开状态
     */
    public static String getStateIconUrl(String iconName, boolean isOpen) {
        // No existence check is made; iconName fan with isOpen false gives the theme URL for
        // fan_off.png.
        return getIconUrl(iconName + (isOpen ? "_on" : "_off"));
    }

    /**
     * 获取 on off 对应的不同状态图标，如果未找到，使用 backupId 对应的状态图片
     *
     * @param iconName 图片名字
     * @param isOpen   是否为打开状态
     * @param backupId 备选 icon名字
     */
    public static String getStateIconUrlOr(String iconName, boolean isOpen, String backupId) {
        String name = iconName + (isOpen ? "_on" : "_off");
        // Only the primary name is checked against assetFiles; the backup URL is returned without
        // a check, so it may point at a file that is not bundled.
        if (hasPngAsset(name)) {
            return getIconUrl(name);
        }
        // For backupId ctrl_fan and isOpen true this yields the theme URL for ctrl_fan_on.png.
        return getIconUrl(String.format(isOpen ? "%s_on" : "%s_off", backupId));
    }


    /**
     * 从图片 cdn 获取 icon
     */
    public static String getDeviceImageUrl(String picPath) {
        // Null or empty path gives null.
        if (TextUtils.isEmpty(picPath)) {
            return null;
        }
        // With no image prefix, absolute URLs still pass, and any other value must be a bundled
        // asset or the result is null.
        if (TextUtils.isEmpty(RegionHelper.getAppImgPrefix())) {
            if (picPath.startsWith("https://") || picPath.startsWith("file://")) {
                return picPath;
            } else {
                if (hasPngAsset(picPath)) {
                    return getIconUrl(picPath);
                }
            }
            return null;
        }

        // A prefix is present here, and absolute URLs are still kept as given.
        if (picPath.startsWith("https://") || picPath.startsWith("file://")) {
            return picPath;
        } else {
            // 走拼接逻辑
            if (picPath.endsWith(".png") || picPath.endsWith(".jpg") || picPath.endsWith(".gif") || picPath.endsWith(".webp")) {
                // The prefix is joined directly with no slash added, so it must already end with
                // one for the result to be a proper path.
                return RegionHelper.getAppImgPrefix() + picPath;
            }
            // A bare name gets .png, e.g. fan becomes the prefix plus fan.png, while fan.jpg above
            // keeps its own extension.
            return RegionHelper.getAppImgPrefix() + picPath + ".png";
        }
    }


    /**
     * 从图片 cdn 获取 scene icon
     */
    public static String getSceneIconUrl(String picID) {
        // Null or empty id gives null.
        if (TextUtils.isEmpty(picID)) {
            return null;
        }

        // Same decision order as getDeviceIconUrl: absolute URLs first, then the local asset
        // fallback when no static prefix is set.
        if (picID.startsWith("https://") || picID.startsWith("file://")) {
            return picID;
        } else {
            if (TextUtils.isEmpty(RegionHelper.getStaticsResPrefix())) {
                if (hasPngAsset(picID)) {
                    return getIconUrl(picID);
                }
                return null;
            }

            String prefix = RegionHelper.getStaticsResPrefix().endsWith("/") ? RegionHelper.getStaticsResPrefix() : RegionHelper.getStaticsResPrefix() + "/";
            if (picID.endsWith(".png") || picID.endsWith(".jpg") || picID.endsWith(".gif") || picID.endsWith(".webp")) {
                // A recognized extension is dropped at the first dot and .png is forced below, so
                // dinner.jpg becomes the prefix plus default/scene/scene_icon/dinner.png.
                picID = picID.substring(0, picID.indexOf("."));
            }
            picID = prefix + "default/scene/scene_icon/" + picID + ".png";
        }
        return picID;
    }

    /**
     * Holds the file names listed from the theme folder; it starts empty so the asset checks
     * return false before loading, and loadThemeAssets replaces it with a fixed-size list from
     * Arrays.asList. Because the field is public and assignable, the null checks above cover any
     * later assignment of null.
     */
    public static List<String> assetFiles = new ArrayList<>();

    public static void loadThemeAsync(Context context) {
        // The creation lambda runs only once subscribe is called, and subscribeOn moves it to the
        // IO scheduler, so this returns at once and the theme fields change later on that thread;
        // no success or error callback is attached.
        Single.create(emitter -> loadThemeAssets(context, emitter))
                .subscribeOn(IoScheduler.scheduler())
                .subscribe();
    }

    // 可支持主题块
    public static boolean isBlockSupported(BlockDetailEntity blockEntity) {
        // A null entity reports unsupported.
        if (blockEntity == null) {
            return false;
        }
        // Passes the service id as the model argument of isServiceSupported.
        return isServiceSupported(blockEntity.getServiceType(), blockEntity.getServiceId());
    }

    public static boolean isServiceSupported(String type, String model) {
        // The model check runs before the type switch and overrides it, so a matching model is
        // unsupported whatever its type.
        if (ModelConfigHelper.isWjwLightModel(model)) {
            return false;
        }
        // A null type throws NullPointerException here; every listed label falls through to the
        // single return true, and types such as S_DIMMER or S_RGB_LIGHT, though listed by
        // getCompatibleIcons, reach the default and report false.
        switch (type) {
            case "S_CONTROL_SWITCH":
                // 开关
            case "S_CT_LIGHT":
                // 灯光
            case "S_PLUG":
                // 插座
            case "S_CURTAIN":
                // 窗帘
            case "S_SENSOR_MAGNET":
                // 门磁
            case "S_USB":
            case "S_SENSOR_SWITCH_86SW":
            case "S_SENSOR_SWITCH_86SW2":
            case "S_SENSOR_SWITCH":
                //无线开关
            case "S_SENSOR_SWITCH_V":
            case "S_SENSOR_SWITCH_AQ_ES_ADVANCED":
            case "S_SENSOR_SWITCH_AQ_ES":
                return true;
            default:
                break;
        }
        return false;
    }

    public static void loadThemeAssets(Context context, SingleEmitter emitter) throws Exception {
        // Reads the stored theme folder name, falling back to theme_default; the cast assumes the
        // stored value is a String.
        String oldTheme = (String) CacheUtils.get(context, THEME_NAME_KEY, "theme_default", THEME_SETTINGS_FILE);

        // The base URL is switched before the listing is attempted, so if listing fails the URLs
        // point at the new theme while assetFiles keeps its previous contents.
        themeBaseUrl = String.format("file:///android_asset/%s/", oldTheme);
        try {
            // AssetManager.list returns the entries directly inside the named folder, so the asset
            // checks only find file names at the top level of the theme folder.
            String[] assets = context.getAssets().list(oldTheme);
            if (assets != null) {
                // A null result keeps the previous list instead of clearing it.
                assetFiles = Arrays.asList(assets);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    // 无 image_url 去找本地 assets 图像
    public static String getIconKey(String type, String model, String iconName) {
        // For air-conditioner types on a model that ModelConfigHelper reports as HVAC, the
        // thermostat id wins before any asset check, even if the given name has its own asset; a
        // null type throws NullPointerException from equals.
        if ((type.equals("S_AC") || type.equals("S_AC_CONDITION")) && ModelConfigHelper.isHvacModel(model)) {
            return "ctrl_ac_a";
        }
        // A name whose lit variant is bundled is kept as is; only names lacking an _on asset fall
        // back to the per-type default below.
        if (ThemeIconUtils.hasPngAsset(String.format("%s_on", iconName))) {
            return iconName;
        }
        switch (type) {
            case "S_LOCK":
            case "S_MELNOVIK_LOCK":
                iconName = "info_lock_default";
                break;
            case "S_CAMERA":
                iconName = "ctrl_camera";
                break;
            case "S_SCENE":
                // Substrings are tested in order: anything containing ctrl_scene_all goes to the
                // default scene, otherwise back or out are kept, e.g. ctrl_scene_out_2 becomes
                // ctrl_scene_out, and every other scene name becomes ctrl_scene_default.
                iconName = iconName.contains("ctrl_scene_all") ? "ctrl_scene_default" :
                        iconName.contains("ctrl_scene_back") ? "ctrl_scene_back" :
                                iconName.contains("ctrl_scene_out") ? "ctrl_scene_out" : "ctrl_scene_default";
                break;
            case "S_IFTTT":
                iconName = "ctrl_ifttt_default";
                break;
            case "S_DIMMER":
            case "S_CT_LIGHT":
            case "S_CORRIDOR_LIGHT":
                iconName = "ctrl_light_default";
                break;
            case "S_USB":
                iconName = "ctrl_usb";
                break;
            case "S_PLUG":
                iconName = "ctrl_plug_default";
                break;
            case "S_SENSOR_MAGNET":
                iconName = "info_magnet_default";
                break;
            case "S_SENSOR_HUMIDITY":
                iconName = "info_ht_h";
                break;
            case "S_SENSOR_TEMPERATURE":
            case "S_SENSOR_HT":
            case "S_SENSOR_HTP":
                iconName = "info_ht_t";
                break;
            case "S_CURTAIN":
                iconName = "ctrl_curtain_default";
                break;
            case "S_GW_FM":
                iconName = "ctrl_fm_default";
                break;
            case "S_SENSOR_MI":
            case "S_SENSOR_MOTION":
            case "S_SENSOR_OCCUPANCY":
                iconName = "info_motion_default";
                break;
            case "S_SENSOR_SWITCH_86SW":
            case "S_SENSOR_SWITCH_86SW2":
            case "S_SENSOR_SWITCH":
            case "S_SENSOR_SWITCH_V":
            case "S_SENSOR_SWITCH_AQ_ES_ADVANCED":
            case "S_SENSOR_SWITCH_AQ_ES":
                iconName = "info_switch_default";
                break;
            case "S_SENSOR_NATGAS":
                iconName = "info_gas_a";
                break;
            case "S_SENSOR_SMOKE":
                iconName = "info_smoke_a";
                break;
            case "S_SENSOR_VIBRATION":
                iconName = "info_vibration";
                break;
            case "S_SENSOR_WLEAK":
                iconName = "info_waterleak_default";
                break;
            case "S_AC":
            case "S_AC_CONDITION":
                // Reached when the early HVAC check did not return; it repeats that test, so when
                // isHvacModel answers as it did above the result is ctrl_ac_default.
                iconName = ModelConfigHelper.isHvacModel(model) ? "ctrl_ac_a" : "ctrl_ac_default";
                break;
            case "S_CONTROL_SWITCH":
                iconName = "ctrl_all_c";
                break;
            case "S_SENSOR_TVOC":
                iconName = "info_tvoc_default";
                break;
            case "S_SENSOR_DOORSTATUS":
                iconName = "info_open_close";
                break;
            case "S_SENSOR_CUBE":
                iconName = "info_cube_default";
                break;
            case "S_SENSOR_KNOCK":
                iconName = "info_knock_default";
                break;
            case "S_SENSOR_PRESSURE":
                iconName = "info_tp_d";
                break;

            case "S_SENSOR_MOVE":
                iconName = "info_move_default";

                break;

            case "S_SENSOR_ILLUMINATION":
                // Illumination sensors reuse info_motion_a, which resolveIconName maps to
                // illumination.
                iconName = "info_motion_a";
                break;


            default:
                break;
        }
        // Unlisted types return the incoming name unchanged even when no asset exists for it;
        // results are ids in the form resolveIconName expects, e.g. S_SENSOR_HT gives info_ht_t,
        // which it maps to temperature.
        return iconName;
    }

}
