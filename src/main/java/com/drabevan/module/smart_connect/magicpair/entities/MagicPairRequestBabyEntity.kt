package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep

/**
 * 神配请求包：设备 did、自增索引、qos 及要读写的属性
 */
@Keep
data class MagicPairRequestBabyEntity(
    var did: String,
    var id: Long,
    var qos: Int,
    var params: List<TraitEntity>
)
