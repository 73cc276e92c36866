/*
 * When run, hides the fragment's loading dialog, and does nothing if initLoadingDialog returns
 * null.
 */
package com.drabevan.module.camera.melnovik.album

internal class DismissLoadingRunnable(
    private val fragment: AlbumPlayerContainerFragment
) : Runnable {
    override fun run() {
        fragment.initLoadingDialog()?.dismiss()
    }
}
