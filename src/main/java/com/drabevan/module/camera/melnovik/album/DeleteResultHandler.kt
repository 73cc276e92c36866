/*
 * Reacts to the result of deleting one gallery item. On success it restores orientation, hides the
 * loading dialog, broadcasts the item and leaves the player. On error it shows a failure tip in
 * that same dialog. Responses that are neither success nor error do nothing.
 */
package com.drabevan.module.camera.melnovik.album

import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.album.GallerySetData

internal class DeleteResultHandler(
    private val fragment: AlbumPlayerContainerFragment,
    private val data: GalleryData?
) : (ApiResponseWithJava<GallerySetData>) -> Unit {
    override fun invoke(it: ApiResponseWithJava<GallerySetData>) {
        if (it.isSuccess) {
            fragment.changeOrientation()
            fragment.initLoadingDialog()?.dismiss()
            // Subscribers to this key receive the deleted item, which may be null.
            LiveEventBus.get<GalleryData?>("event_key_delete_video")
                .post(data)
            if (!fragment.isLandscape) {
                fragment._mActivity.onBackPressed()
            } else {
                // In landscape the back press waits 500 ms and then goes to whichever activity is
                // on top at that moment, not to the fragment's own activity.
                MainLooperHelper.getInstance().runOnMainThread(
                    {
                        AppManager.getInstance().topActivity?.onBackPressed()
                    },
                    500
                )
            }
        } else if (it.isError) {
            fragment.initLoadingDialog()?.showFailureWithTips(fragment.getString(R.string.camera_delete_file_fail))
        }
    }
}
