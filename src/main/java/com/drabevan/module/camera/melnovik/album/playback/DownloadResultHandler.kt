/*
 * Turns a download result code into feedback in the playback fragment. -2 is treated as success:
 * it shows the success text, saves the item locally and posts a GalleryDownloadSuccessEvent. -1
 * and -3 show the failure tip, and null or any other code does nothing.
 */
package com.drabevan.module.camera.melnovik.album.playback

import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.event.GalleryDownloadSuccessEvent
import org.greenrobot.eventbus.EventBus

internal class DownloadResultHandler(
    private val fragment: CompoundAlbumPlaybackTopFragment,
    private val data: GalleryData
) : Function1<Int?, Unit> {

    override fun invoke(p1: Int?) {
        when (p1) {
            -1 -> {
                fragment.mLoadingDialog?.showFailureWithTips(fragment.getString(R.string.other_download_fail_tips))
            }
            -2 -> {
                val successText = fragment.getString(R.string.other_download_success_tips)
                fragment.showLoadingSuccess(successText)
                // The last argument is true only when the downloaded item's path matches the item
                // the fragment is currently showing.
                fragment.saveToLocal(fragment.albumViewModel.did, data, data.path == fragment.mCurData?.path)
                EventBus.getDefault().post(GalleryDownloadSuccessEvent(data))
            }
            -3 -> {
                fragment.mLoadingDialog?.showFailureWithTips(fragment.getString(R.string.other_download_fail_tips))
            }
        }
    }
}
