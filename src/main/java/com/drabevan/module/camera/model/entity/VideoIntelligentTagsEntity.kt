package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The AI tags that recorded videos can carry, in groups; the album's AI filter lists the tags of
 * group "-1".
 */
@Keep
data class VideoIntelligentTagsEntity(
    @SerializedName("tagList")
    var tagList: List<TagGroup>? = null
) {
    @Keep
    data class TagGroup(
        @SerializedName("tagGroupId")
        var tagGroupId: String = "",
        @SerializedName("subTags")
        var subTags: List<VideoSubTag> = emptyList()
    )
}
