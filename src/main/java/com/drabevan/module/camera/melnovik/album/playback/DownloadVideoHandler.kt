/*
 * When invoked, ignores its list argument and starts an AWS download of the gallery item's video.
 * Each emitted result code goes to a new DownloadResultHandler.
 */
package com.drabevan.module.camera.melnovik.album.playback

import com.drabevan.module.camera.album.GalleryData
import com.uber.autodispose.AutoDispose

internal class DownloadVideoHandler(
    private val data: GalleryData,
    private val fragment: CompoundAlbumPlaybackTopFragment,
) : Function1<List<String>?, Unit> {

    override fun invoke(it: List<String>?) {
        val fileName = data.videoName

        val awsObservable =
            fragment.albumViewModel.awsManager.downloadAwsObservable(fragment.applicationContext, data.awsSpec, data.path, fileName, data.key)
        // AutoDispose binds the subscription to the fragment's scope provider, so it is disposed
        // when that scope ends.
        awsObservable.`as`(AutoDispose.autoDisposable(fragment.mScopeProvider))
            .subscribe { awsResolveResult ->
                DownloadResultHandler(fragment, data).invoke(awsResolveResult)
            }
    }
}
