/*
 * Turns a list of LogEntity records into one display string for a chart aggregate.
 * getAggregateDataResult is the entry point and handles only the "time_h_m" type. For that type,
 * parseTimeHMData adds up how long the config's dataKey resource held its startTimeValue between
 * startTime and endTime. Padding entries set the state before the first real record, and real
 * records are then replayed oldest first while one open-interval timestamp is tracked.
 * parseTimeToHM formats the total with localized hour and minute words from the app resources.
 */
package com.drabevan.module.chart.utils

import app.util5.DateUtils2
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.utils.DateUtil
import com.drabevan.module.chart.R
import com.drabevan.module.chart.bean.LogEntity
import java.util.Date

/**
 * 时间聚合数据
 */
object AggregateDataUtil {

    private fun parseTimeHMData(
        aggregateConfig: AggregateConfig,
        startTime: Long,
        endTime: Long,
        dataResult: List<LogEntity>
    ): String {
        // 8,640,000 ms is 2.4 hours; above that span, an interval that is closed is measured from
        // its own start rather than from a day boundary.
        val isMoreThan100Day = endTime - startTime > 8640000L
        val valueStringBuilder = StringBuilder(aggregateConfig.aggregateDesc ?: "")
        // Both lists are sorted newest first, so padlist.first() is the latest padding entry and
        // padlist.last() is the earliest, and the loop below walks dataList from the last index
        // (oldest) to index 0 (newest).
        val padlist = dataResult.filter { it.isPadding }.sortedByDescending { it.timeStamp }
        val dataList = dataResult.filter { !it.isPadding }.sortedByDescending { it.timeStamp }
        var everyPostDuration = 0L
        var lastValueTimeStamp = 0L

        if (padlist.isNotEmpty()) {
            if (dataList.isEmpty()) {
                // With padding but no real records, the earliest padding entry decides the total:
                // a start value counts the whole day, or only up to now when startTime falls
                // today; any other value gives 0.
                everyPostDuration = if (DateUtil.isToday(startTime)) {
                    if (padlist.last().value == aggregateConfig.startTimeValue) System.currentTimeMillis() - DateUtils2.dayStartMillis(
                        Date(startTime), 0
                    ) else 0
                } else {
                    if (padlist.last().value == aggregateConfig.startTimeValue) 24 * 60 * 60 * 1000L else 0
                }

            }
            // An interval carries in open from before the range only when the latest padding entry
            // is the dataKey at its start value; it is then dated from the earliest padding entry.
            lastValueTimeStamp =
                if (padlist.first().resourceId == aggregateConfig.dataKey && padlist.first().value == aggregateConfig.startTimeValue)
                    padlist.last().timeStamp else 0
        }
        for (index in dataList.size - 1 downTo 0) {
            val timeStampItemData = dataList[index]
            // A record from another resource also closes an open interval, using the same length
            // rules as an end value.
            if (timeStampItemData.resourceId != aggregateConfig.dataKey) {
                if (lastValueTimeStamp == 0L) continue
                val isSameDay =
                    DateUtils.isSameDay(timeStampItemData.timeStamp, lastValueTimeStamp)
                // The oldest real record can only close an interval opened by padding, so it
                // counts from startTime.
                everyPostDuration += if (index == dataList.size - 1) {
                    timeStampItemData.timeStamp - startTime
                } else {
                    if (isMoreThan100Day) {
                        timeStampItemData.timeStamp - lastValueTimeStamp
                    } else {
                        // Within the threshold, an interval that crosses into another day counts
                        // only from dayStartMillis(..., 0) of the closing record.
                        if (!isSameDay) {
                            timeStampItemData.timeStamp - DateUtils2.dayStartMillis(
                                Date(timeStampItemData.timeStamp), 0
                            )
                        } else {
                            timeStampItemData.timeStamp - lastValueTimeStamp
                        }
                    }
                }
                lastValueTimeStamp = 0
            } else {
                if (timeStampItemData.value == aggregateConfig.startTimeValue) {
                    // A repeated start value keeps the earlier opening timestamp, so the same
                    // interval is not counted twice.
                    if (lastValueTimeStamp == 0L) lastValueTimeStamp = timeStampItemData.timeStamp
                    // If the newest record leaves the interval open, it is closed at the current
                    // time when it opened today, and otherwise at dayStartMillis with offset 1 of
                    // its opening day.
                    if (index == 0) {
                        everyPostDuration += if (DateUtil.isToday(lastValueTimeStamp)) {
                            System.currentTimeMillis() - lastValueTimeStamp
                        } else {
                            DateUtils2.dayStartMillis(Date(lastValueTimeStamp), 1) - lastValueTimeStamp
                        }
                        lastValueTimeStamp = 0
                    }
                } else {
                    if (lastValueTimeStamp != 0L) {
                        // Example: in a day-long range, a start at 08:00 and an end value at 09:30
                        // add 5,400,000 ms. Values of dataKey other than the start and end values
                        // are ignored.
                        if (timeStampItemData.value == aggregateConfig.endTimeValue) {
                            val isSameDay =
                                DateUtils.isSameDay(timeStampItemData.timeStamp, lastValueTimeStamp)
                            everyPostDuration += if (index == dataList.size - 1) {
                                timeStampItemData.timeStamp - startTime
                            } else {
                                if (isMoreThan100Day) {
                                    timeStampItemData.timeStamp - lastValueTimeStamp
                                } else {
                                    if (!isSameDay) {
                                        timeStampItemData.timeStamp - DateUtils2.dayStartMillis(
                                            Date(
                                                timeStampItemData.timeStamp
                                            ), 0
                                        )
                                    } else {
                                        timeStampItemData.timeStamp - lastValueTimeStamp
                                    }
                                }
                            }

                            lastValueTimeStamp = 0
                        }
                    }
                }
            }
        }

        valueStringBuilder.append(this.parseTimeToHM(everyPostDuration))

        return valueStringBuilder.toString()
    }

    /**
     * Truncates to whole minutes: 5,400,000 ms gives 90 minutes, shown as hour 1 and min 30.
     * Anything under a minute, including 0, shows as "0" minutes, and exact hours such as 120
     * minutes drop the minute part.
     */
    private fun parseTimeToHM(time: Long): String {
        val _min = time / (60 * 1000)
        val hour = (_min / 60)
        val min = _min % 60
        return if (hour == 0L) {
            "$min ${
                AppManager.instance.app.resources.getString(R.string.common_time_min)
            }"
        } else if (min == 0L) {
            "$hour ${
                AppManager.instance.app.resources.getString(R.string.common_time_hour3)
            }"
        } else {
            "$hour ${
                AppManager.instance.app.resources.getString(R.string.common_time_hour3)
            } $min ${
                AppManager.instance.app.resources.getString(R.string.common_time_min)
            }"
        }
    }

    fun getAggregateDataResult(
        config: AggregateConfig,
        startTime: Long,
        endTime: Long,
        entities: List<LogEntity>
    ): String {
        // Any aggregateType other than "time_h_m" yields an empty string.
        return when (config.aggregateType) {
            "time_h_m" -> {
                parseTimeHMData(config, startTime, endTime, entities)
            }
            else -> ""
        }
    }
}
