/*
 * Binds a centred menu row. The text and its colour come from a CenterMenuItemBean, and two flags
 * show or hide a top spacer and a bottom divider. Rows of view type 7 go to this provider.
 */
package com.drabevan.module.camera.component.cruise.view

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.R.id as ViewIds
import org.jetbrains.anko.textColor

class CenterMenuItemBeanProvider : BaseItemProvider<Any>() {

    override fun convert(helper: BaseViewHolder, item: Any) {
        if (item is CenterMenuItemBean) {
            helper.getView<TextView>(ViewIds.tv_menu).apply {
                text = item.centerText
                textColor = item.centerTextColor
            }
            // Both the spacer and the divider get an explicit visibility on every bind, so a
            // recycled row never shows the previous item's setting.
            if (item.showTopSpace) {
                helper.getView<View>(ViewIds.view_top_space).visibility = View.VISIBLE
            } else {
                helper.getView<View>(ViewIds.view_top_space).visibility = View.GONE
            }
            if (item.showBottomLine) {
                helper.getView<View>(ViewIds.view_line_bottom).visibility = View.VISIBLE
            } else {
                helper.getView<View>(ViewIds.view_line_bottom).visibility = View.GONE
            }
        }
    }


    override val itemViewType: Int
        get() = 7

    override val layoutId: Int
        get() = R.layout.lm_camera_recycle_view_item_center_menu
}
