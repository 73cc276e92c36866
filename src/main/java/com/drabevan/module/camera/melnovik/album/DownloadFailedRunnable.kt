/*
 * When run, shows the download-failure tip through the fragment's error display, on whatever
 * thread runs it.
 */
package com.drabevan.module.camera.melnovik.album

import com.drabevan.module.camera.R

internal class DownloadFailedRunnable(
    private val fragment: AlbumPlayerContainerFragment
) : Runnable {
    override fun run() {
        fragment.showErrorInfo(fragment.getString(R.string.other_download_fail_tips))
    }
}
