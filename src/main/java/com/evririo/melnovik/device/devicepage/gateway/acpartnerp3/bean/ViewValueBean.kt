/*
 * Holds the values for one control on the air-conditioner panel: its current value, data key,
 * icon, description, disabled flag and a list of selectable values.
 */
package com.evririo.melnovik.device.devicepage.gateway.acpartnerp3.bean

import androidx.annotation.Keep

/**
 * 详情:拖空调控制面板 界面值Bean
 */
@Keep
class ViewValueBean {
    var value: String? = null
    var dataKey: String? = null
    /**
     * Read and written only through the explicit accessors below, where the setter takes a
     * non-null String but the getter may return null.
     */
    private var isDisabled: String? = null
    var icon: String? = null
    var desc: String? = null
    var valueList: ArrayList<SingleValueBean>? = null

    fun getIsDisabled(): String? = isDisabled

    fun setIsDisabled(isDisabled: String) {
        this.isDisabled = isDisabled
    }
}
