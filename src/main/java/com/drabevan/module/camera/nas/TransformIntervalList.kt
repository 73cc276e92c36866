/*
 * Builds the transfer-interval labels: live mode, one hour and one day, in that order.
 */
package com.drabevan.module.camera.nas

import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.camera.R

internal object TransformIntervalList : () -> List<String> {
    /**
     * The labels are read from the app resources on each call, so the text follows the current
     * locale.
     */
    override fun invoke(): List<String> {
        return listOf(
            app.resources.getString(R.string.camera_live_mode),
            app.resources.getString(R.string.device_nas_set_time_interval_hours_1, "1"),
            app.resources.getString(R.string.device_nas_set_time_interval_day_1, "1")
        )
    }
}
