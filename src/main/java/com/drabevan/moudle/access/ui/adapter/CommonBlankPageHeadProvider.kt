/*
 * Binds EmptySpaceBean rows as a blank-page header with view type 3. A non-zero bgColor, non-empty
 * titles and a positive height are applied to the row. Without a positive height, the row gets
 * full-width, wrap-content layout params. The bean is kept in the row tag.
 */
package com.drabevan.moudle.access.ui.adapter

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.model.entity.EmptySpaceBean

class CommonBlankPageHeadProvider: BaseItemProvider<Any>() {

    override val itemViewType: Int = 3

    override val layoutId: Int = R.layout.access_item_common_blankpage_head

    override fun convert(helper: BaseViewHolder, data: Any) {
        if (data is EmptySpaceBean) {
            val titleView = helper.getView(R.id.tv_title) as TextView
            val titleSecondaryView = helper.getView(R.id.tv_title_secondary) as TextView
            var view = helper.itemView
            if (data.bgColor != 0){
                view.setBackgroundColor(data.bgColor)
            }
            // Empty titles change neither the visibility nor the current text of their views.
            // Unlike AccessSpaceBeanProvider, nothing here is hidden.
            if (!TextUtils.isEmpty(data.title)) {
                titleView.text = data.title
            }
            if (!TextUtils.isEmpty(data.secondaryTitle)) {
                titleSecondaryView.text = data.secondaryTitle
            }
            // A positive height sets an exact pixel height. Otherwise the params are replaced with
            // full width and wrap-content height.
            if (data.height > 0){
                view.layoutParams.height = data.height
            }else{
                view.layoutParams =  ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            if (data.bgColor != 0){
                view.setBackgroundColor(data.bgColor)
            }
            view.tag = data
        }

    }
}
