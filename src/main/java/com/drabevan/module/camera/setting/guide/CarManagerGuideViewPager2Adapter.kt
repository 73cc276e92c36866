/*
 * Supplies the four car-manager guide pages to ViewPager2, each inflated from its own layout. The
 * list values are never read; only its size of four sets the page count. The delegate maps each
 * position to a view type of the same number, and each type maps to one layout. convert binds
 * nothing, so the pages display their layouts unchanged.
 */
package com.drabevan.module.camera.setting.guide

import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R

class CarManagerGuideViewPager2Adapter :
    BaseDelegateMultiAdapter<Any, BaseViewHolder>(arrayListOf<Any>(1, 2, 3, 4)) {

    init {
        // Each page position uses its own layout
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<Any>() {
            // Position is returned as the view type, so types 0 to 3 match the four layouts
            // registered just below.
            override fun getItemType(data: List<Any>, position: Int): Int = position
        })
        getMultiTypeDelegate()?.apply {
            addItemType(0, R.layout.lm_camera_car_manager_guide_page_1)
            addItemType(1, R.layout.lm_camera_car_manager_guide_page_2)
            addItemType(2, R.layout.lm_camera_car_manager_guide_page_3)
            addItemType(3, R.layout.lm_camera_car_manager_guide_page_4)
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
    }

}
