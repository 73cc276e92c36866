package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One filter condition of the event album (a type and the values it offers).
 */
@Keep
data class EventConditionEntity(
    @SerializedName("type")
    var type: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("values")
    var values: List<String> = emptyList()
)
