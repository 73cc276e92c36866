package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep

/**
 * 位置（家庭或房间）当前的壁纸
 */
@Keep
data class WallpaperEntity(
    var positionId: String = "",
    var backPicUrl: String = ""
)
