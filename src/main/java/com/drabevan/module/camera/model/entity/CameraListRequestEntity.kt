package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Asks for the devices of a home (positionId) whose labels are among models.
 */
@Keep
data class CameraListRequestEntity(
    @SerializedName("positionId")
    var positionId: String = "",
    @SerializedName("models")
    var models: List<String> = emptyList()
)
