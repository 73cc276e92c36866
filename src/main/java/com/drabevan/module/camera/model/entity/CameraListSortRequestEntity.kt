/*
 * Gson sends this body as the sortList JSON field, where each item gives a device endpoint
 * (subjectId, endpointId) and its place (sort).
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The new order of the camera list.
 */
@Keep
data class CameraListSortRequestEntity(
    @SerializedName("sortList")
    var sortList: List<CameraListSortItem>
) {
    /**
     * None of the three fields has a default, so each item must be built with all of them.
     */
    @Keep
    data class CameraListSortItem(
        @SerializedName("subjectId")
        var subjectId: String,
        @SerializedName("sort")
        var sort: Int,
        @SerializedName("endpointId")
        var endpointId: Int
    )
}
