/*
 * Data holder for a single switch value string, defaulting to "0".
 */
package com.evririo.melnovik.device.settingpage.view

import androidx.annotation.Keep

@Keep
data class SwitchValueListItem(var value: String? = "0") {
}
