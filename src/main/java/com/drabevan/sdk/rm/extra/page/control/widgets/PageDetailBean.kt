/*
 * Carries what one device page row renders. Readiness defaults to true and version text to empty,
 * so callers may omit them.
 */
package com.drabevan.sdk.rm.extra.page.control.widgets

import com.evririo.melnovik.device.DeviceWidgetEntity

data class PageDetailBean(
    var singleControlBean: Any?,
    var widgetBeanList: List<BaseWidgetBean>,
    var deviceFunctionEntity: DeviceWidgetEntity,
    var deviceInfoIsReady: Boolean = true,
    var deviceJsonVersionInfo: String = ""
)
