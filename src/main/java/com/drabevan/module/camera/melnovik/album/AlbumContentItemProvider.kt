/*
 * Binds album grid cells for a list adapter. Remote GalleryData is loaded with Glide through an
 * S3Model, while an EncryptedS3Fetcher listener keyed by the same source URL drives the round
 * progress bar. Local LocalGalleryData is loaded straight from its file path. Each cell's title is
 * the short trigger time, with the linkage name added when showFullTitle is set. When a checkbox
 * changes, the provider also keeps the nearest time header above (type 1) in step: the header is
 * selected once every item in its group is selected, and it is cleared when any item in the group
 * is unchecked.
 */
package com.drabevan.module.camera.melnovik.album

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.album.LocalGalleryData
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.ui.RoundProgressBar
import com.drabevan.module.camera.utils.timeShort
import app.fetch.EncryptedS3Fetcher
import app.fetch.S3Model
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 将图片显示到列表上
 * @param showFullTitle 是否在时间后追加联动名称
 */
class AlbumContentItemProvider(val showFullTitle: Boolean, onItemClick: (ItemEntity<*>, Int, Boolean) -> Unit) : AlbumSelectableItemProvider(onItemClick) {
    /**
     * 获取 item 类型
     */
    override val itemViewType: Int = 0

    /**
     * 获取布局 id
     */
    override val layoutId: Int = R.layout.lm_camera_album_item_gallery_data

    /**
     * Shared by every load: the same drawable is used as both placeholder and error image, and
     * images are center-cropped.
     */
    var defOptions: RequestOptions = RequestOptions().centerCrop().placeholder(R.drawable.lm_camera_retry_round_gallery_bg).error(R.drawable.lm_camera_retry_round_gallery_bg)

    private val sdformat12 = SimpleDateFormat("hh:mm:ss", Locale.US)

    private fun formatTimestamp(context: Context, timestamp: Long): String {
        return timeShort(timestamp)
    }


    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        super.convert(helper, data)
        val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val mProgressBar: RoundProgressBar = helper.getView<RoundProgressBar>(R.id.progress_bar)
        val ivTypeIcon = helper.getView<ImageView>(R.id.iv_typ_icon)
        // Views are recycled, so the type icon is hidden first and only shown again for lock
        // photos.
        ivTypeIcon.visibility = View.GONE
        if (data.userData is GalleryData) {
            val item = data.userData as GalleryData
            // The object key is path plus snapshotName joined with no separator.
            val awsPhoto = S3Model(item.path + item.snapshotName, item.key, item.awsSpec)
            Glide
                .with(ivIcon)
                .setDefaultRequestOptions(defOptions)
                .load(awsPhoto)
                .into(object : DrawableImageViewTarget(ivIcon) {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        super.onResourceReady(resource, transition)
                        // The bar is set to full before the listener is detached and the bar is
                        // hidden.
                        mProgressBar.setProgress(100)
                        removeListener()
                    }

                    private fun removeListener() {
                        // Detaching by source URL stops progress callbacks from reaching this bar
                        // after it is recycled or the load ends.
                        EncryptedS3Fetcher.removeListener(awsPhoto.sourceUrl)
                        mProgressBar.visibility = View.INVISIBLE
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        super.onLoadCleared(placeholder)
                        removeListener()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // Records the failure on the entity itself.
                        data.loadSuccess = false
                        removeListener()
                    }

                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                        mProgressBar.visibility = View.VISIBLE
                        // Each percent reported for this URL goes straight to this cell's bar.
                        EncryptedS3Fetcher.addListener(awsPhoto.sourceUrl) { percent ->
                            mProgressBar.setProgress(percent)
                        }
                    }
                })
            // Example: with showFullTitle set and linkageName "Door" the title is the time, a
            // space, then "Door". A null or empty name adds nothing.
            var suffix = formatTimestamp(context, item.triggerTime)
            if (showFullTitle) {
                suffix += if (!item.linkageName.isNullOrEmpty()) " " + item.linkageName else ""
            }
            tvTitle.text = suffix

            // A cell counts as a photo only when videoName starts with "lock" and videoLen is 0.
            // For example, "lock_x" with length 12 is not a photo.
            val isPhoto = item.videoName.startsWith("lock") && item.videoLen == 0
            if (isPhoto) {
                ivTypeIcon.setImageResource(R.drawable.lm_camera_album_photo)
                ivTypeIcon.visibility = View.VISIBLE
            }
        } else if (data.userData is LocalGalleryData) {
            val localData = data.userData as LocalGalleryData
            bindLocalGalleryData(ivIcon, tvTitle, mProgressBar, ivTypeIcon, localData)
        }
    }

    fun bindLocalGalleryData(iconView: ImageView, tvTitle: TextView, mProgressBar: RoundProgressBar, typeIconView: ImageView, data: LocalGalleryData) {
        mProgressBar.visibility = View.VISIBLE
        iconView.tag = data
        Glide.with(iconView)
            .setDefaultRequestOptions(defOptions)
            .load(data.path)
            .transition(GenericTransitionOptions<Drawable>().transition(R.anim.lm_camera_show_fade))
            .into(iconView)

        // The bar is hidden again within the same call, so local items end with no progress shown.
        mProgressBar.visibility = View.INVISIBLE
        // Any path ending in "mp4" is treated as a video and gets no icon. Every other path gets
        // the photo icon.
        if (data.path.endsWith("mp4")) {
            typeIconView.setImageResource(0)
            typeIconView.visibility = View.GONE
        } else {
            typeIconView.setImageResource(R.drawable.lm_camera_album_photo)
            typeIconView.visibility = View.VISIBLE
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        super.onCheckedChanged(buttonView, isChecked)
        val data = getAdapter()?.data as List<ItemEntity<*>>?
        val entity = buttonView.tag
        // Only a BaseViewHolder tag is handled; any other tag leaves the header unchanged.
        if (entity is BaseViewHolder) {
            // Adapter positions include header views, so the header count is subtracted to index
            // data. Example: adapterPosition 5 with 1 header gives index 4.
            val position = (entity as BaseViewHolder).adapterPosition - (getAdapter()?.headerLayoutCount ?: 0)
            if (isChecked) {
                if (data != null) {
                    if (position == -1) {
                        return
                    }
                    // 从当前项向前遍历: 遇到选中的继续, 遇到未选中的则不能选中时间项, 遇到time类型则记下该时间项
                    var i: Int = position
                    var canSelect = true
                    var timeEntity: ItemEntity<*>? = null
                    var timePosition = 0
                    // If the scan runs past index 0 without finding a header, timeEntity stays
                    // null and timePosition stays 0.
                    while (i > -1) {
                        val itemEntity = data[i]
                        if (itemEntity.type == 1) {
                            timeEntity = itemEntity
                            timePosition = i
                            break
                        }
                        if (!itemEntity.isSelected) {
                            canSelect = false
                            break
                        }
                        i--
                    }

                    // 从当前项向后遍历: 遇到选中的继续, 遇到未选中的则不能选中时间项, 遇到time类型则结束
                    i = position
                    val length = data.size
                    // The forward scan stops at the next header or at the end of the list.
                    while (i < length) {
                        val itemEntity = data[i]
                        if (itemEntity.type == 1) {
                            canSelect = canSelect && true
                            break
                        } else if (!itemEntity.isSelected) {
                            canSelect = false
                            break
                        } else {
                            i++
                        }
                    }

                    // 如果可以选中, 就把时间选到了
                    if (canSelect) {
                        timeEntity?.isSelected = true
                        getAdapter()?.notifyItemChanged(timePosition, "select")
                    }
                }
            } else {
                if (data != null) {
                    if (position == -1) {
                        return
                    }
                    // Unchecking any item means its group is no longer fully selected. The nearest
                    // header above is therefore cleared without checking the other items.
                    var timeEntity: ItemEntity<*>? = null
                    var timePosition = 0
                    var i: Int = position
                    while (i > -1) {
                        val itemEntity = data[i]
                        if (itemEntity.type == 1) {
                            timeEntity = itemEntity
                            timePosition = i
                            break
                        }
                        i--
                    }
                    // When no header lies above the item, nothing is changed or rebound.
                    if (timeEntity != null) {
                        timeEntity.isSelected = false
                        getAdapter()?.notifyItemChanged(timePosition, "select")
                    }
                }
            }
        }
    }
}
