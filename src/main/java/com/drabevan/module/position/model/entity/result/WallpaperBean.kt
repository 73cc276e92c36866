package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep

/**
 * 可选的壁纸；mResId 大于 0 时显示本地图片，mIsSelected 为页面上的选中态
 */
@Keep
data class WallpaperBean(
    var picUrl: String = "",
    var mResId: Int = 0,
    var mIsSelected: Boolean = false
)
