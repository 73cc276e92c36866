/*
 * Finds which days have video data in a one-month window that starts at the given day's local
 * midnight, and passes both epoch-millisecond bounds to the album view model.
 */
package com.drabevan.module.camera

import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.module.camera.melnovik.album.AlbumViewModel
import org.threeten.bp.ZoneId
import java.util.Calendar

/**
 * 获取存在视频数据日期
 */
class AlbumCalendarDayRunnable(
    private val day: CalendarDay,
    private val albumViewModel: AlbumViewModel
) : Runnable {
    override fun run() {
        val tempMs = day.date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val calendar = Calendar.getInstance()
        calendar.clear()
        // 毫秒数
        calendar.timeInMillis = tempMs
        // Calendar.getInstance uses the default zone, as ZoneId.systemDefault does above, so the
        // month is added in local time; for example, March 1 00:00 becomes April 1 00:00.
        calendar.add(Calendar.MONTH, 1)

        val nextFirstDayInMonthTs = calendar.timeInMillis
        albumViewModel.queryExistDataDayList(tempMs, nextFirstDayInMonthTs)
    }
}
