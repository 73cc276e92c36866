package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One doorbell quick-reply voice file: its name, where to fetch it and whether it is a preset (fileConfigType 1).
 */
@Keep
data class QuickReplyFileInfoItem(
    @SerializedName("fileId")
    var fileId: String = "",
    @SerializedName("fileName")
    var fileName: String = "",
    @SerializedName("fileUrl")
    var fileUrl: String = "",
    @SerializedName("fileConfigType")
    var fileConfigType: Int? = null,
    /** A preset voice's number on the doorbell (fileConfigType 1). */
    @SerializedName("index")
    var index: Int? = null,
    /** The id the doorbell plays a recording by. */
    @SerializedName("sendId")
    var sendId: Long? = null
)
