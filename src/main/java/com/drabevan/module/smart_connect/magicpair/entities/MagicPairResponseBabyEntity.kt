package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep

/**
 * 神配回包：请求索引、结果码及返回的属性
 */
@Keep
data class MagicPairResponseBabyEntity(
    var id: Long = 0,
    var code: Int = 0,
    var params: List<TraitEntity>? = null
)
