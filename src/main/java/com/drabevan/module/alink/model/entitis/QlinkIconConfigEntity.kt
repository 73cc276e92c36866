/*
 * Holds icon config lists and resolves icon keys by appliance ID or device type; each lookup
 * indexes its list into a transient map on first call and reuses it, and these maps sit outside
 * the constructor, so data-class equals and copy ignore them.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep
import kotlin.jvm.Transient

/**
 * 用于配置设备的小图标
 *
 * [applianceIcon] 通过型号ID 获取icon key
 * [deviceTypeIcon] 通过设备类型获取icon key
 * [iconIds] icon 资源key 列表
 */
@Keep
data class QlinkIconConfigEntity(

    val iconIds: List<String>? = null,

    val deviceTypeIcon: List<DeviceTypeIconEntity>? = null,

    val applianceIcon: List<ApplianceIconEntity>? = null


) {

    @Transient
    private val deviceTypeIconMap = mutableMapOf<String, DeviceTypeIconEntity>()

    @Transient
    private val applianceIconMap = mutableMapOf<String, ApplianceIconEntity>()

    /**
     * 把list 转成map
     */
    private fun getApplianceIconMap(): Map<String, ApplianceIconEntity> {
        // An empty map counts as unbuilt, so a null or empty list is rescanned on every call; with
        // duplicate IDs the last entry wins.
        if (applianceIconMap.isEmpty()) {
            val iconMap = mutableMapOf<String, ApplianceIconEntity>()
            applianceIcon?.forEach { iconMap[it.applianceId] = it }
            applianceIconMap.putAll(iconMap)
        }
        return applianceIconMap
    }

    /**
     * 把list 转成map
     */
    private fun getDeviceTypeIconMap(): Map<String, DeviceTypeIconEntity> {
        // Same rule as the appliance map: built once from the list, keyed by deviceType.
        if (deviceTypeIconMap.isEmpty()) {
            val iconMap = mutableMapOf<String, DeviceTypeIconEntity>()
            deviceTypeIcon?.forEach { iconMap[it.deviceType] = it }
            deviceTypeIconMap.putAll(iconMap)
        }
        return deviceTypeIconMap
    }


    /**
     * 通过型号ID 获取icon key
     */
    fun getApplicationIcons(applianceId: String): List<String>? {
        // Null when the ID is unknown or its entry has no iconIds.
        return getApplianceIconMap()[applianceId]?.iconIds
    }

    /**
     * 通过设备类型获取icon key
     */
    fun getDeviceTypeIcons(deviceType: String): List<String>? {
        return getDeviceTypeIconMap()[deviceType]?.iconIds
    }

}
