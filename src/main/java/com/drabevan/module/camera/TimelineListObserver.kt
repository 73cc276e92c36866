package com.drabevan.module.camera

import androidx.lifecycle.Observer
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper

/**
 * Hands the camera's recording days (the device playback's timeline list) to the playback tab's
 * calendar and filter entry.
 */
class TimelineListObserver(private val fragment: CameraPlaybackFragment) : Observer<List<RecordBeanDateWrapper>> {
    override fun onChanged(value: List<RecordBeanDateWrapper>) {
        fragment.updateTimeWidgetData(value)
    }
}
