package com.drabevan.module.camera

import android.view.View

/**
 * The state of the LG camera page's controller row (record, snapshot, talk, pause), which
 * CameraBottomControllerViewBinder copies onto its CameraPlayerControllerView.
 */
class CameraBottomControllerEntity {
    var voiceCalling = false
    var recordingVideo = false
    var videoPause = false

    var videoPauseEnable = true
    var screenshotEnable = true
    var recordVideoEnable = true
    var voiceCallEnable = true

    var videoPauseVisibility = View.VISIBLE
    var voiceCallVisibility = View.VISIBLE
}
