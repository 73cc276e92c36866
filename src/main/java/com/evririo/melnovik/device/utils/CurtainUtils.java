/*
 * Packs and unpacks a curtain device state held in one long, where six sub-fields sit side by
 * side: a 16-bit write mask at bit 40 and one byte each for position limit, polarity, status,
 * manual-enabled and total time at bits 32, 24, 16, 8 and 0. decodeCurtainState splits a long into
 * a map keyed by the *_KEY names. updateCurtainState changes one entry of such a map, sets the
 * write mask for that field and re-encodes the map with encodeCurtainState. The remaining methods
 * turn an opening-direction string or number into an int or label and open the range-setting
 * screen, choosing between an in-app guide fragment and a routed page by device model.
 */
package com.evririo.melnovik.device.utils;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.sdk.rm.extra.page.control.RMExtraDeviceControlMainActivity;
import com.drabevan.sdk.rm.extra.page.control.RMExtraDeviceControlMainFragment;
import com.drabevan.sdk.rm.extra.prefab.deviceprivacy.RMExtraDevicePrivacyPreviewPrefabFragment;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.device.repository.DeviceModelUtils;
import com.evririo.melnovik.device.settingWidget.SettingPageContainerFragment;
import com.evririo.melnovik.web.commonpage.SettingWebActivity;

import cloud.ellazo.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.ISupportFragment;

public class CurtainUtils {
    public static final String OPTION_A = "0";
    public static final String OPTION_B = "1";
    public static final String OPTION_C = "2";
    public static final String OPTION_D = "3";
    public static final String OPTION_E = "4";
    public static final String OPTION_F = "5";
    public static final String OPTION_G = "0";
    public static final String OPTION_H = "1";
    public static final String OPTION_I = "0";
    public static final String OPTION_J = "0";
    public static final String OPTION_K = "1";

    /**
     * Each field has three constants: BITS selects the field for decoding, SHIFT is its lowest
     * bit, and RESET has every bit from 0 to 55 set except the field's own, for use by packField
     * when encoding.
     */
    public static final long WRITE_MASK_BITS = 0xFFFF0000000000L;
    public static final int WRITE_MASK_SHIFT = 40;
    public static final long WRITE_MASK_RESET = 0xFFFFFFFFFFL;

    public static final long POS_LIMIT_BITS = 0xFF00000000L;
    public static final int POS_LIMIT_SHIFT = 32;
    public static final long POS_LIMIT_RESET = 0xFF00FFFFFFFFFFL;

    public static final long POLARITY_BITS = 0xFF000000L;
    public static final int POLARITY_SHIFT = 24;
    public static final long POLARITY_RESET = 0xFFFFFF00FFFFFFL;

    public static final long STATUS_BITS = 0xFF0000L;
    public static final int STATUS_SHIFT = 16;
    public static final long STATUS_RESET = 0xFFFFFFFF00FFFFL;

    public static final long MANUAL_ENABLED_BITS = 0xFF00L;
    public static final int MANUAL_ENABLED_SHIFT = 8;
    public static final long MANUAL_ENABLED_RESET = 0xFFFFFFFFFF00FFL;

    public static final long TOTAL_TIME_BITS = 0xFFL;
    public static final int TOTAL_TIME_SHIFT = 0;
    public static final long TOTAL_TIME_RESET = 0xFFFFFFFFFFFF00L;

    /**
     * Map keys shared by decodeCurtainState, encodeCurtainState and updateCurtainState; encoding
     * needs all six present.
     */
    public static final String WRITE_MASK_KEY = "write_mask";
    public static final String POS_LIMIT_KEY = "pos_limit";
    public static final String POLARITY_KEY = "polarity";
    public static final String STATUS_KEY = "status";
    public static final String MANUAL_ENABLED_KEY = "manual_enabled";
    public static final String TOTAL_TIME_KEY = "total_time";

    public static final String LEVEL_KEY = "level";
    public static final String RUNNING_STATE_KEY = "running_state";

    /**
     * 解析出curtain 字段
     *
     * @param value curtain整体字段
     * @param bits  给定的curtain子字段二进制
     * @param shift bits的偏移量
     */
    public static int extractField(long value, long bits, int shift) {
        // Masks away everything but the field and shifts it down to bit 0: with POS_LIMIT_BITS and
        // shift 32, a value of 0x0300000000 gives 3. The int cast is wide enough for the 16-bit
        // write mask and every byte field.
        long bit = value & bits;
        long tmp = bit >> shift;
        return (int) tmp;
    }

    /**
     * 将某个curtain子字段设置进curtain字段
     *
     * @param field 字段赋值
     * @param bits  字段重置位
     * @param shift 字段偏移量
     */
    public static long packField(int field, long bits, int shift) {
        // Shifts the field into place and ORs in the reset mask, so every bit outside the field is
        // 1, and ANDing several such values keeps each field's own bits. For total time 5 with
        // TOTAL_TIME_RESET the result is 0xFFFFFFFFFFFF05.
        long result = (long) field << shift;
        result = result | bits;
        return result;
    }

    public static long encodeCurtainState(Map<String, Integer> map) {
        long value;
        // ANDs the six packed fields, so each field's bits come from its own packField while the
        // 1s elsewhere drop out; the 0x7fffffffffffffffL term clears bit 63. Each map entry is
        // unboxed, so a missing key throws NullPointerException.
        value = packField(map.get(WRITE_MASK_KEY), WRITE_MASK_RESET, WRITE_MASK_SHIFT) & 0x7fffffffffffffffL & packField(map.get(POS_LIMIT_KEY), POS_LIMIT_RESET, POS_LIMIT_SHIFT)
                & packField(map.get(POLARITY_KEY), POLARITY_RESET, POLARITY_SHIFT) & packField(map.get(STATUS_KEY), STATUS_RESET, STATUS_SHIFT)
                & packField(map.get(MANUAL_ENABLED_KEY), MANUAL_ENABLED_RESET, MANUAL_ENABLED_SHIFT) & packField(map.get(TOTAL_TIME_KEY), TOTAL_TIME_RESET, TOTAL_TIME_SHIFT);
        return value;
    }

    /**
     * Inverse of encodeCurtainState: each field is extracted with its BITS and SHIFT and stored
     * under its key, so the map can be edited and handed to updateCurtainState.
     */
    public static HashMap<String, Integer> decodeCurtainState(long value) {
        HashMap<String, Integer> map = new HashMap<>();
        int write_mask = extractField(value, WRITE_MASK_BITS, WRITE_MASK_SHIFT);
        int pos_limit = extractField(value, POS_LIMIT_BITS, POS_LIMIT_SHIFT);
        int polarity = extractField(value, POLARITY_BITS, POLARITY_SHIFT);
        int status = extractField(value, STATUS_BITS, STATUS_SHIFT);
        int manual_enabled = extractField(value, MANUAL_ENABLED_BITS, MANUAL_ENABLED_SHIFT);
        int total_time = extractField(value, TOTAL_TIME_BITS, TOTAL_TIME_SHIFT);

        map.put(WRITE_MASK_KEY, write_mask);
        map.put(MANUAL_ENABLED_KEY, manual_enabled);
        map.put(POLARITY_KEY, polarity);
        map.put(POS_LIMIT_KEY, pos_limit);
        map.put(STATUS_KEY, status);
        map.put(TOTAL_TIME_KEY, total_time);
        return map;
    }

    public static int parseCurtainDirect(String direction) {
        // Strings that DateTimeUtils.isDigitsOnly accepts are parsed as the direction, and
        // anything else falls back to 3, which getOpenTypeLabel shows as double open. A digit
        // string too long for an int makes Integer.parseInt throw NumberFormatException.
        int iDirection = (DateTimeUtils.isDigitsOnly(direction)) ? Integer.parseInt(direction) : 3;
        return iDirection;
    }

    /**
     * Direction 1 gives the left-open label and 2 the right-open label; 3 and every other value
     * give the double-open label, and a null context gives an empty string.
     */
    public static String getOpenTypeLabel(Context activity, int type) {
        if (activity == null) return "";
        switch (type) {
            case 1:
                return activity.getString(R.string.device_curtain_left_open);
            case 2:
                return activity.getString(R.string.device_curtain_right_open);
            case 3:
                return activity.getString(R.string.device_curtain_double_open);
            default:
                return activity.getString(R.string.device_curtain_double_open);
        }
    }

    /**
     * For models where DeviceModelUtils.isCurtainVakrModel is true, a web preview fragment with a
     * fixed guide URL and a localized title is started from the top fragment. This happens only
     * when the context is RMExtraDeviceControlMainActivity and its top fragment is the control
     * main fragment or the settings container; otherwise nothing happens. Other models navigate
     * through ARouter to the range-setting route, passing did, model and from as string extras.
     */
    public static void openCurtainSetting(Context context, String model, String did, String from) {
        if (context == null) return;
        if (DeviceModelUtils.isCurtainVakrModel(model)) {
            if (context instanceof RMExtraDeviceControlMainActivity) {
                ISupportFragment fragment = ((RMExtraDeviceControlMainActivity) context).getTopFragment();
                if (fragment instanceof RMExtraDeviceControlMainFragment) {
                    RMExtraDevicePrivacyPreviewPrefabFragment prefabFragment = new RMExtraDevicePrivacyPreviewPrefabFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://cdn.smarthome.example/cdn/app/mainland/test-h5/index.html#/routeGuide/setting?language=zh");
                    bundle.putString("title", context.getString(R.string.homekit_position_setting_guide));
                    prefabFragment.setArguments(bundle);
                    ((RMExtraDeviceControlMainFragment) fragment).start(prefabFragment);
                } else if (fragment instanceof SettingPageContainerFragment) {
                    RMExtraDevicePrivacyPreviewPrefabFragment prefabFragment = new RMExtraDevicePrivacyPreviewPrefabFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://cdn.smarthome.example/cdn/app/mainland/test-h5/index.html#/routeGuide/setting?language=zh");
                    bundle.putString("title", context.getString(R.string.homekit_position_setting_guide));
                    prefabFragment.setArguments(bundle);
                    ((SettingPageContainerFragment) fragment).start(prefabFragment);
                }
            }
        } else {
            ARouter.getInstance().build("/device/curtain_range_setting").withString("did", did).withString("model", model).withString("from", from).navigation();
        }
    }

    /**
     * Opens the curtain range-setting page through SettingWebActivity; a null context is ignored.
     */
    public static void openRangeSettingPage(Context context) {
        if (context == null) return;
        SettingWebActivity.openAiotPage(context, UrlBuilder.PageType.CURTAIN_RANGE_SETTING);
    }

    /**
     * 更新单个curtain字段,对整个long的curtain_state　encode
     *
     * @param curtainMap 窗帘历史状态
     * @param field      窗帘状态字段
     * @param value      状态字段参数
     */
    public static long updateCurtainState(Map<String, Integer> curtainMap, String field, int value) {
        // Writes the new value into the caller's map, so the change stays in that map. The write
        // mask is then chosen from the changed field: 1 for pos_limit, 2 for polarity, 8 for
        // manual_enabled and 0 for any other field. That mask replaces whatever mask the map held
        // before encoding.
        curtainMap.put(field, value);
        int mask = 0;
        switch (field) {
            case POS_LIMIT_KEY:
                mask = 1;
                break;
            case POLARITY_KEY:
                mask = 2;
                break;
            case MANUAL_ENABLED_KEY:
                mask = 8;
                break;
            default:
                mask = 0;
        }
        curtainMap.put(WRITE_MASK_KEY, mask);
        return encodeCurtainState(curtainMap);
    }
}
