package com.drabevan.module.camera.melnovik.album

import java.util.Calendar

/** What the album counts against a limit. */
object AlbumConst {
    const val VIDEO = "video"
}

/** The period over which a limit counts. */
enum class TimeType {
    DAY_TASK_TIME
}

private val limitCounts = mutableMapOf<String, Int>()

/**
 * Counts one use of [kind] on the album's camera in the current period (a calendar day for
 * [TimeType.DAY_TASK_TIME]) and returns the count so far; a new day starts again from one.
 */
@Synchronized
fun checkForLimit(viewModel: AlbumViewModel, kind: String, timeType: TimeType): Int {
    val day = Calendar.getInstance().run { get(Calendar.YEAR) * 1000 + get(Calendar.DAY_OF_YEAR) }
    val key = "${viewModel.did}|$kind|$timeType|$day"
    limitCounts.keys.removeAll { !it.endsWith("|$day") }
    val count = (limitCounts[key] ?: 0) + 1
    limitCounts[key] = count
    return count
}
