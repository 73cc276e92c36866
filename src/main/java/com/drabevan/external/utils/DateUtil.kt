package com.drabevan.external.utils

import android.content.Context
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateUtil {

    private const val FORMAT_HOUR_12 = "h:mm a"

    /**
     * 时分转12小时制，如 13:05 -> "1:05 PM"，使用资源当前语言
     */
    fun formatHour12(resources: Resources, hour: Int, min: Int): String {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, min)
        return SimpleDateFormat(FORMAT_HOUR_12, locale(resources)).format(calendar.time)
    }

    /**
     * 时间戳转12小时制
     */
    fun formatHour12(context: Context, timestamp: Long): String {
        return SimpleDateFormat(FORMAT_HOUR_12, locale(context.resources)).format(timestamp)
    }

    /**
     * A new formatter for the pattern on each call (SimpleDateFormat is not thread safe), in the
     * given locale, the default one if none is given.
     */
    @JvmOverloads
    fun newSimpleDateFormat(pattern: String, locale: Locale = Locale.getDefault()): SimpleDateFormat =
        SimpleDateFormat(pattern, locale)

    /**
     * The time (epoch milliseconds) in the pattern, in the default time zone and locale.
     */
    fun formatDate(pattern: String, time: Long): String = newSimpleDateFormat(pattern).format(time)

    /**
     * Whether the time (ms) falls on today's date in the default time zone.
     */
    fun isToday(millis: Long): Boolean {
        val day = Calendar.getInstance().apply { timeInMillis = millis }
        val now = Calendar.getInstance()
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * The time (ms) as "yyyy-MM-dd HH:mm:ss" in the default time zone.
     */
    fun toDateString(millis: Long): String? = newSimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(millis)

    /**
     * The day of the time (ms) as "yyyy-MM-dd" in the default time zone, without the hour.
     */
    fun toDataStringWithOutHHmm(millis: Long): String? = newSimpleDateFormat("yyyy-MM-dd").format(millis)

    /**
     * The time [days] days after [millis], as "yyyy/MM/dd HH:mm" in the cloud time zone [gmt]
     * ("8", "-3.5", "GMT+8"; empty for the device's zone).
     */
    fun dayTimeFormatWithFullDetail(millis: Long, days: Int, gmt: String): String {
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        format.timeZone = FormatUtils.getCurrentTZ(gmt)
        return format.format(millis + days * 24L * 60 * 60 * 1000)
    }

    private fun locale(resources: Resources): Locale {
        return ConfigurationCompat.getLocales(resources.configuration)[0] ?: Locale.getDefault()
    }
}
