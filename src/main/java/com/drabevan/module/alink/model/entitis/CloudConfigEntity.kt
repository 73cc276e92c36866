/*
 * Maps one configuration record from JSON through Gson, with each property bound to the key of the
 * same name: platform flags, a typed value with its area and entrance, optional title, language
 * and URL fields, and a list of ListDto items that listRule and listType go with.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CloudConfigEntity(
    @SerializedName("id")
    val id: Long,
    @SerializedName("symbol")
    val symbol: String,
    @SerializedName("isAndroid")
    val isAndroid: String,
    @SerializedName("isIos")
    val isIos: String,
    @SerializedName("remark")
    val remark: String,
    @SerializedName("configName")
    val configName: String,
    @SerializedName("configType")
    val configType: Int,
    @SerializedName("configValue")
    val configValue: String,
    @SerializedName("area")
    val area: String,
    @SerializedName("entrance")
    val entrance: Entrance,

    @SerializedName("lang")
    val lang: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("urlType")
    val urlType: Int? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("titleKey")
    val titleKey: String? = null,
    @SerializedName("listDtoList")
    val listDtoList: List<ListDto>,
    @SerializedName("listRule")
    val listRule: Int,
    @SerializedName("listType")
    val listType: String? = null,
)
