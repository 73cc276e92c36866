package com.drabevan.moudle.access.push

import com.google.gson.annotations.SerializedName

//推送过来的拓扑信息
data class ThreadValue(
    @SerializedName("NetworkName")
    val networkName: String?,
    @SerializedName("OperationalDataset")
    val operationalDataset: String?
)
