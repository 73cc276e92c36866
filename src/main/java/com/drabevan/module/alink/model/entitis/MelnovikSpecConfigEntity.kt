/*
 * Pairs the function list with a map from type keys to integer ids.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep

@Keep
data class MelnovikSpecConfigEntity(
    val funcList: List<MelnovikSpecConfigFunctionEntity>? = null,
    val typeToFuncs: Map<String, List<Int>>? = null
)
