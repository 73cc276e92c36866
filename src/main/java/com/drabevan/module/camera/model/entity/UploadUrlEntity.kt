package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Where to upload a file (url, a signed PUT) and the key it is known by afterwards.
 */
@Keep
data class UploadUrlEntity(
    @SerializedName("uploadUrl")
    var uploadUrl: String = "",
    @SerializedName("key")
    var key: String = "",
    @SerializedName("fileUrl")
    var fileUrl: String = ""
)
