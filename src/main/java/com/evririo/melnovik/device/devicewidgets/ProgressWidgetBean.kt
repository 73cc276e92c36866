/*
 * Holds a progress widget's integer progress, which is updated from attribute changes that the
 * widget entity contains; hintTitle is only given its default value here.
 */
package com.evririo.melnovik.device.devicewidgets

import android.text.TextUtils
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.device.DeviceWidgetEntity

class ProgressWidgetBean(deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {
    var currentProgress :Int = 0
    var hintTitle :String? = ""


    /**
     * Returns false for an attribute the entity lacks or for an empty value. A non-numeric value
     * still returns true but leaves currentProgress unchanged, and "42.7" becomes 42 because toInt
     * truncates.
     */
    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        super.needUpdateByAttr(attr, value)
        if (!deviceWidgetEntity.containsKey(attr)) {
            return false
        }
        if (TextUtils.isEmpty(value)){
            return false
        }
        value.toFloatOrNull()?.let {
            currentProgress = it.toInt()
        }
        return true
    }

}
