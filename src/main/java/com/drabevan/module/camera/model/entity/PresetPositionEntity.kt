package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A preset PTZ position of a camera: where it points (position, focal length) and its snapshot
 * (imgUrl, encrypted with secretKey).
 */
@Keep
data class PresetPositionEntity(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("did")
    var did: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("position")
    var position: String = "",
    @SerializedName("imgUrl")
    var imgUrl: String = "",
    @SerializedName("secretKey")
    var secretKey: String? = null,
    @SerializedName("focalLength")
    var focalLength: String? = null,
    @SerializedName("sort")
    var sort: Int = 0,
    /** 99: a fence's position, listed only while the fence is on. */
    @SerializedName("type")
    var type: Int = 0,
    /** The camera is turning to this position (its row shows a spinner). */
    @Transient
    var isLoading: Boolean = false,
    /** The row shows its drag handle (the list is being sorted). */
    @Transient
    var dragEnable: Boolean = false
)
