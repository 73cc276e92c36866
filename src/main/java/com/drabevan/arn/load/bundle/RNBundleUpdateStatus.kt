package com.drabevan.arn.load.bundle

/**
 * The steps of a bundle update as reported to IRNBundleUpdateListener.
 */
enum class RNBundleUpdateStatus {
    CHECKING,
    NOT_NEED_UPDATE,
    SILENT_UPDATE,
    DOWNLOADING,
    UNPACKING,
    FINISH,
    SILENT_FINISH
}
