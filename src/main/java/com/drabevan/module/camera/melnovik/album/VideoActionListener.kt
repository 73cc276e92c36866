/*
 * Callable as an (ImageView) -> Unit. When invoked it hides the given play/pause view and shows
 * the binding's control bar, swapping one control for the other.
 */
package com.drabevan.module.camera.melnovik.album

import android.view.View
import android.widget.ImageView
import com.drabevan.module.camera.databinding.LmCameraFragmentVideoLogBinding

/**
 * 视频操作监听器
 */
internal class VideoActionListener(val binding: LmCameraFragmentVideoLogBinding) : Function1<ImageView, Unit> {
    override fun invoke(playControllerView: ImageView) {
        // 隐藏播放/暂停按钮
        playControllerView.visibility = View.GONE
        // 显示控制条
        binding.layoutController.visibility = View.VISIBLE
    }
}
