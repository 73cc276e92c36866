package com.drabevan.module.matter.request.bean

import androidx.annotation.Keep

/**
 * 家庭中作为 Matter leader 的设备
 */
@Keep
data class MatterLeaderEntity(
    var matterLeaderId: String = ""
)
