package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep

/**
 * Where a zipped qlink config or language pack lies ([url]) and the MD5 of the zip ([md5]).
 */
@Keep
data class QLinkConfigEntity(
    val url: String? = null,
    val md5: String? = null
)
