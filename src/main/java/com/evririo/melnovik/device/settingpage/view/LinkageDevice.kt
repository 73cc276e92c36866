/*
 * Holds one linked device's id, model and enable flag, where 1 means on.
 */
package com.evririo.melnovik.device.settingpage.view

import com.evririo.melnovik.application.base.BaseDeviceEntity

class LinkageDevice : BaseDeviceEntity() {
    var deviceId: String = ""
    var enable: Int = 0
    var deviceModel: String = ""
}
