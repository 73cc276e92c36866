/*
 * Holds one entry parsed by Gson, made of a title and a URL with numeric lang and urlType values,
 * all optional.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Entrance(
    @SerializedName("lang")
    val lang: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("urlType")
    val urlType: Int? = null,
    @SerializedName("url")
    val url: String? = null,
)
