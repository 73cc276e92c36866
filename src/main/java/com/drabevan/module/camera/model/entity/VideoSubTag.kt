package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One AI tag of recorded videos.
 */
@Keep
data class VideoSubTag(
    @SerializedName("tagId")
    var tagId: String = "",
    @SerializedName("name")
    var name: String = "",
    /** The name of the tag group the tag belongs to. */
    @SerializedName("groupName")
    var groupName: String = ""
)
