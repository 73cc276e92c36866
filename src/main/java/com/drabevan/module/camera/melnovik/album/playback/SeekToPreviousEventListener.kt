/*
 * Mirror of the next-event callback. It searches backward from the item before the current index
 * and seeks the event ruler to the nearest earlier event entity, stopping at the fragment's
 * eventStartIndex.
 */
package com.drabevan.module.camera.melnovik.album.playback

import com.drabevan.module.camera.widget.eventruler.entity.EventItemEntity

internal class SeekToPreviousEventListener(private val fragment: AlbumPlaybackTimelineFragment) :
    Function2<Long, Int, Unit> {

    override fun invoke(time: Long, index: Int) {
        val nextIndex = index - 1
        // For example, index 4 with eventStartIndex 1 checks items 3, 2 and 1 in that order. If
        // none of them is an event, the call does nothing.
        if (fragment.eventStartIndex <= nextIndex) {
            for (i in nextIndex downTo fragment.eventStartIndex) {
                val item = fragment.binding.eventRulerView.adapter.data[i]
                if (item is EventItemEntity) {
                    // The seek target is the event's end time, not its start, the same as in the
                    // next-event callback.
                    fragment.binding.eventRulerView.seekByOuter(item.endTime, item.data, true)
                    return
                }
            }
        }
    }
}
