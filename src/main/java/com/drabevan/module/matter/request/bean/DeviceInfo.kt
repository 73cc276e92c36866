package com.drabevan.module.matter.request.bean

import androidx.annotation.Keep

/**
 * 按 trait 查询到的家庭设备
 */
@Keep
data class DeviceInfo(
    var did: String = "",
    // The device's Matter roles in the home: a controller (Thread border router) and, among those,
    // one that commissions new devices itself.
    var controller: Boolean = false,
    var commissioner: Boolean = false
) {
    fun isMatterController(): Boolean = controller

    fun isMatterCommissioner(): Boolean = commissioner
}
