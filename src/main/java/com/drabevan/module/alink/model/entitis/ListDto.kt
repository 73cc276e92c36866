/*
 * Gson maps the JSON keys id, type, listRule and listType onto these fields; only listType is
 * declared nullable with a default.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ListDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("listRule")
    val listRule: Int,
    @SerializedName("listType")
    val listType: String? = null
)
