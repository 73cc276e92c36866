/*
 * Turns cloud time-zone offsets given as decimal hours into "GMT±HH:MM" labels, and formats
 * epoch-millisecond timestamps into short display strings whose pattern depends on how recent the
 * time is. Both offset parsers return the input unchanged when it does not parse as a number.
 */
package com.drabevan.module.alink.utils

import android.content.Context

import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.utils.DateUtil
import com.drabevan.module.alink.R

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.math.abs

/**
 * Hours are converted to whole minutes and split back into hours and minutes: "5.5" becomes 330
 * and "GMT+05:30", "-3.5" becomes -210 and "GMT-03:30", and zero takes the plus sign.
 */
fun parseCloudTimeZoneToDetail(gmt: String): String? {
    return try {
        val time = (gmt.toFloat() * 60).toInt()
        "GMT" +
                "${if (time >= 0) "+" else "-"}" +
                "${DecimalFormat("00").format(abs(time) / 60)}" +
                ":" +
                DecimalFormat("00").format(abs(time) % 60)
    } catch (e: Exception) {
        e.printStackTrace()
        gmt
    }
}


fun parseCloudTimeZoneToWithoutTimeDetail(gmt: String): String? {
    return try {
        val time = (gmt.toFloat() * 60).toInt()
        String.format(
            "%s",
            "GMT" +
                    (if (time > 0) "+" else "-") +
                    DecimalFormat("00").format(abs(time) / 60) +
                    ":" +
                    DecimalFormat("00").format(abs(time) % 60)).run {
            Calendar.getInstance()
            val dd: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
            dd.setTimeZone(TimeZone.getTimeZone("GMT$gmt"))
            this
        }
    } catch (e: Exception) {
        e.printStackTrace()
        gmt
    }
}

/**
 * Zero gives an empty string. A time that lands in today once a day is added counts as yesterday
 * and shows the localized label, a tab and HH:mm. Other times in the current year keep month, day
 * and time, and older ones show only the date.
 */
fun Long.toDateString(context: Context = getApp().applicationContext) = when {
    this == 0L -> ""
    DateUtil.isToday(this) -> toFormatString("HH:mm")
    DateUtil.isToday(this + 1000 * 60 * 60 * 24) -> context.getString(R.string.common_time_yesterday) + "\t" + toFormatString("HH:mm")
    toFormatString("yyyy") == System.currentTimeMillis().toFormatString("yyyy") -> toFormatString("MM/dd HH:mm")
    else -> toFormatString("yyyy/MM/dd")
}

fun Long.toFormatString(pattern: String): String = DateUtil.newSimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))
