/*
 * Date label with an int value and a type, using the companion's week, month or year constants.
 */
package com.drabevan.sdk.rm.extra.prefab.timesetting

import androidx.annotation.Keep

@Keep
data class DateEntity(val date: String = "", val dateValue: Int = 0, val dateType: Int = 0) {

    companion object {
        const val DATE_TYPE_WEEK = 1
        const val DATE_TYPE_MONTH = 2
        const val DATE_TYPE_YEAR = 3
    }
}
