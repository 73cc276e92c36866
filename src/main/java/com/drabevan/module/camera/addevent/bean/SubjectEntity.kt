package com.drabevan.module.camera.addevent.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A device that a camera's connected events can watch (subjectId), with the icon the list shows.
 */
@Keep
data class SubjectEntity(
    @SerializedName("subjectId")
    var subjectId: String = "",
    @SerializedName("subjectName")
    var subjectName: String = "",
    @SerializedName("subjectModel")
    var subjectModel: String = "",
    @SerializedName("subjectType")
    var subjectType: Int = 0,
    @SerializedName("iconId")
    var iconId: Int = 0,
    @SerializedName("iconUrl")
    var iconUrl: String = ""
)
