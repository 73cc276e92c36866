/*
 * Holds one scene-panel device record as a mutable data class whose nullable fields all have
 * defaults, so it can be built empty and then filled in.
 */
package com.evririo.melnovik.device.devicepage.scenepanel

import androidx.annotation.Keep
import com.alibaba.fastjson.JSONArray

@Keep
data class SceneRelateSubDeviceBean(
    var did: String? = "",
    var subjectId: String? = "",
    var model: String? = "",
    var deviceName: String? = "",
    var parentDeviceId: String? = "",
    var pwdState: String? = "",
    var positionName: String? = "",
    var resourceId: String? = "",
    var state: Int? = 0,
    var models: JSONArray? = null,
    var mainResourceId: String? = null,
    var modelResourceId: String? = null,
    var modelValue: String? = null,
    var type: String? = null,
    var categoryNames: ArrayList<String>? = null,
    var name: String? = null
) {
}
