package com.drabevan.sdk.device.function.common.model

import androidx.annotation.Keep

/**
 * One resource of a device as the query by resource id answers it.
 */
@Keep
data class QueryResourceBean(
    val resourceId: String? = null,
    val value: String = ""
)
