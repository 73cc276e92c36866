package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep

/**
 * 设置家庭或房间（positionId）的壁纸
 */
@Keep
data class SetWallpaperBody(
    var backPicUrl: String = "",
    var positionId: String = ""
)
