package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The new order of a camera's preset positions.
 */
@Keep
data class PresetPositionSortEntity(
    @SerializedName("sortList")
    var sortList: List<SortData> = emptyList(),
    @SerializedName("did")
    var did: String = ""
)

/**
 * One preset position (id) and its place (sort, from 1).
 */
@Keep
data class SortData(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("sort")
    var sort: Int = 0
)
