/*
 * Callback that, given the current ruler item index, seeks the event ruler to the next event
 * entity after it. It skips non-event items and never looks past the fragment's eventEndIndex.
 */
package com.drabevan.module.camera.melnovik.album.playback

import com.drabevan.module.camera.widget.eventruler.entity.EventItemEntity

internal class SeekToNextEventListener(private val fragment: AlbumPlaybackTimelineFragment) :
    Function2<Long, Int, Unit> {

    override fun invoke(time: Long, index: Int) {
        val nextIndex = index + 1
        // For example, index 3 with eventEndIndex 5 checks items 4 and 5 and seeks to the first
        // event among them. At or past the end, or with no event found, nothing happens.
        if (nextIndex <= fragment.eventEndIndex) {
            for (i in nextIndex..fragment.eventEndIndex) {
                val item = fragment.binding.eventRulerView.adapter.data[i]
                if (item is EventItemEntity) {
                    fragment.binding.eventRulerView.seekByOuter(item.endTime, item.data, true)
                    return
                }
            }
        }
    }
}
