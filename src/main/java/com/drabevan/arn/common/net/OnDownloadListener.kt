package com.drabevan.arn.common.net

/**
 * Follows one file download: its progress (0 to 100), the saved path, or the failure.
 */
interface OnDownloadListener {

    fun onDownloadSuccess(path: String?)

    fun onDownloading(progress: Int)

    fun onDownloadFailed(code: Int, message: String?)
}
