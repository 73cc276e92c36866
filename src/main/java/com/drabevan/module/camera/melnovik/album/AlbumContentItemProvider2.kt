/*
 * Binds album list items that show a thumbnail, a time label, a subtitle and a type icon, and
 * keeps section-header selection in step with its child items. Items whose userData is GalleryData
 * load a remote S3 snapshot through Glide; a RoundProgressBar is shown while it loads and is fed
 * by an EncryptedS3Fetcher progress listener keyed by the snapshot's source URL. Items whose
 * userData is LocalGalleryData load from a local path instead. When a checkbox changes,
 * onCheckedChanged scans the adapter data around the tapped row to the nearest type-1 item and
 * selects or clears that header to match its children.
 */
package com.drabevan.module.camera.melnovik.album

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import imageoptions.GlideRequestOptions
import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.album.LocalGalleryData
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.ui.RoundProgressBar

import app.fetch.EncryptedS3Fetcher
import app.fetch.S3Model

import com.bumptech.glide.request.transition.Transition

import java.text.SimpleDateFormat
import java.util.Locale

class AlbumContentItemProvider2(
    private val viewModel: AlbumViewModel,
    onItemClick: (data: ItemEntity<*>, position: Int, selected: Boolean) -> Unit
): AlbumSelectableItemProvider(onItemClick = onItemClick) {
    /**
     * Twelve-hour pattern fixed to the US locale; "hh" gives 01–12 with no AM/PM marker.
     */
    private val sdformat12 = SimpleDateFormat("hh:mm:ss", Locale.US)


    /**
     * Default request options shared by both load paths; the placeholder and the error image are
     * the same drawable, so a failed load looks the same as one still in progress.
     */
    var defOptions: RequestOptions = GlideRequestOptions()
        .dontAnimate()
        .placeholder(R.drawable.lm_camera_retry_round_gallery_bg).error(R.drawable.lm_camera_retry_round_gallery_bg)

    override val itemViewType: Int = 0

    override val layoutId: Int = R.layout.lm_camera_album_item_gallery_data2

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        super.convert(helper, data)
        val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
        val tvTitle = helper.getView<TextView>(R.id.tv_time_tips)
        val tvSubTitle = helper.getView<TextView>(R.id.tv_content)
        val processView = helper.getView<RoundProgressBar>(R.id.progress_bar)
        val ivTypeIconView = helper.getView<ImageView>(R.id.iv_type_icon_portrait)

        // The runtime type of userData picks the binding path; any other type leaves the recycled
        // views as they were.
        val itemMeta = data.userData
        if (itemMeta is GalleryData) {
            // The object name is path and snapshotName joined directly with no separator, so any
            // slash must already be part of path.
            val snapshotName = itemMeta.path + itemMeta.snapshotName
            val key = itemMeta.key
            val awsPhoto =
                S3Model(
                    snapshotName,
                    key,
                    itemMeta.awsSpec
                )

            // A custom target is used so that Glide's lifecycle callbacks can drive the progress
            // bar and register or unregister the fetcher's progress listener.
            Glide.with(ivIcon).setDefaultRequestOptions(defOptions).load(awsPhoto).into(object :
                DrawableImageViewTarget(ivIcon) {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    super.onResourceReady(resource, transition)
                    processView.setProgress(100)
                    // The listener is removed and the bar hidden on success, on failure and when
                    // the load is cleared, so a recycled row stops receiving progress for an image
                    // it no longer shows.
                    removeListener()
                }

                private fun removeListener() {
                    EncryptedS3Fetcher.removeListener(awsPhoto.getSourceUrl())
                    processView.visibility = View.INVISIBLE
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    super.onLoadCleared(placeholder)
                    removeListener()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // Records the failure on the item itself, so the flag stays with the data
                    // after the view is rebound.
                    data.isLoadSuccess = false
                    removeListener()
                }

                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    processView.visibility = View.VISIBLE
                    // The listener is keyed by source URL and is registered only once Glide
                    // actually starts the load; each progress value is passed straight to the bar.
                    EncryptedS3Fetcher.addListener(awsPhoto.getSourceUrl()) {
                        processView.setProgress(it)
                    }
                }
            })
            // triggerTime is treated as epoch milliseconds and shown as 24-hour HH:mm.
            tvTitle.text =formatTimestamp(context, itemMeta.triggerTime)


            // A non-empty linkage name gets a leading space; a null or empty one gives an empty
            // subtitle.
            tvSubTitle.text = if (itemMeta.linkageName.isNullOrEmpty()) "" else " ${itemMeta.linkageName}"

            val videoName = itemMeta.videoName
            // A video whose name starts with "lock" and whose length is 0 gets the doorway icon
            // and keeps the linkage subtitle; every other item takes both its icon and its
            // subtitle text from the event description, which replaces the text set above.
            if (videoName.startsWith("lock") && itemMeta.videoLen == 0) {
                ivTypeIconView.setImageResource(R.drawable.lm_camera_video_doorway)
            } else {
                // The face and car maps from the view model are passed along so the event
                // description can be built from the known faces and cars.
                val data2 = AlbumStartUtils.getEventDesData(itemMeta, viewModel.faceInfoMap, viewModel.carInfoMap)
                ivTypeIconView.setImageResource(data2.icon1)
                tvSubTitle.text = data2.text
            }
        } else if (itemMeta is LocalGalleryData) {
            bindLocalGalleryData(ivIcon, tvSubTitle, tvTitle,processView,ivTypeIconView, itemMeta)
        }
    }

    private fun formatTimestamp(context: Context, timestamp: Long): String {
        // A new formatter is made on each call in the default locale; for example, a timestamp of
        // 0 prints "00:00" when the device time zone is UTC.
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        return sdf.format(timestamp)
    }

    /**
     * Loads the thumbnail from the local path with a fade-in animation, sets the video-visit type
     * icon, and fills the two text views with a fixed screenshot/video label and the HH:mm time of
     * data.time.
     */
    fun bindLocalGalleryData(
        iconView: ImageView,
        tvTitle: TextView,
        tvSubTitle: TextView,
        mProgressBar: RoundProgressBar,
        typeIconView: ImageView,
        data: LocalGalleryData
    ) {
        // Both visibility changes run in the same call, before Glide's asynchronous load finishes,
        // so the bar always ends up invisible.
        mProgressBar.setVisibility(View.VISIBLE)
        // The image view's tag is set to the bound LocalGalleryData.
        iconView.setTag(data)
        Glide.with(iconView)
            .setDefaultRequestOptions(defOptions).load(data.path)
            .transition(GenericTransitionOptions<Drawable>().transition(R.anim.lm_camera_show_fade))
            .into(iconView)

        mProgressBar.setVisibility(View.INVISIBLE)
        typeIconView.setImageResource(R.drawable.lm_camera_video_visit)
        typeIconView.setVisibility(View.VISIBLE)
        tvTitle.text = context.getString(R.string.camera_title_gallery_screenshot_video)
        tvSubTitle.text = formatTimestamp(context, data.time)
    }


    /**
     * 处理复选框状态变化
     * 该方法负责根据复选框的选中状态来更新数据列表中对应项的选中状态
     * @param buttonView 复选框视图
     * @param isChecked 复选框是否被选中
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The base class handles the change first, and the scans below then read each item's
        // isSelected state.
        super.onCheckedChanged(buttonView, isChecked)

        // 获取数据适配器列表
        val data = getAdapter()?.data

        // 检查复选框的tag是否为BaseViewHolder实例
        if (buttonView.tag is BaseViewHolder) {
            // 获取对应的ViewHolder实例
            val holder: BaseViewHolder = buttonView.tag as BaseViewHolder
            // 获取当前适配器位置，并减去头部布局数量
            val pos: Int = holder.getAdapterPosition() - (getAdapter()?.headerLayoutCount ?: 0)
            // Example for a check: with data [H, A, B, H2] and A already selected, checking B (pos
            // 2) scans back through B and A to H at index 0, then scans forward from B to H2;
            // every item passed is selected, so H is marked selected and position 0 is refreshed.
            if (isChecked) {
                // 当复选框被选中时，更新数据列表中对应项的选中状态
                // 检查数据列表是否为空，若为空，则直接返回
                if (data == null || pos == -1) {
                    return
                }

                var deselectedHeaderPos = 0
                var deselectedHeader: ItemEntity<*>? = null
                // 向前的各项是否都已选中
                var allSelectedBefore = true
                // 从当前位置向前查找最近的标题项
                var i: Int = pos
                // The backward scan includes pos itself, so the header can become selected only if
                // the tapped item already reads as selected; it stops at the first type-1 item or
                // at the first unselected one.
                while (i > -1) {
                    val `object`: ItemEntity<*> = data.get(i) as ItemEntity<*>
                    if (`object`.type == 1) {
                        deselectedHeader = `object`
                        deselectedHeaderPos = i
                        break
                    }
                    if (!`object`.isSelected) {
                        deselectedHeaderPos = 0
                        allSelectedBefore = false
                        break
                    }
                    i--
                }

                // 判断该标题下的各项是否都已选中。
                var unselectHeader = false
                var i2 = pos
                val size = data.size
                // The forward scan stops at the end of the list or at the next type-1 item, and
                // both of these end the section; any unselected item on the way means the header
                // stays unselected.
                while (true) {
                    // 如果超出数组索引
                    if (i2 >= size) {
                        unselectHeader = allSelectedBefore
                        break
                    }

                    val objectAtI2 = data[i2] as ItemEntity<*>
                    if (objectAtI2.type == 1) {
                        unselectHeader = allSelectedBefore
                        break
                    }
                    if (!objectAtI2.isSelected) {
                        unselectHeader = false
                        break
                    }
                    i2++
                }

                // 若该标题下的各项都已选中，则更新该标题项的选中状态，并通过适配器通知数据变化
                if (unselectHeader) {
                    if (deselectedHeader != null) {
                        deselectedHeader.isSelected = unselectHeader
                    }
                    // If no header exists above pos, no item is changed, but position 0 is still
                    // refreshed because the header position starts at 0. The "select" payload
                    // allows a partial rebind.
                    getAdapter()?.notifyItemChanged(deselectedHeaderPos, "select")
                }
            } else {
                // 当复选框被取消选中时，更新数据列表中对应项的非选中状态
                // 检查数据列表是否为空，若为空，则直接返回
                if (data == null || pos == -1) {
                    return
                }

                var selectedHeader: ItemEntity<*>? = null
                var selectedHeaderPos = 0
                // Unchecking any item clears the nearest header above it without checking the
                // other items, because a section with even one unselected child cannot be fully
                // selected.
                var i = pos
                while (i > -1) {
                    val `object`: ItemEntity<*> = data.get(i) as ItemEntity<*>
                    if (`object`.type == 1) {
                        selectedHeader = `object`
                        selectedHeaderPos = i
                        break
                    }
                    i--
                }

                // 更新已选中标题项的选中状态，并通知数据变化
                if (selectedHeader != null) {
                    selectedHeader.isSelected = false
                    getAdapter()?.notifyItemChanged(selectedHeaderPos, "select")
                }
            }
        }
    }
}
