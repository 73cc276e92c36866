package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The cruise a camera runs (its ptz_cruise attr): the route's id and its points in order. */
@Keep
class CruiseTaskEntity {
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("point_num")
    var pointNum: Int = 0
    @SerializedName("point_info")
    val pointInfo: MutableList<PointInfo> = mutableListOf()
}
