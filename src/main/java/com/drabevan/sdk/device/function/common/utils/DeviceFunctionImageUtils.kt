/*
 * Builds a device icon URL from a model and an optional code, then loads it into an ImageView with
 * Glide. loadDeviceIcon logs and returns without loading when no URL can be built.
 */
package com.drabevan.sdk.device.function.common.utils

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.log.Logs

/**
 * 图片加载
 */
object DeviceFunctionImageUtils {
    /**
     * 根据model和xcode加载 icon
     *
     * @param model 设备model
     * @param cloudModelCode xcode
     * @param imageView 要加载图片的控件
     */
    fun loadDeviceIcon(model: String, cloudModelCode: String?, imageView: ImageView) {
        val url: String? = getDeviceIconUrlByModelAndXcode(model, cloudModelCode)
        Logs.d("device icon = $url")
        // The getter returns null only for an empty model; a blank model string still yields a
        // URL, so this check adds nothing for that case.
        if (url == null || url.isBlank()) {
            Logs.e("image url is empty")
            return
        }
        loadImage(url, imageView)
    }

    fun loadImage(imageUrl: String, imageView: ImageView) {
        // Glide.with(imageView) ties the request to the view's lifecycle; the image is loaded
        // asynchronously.
        Glide.with(imageView).load(imageUrl).into(imageView)
    }

    /**
     * 获取 设备 icon url
     *
     * @param model 设备model
     * @param cloudModelCode xcode
     */
    fun getDeviceIconUrlByModelAndXcode(model: String, cloudModelCode: String?) : String? {
        if (TextUtils.isEmpty(model)) {
            return null
        }
        // For example, model "m1" with code "x2" gives base + "/device/m1_x2/device_icon.png". A
        // null or empty code gives base + "/device/m1/device_icon.png".
        val url: String = if (!TextUtils.isEmpty(cloudModelCode)) {
            "$model" + "_" + cloudModelCode
        } else {
            model
        }
        return LumiConfigWrapper.getBaseImageUrl().plus("/device/${url}/device_icon.png")
    }
}
