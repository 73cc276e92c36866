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
    var values: List<String> = emptyList(),
    /** A connected event the album can be filtered by: its id, room, colour and device types. */
    @SerializedName("eventId")
    var eventId: String? = null,
    @SerializedName("positionId")
    var positionId: String? = null,
    @SerializedName("positionName")
    var positionName: String? = null,
    @SerializedName("color")
    var color: String? = null,
    @SerializedName("appDeviceTypeConditionDTOList")
    var appDeviceTypeConditionDTOList: List<DeviceTypeCondition>? = null
) {
    @Keep
    data class DeviceTypeCondition(
        @SerializedName("categoryValue")
        var categoryValue: String? = null,
        @SerializedName("categoryName")
        var categoryName: String? = null
    )
}
