/*
 * Holds the nullable switch and distance settings as one config object.
 */
package com.evririo.melnovik.device.settingpage.view

import androidx.annotation.Keep

@Keep
data class ParamsConfig(
    var switch: SwitchConfig? = null,
    var distance: DistanceConfig? = null
)
