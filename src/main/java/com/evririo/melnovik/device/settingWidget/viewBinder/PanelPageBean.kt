/*
 * Describes one panel page tile: image URI, name, value, and selected and loading flags.
 */
package com.evririo.melnovik.device.settingWidget.viewBinder

import androidx.annotation.Keep

@Keep
data class PanelPageBean(
        val imgURI: String,
        val name: String,
        var value: String = "",
        var isSelect: Boolean = false,
        var isLoading: Boolean = false

)
