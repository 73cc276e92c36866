/*
 * Supplies static guide pages to the pager. The data list holds the integers 1..count, and the
 * delegate gives each position a view type equal to that position. One layout is registered per
 * type, and convert binds nothing.
 */
package com.drabevan.module.camera.setting.guide

import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R

import java.util.ArrayList

class PackageGuideViewPager2Adapter(var count: Int) :
    BaseDelegateMultiAdapter<Any, BaseViewHolder>(ArrayList<Any>(count).apply { for (i in 1..count) add(i) }) {

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<Any>() {
            // Each page has its own layout, keyed by position
            override fun getItemType(data: List<Any>, position: Int): Int = position
        })
        // Count 3 registers page_1 to page_3, and any other count registers page_1 to page_4.
        if (count == 3) {
            getMultiTypeDelegate()?.run {
                addItemType(0, R.layout.lm_camera_package_guide_page_1)
                addItemType(1, R.layout.lm_camera_package_guide_page_2)
                addItemType(2, R.layout.lm_camera_package_guide_page_3)
            }
        } else {
            getMultiTypeDelegate()?.run {
                addItemType(0, R.layout.lm_camera_package_guide_page_1)
                addItemType(1, R.layout.lm_camera_package_guide_page_2)
                addItemType(2, R.layout.lm_camera_package_guide_page_3)
                addItemType(3, R.layout.lm_camera_package_guide_page_4)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Pages are static layouts; nothing to bind
    }
}
