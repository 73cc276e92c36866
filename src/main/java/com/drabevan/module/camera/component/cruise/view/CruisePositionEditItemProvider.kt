/*
 * Binds one cruise position row in a multi-type list from a CruiseNodeWrap. It copies the duration
 * text into two views, sets the node name twice, and loads the node image through Glide with
 * placeholder and error drawables. It then shows or hides the detail area and the delete slide
 * item from the wrapper's flags. Finally it resets any sideways scroll left on the recycled row.
 */
package com.drabevan.module.camera.component.cruise.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.image.EncryptImageUrl

class CruisePositionEditItemProvider : BaseItemProvider<Any>() {
    /**
     * This view type must differ from every other provider on the same adapter; the title provider
     * in this package uses 112.
     */
    override val itemViewType: Int = 111

    override val layoutId: Int = R.layout.lm_camera_cruise_edit_page_position_item_layout

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items of any other type leave the row's views exactly as they were bound before.
        if (item is CruiseNodeWrap) {
            val time = helper.getView<TextView>(R.id.tv_time)
            time.text = item.durationText
            helper.getView<TextView>(R.id.tv_time_detail_content).setText(time.text)
            // With a null node both name views are set to null and no image load starts.
            helper.getView<TextView>(R.id.tv_position_detail_content).text = item.node?.name
            helper.getView<TextView>(R.id.tv_main_info).text = item.node?.name
            if (item.node != null) {
                Glide.with(context).load(EncryptImageUrl(item.node!!.imgUrl, item.node!!.secretKey)).placeholder(R.drawable.lm_camera_album_default_pic).error(
                    R.drawable.lm_camera_album_error_pic
                ).into(helper.getView<ImageView>(R.id.position_image_view))
            }


            // Each branch sets all four views, so a recycled row never keeps the other state; for
            // example, collapsed means GONE and 0° while expanded means VISIBLE and 180°.
            if (item.isExpand) {
                helper.getView<View>(R.id.view_detail_position_bg).visibility = View.VISIBLE
                helper.getView<Group>(R.id.position_detail_group).visibility = View.VISIBLE
                helper.getView<Group>(R.id.time_detail_group).visibility = View.VISIBLE
                helper.getView<View>(R.id.iv_arrow).rotation = 180f
            } else {
                helper.getView<View>(R.id.view_detail_position_bg).visibility = View.GONE
                helper.getView<Group>(R.id.position_detail_group).visibility = View.GONE
                helper.getView<Group>(R.id.time_detail_group).visibility = View.GONE
                helper.getView<View>(R.id.iv_arrow).rotation = 0f
            }

            if (item.showSlideMenu) {
                helper.getView<View>(R.id.delete_slide_item).visibility = View.VISIBLE
            } else {
                helper.getView<View>(R.id.delete_slide_item).visibility = View.GONE
            }
            // A recycled row may still be swiped open; setting scrollX back to 0 and storing false
            // under the delete_slide_item tag returns it to the closed state.
            if (helper.itemView.scrollX != 0) {
                helper.itemView.setTag(R.id.delete_slide_item, false)
                helper.itemView.scrollX = 0
            }
        }
    }
}
