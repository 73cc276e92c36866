/*
 * When invoked, prepares the file at the given path through the AWS manager for sharing. If a file
 * comes back, it is shared through a FileProvider content URI with the given content type and the
 * fragment's REQ_CODE.
 */
package com.drabevan.module.camera.melnovik.album.playback

import androidx.core.content.FileProvider
import share.ShareHelper
import com.uber.autodispose.AutoDispose
import java.io.File

internal class ShareReadyCallback(
    private val path: String,
    private val fragment: CompoundAlbumPlaybackTopFragment,
    private val type: String
) : Function1<List<String>?, Unit> {

    override fun invoke(p1: List<String>?) {
        fragment.albumViewModel.awsManager.shareFileObservable(File(path))
            .`as`(AutoDispose.autoDisposable(fragment.mScopeProvider))
            .subscribe { shareFile ->
                if (shareFile != null) {
                    fragment.mSharedFile = shareFile
                    ShareHelper.Builder(fragment.activity)
                        .setContentType(type)
                        .setShareFileUri(
                            FileProvider.getUriForFile(
                                fragment.applicationContext, "${fragment.applicationContext.packageName}.fileprovider", shareFile
                            )
                        )
                        .setRequestCode(fragment.REQ_CODE)
                        .build()
                        .share()

                    // deleteOnExit removes the file only when the JVM exits, so the file stays
                    // readable while the share runs.
                    fragment.mSharedFile?.deleteOnExit()
                }
            }
    }
}
