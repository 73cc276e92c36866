/*
 * Turns device model strings and icon names into drawable ids, localized names, reset-tip arrays
 * and remote icon URLs, and loads those icons with Glide into an ImageView, a Target or a blocking
 * Bitmap. The three loaders follow one decision path. A non-empty icon name becomes a URL through
 * ThemeIconUtils according to the appIconType constant. An empty name or an empty URL drops to a
 * loadFallback* method, which maps the name to a local resource through getModelIconResId and
 * treats R.mipmap.device_nothing there as "no match". The model lookups are mostly ordered if-else
 * chains where the first matching substring wins, so specific substrings sit above broader ones.
 */
package com.evririo.melnovik.device.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import imageoptions.GlideRequestOptions;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.drabevan.external.LumiConfigWrapper;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.ActivityStack;
import com.evririo.melnovik.application.utils.ThemeIconUtils;
import com.evririo.melnovik.device.bean.DeviceGatewayEntity;
import com.evririo.melnovik.device.repository.DeviceModelUtils;

/**
 * Holds only constants and stateless helpers, all static except getDefaultResetTipResIds; nothing
 * is cached between calls, so each call recomputes its URL or resource id from its arguments.
 */
public class DeviceIconHelper {

    /**
     * Values for the appIconType argument. In the loaders, TYPE_APP_ICON tries a bundled PNG asset
     * first, and TYPE_CATEGORY_ICON rewrites the device image URL into the category folder.
     * TYPE_SCENE_ICON gets the scene URL only in loadIconWithDefault. TYPE_MODEL_ICON and
     * TYPE_GENERIC_ICON resolve through getDeviceIconUrl. TYPE_MODEL_ICON also changes fallback
     * behaviour, since only that type accepts device_nothing as a fallback id.
     */
    public static final int TYPE_APP_ICON = 0;
    public static final int TYPE_MODEL_ICON = 1;
    public static final int TYPE_CATEGORY_ICON = 2; // 分类图标，地址拼接为 device/app/category/
    public static final int TYPE_GENERIC_ICON = 3;
    public static final int TYPE_SCENE_ICON = 4; // 使用场景模块的地址拼接

    /**
     * Pixel bound for the blocking bitmap loaders: override and submit both use 300x300 with
     * centerInside, so a 600x400 source comes back as 300x200, keeping its aspect ratio inside the
     * square.
     */
    public static final int BITMAP_WIDTH = 300;
    public static final int BITMAP_HEIGHT = 300;

    /**
     * 加载图标到ImageView中
     *
     * @param imageView    View
     * @param iconName     图标名称
     * @param iconId       图标id
     * @param appIconType  iconName命名类型，在上面定义的常量
     * @param defaultResId 默认图标id（未使用）
     */
    public static void loadIconWithDefault(ImageView imageView, String iconName, int iconId, int appIconType, int defaultResId) {
        // A null view is ignored; with no return value, callers cannot tell a skipped load from a
        // started one.
        if (null == imageView) return;
        // Glide throws when a load is started for a destroyed Activity, so the call ends here in
        // that case; a context that resolves to no Activity still proceeds.
        Activity activity = ActivityStack.scanForActivity(imageView.getContext());
        if (activity != null && activity.isDestroyed()) {
            return;
        }
        // Clears the previous drawable first, so a reused view does not keep an old icon while the
        // new request runs, or when the fallback finds nothing and returns without loading.
        imageView.setImageResource(0);
        if (!TextUtils.isEmpty(iconName)) {
            // App icons try two sources in order: a bundled PNG asset when ThemeIconUtils reports
            // one, otherwise the device image URL; only an empty URL sends them to the local
            // fallback. These requests use no fade and no placeholder, unlike the other types.
            if (appIconType == TYPE_APP_ICON) {
                if (ThemeIconUtils.hasPngAsset(iconName)) {
                    Glide.with(imageView).load(ThemeIconUtils.getIconUrl(iconName)).into(imageView);
                } else if (TextUtils.isEmpty(ThemeIconUtils.getDeviceImageUrl(iconName))) {
                    // 加载图片错误占位图片
                    loadFallbackIntoView(imageView, iconId, iconName, appIconType);
                } else {
                    Glide.with(imageView).load(ThemeIconUtils.getDeviceImageUrl(iconName)).into(imageView);
                }
            } else {
                // For the other types a URL and a placeholder resource are chosen together. Scene
                // icons pair getSceneIconUrl with scene_default. Category icons pair the rewritten
                // device image URL with sensor_default_nor. Model and generic icons pair
                // getDeviceIconUrl with device_nothing.
                String iconUrl = null;
                int nocacheResId = R.mipmap.device_nothing;
                if (appIconType == TYPE_SCENE_ICON) {
                    iconUrl = ThemeIconUtils.getSceneIconUrl(iconName);
                    nocacheResId = R.drawable.scene_default;
                } else if (appIconType == TYPE_CATEGORY_ICON) {
                    iconUrl = ThemeIconUtils.getDeviceImageUrl(iconName);
                    // The rewrite swaps "device/app/<name>" for "device/app/category/<name>". With
                    // iconName "plug", a URL containing "device/app/plug" becomes one containing
                    // "device/app/category/plug"; a URL lacking that substring is loaded
                    // unchanged. The null check keeps replace() from throwing on a missing URL.
                    if (iconUrl != null) {
                        iconUrl = iconUrl.replace("device/app/" + iconName, "device/app/category/" + iconName);
                    }
                    nocacheResId = R.drawable.sensor_default_nor;
                } else {
                    iconUrl = ThemeIconUtils.getDeviceIconUrl(iconName);
                }
                // An empty or null URL hands iconId and iconName to loadFallbackIntoView, which
                // can map the name to a local drawable.
                if (TextUtils.isEmpty(iconUrl)) {
                    // 加载图片错误占位图片
                    loadFallbackIntoView(imageView, iconId, iconName, appIconType);
                } else {
                    // The chosen nocacheResId goes to GlideRequestOptions.defaultImageRes, and the
                    // icon fades in with R.anim.show_fade. Glide.with(imageView) ties the request
                    // to the view's lifecycle, and into(imageView) replaces any request already
                    // running on that view.
                    Glide.with(imageView)
                            .load(iconUrl)
                            .transition(new GenericTransitionOptions<>().transition(R.anim.show_fade))
                            .apply(new GlideRequestOptions().defaultImageRes(nocacheResId))
                            .into(imageView);
                }
            }
        } else {
            // With no icon name the fallback can only use iconId; when iconId is also 0 it returns
            // at once and the view stays cleared.
            loadFallbackIntoView(imageView, iconId, null, appIconType);
        }
    }

    /**
     * 加载图标到ImageView中
     *
     * @param imageView Target
     * @param iconName  图标名称
     * @param iconId    图标id
     * @param appIconType  iconName命名类型，在上面定义的常量
     */
    public static void loadIconIntoImageView(ImageView imageView, String iconName, int iconId, int appIconType) {
        // Passes -1 as defaultResId; the type alone decides the URL source, the placeholder and
        // the fallback rule.
        loadIconWithDefault(imageView, iconName, iconId, appIconType, -1);
    }

    /**
     * 按场景图标加载，无图标id（与场景列表的调用相同：iconId 0，TYPE_SCENE_ICON）
     */
    public static void loadIconIntoImageView(ImageView imageView, String iconName) {
        // With iconId 0, a missing scene URL leaves only the name for the fallback. That fallback
        // maps the name through getModelIconResId and, because this type is not TYPE_MODEL_ICON,
        // keeps iconId 0 when the name is not a known model.
        loadIconIntoImageView(imageView, iconName, 0, TYPE_SCENE_ICON);
    }

    /**
     * 加载图标到Target中
     *
     * @param context  ctx
     * @param target   Target
     * @param iconName 图标名称
     * @param iconId   图标id
     * @param appIconType  iconName命名类型，在上面定义的常量
     */
    public static void loadIconIntoTarget(Context context, final Target target, String iconName, int iconId, int appIconType) {
        // Unlike the ImageView path there is no destroyed-Activity check and no clearing step, and
        // Glide.with(context) binds the request to the context's lifecycle; a null target or
        // context ends the call with no load.
        if (null == target || null == context) return;

        if (!TextUtils.isEmpty(iconName)) {
            if (appIconType == TYPE_APP_ICON) {
                if (ThemeIconUtils.hasPngAsset(iconName)) {
                    Glide.with(context).load(ThemeIconUtils.getIconUrl(iconName)).into(target);
                    // The early return stops the asset load from being followed by the
                    // device-image branch below, which would start a second request on the same
                    // target.
                    return;
                }
                if (TextUtils.isEmpty(ThemeIconUtils.getDeviceImageUrl(iconName))) {
                    // 加载图片错误占位图片
                    loadFallbackIntoTarget(context, target, iconId, iconName, appIconType);
                } else {
                    Glide.with(context).load(ThemeIconUtils.getDeviceImageUrl(iconName)).into(target);
                }

            } else {
                String iconUrl = null;
                int nocacheResId = R.mipmap.device_nothing;
                // There is no scene branch here, so TYPE_SCENE_ICON, TYPE_MODEL_ICON and
                // TYPE_GENERIC_ICON all resolve through getDeviceIconUrl with the device_nothing
                // placeholder; only category icons get the rewritten URL and sensor_default_nor.
                if (appIconType == TYPE_CATEGORY_ICON) {
                    iconUrl = ThemeIconUtils.getDeviceImageUrl(iconName);
                    if (iconUrl != null) {
                        iconUrl = iconUrl.replace("device/app/" + iconName, "device/app/category/" + iconName);
                    }
                    nocacheResId = R.drawable.sensor_default_nor;
                } else {
                    iconUrl = ThemeIconUtils.getDeviceIconUrl(iconName);
                }
                // An empty URL delegates to loadFallbackIntoTarget, which loads nothing when
                // iconId is 0 and iconName is empty.
                if (TextUtils.isEmpty(iconUrl)) {
                    // 加载图片错误占位图片
                    loadFallbackIntoTarget(context, target, iconId, iconName, appIconType);
                } else {
                    Glide.with(context)
                            .load(iconUrl)
                            .transition(new GenericTransitionOptions<>().transition(R.anim.show_fade))
                            .apply(new GlideRequestOptions().defaultImageRes(nocacheResId))
                            .into(target);
                }

            }
        } else {
            // 加载图片错误占位图片
            loadFallbackIntoTarget(context, target, iconId, null, appIconType);
        }
    }

    /**
     * 根据modelName获取设备大图资源id数组
     *
     * @param model 设备modelName
     * @return 图片资源id数组
     */
    public static int[] getModelIconResIds(String model) {
        // A null or empty model yields an empty array, the only input that returns no ids; every
        // other string gets at least one id because the chain ends in a default. Callers reading
        // index 0 must check the length first.
        if (TextUtils.isEmpty(model)) {
            return new int[0];
        }
        // Exact names are matched first, so these models get their own image before the substring
        // chain below could claim them through a broader prefix such as "lumi.lock" or
        // "lumi.motion".
        switch (model) {
            case "lumi.lock.acn02":
            case "lumi.lock.acn03":
            case "lumi.ctrl_doorlock":
            case "lumi.lock":
                return new int[]{R.drawable.d_lock_s2};
            case "lumi.motion.agl04":
                return new int[]{R.mipmap.d_high_precision_motion_sensor};
            case "lumi.relay.c4acn01":
                return new int[]{R.drawable.d_ctrl_4ch};
            default:
                break;
        }
        // From here the first contains() that matches wins, so order decides the result.
        // "lumi.sensor_ht.v1" stops at its own branch and never reaches the generic
        // "lumi.sensor_ht" one. Likewise, "lumi.curtain.hagl04" stops before the generic
        // "lumi.curtain". Gateway, camera, dongle and AC-partner families return two alternate
        // images; the rest return one.
        if (model.contains("lumi.gateway")) {
            return new int[]{R.mipmap.homekit_gateway, R.mipmap.homekit_gateway_yellow};
        } else if (model.contains("lumi.sensor_switch.v1") || model.contains("lumi.sensor_switch.v2")) {
            return new int[]{R.mipmap.d_switch_mijia};
        } else if (model.contains("lumi.sensor_magnet.v1") || model.contains("lumi.sensor_magnet.v2")) {
            return new int[]{R.mipmap.d_magnet_mijia};
        } else if (model.contains("lumi.sensor_motion.v1") || model.contains("lumi.sensor_motion.v2")) {
            return new int[]{R.mipmap.d_motion_mijia};
        } else if (model.contains("lumi.plug.v1")) {
            return new int[]{R.mipmap.d_plug_a};
        } else if (model.contains("lumi.sensor_ht.v1")) {
            return new int[]{R.mipmap.d_weather_mijia};
        } else if (model.contains("lumi.plug.sgwacn01")) {
            return new int[]{R.mipmap.homekit_gateway, R.mipmap.homekit_gateway_yellow};
        } else if (model.contains("lumi.camera")) {
            return new int[]{R.mipmap.homekit_gateway, R.mipmap.homekit_gateway_yellow};
        } else if (model.contains("lumi.ctrl_vrv")) {
            return new int[]{R.mipmap.d_vfrxxhdpi};
        } else if (model.contains("lumi.dongle")) {
            return new int[]{R.mipmap.homekit_gateway, R.mipmap.homekit_gateway_yellow};
        } else if (model.contains("lumi.acpartner")) {
            return new int[]{R.mipmap.acgateway, R.mipmap.acgateway_red};
        } else if (model.contains("lumi.switch.b1") || model.contains("lumi.switch.l1")) {
            return new int[]{R.drawable.d_wall_switch_single_am};
        } else if (model.contains("lumi.switch.b2") || model.contains("lumi.switch.l2")) {
            return new int[]{R.drawable.d_wall_switch_double_am};
        } else if (model.contains("lumi.ctrl_ln2")) {
            return new int[]{R.mipmap.d_86sw2xxhdpi};
        } else if (model.contains("lumi.ctrl_ln1")) {
            return new int[]{R.mipmap.d_86sw1xxhdpi};
        } else if (model.contains("lumi.sensor_ht")) {
            return new int[]{R.mipmap.d_weatherxxhdpi};
        } else if (model.contains("lumi.weather")) {
            return new int[]{R.mipmap.d_weatherxxhdpi};
        } else if (model.contains("lumi.plug")) {
            return new int[]{R.mipmap.d_plugxxhdpi};
        } else if (model.contains("lumi.ctrl_86plug")) {
            return new int[]{R.mipmap.d_86plugxxhdpi};
        } else if (model.contains("lumi.sensor_switch") || model.contains("lumi.remote.b1a")) {
            return new int[]{R.mipmap.d_switchxxhdpi};
        } else if (model.contains("lumi.sensor_86sw1") || model.contains("lumi.remote.b186a")) {
            return new int[]{R.mipmap.d_86sw1xxhdpi};
        } else if (model.contains("lumi.sensor_86sw2") || model.contains("lumi.remote.b286a")) {
            return new int[]{R.mipmap.d_86sw2xxhdpi};
        } else if (model.contains("lumi.curtain.v1")) {
            return new int[]{R.mipmap.d_curtainxxhdpi};
        } else if (model.contains("lumi.curtain.hagl04") || model.contains("lumi.curtain.hagl06")
                || model.contains("lumi.curtain.acn004") || model.contains("lumi.curtain.hagl07")) {
            return new int[]{R.drawable.d_curtain_b};
        } else if (DeviceModelUtils.isCurtainVakrModel(model)) {
            return new int[]{R.drawable.d_curtain_a};
        } else if (model.contains("lumi.curtain")) {
            return new int[]{R.mipmap.d_curtainxxhdpi};
        } else if (model.contains("lumi.magnet") || model.contains("lumi.sensor_magnet")) {
            return new int[]{R.mipmap.d_magnetxxhdpi};
        } else if (model.contains("lumi.motion") || model.contains("lumi.sensor_motion")) {
            return new int[]{R.mipmap.d_motionxxhdpi};
        } else if (model.contains("lumi.sensor_cube") || model.contains("lumi.remote.cagl01")) {
            return new int[]{R.mipmap.d_cubexxhdpi};
        } else if (model.contains("lumi.ctrl_hvac")) {
            return new int[]{R.mipmap.d_hvacxxhdpi};
        } else if (model.contains("lumi.ctrl_dualchn") || model.contains("lumi.relay.c2acn01")) {
            return new int[]{R.mipmap.d_wirelessrelayxxhdpi};
        } else if (model.contains("lumi.ctrl_dimmer3") || model.contains("lumi.dimmer.c3egl01")) {
            return new int[]{R.mipmap.d_dimmerxxhdpi};
        } else if (model.contains("lumi.ctrl_doorlock")) {
            return new int[]{R.mipmap.d_lockxxhdpi};
        } else if (model.contains("lumi.lock")) {
            return new int[]{R.mipmap.d_lockxxhdpi};
        } else if (model.contains("lumi.sen_ill")) {
            return new int[]{R.drawable.d_illumination};
        } else if (model.contains("lumi.vibration")) {
            return new int[]{R.mipmap.d_vibration};
        } else if (model.contains("lumi.ctrl_rgb") || model.contains("lumi.dimmer.rgbegl01")) {
            return new int[]{R.mipmap.d_dimmerxxhdpi};
        } else if (model.contains("lumi.light")) {
            return new int[]{R.mipmap.d_led};
        } else if (model.contains("lumi.sensor_smoke")) {
            return new int[]{R.mipmap.d_gasxxhdpi};
        } else if (model.contains("lumi.sensor_natgas")) {
            return new int[]{R.mipmap.d_gasxxhdpi};
        } else if (model.contains("lumi.sensor_wleak") || model.contains("lumi.flood")) {
            return new int[]{R.mipmap.d_wleakxxhdpi};
        } else if (model.contains("lumi.ctrl_ct") || model.contains("lumi.dimmer.cwegl01")) {
            return new int[]{R.mipmap.d_dimmerxxhdpi};
        } else if (model.contains("lumi.light.cwjwcn01") || model.contains("lumi.light.wjwcn01")
                || model.contains("lumi.light.cwjwcn02")) {
            return new int[]{R.mipmap.d_led};
        } else if (model.contains("lumi.remote.b18ac1")) {
            return new int[]{R.mipmap.d_wall_switch_h1_single};
        } else if (model.contains("lumi.remote.b28ac1")) {
            return new int[]{R.mipmap.d_wall_switch_h1_double};
        }
        // Any non-empty model that matches nothing above gets d_dimmerxxhdpi, so unknown models
        // still produce a one-element array.
        return new int[]{R.mipmap.d_dimmerxxhdpi};
    }

    /**
     * 加载图标Bitmap
     *
     * @param context  ctx
     * @param iconName 图标名称
     * @param iconId   图标id
     * @return Bitmap
     */
    public static Bitmap loadIconBitmap(Context context, final String iconName, int iconId) {
        // Fixes the type to TYPE_MODEL_ICON, so the name goes through getDeviceIconUrl and, on an
        // empty URL, loadFallbackBitmap; the call blocks and may return null.
        return getIconBitmap(context, iconName, iconId, TYPE_MODEL_ICON);
    }

    /**
     * 根据modelName获取图片资源id
     *
     * @param model 设备modelName
     * @return 图片资源id
     */
    public static int getModelIconResId(String model) {
        // device_nothing is both the result for empty or unknown models and the value the
        // loadFallback* methods compare against, so changing this default changes which names
        // those methods treat as unmatched.
        int deviceIconRes = R.mipmap.device_nothing;
        if (TextUtils.isEmpty(model)) {
            return deviceIconRes;
        }
        // Exact names are settled in this switch and skip everything in default; only other names
        // reach the substring chain and the second switch.
        switch (model) {
            case "lumi.switch.l0acn1":
            case "lumi.switch.n0acn2":
                deviceIconRes = R.drawable.device_danlu;
                break;
            case "lumi.switch.l1acn1":
            case "lumi.switch.n1acn1":
                deviceIconRes = R.drawable.device_wall_switch_h1_single;
                break;
            case "lumi.switch.l2acn1":
            case "lumi.switch.n2acn1":
            case "lumi.switch.l2acn01":
                deviceIconRes = R.drawable.device_wall_switch_h1_double;
                break;
            case "lumi.switch.l3acn1":
            case "lumi.switch.n3acn1":
            case "lumi.switch.l3acn01":
                deviceIconRes = R.drawable.device_wall_switch_h1_three;
                break;
            case "lumi.switch.l3acn3":
            case "lumi.switch.n3acn3":
            case "lumi.switch.b3l01":
            case "lumi.switch.b3n01":
                deviceIconRes = R.drawable.device_wall_switch_t1_three;
                break;
            case "lumi.plug.eicn02":
                deviceIconRes = R.drawable.device_hub_anhe;
                break;
            case "lumi.gateway.acn01":
            case "lumi.gateway.acn02":
            case "lumi.gateway.aeu01":
            case "lumi.gateway.acn004":
            case "lumi.gateway.agl002":
            case "lumi.gateway.aqhm01":
            case "lumi.gateway.aqhm02":
            case "lumi.gateway.aqhm03":
            case "lumi.gateway.aqhm04":
            case "lumi.gateway.eicn02":
                deviceIconRes = R.mipmap.device_gateway;
                break;
            case "lumi.plug.sacn02":
                deviceIconRes = R.mipmap.device_outlet;
                break;
            case "lumi.plug.sacn03":
                deviceIconRes = R.drawable.device_outlet_usb;
                break;
            case "app.ifttt.position_user_alert":
            case "app.ifttt.position_sys_alert":
                deviceIconRes = R.mipmap.event_security_guard;
                break;
            case "app.mobilepush.v1":
                deviceIconRes = R.mipmap.control_message;
                break;
            case "AD.delay":
                deviceIconRes = R.mipmap.aut_delay;
                break;
            case "lumi.gateway.iragl01":
            case "lumi.gateway.irakr01":
            case "lumi.gateway.acn005":
            case "lumi.gateway.eicn03":
            case "lumi.gateway.iragl5":
            case "lumi.gateway.iragl6":
            case "lumi.gateway.iragl7":
            case "lumi.gateway.iragl8":
            case "delete_lumi.gateway.acn002":
                deviceIconRes = R.drawable.device_gateway_m2;
                break;
            case "lumi.remote.b286opcn01":
                deviceIconRes = R.mipmap.device_switch_ch2;
                break;
            case "lumi.airmonitor.acn01":
                deviceIconRes = R.drawable.device_tvoc;
                break;
            case "lumi.light.cwacn1":
                deviceIconRes = R.drawable.device_smart_dimming;
                break;
            case "lumi.remote.b486opcn01":
                deviceIconRes = R.mipmap.device_switch_ch4;
                break;
            case "lumi.light.rgbac1":
                deviceIconRes = R.mipmap.device_rgbw;
                break;
            case "app.timer.v1":
                deviceIconRes = R.mipmap.control_timing;
                break;
            case "lumi.light.wacn01":
                deviceIconRes = R.mipmap.device_dimmers;
                break;
            case "lumi.light.cwopcn01":
                deviceIconRes = R.mipmap.device_opple960;
                break;
            case "lumi.light.cwopcn02":
            case "lumi.light.cwopcn03":
                deviceIconRes = R.mipmap.device_opple650;
                break;
            case "lumi.gateway.sacn01":
                deviceIconRes = R.drawable.device_hub_anhe;
                break;
            case "lumi.remote.b686opcn01":
                deviceIconRes = R.mipmap.device_switch_ch6;
                break;
            case "app.ifttt.alert_user01":
                deviceIconRes = R.drawable.automation_alert_nor;
                break;
            case "lumi.motion.agl04":
                deviceIconRes = R.drawable.device_high_precision_motion_sensor;
                break;
            case "lumi.relay.c4acn01":
                deviceIconRes = R.drawable.device_ctrl_ch4;
                break;
            default:
                // Inside default, the if-else chain picks the first matching substring, and the
                // switch below may then overwrite that pick. Example: "lumi.lock.acn02" first
                // matches "lumi.lock" and gets device_door_lock; the switch then replaces it with
                // device_lock_s2. A name matching neither part keeps device_nothing.
                if (model.contains("lumi.switch.b1laus01") || model.contains("lumi.switch.b1naus01")
                        || model.equals("lumi.switch.l1akr1")) {
                    deviceIconRes = R.drawable.device_wall_switch_single_am;
                } else if (model.contains("lumi.switch.b2laus01") || model.contains("lumi.switch.b2naus01")
                        || model.equals("lumi.switch.l2akr1")) {
                    deviceIconRes = R.drawable.device_wall_switch_double_am;
                } else if (model.contains("lumi.light.cwjwcn01") || model.contains("lumi.light.wjwcn01")) {
                    deviceIconRes = R.mipmap.device_spotlight;
                } else if (model.contains("lumi.light.cwjwcn02")) {
                    deviceIconRes = R.mipmap.device_downlight;
                } else if (model.contains("lumi.light")) {
                    deviceIconRes = R.mipmap.device_led;
                } else if (model.contains("lumi.hub")) {
                    deviceIconRes = R.mipmap.device_gateway_a;
                } else if (model.equals("lumi.sensor_switch.v1") || model.equals("lumi.sensor_switch.v2")) {
                    deviceIconRes = R.mipmap.device_wirelessswitch_mijia;
                } else if (model.equals("lumi.sensor_magnet.v1") || model.equals("lumi.sensor_magnet.v2")) {
                    deviceIconRes = R.mipmap.device_door_window_mijia;
                } else if (model.equals("lumi.sensor_motion.v1") || model.equals("lumi.sensor_motion.v2")) {
                    deviceIconRes = R.mipmap.device_motion_mijia;
                } else if (model.contains("lumi.plug.v1")) {
                    deviceIconRes = R.mipmap.device_plug_mijia;
                } else if (model.equals("lumi.sensor_ht.v1")) {
                    deviceIconRes = R.mipmap.device_temperature_mijia;
                } else if (model.contains("lumi.gateway")) {
                    deviceIconRes = R.mipmap.device_gateway_a;
                } else if (model.contains("lumi.plug.sgwacn01")) {
                    deviceIconRes = R.mipmap.device_outlet;
                } else if (model.contains("lumi.camera")) {
                    deviceIconRes = R.drawable.device_camera_g2;
                } else if (model.contains("lumi.ctrl_vrv")) {
                    deviceIconRes = R.mipmap.device_vrvaircon;
                } else if (model.contains("lumi.dongle")) {
                    deviceIconRes = R.mipmap.device_dongle;
                } else if (model.contains("lumi.acpartner") || model.contains("lumi.aircondition")) {
                    deviceIconRes = R.mipmap.device_air;
                } else if (DeviceModelUtils.isVrvModel(model)) {
                    deviceIconRes = R.mipmap.device_vrvaircon;
                } else if (model.contains("lumi.ctrl_ln2") || model.contains("lumi.switch.b2na")) {
                    deviceIconRes = R.mipmap.device_wireless_d;
                } else if (model.contains("lumi.ctrl_ln1") || model.contains("lumi.switch.b1na")) {
                    deviceIconRes = R.mipmap.device_wireless_s;
                } else if (model.contains("lumi.sensor_ht")) {
                    deviceIconRes = R.mipmap.device_temperature;
                } else if (model.contains("lumi.weather")) {
                    deviceIconRes = R.mipmap.device_temperature;
                } else if (model.contains("lumi.plug.maus01")) {
                    deviceIconRes = R.mipmap.device_plug;
                } else if (model.contains("lumi.plug.maeu01") || model.contains("lumi.plug.makr01")
                        || model.contains("lumi.plug.mmeu01")) {
                    deviceIconRes = R.mipmap.device_smart_plug;
                } else if (model.contains("lumi.plug")) {
                    deviceIconRes = R.mipmap.device_plug_mijia;
                } else if (model.contains("lumi.ctrl_86plug")) {
                    deviceIconRes = R.mipmap.device_outlet;
                } else if (model.contains("lumi.sensor_switch") || model.contains("lumi.remote.b1a")) {
                    deviceIconRes = R.mipmap.device_wirelessswitch;
                } else if (model.contains("lumi.sensor_86sw1") || model.contains("lumi.remote.b186a")) {
                    deviceIconRes = R.mipmap.device_wireless_s;
                } else if (model.contains("lumi.sensor_86sw2") || model.contains("lumi.remote.b286a")) {
                    deviceIconRes = R.mipmap.device_wireless_d;
                } else if (model.contains("lumi.curtain.v1")) {
                    deviceIconRes = R.mipmap.device_curtain;
                } else if (model.contains("lumi.curtain.hagl04") || model.contains("lumi.curtain.hagl06")
                        || model.contains("lumi.curtain.acn004") || model.contains("lumi.curtain.hagl07")) {
                    deviceIconRes = R.drawable.device_curtain_b;
                } else if (DeviceModelUtils.isCurtainVakrModel(model)) {
                    deviceIconRes = R.drawable.device_curtain_a;
                } else if (model.contains("lumi.curtain")) {
                    deviceIconRes = R.mipmap.device_curtain;
                } else if (model.contains("lumi.magnet") || model.contains("lumi.sensor_magnet")) {
                    deviceIconRes = R.mipmap.device_door_window;
                } else if (model.contains("lumi.motion") || model.contains("lumi.sensor_motion")) {
                    deviceIconRes = R.mipmap.device_motion;
                } else if (model.contains("lumi.ctrl_neutral1") || model.contains("lumi.switch.b1la")
                        || "lumi.switch.l1akr1".equals(model)) {
                    deviceIconRes = R.mipmap.device_wireless_s;
                } else if (model.contains("lumi.ctrl_neutral2") || model.contains("lumi.switch.b2la")
                        || "lumi.switch.l2akr1".equals(model)) {
                    deviceIconRes = R.mipmap.device_wireless_d;
                } else if (model.contains("lumi.sensor_cube") || model.contains("lumi.remote.cagl01")) {
                    deviceIconRes = R.mipmap.device_cube;
                } else if (DeviceModelUtils.isHvacOrAirrtc(model)) {
                    deviceIconRes = R.mipmap.device_thermostat;
                } else if (model.contains("lumi.ctrl_dualchn") || model.contains("lumi.relay.c2acn01")) {
                    deviceIconRes = R.mipmap.device_micro;
                } else if (model.contains("lumi.ctrl_doorlock")) {
                    deviceIconRes = R.mipmap.device_door_lock;
                } else if (model.contains("lumi.lock")) {
                    deviceIconRes = R.mipmap.device_door_lock;
                } else if (model.contains("lumi.sen_ill")) {
                    deviceIconRes = R.drawable.device_illumination;
                } else if (model.contains("lumi.vibration")) {
                    deviceIconRes = R.mipmap.device_vibration_sensor;
                } else if (model.contains("lumi.sensor_smoke")) {
                    deviceIconRes = R.mipmap.device_smoke;
                } else if (model.contains("lumi.sensor_natgas")) {
                    deviceIconRes = R.mipmap.device_gas;
                } else if (model.contains("lumi.sensor_wleak") || model.contains("lumi.flood")) {
                    deviceIconRes = R.mipmap.device_water;
                } else if (model.contains("lumi.ctrl_ct") || model.contains("lumi.dimmer.cwegl01")
                        || model.contains("lumi.ctrl_rgb") || model.contains("lumi.dimmer.rgbegl01")
                        || model.contains("lumi.ctrl_dimmer3") || model.contains("lumi.dimmer.c3egl01")) {
                    deviceIconRes = R.mipmap.device_dimmers;
                } else if (model.contains("lumi.ctrl_dualchn") || model.contains("lumi.relay.c2acn01")) {
                    deviceIconRes = R.mipmap.device_micro;
                } else if (model.equals("others")) {
                    deviceIconRes = R.mipmap.device_other;
                } else if (DeviceModelUtils.isControllerN4Model(model)) {
                    deviceIconRes = R.drawable.device_scenepanel;
                }
                // Runs after the chain for every name that reached default, so these exact names
                // override whatever the chain chose. The "virtual.ir.*" names depend on this
                // switch, since none of the chain's literal substrings match them.
                switch (model) {
                    case "lumi.lock.acn02":
                    case "lumi.lock.acn03":
                    case "lumi.lock.acn04":
                        deviceIconRes = R.drawable.device_lock_s2;
                        break;
                    case "virtual.ir.light":
                        deviceIconRes = R.drawable.device_ir_lamp;
                        break;
                    case "virtual.ir.waterheater":
                        deviceIconRes = R.drawable.device_ir_calorifier;
                        break;
                    case "virtual.ir.default":
                        deviceIconRes = R.drawable.device_ir_custom;
                        break;
                    case "virtual.ir.box":
                        deviceIconRes = R.drawable.device_ir_box;
                        break;
                    case "virtual.ir.dvd":
                        deviceIconRes = R.drawable.device_ir_dvd;
                        break;
                    case "virtual.ir.fan":
                        deviceIconRes = R.drawable.device_ir_fan;
                        break;
                    case "virtual.ir.pro":
                        deviceIconRes = R.drawable.device_ir_projector;
                        break;
                    case "virtual.ir.slr":
                        deviceIconRes = R.drawable.device_ir_camera;
                        break;
                    case "virtual.ir.stb":
                        deviceIconRes = R.drawable.device_ir_stb;
                        break;
                    case "lumi.switch.b1lacn01":
                    case "lumi.switch.b1lacn02":
                    case "lumi.switch.b1nacn01":
                    case "lumi.switch.b1nacn02":
                    case "lumi.remote.b186acn02":
                        deviceIconRes = R.drawable.device_wall_switch_t1_single;
                        break;
                    case "virtual.ir.ac":
                        deviceIconRes = R.drawable.device_ir_airconditioner;
                        break;
                    case "virtual.ir.pa":
                        deviceIconRes = R.drawable.device_ir_speaker;
                        break;
                    case "virtual.ir.tv":
                        deviceIconRes = R.drawable.device_ir_tv;
                        break;
                    case "lumi.light.cbacn1":
                    case "lumi.light.eicn02":
                        deviceIconRes = R.mipmap.device_hengliu;
                        break;
                    case "melnovik.speaker.sgl01":
                        deviceIconRes = R.drawable.device_sonos;
                        break;
                    case "melnovik.speaker.sgl02":
                        deviceIconRes = R.drawable.device_sonos_group;
                        break;
                    case "lumi.switch.b2lacn01":
                    case "lumi.switch.b2lacn02":
                    case "lumi.switch.b2nacn01":
                    case "lumi.switch.b2nacn02":
                    case "lumi.remote.b286acn02":
                        deviceIconRes = R.drawable.device_wall_switch_t1_double;
                        break;
                    case "virtual.ir.aircleaner":
                        deviceIconRes = R.drawable.device_ir_aircleaner;
                        break;
                    case "melnovik.lock.wbzac1":
                        deviceIconRes = R.drawable.device_lock_dq1;
                        break;
                    default:
                        break;
                }
                break;

        }
        // Holds device_nothing when neither switch nor the chain assigned an icon.
        return deviceIconRes;
    }

    /**
     * 根据modelName获取设备类型名称
     *
     * @param con       ctx
     * @param modelName 设备modelName
     * @return 设备name
     */
    public static String getModelDisplayName(Context con, String modelName) {
        // A null context yields "" rather than null, so callers can show the result directly.
        if (con == null) return "";
        // The lookup switches on modelName, so a null modelName throws NullPointerException even
        // with a valid context; otherwise the localized string is read from the resource id.
        int resId = getModelNameResId(modelName);
        if (resId != 0) {
            return con.getString(resId);
        } else {
            return modelName;
        }
    }

    /**
     * Maps a model to a name string resource. Switching on a null String throws
     * NullPointerException, so model must be non-null. Three app model names get fixed labels;
     * everything else goes through default.
     */
    public static int getModelNameResId(String model) {
        int deviceNameRes;
        switch (model) {
            case "app.ifttt.v1":
                deviceNameRes = R.string.common_automation;
                break;
            case "app.ifttt.alert_user01":
                deviceNameRes = R.string.other_securite;
                break;
            case "app.scene.v1":
                deviceNameRes = R.string.common_scene;
                break;
            default:
                // The three exact light models are resolved before the substring chain, whose
                // generic "lumi.light" test would otherwise give them device_ctrl_led; a 0 from
                // getJwLightNameResId means no match, and the chain continues.
                int jwLightNameRes = getJwLightNameResId(model);
                if (jwLightNameRes != 0) {
                    return jwLightNameRes;
                }
                // Any "virtual.ir" name gets the generic other-device label here;
                // getVirtualDeviceNameResId holds the per-appliance names.
                if (model.contains("virtual.ir")) {
                    deviceNameRes = R.string.device_other_device;
                } else if (model.contains("lumi.plug.v1")) {
                    deviceNameRes = R.string.device_ctrl_mi_plug;
                } else if (model.contains("lumi.sensor_switch.v1") || model.contains("lumi.sensor_switch.v2")) {
                    deviceNameRes = R.string.device_sensor_switch_mijia;
                } else if (model.contains("lumi.sensor_magnet.v1") || model.contains("lumi.sensor_magnet.v2")) {
                    deviceNameRes = R.string.device_sensor_magnet_mijia;
                } else if (model.contains("lumi.sensor_motion.v1") || model.contains("lumi.sensor_motion.v2")) {
                    deviceNameRes = R.string.device_sensor_motion_mijia;
                } else if (model.contains("lumi.sensor_ht.v1")) {
                    deviceNameRes = R.string.device_sensor_weather_mijia;
                } else if (model.contains("lumi.gateway.iragl01")
                        || model.contains("lumi.gateway.eicn03")
                        || model.contains("lumi.gateway.iragl5")
                        || model.contains("delete_lumi.gateway.acn002")
                        || model.contains("lumi.gateway.acn005")
                        || model.contains("lumi.gateway.iragl8")
                        || model.contains("lumi.gateway.iragl7")) {
                    deviceNameRes = R.string.device_mulitgateway;
                } else if (model.contains("lumi.gateway.irakr01") || model.contains("lumi.gateway.iragl6")) {
                    deviceNameRes = R.string.device_mulitgateway;
                } else if (model.contains("lumi.gateway")) {
                    deviceNameRes = R.string.device_dev_type_gateway;
                    if ("lumi.gateway.aqhm01".equals(model)
                            || "lumi.gateway.aqhm02".equals(model)
                            || "lumi.gateway.aqhm03".equals(model)
                            || "lumi.gateway.aqhm04".equals(model)) {
                        deviceNameRes = R.string.device_homekit_gateway_title;
                    }
                } else if (model.contains("lumi.gateway.acn01")
                        || model.contains("lumi.gateway.acn004")
                        || model.equals("lumi.gateway.acn02")
                        || model.equals("lumi.gateway.eicn02")
                        || model.contains("lumi.gateway.aeu01")
                        || model.contains("lumi.gateway.agl002")) {
                    deviceNameRes = R.string.device_m1s_gateway;
                } else if (model.contains("lumi.hub")) {
                    deviceNameRes = R.string.device_hub;
                } else if (model.contains("lumi.plug.sgwacn01")) {
                    deviceNameRes = R.string.device_plug_gateway;
                } else if (model.contains("lumi.camera")) {
                    deviceNameRes = R.string.camera;
                } else if (model.contains("lumi.ctrl_vrv")) {
                    deviceNameRes = R.string.device_ctrl_vrv;
                } else if (model.contains("lumi.dongle")) {
                    deviceNameRes = R.string.device_dongle;
                } else if (model.contains("lumi.acpartner")) {
                    deviceNameRes = R.string.device_acpartner;
                } else if (model.contains("lumi.ctrl_ln2") || model.contains("lumi.switch.b2na")) {
                    deviceNameRes = R.string.device_ctrl_double_ctrlln;
                } else if (model.contains("lumi.ctrl_ln1") || model.contains("lumi.switch.b1na")) {
                    deviceNameRes = R.string.device_ctrl_single_ctrlln;
                } else if (model.contains("lumi.sensor_ht.agl02")) {
                    deviceNameRes = R.string.device_sensor_weather_t1;
                } else if (model.contains("lumi.sensor_ht")) {
                    deviceNameRes = R.string.device_sensor_ht_title;
                } else if (model.contains("lumi.weather")) {
                    deviceNameRes = R.string.device_sensor_ht_title;
                } else if (model.contains("lumi.plug.makr01")) {
                    deviceNameRes = R.string.device_plug_t1;
                } else if (model.contains("lumi.plug")) {
                    deviceNameRes = R.string.device_ctrl_plug;
                } else if (model.contains("lumi.ctrl_86plug")) {
                    deviceNameRes = R.string.device_ctrl_plug86;
                } else if (model.contains("lumi.remote.b1akr1")) {
                    deviceNameRes = R.string.device_sensor_switch_t1_korea;
                } else if (model.contains("lumi.remote.b1acn02")) {
                    deviceNameRes = R.string.device_sensor_switch_t1;
                } else if (model.contains("lumi.sensor_switch") || model.contains("lumi.remote.b1a")) {
                    deviceNameRes = R.string.device_sensor_86_switch_title;
                } else if (model.contains("lumi.sensor_86sw1") || model.contains("lumi.remote.b186a")) {
                    deviceNameRes = R.string.device_sensor_single_switch;
                } else if (model.contains("lumi.sensor_86sw2") || model.contains("lumi.remote.b286a")) {
                    deviceNameRes = R.string.device_sensor_double_switch;
                } else if (model.contains("lumi.curtain.v1")) {
                    deviceNameRes = R.string.device_ctrl_curtain;
                } else if (model.contains("lumi.curtain.hagl04")) {
                    deviceNameRes = R.string.device_ctrl_curtain_lithium;
                } else if (model.contains("lumi.curtain.hagl06")) {
                    deviceNameRes = R.string.device_ctrl_curtain_lithium;
                } else if (model.contains("lumi.curtain.hagl07") || model.contains("lumi.curtain.acn004")) {
                    deviceNameRes = R.string.device_ctrl_curtain_lithium;
                } else if (DeviceModelUtils.isCurtainVakrModel(model)) {
                    deviceNameRes = R.string.device_ctrl_curtain_rolling;
                } else if (model.contains("lumi.curtain")) {
                    deviceNameRes = R.string.device_ctrl_curtain;
                } else if (model.contains("lumi.magnet.akr01")) {
                    deviceNameRes = R.string.device_sensor_magnet_korea_t1;
                } else if (model.contains("lumi.magnet")) {
                    deviceNameRes = R.string.device_sensor_magnet_t1;
                } else if (model.contains("lumi.sensor_magnet")) {
                    deviceNameRes = R.string.device_sensor_magnet_korea_t1;
                } else if (model.contains("lumi.motion.akr01")) {
                    deviceNameRes = R.string.device_sensor_motion_t1;
                } else if (model.contains("lumi.motion")) {
                    deviceNameRes = R.string.device_sensor_motion_t1;
                } else if (model.contains("lumi.sensor_motion")) {
                    deviceNameRes = R.string.device_sensor_motion_korea_t1;
                } else if (model.contains("lumi.ctrl_neutral1") || model.contains("lumi.switch.b1la")
                        || model.contains("lumi.switch.l1a")) {
                    deviceNameRes = R.string.device_ctrl_single_netral;
                } else if (model.contains("lumi.ctrl_neutral2") || model.contains("lumi.switch.b2la")
                        || "lumi.switch.l2akr1".equals(model)) {
                    deviceNameRes = R.string.device_ctrl_double_netral;
                } else if (model.contains("lumi.sensor_cube") || model.contains("lumi.remote.cagl01")) {
                    deviceNameRes = R.string.device_sensor_cube_title;
                } else if (model.contains("lumi.ctrl_hvac")) {
                    deviceNameRes = R.string.device_ctrl_hvac;
                } else if (model.contains("lumi.ctrl_dualchn") || model.contains("lumi.relay.c2acn01")) {
                    deviceNameRes = R.string.device_ctrl_double_channel;
                } else if (model.contains("lumi.ctrl_dimmer3") || model.contains("lumi.dimmer.c3egl01")) {
                    deviceNameRes = R.string.device_ctrl_dimmer;
                } else if (model.contains("lumi.ctrl_ct") || model.contains("lumi.dimmer.cwegl01")) {
                    deviceNameRes = R.string.device_ctrl_color_temperature;
                } else if (model.contains("lumi.ctrl_rgb") || model.contains("lumi.dimmer.rgbegl01")) {
                    deviceNameRes = R.string.device_ctrl_rgb_title;
                } else if (model.contains("lumi.ctrl_doorlock")) {
                    deviceNameRes = R.string.doorlock_doorlock;
                } else if (model.contains("lumi.lock")) {
                    deviceNameRes = R.string.doorlock_doorlock;
                } else if (model.contains("lumi.vibration")) {
                    deviceNameRes = R.string.device_sensor_vibration_title;
                } else if (model.contains("lumi.light")) {
                    deviceNameRes = R.string.device_ctrl_led;
                } else if (model.contains("lumi.sen_ill")) {
                    deviceNameRes = R.string.device_ctrl_illumination;
                } else if (model.contains("lumi.sensor_smoke")) {
                    deviceNameRes = R.string.device_sensor_smoke;
                } else if (model.contains("lumi.sensor_natgas")) {
                    deviceNameRes = R.string.device_sensor_natgas;
                } else if (model.contains("lumi.flood")) {
                    deviceNameRes = R.string.device_sensor_waterleak_t1;
                } else if (model.contains("lumi.sensor_wleak")) {
                    deviceNameRes = R.string.device_sensor_wleak_title;
                } else {
                    deviceNameRes = R.string.device_list;
                }
                break;
        }
        return deviceNameRes;
    }

    /**
     * Picks the connection-guide string for a gateway being added. The "lumi.acpartner.p3" test
     * runs before the switch and wins for any type, and a null context gives null. type must be
     * non-null, because switching on a null enum throws NullPointerException.
     */
    public static String getGatewayConnectTips(Context context, DeviceGatewayEntity.GatewayType type, String modelHead) {
        String connectTips = null;
        if (context == null) return null;
        if ("lumi.acpartner.p3".equals(modelHead)) {
            connectTips = context.getString(R.string.device_add_p3_light_tips);
            return connectTips;
        }
        DeviceModelUtils.isSpecialLightModel(modelHead);
        // Most cases start from a type-level default string and then let an exact modelHead
        // replace it; CameraGateway returns at once without a model override.
        switch (type) {
            case CameraGateway: {
                connectTips = context.getString(R.string.access_reset_guide_tips_camera_g2);
                return connectTips;
            }
            case MultiGateway: {
                connectTips = context.getString(R.string.device_join_gateway_ready_connect_new_tips);
                // Example: modelHead "lumi.plug.eicn02" replaces the new-gateway tip with
                // device_gateway_sacn_join_connect_tips, and any other model keeps the default.
                // Only equals() is used, so the override needs the exact string.
                if ("lumi.gateway.sacn".equals(modelHead) ||
                        "lumi.plug.eicn02".equals(modelHead)) {
                    connectTips = context.getString(R.string.device_gateway_sacn_join_connect_tips);
                }
                break;
            }
            // The airer test runs after the curtain if-else, so "lumi.airer.acn02" ends with the
            // drying tip whichever branch ran first.
            case APGateway: {
                if ("lumi.curtain.hagl08".equals(modelHead)) {
                    connectTips = context.getString(R.string.device_long_press_reset_tips);
                } else {
                    connectTips = context.getString(R.string.device_join_toilet_ready_connect_tps);
                }
                if ("lumi.airer.acn02".equals(modelHead)) {
                    connectTips = context.getString(R.string.device_drying_clothes_join_connect_tips);
                }
                break;
            }
            case HomeKitGateway: {
                connectTips = context.getString(R.string.access_confirm_gateway_ready_connect_tips);
                if ("lumi.gateway.aqcn02".equals(modelHead) || "lumi.gateway.aqcn03".equals(modelHead)) {
                    connectTips = context.getString(R.string.device_connect_internet_hint);
                }
                break;
            }
            default: {
                connectTips = context.getString(R.string.access_confirm_gateway_ready_connect_tips);
                break;
            }
        }
        return connectTips;
    }

    /**
     * Picks the light-flash hint shown during pairing. A null context gives null, a null type
     * throws, and modelHead changes the text only through exact matches or DeviceModelUtils
     * checks.
     */
    public static String getGatewayLightFlashTips(Context context, DeviceGatewayEntity.GatewayType type, String modelHead) {
        String lightTips = null;
        if (context == null) return null;
        switch (type) {
            case MultiGateway: {
                lightTips = context.getString(R.string.access_red_and_yellow_light_flash);
                break;
            }
            case AcGateway: {
                if ("lumi.acpartner.p3".equals(modelHead)) {
                    lightTips = context.getString(R.string.device_yellow_light_flash);
                } else {
                    lightTips = context.getString(R.string.access_red_and_yellow_light_flash);
                }
                break;
            }
            // PlugGateway and DongleGateway share one rule: the two named models get the
            // yellow-light hint and other models the red-light one.
            case PlugGateway:
            case DongleGateway: {
                if ("lumi.gateway.sacn".equals(modelHead) ||
                        "lumi.plug.eicn02".equals(modelHead)) {
                    lightTips = context.getString(R.string.device_yellow_light_flash);
                } else {
                    lightTips = context.getString(R.string.access_red_light_flash);
                }
                break;
            }
            // Cameras accepted by either DeviceModelUtils check get the next-step text; other
            // cameras get the volume hint.
            case CameraGateway: {
                if (DeviceModelUtils.isCameraGwpModel(modelHead) || DeviceModelUtils.isCameraAcn003Model(modelHead)) {
                    lightTips = context.getString(R.string.access_next_step_tips_g3);
                } else {
                    lightTips = context.getString(R.string.camera_hear_waiting_connect_volume_tips);
                }
                break;
            }
            case APGateway: {
                lightTips = context.getString(R.string.device_yellow_light_flash);
                if ("lumi.airer.acn02".equals(modelHead)) {
                    lightTips = context.getString(R.string.device_drying_clothes_confirm_connect_tips);
                }
                break;
            }
            default: {
                lightTips = context.getString(R.string.device_yellow_light_flash);
                break;
            }
        }
        return lightTips;
    }

    /**
     * Returns the device image URL rewritten into the category folder with the same
     * "device/app/<name>" to "device/app/category/<name>" swap the loaders use; a null URL from
     * ThemeIconUtils stays null.
     */
    public static String getCategoryIconUrl(String iconName) {
        String iconUrl = ThemeIconUtils.getDeviceImageUrl(iconName);
        if (iconUrl != null) {
            iconUrl = iconUrl.replace("device/app/" + iconName, "device/app/category/" + iconName);
        }
        return iconUrl;
    }

    /**
     * Loads a category icon into target or imageView, preferring target when both are given, with
     * sensor_default_nor as the error image; when both are null nothing is loaded.
     */
    public static void loadCategoryIcon(Context context, CustomViewTarget<? extends View, Drawable> target, ImageView imageView, String iconName) {
        String iconUrl = ThemeIconUtils.getDeviceImageUrl(iconName);
        if (iconUrl != null) {
            // This rewrite is broader than getCategoryIconUrl: replace() changes every occurrence
            // of iconName in the URL. With iconName "x", ".../x/x.png" becomes
            // ".../category/x/category/x.png".
            iconUrl = iconUrl.replace(iconName, "category/" + iconName);
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            if (target != null) {
                Glide.with(context).load(iconUrl)
                        .error(R.drawable.sensor_default_nor)
                        .into(target);
            } else if (imageView != null) {
                Glide.with(context).load(iconUrl)
                        .error(R.drawable.sensor_default_nor)
                        .into(imageView);
            }
        } else {
            // 加载图片错误占位图片
            if (!TextUtils.isEmpty(iconName)) {
                // With no URL known, the icon name itself is given to Glide as the load model, so
                // Glide treats the name as a URL or path string; an empty name loads nothing.
                iconUrl = iconName;
                if (target != null) {
                    Glide.with(context).load(iconUrl)
                            .error(R.drawable.sensor_default_nor)
                            .into(target);
                } else if (imageView != null) {
                    Glide.with(context).load(iconUrl)
                            .error(R.drawable.sensor_default_nor)
                            .into(imageView);
                }
            }
        }
    }

    /**
     * Passes -1 as defaultResId; like the method it calls, it blocks the calling thread and may
     * return null.
     */
    public static Bitmap getIconBitmap(Context context, String iconName, int iconId, int appIconType) {
        return  getIconBitmapWithDefault(context, iconName, iconId, appIconType, -1);
    }


    /**
     * Blocking counterpart of loadIconWithDefault: every path ends in Glide's submit().get() or in
     * loadFallbackBitmap, so the call waits for the decode. Glide's future rejects get() on the
     * main thread, and that exception, like any load error, is caught here and turned into null.
     * Callers must therefore run this on a background thread and handle null.
     */
    public static Bitmap getIconBitmapWithDefault(Context context, String iconName, int iconId, int appIconType, int defaultResId) {
        if (!TextUtils.isEmpty(iconName)) {
            String iconUrl = null;
            // App icons try the bundled PNG asset first and return from inside the branch; a
            // failed asset decode returns null instead of trying the device image URL.
            if (appIconType == TYPE_APP_ICON) {
                if (ThemeIconUtils.hasPngAsset(iconName)) {
                    try {
                        return Glide.with(context).asBitmap().load(ThemeIconUtils.getIconUrl(iconName)).override(BITMAP_WIDTH, BITMAP_HEIGHT)
                                .centerInside().submit(BITMAP_WIDTH, BITMAP_HEIGHT).get();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }

                }
                // getDeviceImageUrl is queried twice, once for the emptiness test and once for the
                // load.
                if (TextUtils.isEmpty(ThemeIconUtils.getDeviceImageUrl(iconName))) {
                    // 加载图片错误占位图片
                    return loadFallbackBitmap(context, iconId, iconName, appIconType);
                } else {
                    try {
                        return Glide.with(context).asBitmap().load(ThemeIconUtils.getDeviceImageUrl(iconName)).override(BITMAP_WIDTH, BITMAP_HEIGHT)
                                .centerInside().submit(BITMAP_WIDTH, BITMAP_HEIGHT).get();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }

            } else if (appIconType == TYPE_CATEGORY_ICON) {
                iconUrl = ThemeIconUtils.getDeviceImageUrl(iconName);
                if (iconUrl != null) {
                    iconUrl = iconUrl.replace("device/app/" + iconName, "device/app/category/" + iconName);
                }
            } else {
                iconUrl = ThemeIconUtils.getDeviceIconUrl(iconName);
            }
            if (TextUtils.isEmpty(iconUrl)) {
                // 加载图片错误占位图片
                return loadFallbackBitmap(context, iconId, iconName, appIconType);
            } else {
                try {
                    // override and submit both use 300x300 with centerInside, so the returned
                    // bitmap fits inside that square without cropping.
                    return Glide.with(context).asBitmap().load(iconUrl)
                            .override(BITMAP_WIDTH, BITMAP_HEIGHT)
                            .centerInside().submit(BITMAP_WIDTH, BITMAP_HEIGHT).get();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        } else {
            // 加载图片错误占位图片
            return loadFallbackBitmap(context, iconId, null, appIconType);
        }
    }

    /**
     * Maps an infrared virtual-device model to its name resource; unknown names, including ones
     * outside "virtual.ir", get the custom-controller label. model must be non-null, because the
     * switch throws NullPointerException on null.
     */
    public static int getVirtualDeviceNameResId(String model) {
        int deviceNameRes;
        switch (model) {
            case "virtual.ir.light":
                deviceNameRes = R.string.device_ir_light;
                break;
            case "virtual.ir.waterheater":
                deviceNameRes = R.string.device_ir_water_heater;
                break;
            case "virtual.ir.default":
                deviceNameRes = R.string.device_custom_controller_device;
                break;
            case "virtual.ir.box":
                deviceNameRes = R.string.device_ir_box;
                break;
            case "virtual.ir.dvd":
                deviceNameRes = R.string.device_ir_dvd;
                break;
            case "virtual.ir.fan":
                deviceNameRes = R.string.device_ir_fan;
                break;
            case "virtual.ir.pro":
                deviceNameRes = R.string.device_ir_pro;
                break;
            case "virtual.ir.slr":
                deviceNameRes = R.string.device_ir_slr;
                break;
            case "virtual.ir.stb":
                deviceNameRes = R.string.device_ir_stb;
                break;
            case "virtual.ir.ac":
                deviceNameRes = R.string.device_air_conditioner;
                break;
            case "virtual.ir.pa":
                deviceNameRes = R.string.device_ir_pa;
                break;
            case "virtual.ir.tv":
                deviceNameRes = R.string.device_ir_tv;
                break;
            case "virtual.ir.aircleaner":
                deviceNameRes = R.string.device_ir_air_cleaner;
                break;
            default:
                deviceNameRes = R.string.device_custom_controller_device;
                break;
        }
        return deviceNameRes;
    }

    /**
     * Only TYPE_MODEL_ICON and TYPE_APP_ICON return the plain device image URL. Every other value
     * gets the category rewrite, including TYPE_GENERIC_ICON, TYPE_SCENE_ICON or an unknown
     * number. The loaders behave differently: they send generic icons through getDeviceIconUrl.
     */
    public static String getIconUrlByType(String iconName, int appIconType) {
        String iconUrl = null;
        if (appIconType == TYPE_MODEL_ICON || appIconType == TYPE_APP_ICON) {
            iconUrl = ThemeIconUtils.getDeviceImageUrl(iconName);
        } else {
            iconUrl = ThemeIconUtils.getDeviceImageUrl(iconName);
            if (iconUrl != null) {
                iconUrl = iconUrl.replace("device/app/" + iconName, "device/app/category/" + iconName);
            }
        }
        return iconUrl;
    }


    /**
     * Returns a replacement-guide image for a model, or 0 when nothing matches, so callers must
     * check for 0; model must be non-null, since contains() is called on it.
     */
    public static int getReplaceIconResId(String model) {
        int iconId = 0;
        if (model.contains("lumi.gateway.sacn01") ||
                model.contains("lumi.plug.eicn02")) {
            iconId = R.mipmap.replace_hub_anhe;
        }
        // The first matching substring in this chain decides the image, so broader tests such as
        // "lumi.plug" sit below narrower ones such as "lumi.plug.sgwacn01".
        if (model.contains("lumi.gateway")) {
            iconId = R.mipmap.replace_gateway;
        } else if (model.contains("lumi.plug.sgwacn01")) {
            iconId = R.mipmap.replace_outlet;
        } else if (model.contains("lumi.camera")) {
            iconId = R.mipmap.replace_camera;
        } else if (model.contains("lumi.ctrl_vrv")) {
            iconId = R.mipmap.replace_vrvaircon;
        } else if (model.contains("lumi.dongle")) {
            iconId = R.mipmap.replace_dongle;
        } else if (model.contains("lumi.acpartner")) {
            iconId = R.mipmap.replace_air;
        } else if (model.contains("lumi.ctrl_ln2") || model.contains("lumi.switch.b2na")) {
            iconId = R.mipmap.replace_wallsw_d;
        } else if (model.contains("lumi.ctrl_ln1") || model.contains("lumi.switch.b1na")) {
            iconId = R.mipmap.replace_wallsw_s;
        } else if (model.contains("lumi.sensor_ht")) {
            iconId = R.mipmap.replace_weather;
        } else if (model.contains("lumi.weather")) {
            iconId = R.mipmap.replace_weather;
        } else if (model.contains("lumi.plug")) {
            iconId = R.mipmap.replace_plug;
        } else if (model.contains("lumi.ctrl_86plug")) {
            iconId = R.mipmap.replace_outlet;
        } else if (model.contains("lumi.sensor_switch") || model.contains("lumi.remote.b1a")) {
            iconId = R.mipmap.replace_switch;
        } else if (model.contains("lumi.sensor_86sw1") || model.contains("lumi.remote.b186a")) {
            iconId = R.mipmap.replace_wallsw_s;
        } else if (model.contains("lumi.sensor_86sw2") || model.contains("lumi.remote.b286a")) {
            iconId = R.mipmap.replace_wallsw_d;
        } else if (model.contains("lumi.curtain")) {
            iconId = R.mipmap.replace_curtain;
        } else if (model.contains("lumi.magnet") || model.contains("lumi.sensor_magnet")) {
            iconId = R.mipmap.replace_magnet;
        } else if (model.contains("lumi.motion") || model.contains("lumi.sensor_motion")) {
            iconId = R.mipmap.replace_motion;
        } else if (model.contains("lumi.ctrl_neutral1") || model.contains("lumi.switch.b1la")
                || "lumi.switch.l1akr1".equals(model)) {
            iconId = R.mipmap.replace_wallsw_s;
        } else if (model.contains("lumi.ctrl_neutral2") || model.contains("lumi.switch.b2la")
                || "lumi.switch.l2akr1".equals(model)) {
            iconId = R.mipmap.replace_wallsw_d;
        } else if (model.contains("lumi.sensor_cube") || model.contains("lumi.remote.cagl01")) {
            iconId = R.mipmap.replace_cube;
        } else if (model.contains("lumi.ctrl_hvac")) {
            iconId = R.mipmap.replace_thermostat;
        } else if (model.contains("lumi.ctrl_dualchn") || model.contains("lumi.relay.c2acn01")) {
            iconId = R.mipmap.replace_micro;
        } else if (model.contains("lumi.ctrl_dimmer3")) {
            iconId = R.mipmap.replace_dimmers;
        } else if (model.contains("lumi.ctrl_doorlock")) {
            iconId = R.mipmap.replace_lock;
        } else if (model.contains("lumi.lock")) {
            iconId = R.mipmap.replace_lock;
        } else if (model.contains("lumi.vibration")) {
            iconId = R.mipmap.replace_movement;
        } else if (model.contains("lumi.ctrl_rgb")) {
            iconId = R.mipmap.replace_micro;
        } else if (model.contains("lumi.sensor_smoke")) {
            iconId = R.mipmap.replace_smoke;
        } else if (model.contains("lumi.sensor_natgas")) {
            iconId = R.mipmap.replace_gas;
        } else if (model.contains("lumi.sensor_wleak") || model.contains("lumi.flood")) {
            iconId = R.mipmap.replace_water;
        } else if (model.contains("lumi.ctrl_ct")) {
            iconId = R.mipmap.replace_dimmers;
        }
        return iconId;
    }

    /**
     * Returns 0 for any name other than the three exact light models; getModelNameResId treats 0
     * as "not handled" and moves on. A null model throws NullPointerException in the switch.
     */
    public static int getJwLightNameResId(String model) {

        int nameRes = 0;
        switch (model) {
            case "lumi.light.cwjwcn01":
                nameRes = R.string.device_jwlight_spot_color_temperature;
                break;
            case "lumi.light.cwjwcn02":
                nameRes = R.string.device_jwlight_lamp_color_temperature;
                break;
            case "lumi.light.wjwcn01":
                nameRes = R.string.device_jwlight_spot_brightness;
                break;
            default:
                break;
        }
        return nameRes;
    }

    /**
     * 获取配对重置的Tip资源数组
     *
     * @param gatewayModel 网关modelName
     * @param modelName    设备modelName
     * @return 资源数组
     */
    public static int[] getResetTipResIds(String gatewayModel, String modelName) {
        // Starts from the five-second generic tips, which a model matching no branch keeps.
        // Depending on the branch, the result holds one to three ids, so callers must iterate
        // instead of assuming three entries.
        int[] tipResIds = new int[]{
                R.string.access_reset_device_tips1_five,
                R.string.access_reset_device_tips2_blue,
                R.string.device_reset_cube_tips3_b
        };
        // Branches are tested in order, and the first match sets the array; modelName must be
        // non-null.
        if (modelName.contains("lumi.remote.b1a")
                || modelName.contains("lumi.sensor_switch")
                || modelName.contains("lumi.motion")
                || modelName.contains("lumi.magnet")
                || modelName.contains("lumi.sensor_motion")
                || modelName.contains("lumi.sensor_magnet")) {
            tipResIds = new int[]{
                    R.string.access_reset_device_tips1_five,
                    R.string.access_reset_device_tips2_blue,
                    R.string.device_reset_cube_tips3_b
            };
        } else if (modelName.contains("lumi.sensor_86sw1")
                || modelName.contains("lumi.remote.b186a")
                || modelName.contains("lumi.sensor_86sw2")
                || modelName.contains("lumi.remote.b286a")
                || modelName.contains("lumi.curtain")
                || modelName.contains("lumi.sensor_wleak")
                || modelName.contains("lumi.flood")
                || modelName.contains("lumi.vibration")
                || modelName.contains("lumi.plug")) {
            tipResIds = new int[]{
                    R.string.access_reset_device_tips1_five,
                    R.string.access_reset_device_tips2_blue,
                    R.string.device_reset_cube_tips3_b
            };
        } else if (modelName.contains("lumi.ctrl_doorlock") || modelName.contains("lumi.lock")) {
            // Locks get lock-specific first and second steps but keep the shared third step.
            tipResIds = new int[]{
                    R.string.access_reset_device_tips1_lock_five,
                    R.string.doorlock_reset_device_tips2_lock_hear,
                    R.string.device_reset_cube_tips3_b
            };
        } else if (modelName.contains("lumi.sensor_cube") || modelName.contains("lumi.remote.cagl01")) {
            // Cube models replace all three steps with their own set.
            tipResIds = new int[]{
                    R.string.access_reset_cube_tips1,
                    R.string.access_reset_cube_tips2,
                    R.string.access_reset_cube_tips3
            };
        }
        else if (modelName.contains("lumi.sensor_smoke")
                || modelName.contains("lumi.sensor_natgas")) {
            // Smoke and gas sensors get a two-step sequence with no third tip.
            tipResIds = new int[]{
                    R.string.access_reset_device_tips1_click_three,
                    R.string.access_reset_device_tips2_hear_three,
            };
        }
        else if (modelName.contains("lumi.ctrl_86plug")) {
            tipResIds = new int[]{
                    R.string.access_reset_device_tips1_five,
                    R.string.access_reset_device_tips2_red_one_sec,
                    R.string.device_reset_cube_tips3_b
            };
        }
        else if (modelName.contains("lumi.ctrl_hvac")) {
            // Thermostats and, in the next branch, VRV controllers get a single combined tip.
            tipResIds = new int[]{
                    R.string.access_reset_thermostat_tips,

            };
        }
        else if(modelName.contains("lumi.ctrl_vrv")){
            tipResIds = new int[]{
                    R.string.access_reset_vrv_tips,
            };
        }
        else if(modelName.contains("lumi.ctrl_dualchn") || modelName.contains("lumi.relay.c2acn01")){
            tipResIds = new int[]{
                    R.string.access_reset_device_tips1_five,
                    R.string.access_reset_device_tips2_blue_fast,
                    R.string.device_reset_cube_tips3_b
            };
        }
        else if (modelName.contains("lumi.light")){
            tipResIds = new int[]{
                    R.string.access_reset_led_tips1,
                    R.string.access_reset_device_tips2_fast_blink_2_times
            };
        }
        else if (modelName.contains("lumi.curtain")){
            tipResIds = new int[]{
                    R.string.access_reset_device_tips1_five,
                    R.string.access_reset_device_tips2_blue_light_on,
                    R.string.device_reset_cube_tips3_b
            };
        }
        else if (modelName.contains("lumi.ctrl_dimmer3")
                || modelName.contains("lumi.dimmer.c3egl01")
                ||modelName.contains("lumi.ctrl_ct")
                || modelName.contains("lumi.dimmer.cwegl01")
                ||modelName.contains("lumi.ctrl_rgb")
                || modelName.contains("lumi.dimmer.rgbegl01")) {
            tipResIds = new int[]{
                    R.string.access_reset_center_button_tips1_five,
                    R.string.access_reset_device_tips2_blue,
                    R.string.device_reset_cube_tips3_b
            };
        }
        else if (modelName.contains("lumi.light.cwjwcn01")
                || modelName.contains("lumi.light.wjwcn01")
                || modelName.contains("lumi.light.cwjwcn02")
        ) {
            tipResIds = new int[]{
                    R.string.access_reset_center_button_tips1_five,
                    R.string.access_reset_device_tips2_fast_blink_2_times
            };
        }
        else if (modelName.contains("lumi.ctrl_neutral1")
                || modelName.contains("lumi.switch.b1")
                || modelName.contains("lumi.switch.l1")
                || modelName.contains("lumi.ctrl_neutral2")
                || modelName.contains("lumi.switch.b2")
                || modelName.contains("lumi.switch.l2")
                || modelName.contains("lumi.ctrl_ln1")
                || modelName.contains("lumi.ctrl_ln2")
        ){
            tipResIds = new int[]{
                    R.string.access_reset_device_tips1_ten,
                    R.string.access_reset_device_tips2_fast_blink_2_times
            };
        }
        // After the model branches, a multi-gateway check can replace the whole array. Example:
        // with a gateway model the check accepts and modelName "lumi.sensor_86sw2", replaceRes
        // becomes tips1_ten and the result is {tips1_ten, tips2_blue, tips3_b}; a plug gets
        // tips1_eight instead. When replaceRes stays -1, the array from the model branches is
        // kept.
        if (DeviceModelUtils.isMultiGatewayModel(gatewayModel)) {
            int replaceRes = -1;
            // The plug test is separate from the 86sw if-else, so a name containing both
            // substrings ends with tips1_ten.
            if (modelName.contains("lumi.plug")) {
                replaceRes = R.string.access_reset_device_tips1_eight;
            }
            if (modelName.contains("lumi.sensor_86sw1")) {
                replaceRes = R.string.access_reset_device_tips1_ten;
            } else if (modelName.contains("lumi.sensor_86sw2")) {
                replaceRes = R.string.access_reset_device_tips1_ten;
            }
            if (replaceRes != -1) {
                tipResIds = new int[]{
                        replaceRes,
                        R.string.access_reset_device_tips2_blue,
                        R.string.device_reset_cube_tips3_b
                };
            }
        }
        return tipResIds;
    }

    /**
     * Loads the URL that getIconUrlByType gives for TYPE_GENERIC_ICON, which is the
     * category-rewritten one; an empty URL returns without touching img, so it keeps what it
     * showed.
     */
    public static void loadIconOrGif(ImageView img, String iconName, Drawable defaultDrawable) {
        String iconUrl = DeviceIconHelper.getIconUrlByType(iconName, DeviceIconHelper.TYPE_GENERIC_ICON);
        if (TextUtils.isEmpty(iconUrl)) {
            return;
        }
        // A ".gif" suffix selects asGif(), so the image decodes as an animated GifDrawable; the
        // check is case-sensitive, so ".GIF" goes through the plain load.
        if (iconUrl.endsWith(".gif")) {
            Glide.with(img).asGif()
                    .load(iconUrl)
                    .transition(new GenericTransitionOptions<>().transition(R.anim.show_fade))
                    .apply(new GlideRequestOptions().defaultImage(defaultDrawable))
                    .into(img);
        } else {
            Glide.with(img).load(iconUrl)
                    .transition(new GenericTransitionOptions<>().transition(R.anim.show_fade))
                    .apply(new GlideRequestOptions().defaultImage(defaultDrawable))
                    .into(img);
        }
    }

    /**
     * Unlike the rest, this is an instance method, so it needs a DeviceIconHelper instance; each
     * call returns a new three-tip array.
     */
    public int[] getDefaultResetTipResIds() {
        int[] tipResIds = new int[]{
                R.string.access_reset_cube_tips1_b,
                R.string.access_reset_device_tips2_blue,
                R.string.device_reset_cube_tips3_b
        };
        return tipResIds;
    }

    /**
     * 加载一个默认图片
     *
     * @param context ctx
     * @param iconId  图标id
     * @param iconName 图标名称
     * @return Bitmap
     */
    public static Bitmap loadFallbackBitmap(Context context, int iconId, String iconName, int appIconType) {
        // With iconId 0 the name is mapped through getModelIconResId. For TYPE_MODEL_ICON the
        // result is used as is, even device_nothing; for other types device_nothing counts as no
        // match and iconId stays 0. A non-zero iconId skips the lookup, and iconId 0 with an empty
        // name returns null.
        if (iconId == 0) {
            if (TextUtils.isEmpty(iconName)) return null;
            if (appIconType == TYPE_MODEL_ICON) {
                iconId = DeviceIconHelper.getModelIconResId(iconName);
            } else {
                int tempId = DeviceIconHelper.getModelIconResId(iconName);
                if (tempId != R.mipmap.device_nothing) {
                    iconId = tempId;
                }
            }
        }
        // Non-model types decode the resolved resource id within 300x300, centerInside; like the
        // other blocking loaders this waits on get() and returns null on any exception, including
        // a main-thread call.
        if (appIconType != TYPE_MODEL_ICON) {
            try {
                return Glide.with(context).asBitmap().load(iconId).override(BITMAP_WIDTH, BITMAP_HEIGHT)
                        .centerInside()
                        .submit(BITMAP_WIDTH, BITMAP_HEIGHT)
                        .get();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            try {
                // The model-type branch decodes the device_nothing drawable fetched through
                // context.getDrawable, bounded by submit(300, 300) alone.
                return Glide.with(context).asBitmap().load(context.getDrawable(R.mipmap.device_nothing))
                        .submit(BITMAP_WIDTH, BITMAP_HEIGHT)
                        .get();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * 当发生异常情况时,加载默认的图标
     *
     * @param context ctx
     * @param target  待加载的Target
     * @param iconId  图标id
     * @param iconName 图标名称
     */
    public static void loadFallbackIntoTarget(Context context, Target target, int iconId, String iconName, int appIconType) {
        // Uses the same resolution rule as loadFallbackBitmap: iconId 0 with an empty name returns
        // without loading, and only TYPE_MODEL_ICON accepts device_nothing from getModelIconResId.
        if (context == null) return;
        if (iconId == 0) {
            if (TextUtils.isEmpty(iconName)) return;
            if (appIconType == TYPE_MODEL_ICON) {
                iconId = DeviceIconHelper.getModelIconResId(iconName);
            } else {
                int tempId = DeviceIconHelper.getModelIconResId(iconName);
                if (tempId != R.mipmap.device_nothing) {
                    iconId = tempId;
                }
            }
        }
        // Non-model fallbacks load the resource plainly; model fallbacks add the fade and
        // device_nothing as the default image.
        if (appIconType != TYPE_MODEL_ICON) {
            Glide.with(context).load(iconId)
                    .into(target);
        } else {
            Glide.with(context).load(iconId)
                    .transition(new GenericTransitionOptions<>().transition(R.anim.show_fade))
                    .apply(new GlideRequestOptions().defaultImageRes(R.mipmap.device_nothing))
                    .into(target);

        }
    }

    /**
     * 当发生异常情况时,加载默认的图标
     *
     * @param imageView View
     * @param iconId    图标id
     * @param iconName image名称
     */
    public static void loadFallbackIntoView(ImageView imageView, int iconId, String iconName, int appIconType) {
        // Same resolution as loadFallbackIntoTarget, but there is no null check here, so imageView
        // must be non-null; loadIconWithDefault checks it before calling.
        if (iconId == 0) {
            if (TextUtils.isEmpty(iconName)) return;
            if (appIconType == TYPE_MODEL_ICON) {
                iconId = DeviceIconHelper.getModelIconResId(iconName);
            } else {
                int tempId = DeviceIconHelper.getModelIconResId(iconName);
                if (tempId != R.mipmap.device_nothing) {
                    iconId = tempId;
                }
            }
        }
        if (appIconType != TYPE_MODEL_ICON) {
            Glide.with(imageView).load(iconId).into(imageView);
        } else {
            Glide.with(imageView).load(iconId)
                    .transition(new GenericTransitionOptions<>().transition(R.anim.show_fade))
                    .apply(new GlideRequestOptions().defaultImageRes(R.mipmap.device_nothing))
                    .into(imageView);
        }
    }

    /**
     * Delegates directly to ThemeIconUtils.getDeviceIconUrl, the same source the loaders use for
     * TYPE_MODEL_ICON.
     */
    @Deprecated
    public static String getLegacyIconUrl(String modelName) {
        return ThemeIconUtils.getDeviceIconUrl(modelName);
    }

    /**
     * Builds "<base>/device/<model>[_<version>]/device_icon.png" on the base from
     * LumiConfigWrapper.getBaseImageUrl(). Example: model "m", version "2" and base "B" give
     * "B/device/m_2/device_icon.png". An empty version drops the "_2" part, and an empty model
     * returns null.
     */
    public static String buildModelIconUrl(String modelName, String modelVersion) {
        if (TextUtils.isEmpty(modelName)) {
            return null;
        }
        // model_modelVersion
        String resultModel = modelName;
        if (!TextUtils.isEmpty(modelVersion)) {
            resultModel += "_" + modelVersion;
        }
        StringBuilder builder = new StringBuilder();
        String baseImgUrl = LumiConfigWrapper.getBaseImageUrl();
        builder.append(baseImgUrl).append("/device/").append(resultModel).append("/device_icon.png");
        return builder.toString();
    }

    /**
     * An empty model makes buildModelIconUrl return null, and the view then shows device_nothing
     * directly; otherwise the remote icon fades in with device_nothing as the default image.
     * imageView must be non-null for Glide.with.
     */
    public static void loadModelIcon(ImageView imageView, String modelName, String modelVersion) {
        String iconUrl = buildModelIconUrl(modelName, modelVersion);
        if (TextUtils.isEmpty(iconUrl)) {
            Glide.with(imageView)
                    .load(R.mipmap.device_nothing)
                    .into(imageView);
        } else {
            Glide.with(imageView)
                    .load(iconUrl)
                    .transition(new GenericTransitionOptions<>().transition(R.anim.show_fade))
                    .apply(new GlideRequestOptions().defaultImageRes(R.mipmap.device_nothing))
                    .into(imageView);
        }

    }

    /**
     * Maps three app model names to bundled icon names; other names return "", and modelName must
     * be non-null because of the switch.
     */
    public static String getVirtualIconName(String modelName) {
        switch (modelName) {
            case "app.position.v1":
                return "info_position_default";
            case "app.ifttt.v1":
                return "ctrl_ifttt_default";
            case "app.ifttt.alert_user01":
                return "ctrl_alert_default";
            default:
                return "";
        }
    }

    /**
     * 按设备model类型加载图标
     *
     * @param imageView View
     * @param iconName  图标名称
     * @param iconId    图标id
     */
    public static void loadIconDefault(ImageView imageView, String iconName, int iconId) {
        // Shorthand for loadIconIntoImageView with TYPE_MODEL_ICON: an empty remote URL leads to
        // loadFallbackIntoView, where device_nothing is accepted as the fallback image.
        loadIconIntoImageView(imageView, iconName, iconId, TYPE_MODEL_ICON);
    }
}
