/*
 * Holds the curtain slide-way setting item: its widget entity, three sliding-type codes, and a
 * layout height that starts at -1.
 */
package com.evririo.melnovik.device.configview.widget

import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.device.DeviceWidgetEntity

class CurtainSlideWaySettingBean(deviceFunctionEntity: DeviceWidgetEntity) :
        BaseWidgetBean(deviceFunctionEntity) {
    var deviceFunctionEntity: DeviceWidgetEntity = deviceFunctionEntity
    companion object {

         const val SLIDING_TYPE_I = 1

         const val SLIDING_TYPE_U = 2

         const val SLIDING_TYPE_R = 3
     }
    var layoutHeight = -1
}
