/*
 * Models one wheel-picker entry: a period in seconds plus a flag that marks a custom value.
 * getList wraps preset periods in order, none of them custom, and toString builds each entry's
 * label.
 */
package com.evririo.melnovik.device.settingpage.view.zigbee3

class TimeIntervalData
/**
 * 时间间隔
 *
 * @param timeInterval t单位秒
 */(internal var timeInterval: Long) {
    // Set only by the two-argument constructor; the fragment uses it for a current value that is
    // not one of the presets.
    internal var isCustom = false

    constructor(timeInterval: Long, isCustom: Boolean) : this(timeInterval) {
        this.isCustom = isCustom
    }

    companion object {
        /**
         * 添加时间间隔
         *
         * @param times 时间间隔，单位秒
         */
        fun getList(vararg times: Long): MutableList<TimeIntervalData> {
            val list =
                ArrayList<TimeIntervalData>()
            for (time in times) {
                list.add(
                    TimeIntervalData(time)
                )
            }
            return list
        }
    }

    // A custom entry shows its raw seconds, so 75 gives "75s". Other entries split into minutes
    // and seconds: 30 gives "30s", 60 gives "1min" and 90 gives "1min30s".
    override fun toString(): String {
        val second = timeInterval % 60
        val minutes = timeInterval / 60
        return if (isCustom) {
            timeInterval.toString() + "s"
        } else {
            val builder = StringBuilder()
            if (minutes == 0L) {
                builder.append(second).append("s")
            } else {
                builder.append(minutes).append("min")
                if (second > 0) {
                    builder.append(second).append("s")
                }
            }
            builder.toString()
        }
    }
}
