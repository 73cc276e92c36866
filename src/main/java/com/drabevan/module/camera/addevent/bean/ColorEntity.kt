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
    @SerializedName("selected")
    var selected: Int = ColorState.UN_SELECT.state
) {
    /** The colour the cloud proposes for a new event (the add page's default), then the swatch picked on the edit page. */
    @SerializedName("isSelected")
    var isSelected: Boolean = false
}
