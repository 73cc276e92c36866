/*
 * Builds a device icon URL from the configured base image URL and a model folder name, and loads
 * an image URL into an ImageView through Glide.
 */
package com.drabevan.module.position.privacy

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.drabevan.external.LumiConfigWrapper

/**
 * Function: 设备图片相关
 */
object DeviceImageUtils {

    fun getDeviceIconUrlByModelAndXcode(model: String, deviceXcode: String?): String? {
        if (TextUtils.isEmpty(model)) {
            return null
        }
        // Model "m" with xcode "x" gives folder "m_x"; a null or empty xcode gives just "m".
        val tempModel = if (TextUtils.isEmpty(deviceXcode)) {
            model
        } else {
            "${model}_${deviceXcode}"
        }
        return "${LumiConfigWrapper.getBaseImageUrl()}/device/${tempModel}/device_icon.png"
    }

    fun loadImage(url: String, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }
}
