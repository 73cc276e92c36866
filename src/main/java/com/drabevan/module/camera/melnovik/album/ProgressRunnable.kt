/*
 * When run, shows the progress in the loading dialog as a percentage label, so 42 becomes "42%".
 */
package com.drabevan.module.camera.melnovik.album

internal class ProgressRunnable(
    private val fragment: AlbumPlayerContainerFragment,
    private val progress: Int
) : Runnable {
    override fun run() {
        fragment.initLoadingDialog()?.showLoading("$progress%")
    }
}
