/*
 * Shows the fragment's loading dialog in its non-cancelable mode, if a dialog is returned.
 */
package com.drabevan.module.camera.melnovik.album

internal suspend fun AlbumPlayerContainerFragment.showUncancelableLoading() =
    initLoadingDialog()?.showUncancelable()
