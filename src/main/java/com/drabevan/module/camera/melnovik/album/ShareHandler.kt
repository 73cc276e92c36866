/*
 * Shares the file that the AWS manager emits for a local path. The emitted file is renamed to drop
 * "_watermarked" and stored on the fragment as mSharedFile. It is then handed to the system share
 * sheet through a FileProvider URI. The subscription is tied to the fragment's scope provider.
 */
package com.drabevan.module.camera.melnovik.album

import androidx.core.content.FileProvider
import com.uber.autodispose.AutoDispose
import share.ShareHelper
import java.io.File

internal class ShareHandler(
    private val path: String,
    private val fragment: AlbumPlayerContainerFragment,
    private val type: String?
) : (List<String>?) -> Unit {
    override fun invoke(list: List<String>?) {
        val file = File(path)
        fragment.albumViewModel.awsManager.shareFileObservable(file)
            .`as`(AutoDispose.autoDisposable(fragment.mScopeProvider))
            .subscribe {
                it?.let {
                    // For example, clip_watermarked.mp4 becomes clip.mp4, and every occurrence of
                    // the suffix in the base name is removed.
                    var name = it.nameWithoutExtension.replace("_watermarked", "")
                    name += "." + it.extension
                    val file = File(it.parent, name)
                    it.renameTo(file)
                    fragment.mSharedFile = file
                    ShareHelper.Builder(fragment.activity)
                        .setContentType(type)
                        .setShareFileUri(
                            FileProvider.getUriForFile(
                                fragment.applicationContext,
                                fragment.applicationContext.packageName + ".fileprovider",
                                file
                            ),
                        )
                        .setRequestCode(fragment.REQ_CODE)
                        .build()
                        .share()
                    // The renamed file is only scheduled for deletion when the JVM exits, not when
                    // sharing finishes.
                    file.deleteOnExit()
                }
            }
    }
}
