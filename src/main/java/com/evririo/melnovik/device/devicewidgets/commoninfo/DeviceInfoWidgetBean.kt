/*
 * Holds display fields for a device row in a recycler list: identifiers, icon URL, names, and
 * divider and arrow flags. It is filled either with just did and model, or from a full device
 * entity, which it then also keeps.
 */
package com.evririo.melnovik.device.devicewidgets.commoninfo

import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.device.utils.DeviceIconHelper

class DeviceInfoWidgetBean constructor() : RecycleActionBean() {

    var mBaseDeviceEntity: BaseDeviceEntity? = null
    var showBottomDivider: Boolean = false
    var showRightArrow: Boolean = false
    var did: String = ""
    var model: String = ""
    var iconUrl = ""
    var deviceName: String = ""
    var positionName: String = ""

    constructor(did: String, model: String) : this() {
        this.did = did
        this.model = model
    }

    constructor(mBaseDeviceEntity: BaseDeviceEntity) : this() {
        parseInfoByDeviceEntity(mBaseDeviceEntity)
    }

    /**
     * Can be called again to refresh the bean. It overwrites every field except the two flags and
     * builds the icon URL from model and xcode.
     */
    fun parseInfoByDeviceEntity(mBaseDeviceEntity: BaseDeviceEntity) {
        this.mBaseDeviceEntity = mBaseDeviceEntity
        this.did = mBaseDeviceEntity.did
        this.model = mBaseDeviceEntity.model
        iconUrl = DeviceIconHelper.buildModelIconUrl(mBaseDeviceEntity.model,mBaseDeviceEntity.xcode)
        deviceName = mBaseDeviceEntity.deviceName
        positionName = mBaseDeviceEntity.positionName
    }
}
