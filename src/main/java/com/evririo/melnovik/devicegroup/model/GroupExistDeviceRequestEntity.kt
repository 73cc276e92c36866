/*
 * Pairs a process method with a list of keys to read, both optional.
 */
package com.evririo.melnovik.devicegroup.model

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class GroupExistDeviceRequestEntity(
    val processMethod: String? = null,
    val readKeys: ArrayList<String>? = null
)
