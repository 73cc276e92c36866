/*
 * A Runnable that dismisses the loading dialog, then shows error -1 with the download failure text
 * when isDownload is true and the share failure text otherwise.
 */
package com.drabevan.module.camera.melnovik.album.playback

import com.drabevan.module.camera.R

class WatermarkTranscodeErrorRunnable(
    private val fragment: CompoundAlbumPlaybackTopFragment,
    private val isDownload: Boolean
) : Runnable {
    override fun run() {
        fragment.initLoadingDialog()?.dismiss()
        val errorText = fragment.getString(
            if (isDownload) R.string.other_download_fail_tips else R.string.other_share_fail_tips
        )
        fragment.showErrorInfo(-1, errorText)
    }
}
