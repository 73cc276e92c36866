/*
 * Serializable holder of an integer enable flag and two nullable string lists, defaulting to 0 and
 * null.
 */
package com.evririo.melnovik.application.repository.aiot.main.enitiy

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class OverviewStatisticsInfoEntity(
    var enable: Int = 0,
    var extType: MutableList<String>? = null,
    var stateResKey: MutableList<String>? = null
) : Serializable
