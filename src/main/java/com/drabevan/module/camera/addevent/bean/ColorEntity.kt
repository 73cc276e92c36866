package com.drabevan.module.camera.addevent.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A colour a connected event can be drawn in on the timeline.
 */
@Keep
data class ColorEntity(
    @SerializedName("color")
    var color: String = "",
    @SerializedName("used")
    var used: Int = 0
) {
    /** The swatch picked on the edit page; kept on the page, never sent. */
    @Transient
    var isSelected: Boolean = false
}
