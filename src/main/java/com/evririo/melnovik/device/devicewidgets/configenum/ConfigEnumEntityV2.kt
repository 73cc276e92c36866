/*
 * Same shape as ConfigEnumEntity: one enum option's JSON as a row of view type 10.
 */
package com.evririo.melnovik.device.devicewidgets.configenum

import com.alibaba.fastjson.JSONObject
import com.drabevan.moudle.access.base.adapter.RecycleActionBean

data class ConfigEnumEntityV2(override var itemType: Int = 10, var enumItem: JSONObject)
    : RecycleActionBean() {

}
