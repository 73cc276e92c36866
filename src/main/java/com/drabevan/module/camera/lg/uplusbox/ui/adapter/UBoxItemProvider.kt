/*
 * Binds one video row: a Glide thumbnail loaded from a snapshot model built from the video and its
 * auth, a type label with an icon, and a 12-hour trigger time. Unchecking a row also clears the
 * header that owns its group, so the header never stays checked while one of its videos is not.
 * Checking a row leaves the header alone.
 */
package com.drabevan.module.camera.lg.uplusbox.ui.adapter

import android.content.Context
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.DateUtil
import com.drabevan.module.camera.R
import com.drabevan.module.camera.lg.uplusbox.model.entity.Video
import com.drabevan.module.camera.lg.uplusbox.model.entity.VideoType

import app.photo.VideoSnapshotModel

import java.text.SimpleDateFormat
import java.util.Locale

class UBoxItemProvider(onItemClick: (t: Video, index: Int, selectable: Boolean) -> Unit) :
    UBoxSelectableItemProvider(onItemClick) {
    override val itemViewType = 1
    override val layoutId: Int = R.layout.lm_camera_item_ubox_video
    private val sdformat12 = SimpleDateFormat("hh:mma", Locale.US)

    override fun convert(helper: BaseViewHolder, data: Video) {
        super.convert(helper, data)

        val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
        val tvDesc = helper.getView<TextView>(R.id.tv_desc)
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        val ivDisplay = helper.getView<ImageView>(R.id.iv_display)
        val model = VideoSnapshotModel(data, data.auth)
        // The placeholder shows while loading, and the error drawable replaces it if the load
        // fails.
        Glide.with(context).load(model)
            .placeholder(R.drawable.lm_camera_album_default_pic)
            .error(R.drawable.lm_camera_album_error_pic)
            .into(ivDisplay)

        // When videoType is null, neither the label nor the icon is set in this bind.
        val videoType: Int? = data.videoType?.toInt()
        videoType?.let {
            val type = VideoType.fromInt(it)
            // A code that VideoType.fromInt does not recognise falls back to the "other" label and
            // icon.
            if (type == null) {
                tvDesc.setText(R.string.camera_lg_ubox_flowlayout_type_other)
                ivIcon.setImageResource(R.drawable.lm_camera_ubox_other_detected)
            } else {
                tvDesc.setText(type.strResId)
                ivIcon.setImageResource(type.iconResId)
            }
        }
        tvTime.text = formatTimestamp(context, data.triggerTime)
    }

    private fun formatTimestamp(context: Context, timestamp: Long): String {
        return DateUtil.formatHour12(context, timestamp)
    }

    /**
     * 取消选中当前类型的视频时，需要同时取消当前类型
     * */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        super.onCheckedChanged(buttonView, isChecked)

        val data = getAdapter()?.data
        // Only unchecking matters here, and a Video that is not found in the list ends the
        // handler.
        if (!isChecked && data != null) {
            val index = data.indexOf(buttonView.tag)
            if (index == -1) return

            var titleIndex = 0
            var titleVideo: Video? = null
            // Walks back to the nearest header above the row. For example, a row at 7 with headers
            // at 0 and 5 finds 5.
            for (i in index downTo 0) {
                val video = data[i] as Video
                if (video.isTitle) {
                    titleIndex = i
                    titleVideo = video
                    break
                }
            }

            // If no header precedes the row, nothing is cleared or refreshed.
            titleVideo?.let {
                it.isSelected = false
                getAdapter()?.notifyItemChanged(titleIndex, "select")
            }
        }
    }


}
