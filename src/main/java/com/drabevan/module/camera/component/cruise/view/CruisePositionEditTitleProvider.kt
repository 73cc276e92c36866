/*
 * Binds section-title rows of view type 112 by writing a TitleBean's title into the row's
 * TextView; any other item type leaves the row's views unchanged.
 */
package com.drabevan.module.camera.component.cruise.view

import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R

class CruisePositionEditTitleProvider : BaseItemProvider<Any>() {
    override val itemViewType: Int = 112

    override val layoutId: Int = R.layout.lm_camera_cruise_position_edit_title_item

    override fun convert(helper: BaseViewHolder, item: Any) {
        if (item is TitleBean) {
            helper.getView<TextView>(R.id.tv_position_edit_title).text = item.title
        }
    }
}
