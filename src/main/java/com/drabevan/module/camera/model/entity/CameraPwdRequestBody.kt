package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Sets (type 1), changes (type 2) or removes (type 0) a camera's password.
 */
@Keep
data class CameraPwdRequestBody(
    @SerializedName("did")
    var did: String,
    @SerializedName("type")
    var type: Int,
    @SerializedName("oldPwd")
    var oldPwd: String?,
    @SerializedName("newPwd")
    var newPwd: String?
)
