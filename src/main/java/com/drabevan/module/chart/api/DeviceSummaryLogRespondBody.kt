package com.drabevan.module.chart.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One page of res/statistics/log; a non-empty scanId means more pages follow.
 */
@Keep
class DeviceSummaryLogRespondBody {
    @SerializedName("data")
    var data: MutableList<DeviceSummaryLogRespondItem> = ArrayList()

    @SerializedName("scanId")
    var scanId: String? = null
}
