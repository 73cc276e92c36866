package com.drabevan.module.carmanager.bean

/**
 * A pre-signed upload that the cloud hands out: the file is PUT to [uploadUrl] and is then known
 * to the cloud by [url].
 */
data class PreSignInfo(
    val url: String? = null,
    val uploadUrl: String? = null
)
