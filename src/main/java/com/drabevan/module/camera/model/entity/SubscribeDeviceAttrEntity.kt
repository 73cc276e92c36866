package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Subscribes to (or unsubscribes from) reports of a device's attrs.
 */
@Keep
data class SubscribeDeviceAttrEntity(
    @SerializedName("data")
    var data: List<AttrData>
)

/**
 * The attrs of one device (subjectId): resourceIds, or attrs with byAttr 1.
 */
@Keep
data class AttrData(
    @SerializedName("resourceIds")
    var resourceIds: List<String>?,
    @SerializedName("attrs")
    var attrs: List<String>?,
    @SerializedName("subjectId")
    var subjectId: String,
    @SerializedName("byAttr")
    var byAttr: Int? = null
)
