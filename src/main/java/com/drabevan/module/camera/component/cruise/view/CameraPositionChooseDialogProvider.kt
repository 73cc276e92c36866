/*
 * Binds one preset-position row in a multi-type list. The title and thumbnail come from the
 * PresetPositionEntity inside a PresetPositionEntityWrap. The wrap's isMultiType and isSeleced
 * flags decide whether a checkbox or a left label marks the selection. The adapter sends rows of
 * view type 1200 to this provider, which inflates the choose-dialog item layout.
 */
package com.drabevan.module.camera.component.cruise.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.R.id as ViewIds
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import com.drabevan.module.camera.utils.image.EncryptImageUrl

class CameraPositionChooseDialogProvider : BaseItemProvider<Any>() {

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Any item that is not a PresetPositionEntityWrap holding a PresetPositionEntity leaves
        // the row's views exactly as a previous bind set them.
        if (item is PresetPositionEntityWrap && item.data is PresetPositionEntity) {

            helper.getView<TextView>(ViewIds.tv_title).text = (item.data as PresetPositionEntity).name

            val entity = item.data as PresetPositionEntity
            // The image URL and secret key are wrapped together in EncryptImageUrl before being
            // handed to Glide. The placeholder shows while the image loads, and the error drawable
            // shows if the load fails.
            Glide.with(context).load(EncryptImageUrl(entity.imgUrl, entity.secretKey))
                .placeholder(R.drawable.lm_camera_album_default_pic)
                .error(R.drawable.lm_camera_album_error_pic)
                .into(helper.getView<ImageView>(ViewIds.iv_image))

            // In multi-select mode the checkbox carries the selection and the left label is
            // hidden. In single mode the checkbox is hidden and the left label alone marks the
            // selected row. Each branch sets the visibility of both views, so a reused row does
            // not keep a stale marker.
            if (item.isMultiType) {
                helper.getView<ImageView>(ViewIds.iv_check_box).visibility = View.VISIBLE
                helper.getView<View>(ViewIds.view_left_label).visibility = View.GONE
                if (item.isSeleced) {
                    helper.setImageResource(
                        ViewIds.iv_check_box,
                        R.drawable.lm_camera_checkbox_selected
                    )
                } else {
                    helper.setImageResource(
                        ViewIds.iv_check_box,
                        R.drawable.lm_camera_checkbox_unselected
                    )
                }
            } else {
                helper.getView<ImageView>(ViewIds.iv_check_box).visibility = View.GONE
                if (item.isSeleced) {
                    helper.getView<View>(ViewIds.view_left_label).visibility = View.VISIBLE
                } else {
                    helper.getView<View>(ViewIds.view_left_label).visibility = View.GONE
                }
            }
        }
    }


    /**
     * The multi-type adapter uses this value to route rows to this provider, so it has to differ
     * from the values of the other providers registered in the same adapter.
     */
    override val itemViewType: Int
        get() = 1200

    override val layoutId: Int
        get() = R.layout.lm_camera_cruise_position_choose_dialog_item_layout

}
