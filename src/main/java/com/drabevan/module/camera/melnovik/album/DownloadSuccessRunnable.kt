/*
 * When run, sets the fragment's spinView to visible and changes nothing else.
 */
package com.drabevan.module.camera.melnovik.album

import android.view.View

internal class DownloadSuccessRunnable(
    private val fragment: AlbumPlayerContainerFragment
) : Runnable {
    override fun run() {
        fragment.viewBinding.spinView.visibility = View.VISIBLE
    }
}
