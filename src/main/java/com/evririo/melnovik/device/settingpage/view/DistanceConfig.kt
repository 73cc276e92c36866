/*
 * Holds a data key, an attribute and an optional list of string values.
 */
package com.evririo.melnovik.device.settingpage.view

import androidx.annotation.Keep

@Keep
data class DistanceConfig(
    var dataKey: String? = "",
    var attr: String? = "",
    var valueList: ArrayList<String>? = null
)
