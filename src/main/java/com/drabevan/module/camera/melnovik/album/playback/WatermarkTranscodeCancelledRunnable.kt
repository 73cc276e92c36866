/*
 * A Runnable that dismisses the fragment's loading dialog, if initLoadingDialog returns one.
 */
package com.drabevan.module.camera.melnovik.album.playback

class WatermarkTranscodeCancelledRunnable(
    private val fragment: CompoundAlbumPlaybackTopFragment
) : Runnable {
    override fun run() {
        fragment.initLoadingDialog()?.dismiss()
    }
}
