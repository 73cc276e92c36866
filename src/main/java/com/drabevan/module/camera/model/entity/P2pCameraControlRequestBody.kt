package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A command for a camera through the cloud (devex/camera/operate): method and its params.
 */
@Keep
class P2pCameraControlRequestBody {
    @SerializedName("did")
    var did: String = ""

    @SerializedName("method")
    var method: String = ""

    @SerializedName("params")
    var params: Map<String, Any>? = null
}
