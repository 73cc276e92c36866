package com.drabevan.module.camera.widget.eventruler

import com.drabevan.module.camera.widget.eventruler.entity.EventItemEntity

/**
 * What a tap on an event row's info does, once the row under the cursor is known: the event under
 * the cursor is the current one and goes to the ruler's [OnCurrentEventClickListener]; another
 * event is sought to (its start, the span's lower bound, as the previous/next buttons do).
 */
internal fun eventItemClickCallback(
    position: Int,
    rulerView: EventRulerView,
    item: EventItemEntity<*>,
): (Long, Int) -> Unit = { _, cursorPosition ->
    if (cursorPosition == position) {
        rulerView.onCurrentEventClickListener?.onCurrentEventClick(position, item)
    } else {
        rulerView.seekByOuter(item.endTime, item.data, true)
    }
}
