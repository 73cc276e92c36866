package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Asks which promotion cards to show for a camera (did) of a home and room, at a place of the page
 * (positionType).
 */
@Keep
data class CameraAdClientListRequest(
    @SerializedName("homeId")
    var homeId: String = "",
    @SerializedName("spaceId")
    var spaceId: String = "",
    @SerializedName("did")
    var did: String = "",
    @SerializedName("positionType")
    var positionType: Int = 0
)
