package com.drabevan.module.p2p.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Attr values to write to one device (res/write).
 */
@Keep
data class ResourceBean(
    @SerializedName("subjectId")
    var subjectId: String,
    @SerializedName("data")
    var data: Map<String, Any?>
)
