/*
 * Carries a device id, string key-value data and an integer type that defaults to 0.
 */
package com.drabevan.module.matter.bean

import androidx.annotation.Keep

/**
 * 写 Matter 设备属性
 */
@Keep
class WriteMatterBody {
    var did: String? = null
    var data: MutableMap<String, String>? = null
    var type: Int = 0
}
