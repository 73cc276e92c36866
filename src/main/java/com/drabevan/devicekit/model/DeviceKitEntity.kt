package com.drabevan.devicekit.model

import androidx.annotation.Keep
import com.drabevan.moudle.access.base.adapter.RecycleActionBean

/**
 * isFold, isLoading and itemType are declared in the body, so equals, hashCode, copy and toString
 * ignore them. isNormal needs both isBind and state 1.
 */
@Keep
data class DeviceKitEntity(
    val createTime: Long,
    var deviceName: String,
    val did: String,
    val firmwareVersion: String,
    val iconId: String,
    var isInPackage: Int,
    val mac: String,
    val model: String,
    val parentDeviceId: String,
    val parentDeviceName: String,
    val parentModel: String,
    var positionId: String,
    var positionName: String,
    val state: Int,
    val timeZone: String,
    val updateTime: Long,
    val xcode: String,
    var isBind: Boolean
) : RecycleActionBean() {
    //逻辑判断 是否是套组
    val isDeviceKit get() = isInPackage == 1

    //逻辑判断 是否是 子设备
    val isSubDevice get() = parentDeviceId.isNotBlank()

    //逻辑判断 是否是 正常使用状态 （已解绑都不是正常状态)
    val isNormal get() = isBind && state == 1

    //UI实现是否展开
    var isFold: Boolean = false

    //UI是否正在加载数据
    var isLoading: Boolean = false

    /**
     * Transient, so it is left out of serialization. It stays 4 until it is set.
     */
    @Transient
    override var itemType: Int = 4
}
