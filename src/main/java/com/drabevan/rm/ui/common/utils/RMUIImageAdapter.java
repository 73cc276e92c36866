/*
 * Builds a device icon URL under the configured base image URL. The folder is model_xcode when
 * xcode is non-empty and model alone otherwise, for example base/device/M_X/device_icon.png.
 */
package com.drabevan.rm.ui.common.utils;

import android.text.TextUtils;

import com.drabevan.external.LumiConfigWrapper;

public final class RMUIImageAdapter {

    private RMUIImageAdapter() {

    }

    public static String getDeviceIconByModelAndXcode(String model, String xcode) {
        String url;
        if (!TextUtils.isEmpty(xcode)) {
            url = LumiConfigWrapper.getBaseImageUrl() + "/device/" + model + "_" + xcode + "/device_icon.png";
        } else {
            url = LumiConfigWrapper.getBaseImageUrl() + "/device/" + model + "/device_icon.png";
        }

        return url;
    }
}
