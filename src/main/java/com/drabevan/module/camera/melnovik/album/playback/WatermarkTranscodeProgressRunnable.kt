/*
 * A Runnable that shows progress in the loading dialog as a percentage, for example 42 becomes
 * "42%".
 */
package com.drabevan.module.camera.melnovik.album.playback

class WatermarkTranscodeProgressRunnable(
    private val fragment: CompoundAlbumPlaybackTopFragment,
    private val progress: Int
) : Runnable {
    override fun run() {
        fragment.initLoadingDialog()?.showLoading("$progress%")
    }
}
