/*
 * Extension payload whose getters decode wifi_band bits and remap code.
 */
package com.drabevan.moudle.access.model.entity

import androidx.annotation.Keep

@Keep
data class ExtensionInfo(
    val code: Int?,
    val info: String?,
    val wifi_band: Int, // wifi_band 位（bit）定义：第 0 bit → 2.4G; 第 2 bit → 5G
    val nid: String?,
    val did: String?
) {
    /**
     * 0 becomes -1; null and other codes pass through.
     */
    val safeCode: Int?
        get() = if (code == 0) -1 else code

    val supports2_4G: Boolean
        get() = (wifi_band and 0x01) == 1

    /**
     * wifi_band 4 (binary 100) gives true here, false for 2.4G.
     */
    val supports5G: Boolean
        get() = ((wifi_band shr 2) and 0x01) == 1
}
