package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import me.yokeyword.fragmentation.ISupportFragment

/**
 * The playback tab of the cameras the page config gives no tab of their own: PlaybackG4Fragment's
 * record timeline and SD card tip, with the album entry and a close button on the tip
 * (lm_camera_component_playback).
 */
class PlaybackFragment : PlaybackG4Fragment() {

    /** Set once the tip's close button is pressed; the tip stays hidden for this page. */
    private var sdcardTipClosed = false

    private var albumNameResId = R.string.camera_album_manage

    private var albumExtraPath = "/lm_camera/MelnovikCameraGalleryManage"

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_component_playback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViewByIdCached(this, R.id.tv_album_name, TextView::class.java)?.setText(albumNameResId)
        findViewByIdCached(this, R.id.ll_item_album, LinearLayout::class.java)?.setOnClickListener { onAlbumClick() }
        findViewByIdCached(this, R.id.ll_item_sdcard_tip_close, ImageView::class.java)?.setOnClickListener {
            sdcardTipClosed = true
            updateSdcardTipItemVisibility()
        }
    }

    override fun updateSdcardTipItemVisibility() {
        super.updateSdcardTipItemVisibility()
        if (sdcardTipClosed) {
            findViewByIdCached(this, R.id.ll_item_sdcard_tip, LinearLayout::class.java)?.isVisible = false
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
}
