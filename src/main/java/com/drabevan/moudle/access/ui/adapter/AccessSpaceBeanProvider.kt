/*
 * Binds EmptySpaceBean placeholder rows of view type 3. It applies an optional background colour
 * and two optional titles. Titles that are empty are hidden. It also sets the row height and the
 * titles' margins. A colour of 0, a height of 0 or less, and a margin of -1 each mean the bean
 * gives no value for that setting.
 */
package com.drabevan.moudle.access.ui.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.model.entity.EmptySpaceBean

/**
 * 空的类型，用于占位
 */
class AccessSpaceBeanProvider : BaseItemProvider<Any>() {

    /**
     * Shares view type 3 with CommonBlankPageHeadProvider.
     */
    override val itemViewType: Int = 3

    override val layoutId: Int = R.layout.access_item_thread_space_bean

    override fun convert(helper: BaseViewHolder, data: Any) {
        if (data is EmptySpaceBean) {
            val titleView = helper.getView(R.id.tv_title) as TextView
            val titleSecondaryView = helper.getView(R.id.tv_title_secondary) as TextView
            var view = helper.itemView
            // A 0 colour leaves whatever background the reused row view already has.
            if (data.bgColor != 0){
                view.setBackgroundColor(data.bgColor)
            }
            // A null or empty title is set to GONE, so it takes no vertical space.
            if (!TextUtils.isEmpty(data.title)) {
                titleView.visibility = View.VISIBLE
                titleView.text = data.title
            }else{
                titleView.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(data.secondaryTitle)) {
                titleSecondaryView.visibility = View.VISIBLE
                titleSecondaryView.text = data.secondaryTitle
            }else{
                titleSecondaryView.visibility = View.GONE
            }
            // A positive height is used as an exact pixel height. Otherwise the params are
            // replaced with full width and wrap-content height.
            if (data.height > 0){
                view.layoutParams.height = data.height
            }else{
                view.layoutParams =  ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // The cast requires the title's parent to be a LinearLayout, or binding throws
            // ClassCastException.
            val titleViewLayoutParams = titleView.layoutParams as LinearLayout.LayoutParams
            // Only -1 selects the px12 default. For example, a marginTop of 0 gives no top margin
            // at all.
            if (data.marginTop != -1){
                titleViewLayoutParams.topMargin = data.marginTop
            }else{
                titleViewLayoutParams.topMargin = LumiConfigWrapper.getApp().getResources().getDimensionPixelOffset(R.dimen.px12)
            }
            val titleSecondaryViewLayoutParams = titleSecondaryView.layoutParams as LinearLayout.LayoutParams
            // Any marginBottom other than -1 becomes the secondary title's bottom margin.
            if (data.marginBottom != -1){
                titleSecondaryViewLayoutParams.bottomMargin = data.marginBottom
            }else{
                titleSecondaryViewLayoutParams.topMargin = LumiConfigWrapper.getApp().getResources().getDimensionPixelOffset(R.dimen.px24)
            }
            if (data.bgColor != 0){
                view.setBackgroundColor(data.bgColor)
            }
            // The bean is kept in the tag so that code holding the view can recover it.
            view.tag = data
        }
    }
}
