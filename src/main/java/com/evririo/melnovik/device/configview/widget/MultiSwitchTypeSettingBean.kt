/*
 * Wraps a DeviceWidgetEntity for the multi-switch setting row and adds a layout height.
 */
package com.evririo.melnovik.device.configview.widget

import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.device.DeviceWidgetEntity

class MultiSwitchTypeSettingBean(var deviceFunctionEntity: DeviceWidgetEntity) :
    BaseWidgetBean(deviceFunctionEntity) {

    var layoutHeight: Int = -1
}
