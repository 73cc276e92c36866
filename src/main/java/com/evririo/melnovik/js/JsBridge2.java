/*
 * Exposes app services to JavaScript running in a WebView: each @JavascriptInterface method can be
 * called from page script, and WebView runs these calls on its own background thread rather than
 * the main thread. Most methods read from the application context through LumiConfigWrapper, for
 * example localized strings looked up by resource name after mapLegacyKey translates remote keys,
 * or formatted temperature, VOC and duration text. Others log, show a toast, post a SceneEvent on
 * the default EventBus, check an encrypted code, or pass JSON to ViewACControlUtils. Lookup
 * failures are mostly turned into empty strings, null or "0" rather than thrown back to the page.
 */
package com.evririo.melnovik.js;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.api.camera.AppConfigManager;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.external.LumiConfigWrapper;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.AESUtils;
import com.evririo.melnovik.application.utils.JsonUtils;
import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.device.devicepage.gateway.acpartnerp3.ViewACControlUtils;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;

import app.camera.config.CameraPageFactory;

import language.LanguageUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import model.SceneEvent;

import org.bouncycastle.util.encoders.Hex;

public class JsBridge2 {

    public Map<String, String> stringCache = new HashMap<>();

    @JavascriptInterface
    public void UpdateFamilyProjectAuthStatus(String callbackInfo) {
        try {
            Logger.log("H5 callback info :" + callbackInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void log(String str) {
        Logger.log("Js log:", str);
    }

    /**
     * Translates a key from page script into the app's string resource name; unknown keys and
     * empty or null input come back unchanged. The switch runs once, so "view_low_battery" yields
     * "battery_value_low", not the name that "battery_value_low" itself maps to.
     */
    public final String mapLegacyKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return key;
        }
        String localKey = key;
        // 远端key映射为app定义的key
        switch (key) {
            case "view_single_shot":
                localKey = "device_info_sensor_switch_click";
                break;
            case "view_double_shot":
                localKey = "device_double_click";
                break;
            case "view_long_press":
                localKey = "device_info_sensor_switch_long_press";
                break;
            case "view_press_rorate":
                localKey = "device_press_rorate";
                break;
            case "view_rorate":
                localKey = "device_cube_inputevent_rotation";
                break;
            case "closed":
                localKey = "common_status_off";
                break;
            case "view_low_battery":
                localKey = "battery_value_low";
                break;
            case "battery_value_low":
                localKey = "device_battery_value_low";
                break;
            case "characteristic_charge_charging":
                localKey = "device_characteristic_charge_charging";
                break;
            case "next_day":
                localKey = "common_time_next_day";
                break;
            case "device_route_value":
                localKey = "device_route_value_1";
                break;
        }
        return localKey;
    }

    @JavascriptInterface
    public String localStringWithKey(String key) {
        // getIdentifier returns 0 for a name with no string resource, and getString(0) then
        // throws; the exception is caught so the page gets an empty string instead.
        try {
            String keyName = mapLegacyKey(key);
            return LumiConfigWrapper.getApp().getString(LumiConfigWrapper.getApp().getResources().getIdentifier(keyName, "string", LumiConfigWrapper.getApp().getPackageName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * JS返回参数替换字符串
     */
    @JavascriptInterface
    public String localStringWithKeyValue(String key, String value) {
        // value fills a format placeholder in the resource text, such as %1$s; missing keys give
        // an empty string, as in localStringWithKey.
        try {
            String keyName = mapLegacyKey(key);
            return LumiConfigWrapper.getApp().getString(LumiConfigWrapper.getApp().getResources().getIdentifier(keyName, "string", LumiConfigWrapper.getApp().getPackageName()), value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取系统类型
     */
    @JavascriptInterface
    public String getSystemType() {
        return "1";
    }

    /**
     * 获取系统语言
     */
    @JavascriptInterface
    public String getLang() {
        return LanguageUtils.getLanguage(LumiConfigWrapper.getApp());
    }


    /**
     * 获取系统版本信息
     */
    @JavascriptInterface
    public String getAppVersionName() {
        // Reads the versionName of the running package only when isNotSDK is true; otherwise, or
        // when the package lookup throws, the configured default version is returned.
        if (AppConfigManager.Companion.isNotSDK()) {
            try {
                return AppManagerKt.getApp().getPackageManager()
                        .getPackageInfo(AppManagerKt.getApp().getPackageName(), 0).versionName;
            } catch (Exception e) {
                return AppConfigManager.Companion.getDefaultAppVersion();
            }
        }
        return AppConfigManager.Companion.getDefaultAppVersion();
    }

    /**
     * 获取温度值
     */
    @JavascriptInterface
    public String getCurrentTemperature(String temperature) {
        // Empty input gives null to the script.
        if (TextUtils.isEmpty(temperature)) {
            return null;
        }
        // The number is divided by 100, so "2350" becomes 23.5 and is shown as "23.5℃" with one
        // decimal in English number format; "2300" gives 23.0, which appears as "23℃" when
        // NumberUtils.isInteger accepts it.
        double tem = NumberUtils.toFloat(temperature) / 100f;
        return (NumberUtils.isInteger(tem) ? (int) tem + "" : String.format(Locale.ENGLISH, "%.1f", tem)) + "℃";
    }

    /**
     * 获取温度值，温度值没有经过100的倍数
     */
    @JavascriptInterface
    public String getCurrentTemperatureOriginal(String temperature) {
        if (TextUtils.isEmpty(temperature)) {
            return null;
        }
        // Same formatting without the division by 100, so "23.5" gives "23.5℃".
        double tem = NumberUtils.toFloat(temperature);
        return (NumberUtils.isInteger(tem) ? (int) tem + "" : String.format(Locale.ENGLISH, "%.1f", tem)) + "℃";
    }

    @JavascriptInterface
    public String getVOCLevelStatus(String val) {
        // Invalid numbers give null. The message fills device_voc_info_1 with the value truncated
        // to an int, the unit "ppb" and a level text from NumberUtils, so "123.7" appears as 123.
        if (!DateTimeUtils.isValidNumberValue(val)) {
            return null;
        }
        String level = NumberUtils.getLevelText(NumberUtils.toVocLevel(NumberUtils.toFloat(val)));
        return LumiConfigWrapper.getApp().getString(R.string.device_voc_info_1, (int) Double.parseDouble(val) + "", "ppb", level);
    }

    @JavascriptInterface
    public String getPressureValue(String val) {
        return "";
    }

    @JavascriptInterface
    public String converSecondToTimeStr(String str) {
        // Input that fails the positive-int check, or a negative value, gives an empty string.
        if (DateTimeUtils.isValidPositiveInt(str)) {
            int seconds = Integer.parseInt(str);
            if (seconds < 0) {
                return "";
            } else {
                StringBuilder builder = new StringBuilder();
                // Splits the total into whole minutes and remaining seconds: 125 gives "2", the
                // minute label, "5", the second label, while 120 shows minutes only. A space
                // follows each number unless the language writes without spaces, and no space goes
                // between the minute label and the seconds.
                int def = seconds / 60;
                if (def != 0) {
                    builder.append(String.valueOf(def));
                    if (!LanguageUtils.isNoSpaceLanguage()) {
                        builder.append(" ");
                    }
                    builder.append(LumiConfigWrapper.getApp().getResources().getString(R.string.common_time_min));
                }

                int remainder = seconds % 60;
                // Seconds are shown when there are no whole minutes, so 0 and 45 still produce a
                // seconds text, or when some seconds remain after the minutes.
                if (def == 0 || remainder != 0) {
                    builder.append(String.valueOf(remainder));
                    if (!LanguageUtils.isNoSpaceLanguage()) {
                        builder.append(" ");
                    }
                    builder.append(LumiConfigWrapper.getApp().getResources().getString(R.string.common_time_sec));
                }
                return builder.toString();
            }
        }
        return "";
    }

    @JavascriptInterface
    public void reloadControlJson() {

        // Posts a SceneEvent built with 200 on the default EventBus; delivery and threading follow
        // each subscriber's own registration.
        EventBus.getDefault().post(new SceneEvent(200));
    }

    /**
     * 根据did获取摄像机模式
     */
    @JavascriptInterface
    public String getCameraMode(String did) {
        String result = CameraPageFactory.getP2pModeText(LumiConfigWrapper.getApp().getResources(), did);
        return result;
    }

    /**
     * 根据repeat获取摄像机移动侦测描述
     */
    @JavascriptInterface
    public String getCameraDetectPeriod(String str) {
        // Input that is not a JSON object string gives "{}". Otherwise the result is a JSON object
        // with an empty "value" and a "hint" made of the repeat text, followed by " start-end"
        // when both times are present.
        String result = "{}";
        if (JsonUtils.isJsonObjectString(str)) {
            JSONObject dto = JSON.parseObject(str);
            StringBuilder sb = new StringBuilder();
            String starttime = dto.getString("starttime");
            String endtime = dto.getString("endtime");
            // When NumberUtils.compareTime returns a negative value, the end time gets the
            // common_time_next_day text as a prefix.
            if (NumberUtils.compareTime(starttime, endtime) < 0) {
                // 结束时间在次日
                endtime = LumiConfigWrapper.getApp().getResources().getString(R.string.common_time_next_day) + endtime;
            }
            sb.append(CameraPageFactory.getRepeatText(LumiConfigWrapper.getApp(), dto.getJSONArray("repeat")));
            if (!TextUtils.isEmpty(starttime) && !TextUtils.isEmpty(endtime)) {
                sb.append(" ").append(starttime).append("-").append(endtime);
            }
            JSONObject valueObj = new JSONObject();
            valueObj.put("value", "");
            valueObj.put("hint", sb.toString());
            result = valueObj.toString();
        }
        return result;
    }

    /**
     * 是否支持安心计划
     */
    @JavascriptInterface
    public boolean isSupportFamilyProtectPlan() {
        // Returns false only for the area code "RU", and true for any other area.
        return !LumiConfigWrapper.getArea().equals("RU");
    }

    @JavascriptInterface
    public String decryptPwdCode(String psmKey, String rc2Key) {
        // Reports only whether the code decrypts, as "1" or "0", and never returns the decrypted
        // text. Both arguments are hex strings decoded to bytes and passed to AESUtils.decrypt.
        // Empty input, a null result, or a result that reads as an empty string or as sixteen '0'
        // characters all give "0".
        if (TextUtils.isEmpty(psmKey) || TextUtils.isEmpty(rc2Key)) {
            Logger.log("decryptPwdCode empty#", TextUtils.isEmpty(psmKey), TextUtils.isEmpty(rc2Key));
            return "0";
        } else {
            byte[] psmCodes = Hex.decode(psmKey);
            byte[] rc2Keys = Hex.decode(rc2Key);
            byte[] decipher = AESUtils.INSTANCE.decrypt(psmCodes, rc2Keys);
            byte[] data = new byte[6];
            String decryptClipStr = null;
            if (decipher != null) {
                decryptClipStr = new String(decipher);
                if (decryptClipStr.equals("") || decryptClipStr.equals("0000000000000000")) {
                    return "0";
                }
                try {
                    // Copies the first six bytes; a shorter result makes arraycopy throw, and the
                    // call answers "0".
                    System.arraycopy(decipher, 0, data, 0, 6);
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
            } else {
                return "0";
            }
            decryptClipStr = new String(data);
            Logger.log("decryptPwdCode decryptClipStr#");
            return decryptClipStr.isEmpty() ? "0" : "1";
        }

    }

    @JavascriptInterface
    public void showRequirePermissionDialog() {
    }


    @JavascriptInterface
    public void userStatusForKey(String info) {
        Logger.logWithTag("JsEngine", "userStatusForKey, msg: " + info);
        Toast.makeText(LumiConfigWrapper.getApp(), info, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public String sendACCommandData(String intput) {
        // Both AC methods log the raw input and return whatever ViewACControlUtils produces for
        // it.
        Logger.log("sendACCommandData # intput", intput);
        return ViewACControlUtils.INSTANCE.getSendCmdValueBeanStrForJs(intput);
    }

    @JavascriptInterface
    public String parseACModeData(String intput) {
        Logger.log("parseACModeData # intput", intput);
        return ViewACControlUtils.INSTANCE.parseACModeDataForJs(intput);
    }
}
