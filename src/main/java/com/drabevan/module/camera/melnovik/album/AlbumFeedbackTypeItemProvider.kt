/*
 * Binds rows of view type 0 with the feedback type layout. The parent sets up the checkbox and
 * click handling first. Then the title shows the desc of an AlbumFeedbackTypeEntity held in
 * userData.
 */
package com.drabevan.module.camera.melnovik.album

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.AlbumFeedbackTypeEntity
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity

class AlbumFeedbackTypeItemProvider(onItemClick: ((ItemEntity<*>, Int, Boolean) -> Unit)?, onDataChanged: ((ItemEntity<*>, Int) -> Unit)?) : AlbumFeedbackSelectableItemProvider(onItemClick, onDataChanged) {
    override val itemViewType: Int = 0
    override val layoutId: Int = R.layout.lm_camera_album_feedback_type_item

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        super.convert(helper, data)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        // Rows with any other userData type leave the title unchanged.
        if (data.userData is AlbumFeedbackTypeEntity) {
            tvTitle.text = (data.userData as AlbumFeedbackTypeEntity).desc
        }
    }
}
