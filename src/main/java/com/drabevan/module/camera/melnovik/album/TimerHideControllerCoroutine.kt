/*
 * Hides the controller group and the host activity's back button. groupContainer is nullable in
 * the binding and is skipped when absent.
 */
package com.drabevan.module.camera.melnovik.album

import android.view.View
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraFragmentVideoLogBinding

/**
 * 隐藏控制器定时器的协程方法
 */
internal suspend fun AlbumPlayerContainerFragment.hideTimerController(binding: LmCameraFragmentVideoLogBinding) {
    binding.groupContainer?.visibility = View.GONE
    _mActivity.findViewById<View>(R.id.iv_back).visibility = View.GONE
}
