/*
 * Checks the activity and the type, parses the params (treating empty as an empty object), then
 * dispatches on the type string. The activity serves only as a guard; the toast and vibrate
 * helpers are called without it. Unknown types are logged and otherwise ignored.
 */
package com.drabevan.rm.ui.gadgets;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.common.utils.RMUILog;
import com.drabevan.rm.ui.common.utils.RMUIToastUtils;
import com.drabevan.rm.ui.common.utils.RMUIVibratorUtils;

/**
 * Small things a page script asks the app to do at once: "toast" shows {"text"}, "vibrate"
 * vibrates.
 */
public final class GadgetManager {

    private static final String TAG = "GadgetManager";

    private GadgetManager() {
    }

    public static void handleGadgetEvent(Activity activity, String type, String jsonParams) {
        if (activity == null || TextUtils.isEmpty(type)) {
            return;
        }
        // Missing params become an empty object, so a "toast" without params passes null text.
        JSONObject params = TextUtils.isEmpty(jsonParams) ? new JSONObject() : JSON.parseObject(jsonParams);
        switch (type) {
            case "toast":
                RMUIToastUtils.showToast(params.getString("text"));
                break;
            case "vibrate":
                RMUIVibratorUtils.vibrator();
                break;
            default:
                RMUILog.e(TAG, "No gadget " + type);
                break;
        }
    }
}
