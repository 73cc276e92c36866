package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The AI tags that recorded videos can carry.
 */
@Keep
data class VideoIntelligentTagsEntity(
    @SerializedName("tags")
    var tags: List<VideoSubTag> = emptyList()
)
