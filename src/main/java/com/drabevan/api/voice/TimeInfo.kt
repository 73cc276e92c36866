/*
 * Holds a delay and a duration, each as a nullable amount plus a unit code, and converts both to
 * milliseconds through one shared multiplier lookup.
 */
package com.drabevan.api.voice

data class TimeInfo(
    /**
     * Amount in units of [delayTimeUnit].
     */
    val delayTime: Long?,

    /**
     * Unit code: 0 millis, 1 second, 2 minute, 3 hour, 4 day.
     */
    val delayTimeUnit: Int?,

    val durationTime: Long?,
    val durationTimeUnit: Int?
) {

    /**
     * Any code other than 1 to 4, including null and 0, leaves the multiplier at 1, so the amount
     * counts as milliseconds.
     */
    private fun getTimeUnitMultiple(timeUnit: Int?): Long {
        var mul = 1L
        when(timeUnit) {
            1 -> {
                mul *= 1000L
            }
            2 -> {
                mul *= 1000L * 60L
            }
            3 -> {
                mul *= 1000L * 60L * 60L
            }
            4 -> {
                mul *= 1000L * 60L * 60L * 24L
            }
        }
        return mul
    }

    val delayTimeInMillis: Long
        @JvmName("getDelayTimeInMillis")
        get() {
            // A null amount gives 0; for example delayTime 3 with unit 2 gives 3 × 60000 = 180000
            // ms.
            return (delayTime ?: 0L) * getTimeUnitMultiple(delayTimeUnit)
        }

    val durationTimeInMillis: Long
        @JvmName("getDurationTimeInMillis")
        get() {
            return (durationTime ?: 0L) * getTimeUnitMultiple(durationTimeUnit)
        }
}
