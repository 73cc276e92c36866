/*
 * Builds the save-duration labels from one day-count format string, for 7, 30, 90, 180 and 360
 * days.
 */
package com.drabevan.module.camera.nas

import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.camera.R

internal object SaveDurationList : () -> List<String> {
    /**
     * The strings are read from the app resources on each call, so the text follows the current
     * configuration, and each call returns a new list.
     */
    override fun invoke(): List<String> {
        return listOf(
            app.resources.getString(R.string.device_nas_set_time_interval_day_1, "7"),
            app.resources.getString(R.string.device_nas_set_time_interval_day_1, "30"),
            app.resources.getString(R.string.device_nas_set_time_interval_day_1, "90"),
            app.resources.getString(R.string.device_nas_set_time_interval_day_1, "180"),
            app.resources.getString(R.string.device_nas_set_time_interval_day_1, "360"),
        )
    }
}
