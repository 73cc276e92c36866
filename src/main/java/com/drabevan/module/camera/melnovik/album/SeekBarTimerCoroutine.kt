/*
 * Every 16 ms, about 60 times a second, copies the current fragment's playback position into the
 * seek bar, skipping while isControling is set or playback is stopped. The loop never ends by
 * itself; it stops only when the coroutine is cancelled at a delay.
 */
package com.drabevan.module.camera.melnovik.album

import com.drabevan.module.camera.databinding.LmCameraFragmentVideoLogBinding
import kotlinx.coroutines.delay

/**
 * 开始进度条定时更新的协程方法
 */
internal suspend fun AlbumPlayerContainerFragment.runSeekBarTimer(binding: LmCameraFragmentVideoLogBinding) {
    delay(16)  // 60 FPS 更新
    while (true) {
        if (!isControling && mCurFragment?.isPlaying() == true) {
            val currentPosition = mCurFragment!!.getCurrentPosition()
            binding.seekBar.setProgress(currentPosition)
        }
        delay(16)
    }
}
