/*
 * Handles the response that supplies fresh AWS storage credentials before a download. It copies
 * the six credential and location fields from the first returned file onto the item being
 * downloaded. Then it asks the fragment to start the download with the caller's block. Any settled
 * response that yields no file, including an error, ends in the network-exception tip.
 */
package com.drabevan.module.camera.melnovik.album

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.album.GallerySetData

internal class DownloadResponseHandler(
    private val data: GalleryData,
    private val fragment: AlbumPlayerContainerFragment,
    private val block: () -> Unit
) : (ApiResponseWithJava<GallerySetData>) -> Unit {
    override fun invoke(response: ApiResponseWithJava<GallerySetData>) {
        // Skipping loading emissions means only the final state triggers the download or the tip.
        if (response.isLoading) {
            return
        }
        if (response.isEmpty || response.isSuccess) {
            val result = response.data
            if (result.fileList.isNotEmpty()) {
                val tokenData: GalleryData = result.fileList[0]
                data.awsSpec.sessionToken = tokenData.awsSpec.sessionToken
                data.awsSpec.awsAccessKey = tokenData.awsSpec.awsAccessKey
                data.awsSpec.awsSecretKey = tokenData.awsSpec.awsSecretKey
                data.awsSpec.bucketName = tokenData.awsSpec.bucketName
                data.awsSpec.region = tokenData.awsSpec.region
                data.awsSpec.endpoint = tokenData.awsSpec.endpoint
                fragment.doDownload(block)
                return
            }
        }
        fragment.showErrorInfo(fragment.getString(R.string.common_network_exception))
    }
}
