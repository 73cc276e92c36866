package com.drabevan.module.chart.utils

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The device config's aggregatedDataConfig: how long the data key stayed at startTimeValue (until
 * endTimeValue), shown after aggregateDesc; aggregateType "time_h_m" is the one kind.
 */
@Keep
@Parcelize
class AggregateConfig(
    var aggregateType: String? = null,
    var aggregateDesc: String? = null,
    var dataKey: String? = null,
    var startTimeValue: String? = null,
    var endTimeValue: String? = null
) : Parcelable
