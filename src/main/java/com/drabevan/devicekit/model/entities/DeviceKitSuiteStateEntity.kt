/*
 * Holds a device's suite membership state. One helper returns the jump flag, and the other checks
 * whether isGlobalFirst is exactly 1.
 */
package com.drabevan.devicekit.model.entities

import androidx.annotation.Keep

@Keep
data class DeviceKitSuiteStateEntity (
    val hasSuite:Int = 0,
    val status:Int = 0,
    //取值范围[0, 1]，不存在/0/其他表示非首个，1表示首个
    val isGlobalFirst:Int = 0,
    val needJumpToSuiteProcedure: Boolean = false,
    val isSubDevice: Boolean = false
) {
    fun isSupportDeviceKit():Boolean {
        return needJumpToSuiteProcedure
    }
    fun isGlobalFirstSet():Boolean{
        return isGlobalFirst == 1
    }
}
