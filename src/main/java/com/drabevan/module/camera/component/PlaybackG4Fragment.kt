/*
 * Hosts the camera playback panel: it embeds a TimelineFragment and reacts to state from
 * CameraViewModel and PlaybackViewModel, both shared through the root fragment. Orientation and SD
 * card changes arrive through LiveData observers and are written to properties whose setters
 * redraw the UI. The recorded-date list from the player also triggers a redraw. The SD card tip is
 * shown only in portrait, when the card is unplugged and no record has type 1. Each resume asks
 * for fresh SD card info.
 */
package com.drabevan.module.camera.component

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.PlaybackViewModel
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper

/**
 * Uses findViewByIdCached from the AndroidExtensions delegate to look up views.
 */
open class PlaybackG4Fragment : BaseFragment(), CameraComponentMarker, AndroidExtensions by AndroidExtensionsImpl() {

    protected val cameraViewModel: CameraViewModel by viewModels({ CameraUtils2.getRootFragment(this) })
    private val playbackViewModel: PlaybackViewModel by viewModels({ CameraUtils2.getRootFragment(this) })

    /**
     * Null until the player's recordDatesLive emits; null counts as having no playback records.
     */
    private var recordBeanDateWrappers: List<RecordBeanDateWrapper>? = null

    private lateinit var rootLayout: View

    val TAG = PlaybackG4Fragment::class.java.simpleName

    private var albumNameResId = R.string.camera_album_manage

    private var albumExtraPath = "/lm_camera/MelnovikCameraGalleryManage"

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_component_playback_g4
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the time-shift container with a fresh TimelineFragment each time the view is
        // created.
        loadRootFragment(R.id.layout_time_shift_container, TimelineFragment())
        // Must be set before anything assigns isLandscape, because the setter reaches rootLayout
        // through updateTimeWidgetStyle.
        rootLayout = view
        arguments
        //监测SdCard是否拔出
        playbackViewModel.sdcardUnplugedLiveData.observe(viewLifecycleOwner) {
            // The !! expects a non-null value; the setter then re-evaluates the SD card tip.
            isSdcardUnplugged = it!!
        }

        // 监听横竖屏，改变ui
        cameraViewModel.isLandscapeLiveData.observe(viewLifecycleOwner) {
            isLandscape = it!!
        }
        // If mediaCodecPlayer or its holder is null at this point, no observer is added and
        // recordBeanDateWrappers stays null.
        cameraViewModel.mediaCodecPlayer?.stateHolder?.recordDatesLive?.observe(viewLifecycleOwner) {
            recordBeanDateWrappers = it
            updateSdcardTipItemVisibility()
        }
    }

    /**
     * Assigning any value, including the current one, reapplies the background.
     */
    var isLandscape: Boolean = false
        set(value) {
            field = value
            updateTimeWidgetStyle()
        }

    var isSdcardUnplugged: Boolean = false
        set(value) {
            field = value
            updateSdcardTipItemVisibility()
        }


    /**
     * 根据是否竖屏和 sdcard 状态来控制 sdcard 提示项的显隐
     */
    protected open fun updateSdcardTipItemVisibility() {
        // Does nothing if the tip layout is not present in the view.
        findViewByIdCached(this, R.id.ll_item_sdcard_tip, LinearLayout::class.java)?.let {
            // sdcard拔出且没有 type 为 1 的录像记录
            val noSdcard = isSdcardUnplugged && !hasPlaybackTimestamp()
            // Orientation is read from the current resources, not from isLandscape.
            it.isVisible = noSdcard && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        }
    }

    /**
     * Returns true as soon as one record has type 1: types [0, 2] give false, [0, 1] give true; a
     * null or empty list gives false.
     */
    private fun hasPlaybackTimestamp(): Boolean {
        recordBeanDateWrappers?.apply {
            if (isEmpty()) return false
            forEach {
                if (it.type == 1) return true
            }
        }
        return false
    }


    private fun updateTimeWidgetStyle() {
        if (isLandscape) {
            // Landscape drops the panel background; portrait uses the rounded sub-component
            // drawable.
            rootLayout.setBackgroundResource(R.color.lm_camera_transparent)
        } else {
            rootLayout.setBackgroundResource(R.drawable.lm_camera_sub_compoment_bg)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so SD card state is refreshed after returning to the screen.
        playbackViewModel.querySdcardInfo()
    }


    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

}
