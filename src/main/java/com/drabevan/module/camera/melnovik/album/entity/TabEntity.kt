/*
 * A parcelable album tab: a title and the set of video types it filters on.
 */
package com.drabevan.module.camera.melnovik.album.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 相册的一个筛选标签：标题（字符串资源，或云端配置时 titleResId 为 -1 而用 titleStr）和它筛选的视频类型
 */
@Parcelize
class TabEntity(val titleResId: Int, val typeIds: Set<Int>, val titleStr: String = "") : Parcelable {
    /**
     * LinkedHashSet drops duplicates and keeps first-seen order, so [3, 1, 3] becomes {3, 1}.
     */
    constructor(titleResId: Int, typeIds: IntArray) : this(titleResId, typeIds.toCollection(LinkedHashSet()))

    constructor(titleStr: String?, typeIds: IntArray) : this(-1, typeIds.toCollection(LinkedHashSet()), titleStr ?: "")
}
