package com.drabevan.module.camera.widget.eventruler

import com.drabevan.module.camera.widget.eventruler.entity.EventItemEntity

/** Told when the user taps the event that stands under the ruler's cursor (the one playing). */
interface OnCurrentEventClickListener {
    fun onCurrentEventClick(position: Int, item: EventItemEntity<*>)
}
