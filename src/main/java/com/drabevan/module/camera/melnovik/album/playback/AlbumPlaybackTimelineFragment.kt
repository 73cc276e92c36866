package com.drabevan.module.camera.melnovik.album.playback

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.databinding.LmCameraAlbumPlaybackTimelineFragment2Binding
import com.drabevan.module.camera.melnovik.album.AlbumTimelineViewModel
import com.drabevan.module.camera.melnovik.album.entity.MelnovikRemoteItemEntity
import com.drabevan.module.camera.utils.CameraUtils
import com.drabevan.module.camera.widget.eventruler.OnCurrentEventClickListener
import com.drabevan.module.camera.widget.eventruler.TimeBarListener
import com.drabevan.module.camera.widget.eventruler.entity.EventItemEntity
import com.drabevan.module.camera.widget.eventruler.entity.RulerItemEntity
import java.util.Calendar

/**
 * The cloud playback's event timeline (the playback tab's TIMELINE style): the day's cloud clips
 * of the current type on the event ruler, newest at the top, with the empty time between them.
 * The clip under the ruler's cursor (after a drag, a tap on the event or the previous/next
 * buttons) becomes the timeline model's current item, which the top page plays.
 */
class AlbumPlaybackTimelineFragment : BaseFragment() {

    private val albumViewModel by viewModels<AlbumTimelineViewModel>(ownerProducer = { CameraUtils.getRootFragment(this) })

    lateinit var binding: LmCameraAlbumPlaybackTimelineFragment2Binding

    /** Index of the first and last event row of the ruler (-1 when it has none). */
    var eventStartIndex = -1
    var eventEndIndex = -1

    override fun getResLayoutId(): Int = R.layout.lm_camera_album_playback_timeline_fragment2

    override fun getNavigationBgColor(): Int = android.R.color.black

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LmCameraAlbumPlaybackTimelineFragment2Binding.bind(view)
        binding.preBtn.setOnClickListener {
            binding.eventRulerView.getSelectionItem(true, SeekToPreviousEventListener(this))
        }
        binding.nextBtn.setOnClickListener {
            binding.eventRulerView.getSelectionItem(true, SeekToNextEventListener(this))
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            queryShownDay()
            binding.swipeRefreshLayout.isRefreshing = false
        }
        binding.eventRulerView.setOnCurrentEventClick(object : OnCurrentEventClickListener {
            override fun onCurrentEventClick(position: Int, item: EventItemEntity<*>) {
                play(item)
            }
        })
        binding.eventRulerView.onEventTimeBarDragListener = object : TimeBarListener {
            override fun onDragTimeBar(mediaTime: Long, timeAll: Int, timeValue: Int, obj: Any?) {
                play(obj)
            }

            override fun onDragTimeBarFinish(mediaTime: Long, timeAll: Int, obj: Any?) {
                play(obj)
            }

            override fun onTimeBarActionDown() {}

            override fun onTimeBarActionUp() {}

            override fun onScrolledTheBottomTs(latestTs: Long, offsetTime: Int, nibbleOffset: Int) {}

            override fun onScrollToTop() {}
        }
        albumViewModel.currentEventList.observe(viewLifecycleOwner) { showEvents(it) }
        queryShownDay()
    }

    /** Loads the picked day (today when none is picked). */
    private fun queryShownDay() {
        val picked = albumViewModel.currentSelectDateInMs
        val dayMs = if (picked > 0) {
            picked
        } else {
            Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        }
        albumViewModel.queryEventByDate(requireContext(), dayMs / 1000)
    }

    private fun showEvents(clips: List<GalleryData>) {
        val rows = mutableListOf<RulerItemEntity<*>>()
        // Newest first: each row runs from its later bound (startTime) down to its earlier one.
        var later = Long.MAX_VALUE
        for (clip in clips.sortedByDescending { it.triggerTime }) {
            val start = clip.triggerTime
            val end = start + clip.videoLen * 1000L
            if (later != Long.MAX_VALUE && later > end) {
                rows.add(RulerItemEntity<GalleryData>(later, end, null))
            }
            val desc = AlbumStartUtils.getEventDesData(clip, albumViewModel.faceInfoMap, albumViewModel.carInfoMap)
            rows.add(EventItemEntity(end, start, clip, 0, desc))
            later = minOf(later, start)
        }
        eventStartIndex = rows.indexOfFirst { it is EventItemEntity<*> }
        eventEndIndex = rows.indexOfLast { it is EventItemEntity<*> }
        binding.tvTips.isVisible = clips.isEmpty()
        binding.eventRulerView.adapter.updateFaceAndCarInfo(albumViewModel.faceInfoMap, albumViewModel.carInfoMap)
        binding.eventRulerView.setNewInstance(rows)
        (clips.maxByOrNull { it.triggerTime })?.let {
            binding.eventRulerView.seekByOuter(it.triggerTime, it, true)
        }
    }

    /** Plays the clip of [row] when it is an event other than the one playing. */
    private fun play(row: Any?) {
        val clip = ((row as? RulerItemEntity<*>)?.data ?: row) as? GalleryData ?: return
        val playing = albumViewModel.currentPlayItemLiveData.value?.userData as? GalleryData
        if (playing == clip) return
        albumViewModel.currentPlayItemLiveData.value = MelnovikRemoteItemEntity(clip)
    }
}
