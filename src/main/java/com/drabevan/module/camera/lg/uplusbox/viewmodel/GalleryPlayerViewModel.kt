/*
 * Declares, without any state of its own, what a gallery player page reads: an observable list of
 * items, a position it sets and reads back, and whether items may be deleted.
 */
package com.drabevan.module.camera.lg.uplusbox.viewmodel

import androidx.lifecycle.LiveData
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.module.camera.lg.uplusbox.ui.entity.GalleryData

/**
 * 画廊播放页的数据：要翻看的条目、当前位置，以及条目能否删除
 */
abstract class GalleryPlayerViewModel : BaseViewModel() {
    abstract val currentPosition: Int

    abstract fun setCurrentPosition(position: Int)

    abstract fun getGalleryDataList(): LiveData<out List<GalleryData<*, *>>>

    abstract fun getGalleryDataSetSize()

    abstract fun isCanBeDeleted(): Boolean
}
