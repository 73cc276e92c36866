package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The promotion cards to show on a camera page.
 */
@Keep
data class AdClientListResponse(
    @SerializedName("list")
    var list: List<AdClientItem>? = null
) {
    /**
     * One card: its text, where it leads (redirect) and whether the user may close it.
     */
    @Keep
    data class AdClientItem(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("textContent")
        var textContent: String? = null,
        @SerializedName("allowClose")
        var allowClose: Boolean = true,
        @SerializedName("redirect")
        var redirect: String? = null
    )
}
