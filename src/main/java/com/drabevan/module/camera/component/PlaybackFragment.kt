package com.drabevan.module.camera.component

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.PlaybackViewModel
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import me.yokeyword.fragmentation.ISupportFragment

/**
 * The playback tab of the cameras the page config gives no tab of their own: the record timeline,
 * the album entry and the tip shown while the SD card is out (lm_camera_component_playback).
 */
class PlaybackFragment : BaseFragment(), CameraComponentMarker, AndroidExtensions by AndroidExtensionsImpl() {

    private val cameraViewModel: CameraViewModel by viewModels({ CameraUtils2.getRootFragment(this) })
    private val playbackViewModel: PlaybackViewModel by viewModels({ CameraUtils2.getRootFragment(this) })

    private var recordBeanDateWrappers: List<RecordBeanDateWrapper>? = null

    /** Set once the tip's close button is pressed; the tip stays hidden for this page. */
    private var sdcardTipClosed = false

    private var albumNameResId = R.string.camera_album_manage

    private var albumExtraPath = "/lm_camera/MelnovikCameraGalleryManage"

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_component_playback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadRootFragment(R.id.layout_time_shift_container, TimelineFragment())
        findViewByIdCached(this, R.id.tv_album_name, TextView::class.java)?.setText(albumNameResId)
        findViewByIdCached(this, R.id.ll_item_album, LinearLayout::class.java)?.setOnClickListener { onAlbumClick() }
        findViewByIdCached(this, R.id.ll_item_sdcard_tip_close, ImageView::class.java)?.setOnClickListener {
            sdcardTipClosed = true
            updateSdcardTipItemVisibility()
        }
        playbackViewModel.sdcardUnplugedLiveData.observe(viewLifecycleOwner) {
            isSdcardUnplugged = it == true
        }
        cameraViewModel.mediaCodecPlayer?.stateHolder?.recordDatesLive?.observe(viewLifecycleOwner) {
            recordBeanDateWrappers = it
            updateSdcardTipItemVisibility()
        }
    }

    var isSdcardUnplugged: Boolean = false
        set(value) {
            field = value
            updateSdcardTipItemVisibility()
        }

    /**
     * The tip shows in portrait while the card is out and no record of type 1 is left.
     */
    private fun updateSdcardTipItemVisibility() {
        findViewByIdCached(this, R.id.ll_item_sdcard_tip, LinearLayout::class.java)?.let {
            val noSdcard = isSdcardUnplugged && recordBeanDateWrappers?.any { record -> record.type == 1 } != true
            it.isVisible = noSdcard && !sdcardTipClosed &&
                resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        }
    }

    /**
     * Opens the album on the camera's more-settings page, as the live tab's album button does.
     */
    private fun onAlbumClick() {
        cameraViewModel.isNeedBlockTheOperation(activity) {
            val startDestination = ARouter.getInstance().build("/lm_camera/MelnovikCameraMoreSettingActivity")
                .withString("extra_path", albumExtraPath)
                .withString("did", cameraViewModel.did)
                .withString("model", cameraViewModel.model)
                .withBoolean("isShared", cameraViewModel.isShared)
                .withBoolean("isOrientation", cameraViewModel.configEntity?.isLockOrientation ?: false)
                .navigation()
            if (parentFragment is BaseFragment && startDestination is ISupportFragment) {
                (parentFragment as BaseFragment).start(startDestination)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        playbackViewModel.querySdcardInfo()
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }
}
