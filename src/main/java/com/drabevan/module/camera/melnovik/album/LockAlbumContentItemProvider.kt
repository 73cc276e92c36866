/*
 * Renders the photo and video rows (view type 0) of a lock's album list and keeps each group's
 * title checkbox in step with its rows. convert branches on the row's userData: GalleryData is
 * fetched through Glide as an S3Model, with an EncryptedS3Fetcher progress listener that drives
 * the round progress bar while the load runs; LocalGalleryData is loaded from its file path. Both
 * paths share defOptions and formatTimestamp. onCheckedChanged walks the adapter's data list
 * around the toggled row to find its group title (type 1 rows) and sets that title's selection,
 * notifying it with the "select" payload.
 */
package com.drabevan.module.camera.melnovik.album

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.album.LocalGalleryData
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.melnovik.album.lock.LockGalleryTypeUtils
import com.drabevan.module.camera.model.repository.CameraModels
import com.drabevan.module.camera.ui.RoundProgressBar
import com.drabevan.module.camera.utils.timeShort
import app.fetch.EncryptedS3Fetcher
import app.fetch.S3Model
import imageoptions.GlideRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.Transition
import java.io.File

/**
 * model is fixed for the provider's lifetime, so every row it binds gets the same thumbnail shape;
 * onItemClick is only passed to the base class.
 */
internal class LockAlbumContentItemProvider(private val model: String, onItemClick: (ItemEntity<*>, position: Int, isChecked: Boolean) -> Unit) :
    AlbumSelectableItemProvider(onItemClick) {

    /**
     * Content rows are type 0; the selection scans below treat type 1 rows as group titles.
     */
    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.camera_album_item_gallery_lock_data

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        super.convert(helper, data)

        val mIcon: ImageView = helper.getView(R.id.iv_icon)
        val mTitleView: TextView = helper.getView(R.id.tv_title)
        val mProgressBar: RoundProgressBar = helper.getView(R.id.progress_bar)
        val mTypIcon: ImageView = helper.getView(R.id.iv_typ_icon)
        // Hidden first so a recycled row that showed the photo badge does not keep it when the new
        // item is a video.
        mTypIcon.visibility = View.GONE
        if(CameraModels.hasSquareThumbnail(model)){
            val layoutParams = mIcon.layoutParams as ConstraintLayout.LayoutParams
            // "h,1:1" makes the height follow the width, giving a square thumbnail; there is no
            // else branch, which relies on model never changing for this provider.
            layoutParams.dimensionRatio = "h,1:1"
            mIcon.layoutParams = layoutParams
        }


        if (data.userData is GalleryData) {
            val galleryData: GalleryData = data.userData as GalleryData
            // The full object key is path + snapshotName; its sourceUrl is also the key under
            // which the progress listener is added and removed.
            val mCurrentData = S3Model(galleryData.path + galleryData.snapshotName, galleryData.key, galleryData.awsSpec)
            Glide.with(mIcon).setDefaultRequestOptions(defOptions).load(mCurrentData)
                .into(object : DrawableImageViewTarget(mIcon) {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        super.onResourceReady(resource, transition)
                        mProgressBar.progress = 100
                        removeListener()
                    }

                    // Shared by the ready, cleared and failed callbacks so the listener registered
                    // in onLoadStarted is dropped and the bar hidden however the request ends.
                    private fun removeListener() {
                        EncryptedS3Fetcher.removeListener(mCurrentData.sourceUrl)
                        mProgressBar.visibility = View.INVISIBLE
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        super.onLoadCleared(placeholder)
                        removeListener()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // Records the failure on the item itself, so it is visible beyond this
                        // view binding.
                        data.loadSuccess = false
                        removeListener()
                    }

                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                        mProgressBar.visibility = View.VISIBLE
                        // Progress reported for this sourceUrl is pushed straight into the bar
                        // until removeListener runs.
                        EncryptedS3Fetcher.addListener(mCurrentData.sourceUrl) { progress: Int ->
                            mProgressBar.setProgress(progress)
                        }
                    }
                })
            // Title reads as the short trigger time, a space, then the remote type text from
            // LockGalleryTypeUtils.
            mTitleView.text = formatTimestamp(context, galleryData.triggerTime) + " " + LockGalleryTypeUtils.parseLockRemoteTypeText(
                context, galleryData
            )
            // Only items with videoLen 0 count as photos; a null cast result also yields false.
            if (isPicData(data.userData as GalleryData?)) {
                mTypIcon.setImageResource(R.drawable.lm_camera_album_photo)
                mTypIcon.visibility = View.VISIBLE
            }
        } else if (data.userData is LocalGalleryData) {
            bindLocalGalleryData(mIcon, mTitleView, mProgressBar, mTypIcon, data.userData as LocalGalleryData)
        }
    }

    /**
     * context is unused; the text comes from timeShort alone.
     */
    private fun formatTimestamp(context: Context, timeStamp: Long): String {
        return timeShort(timeStamp)
    }

    fun bindLocalGalleryData(iconView: ImageView, tvTitle: TextView, mProgressBar: RoundProgressBar, typeIconView: ImageView, data: LocalGalleryData) {
        mProgressBar.visibility = View.VISIBLE
        iconView.tag = data
        // The label uses the file's last-modified time; File.lastModified returns 0 when the file
        // does not exist.
        val timeMap = File(data.path).lastModified()
        tvTitle.text = formatTimestamp(context, timeMap)
        Glide.with(iconView).setDefaultRequestOptions(defOptions).load(data.path).transition(GenericTransitionOptions<Drawable>().transition(R.anim.lm_camera_show_fade))
            .into(iconView)
        // Glide's into returns before the load finishes, so the bar is hidden again within this
        // call and shows no local progress.
        mProgressBar.visibility = View.INVISIBLE

        val file = data.path
        // A plain suffix test: "clip.mp4" hides the badge, any other path shows the photo badge.
        if (file.endsWith("mp4")) {
            typeIconView.setImageResource(0)
            typeIconView.visibility = View.GONE
        } else {
            typeIconView.setImageResource(R.drawable.lm_camera_album_photo)
            typeIconView.visibility = View.VISIBLE
        }
    }

    fun isPicData(data: GalleryData?): Boolean {
        return data != null && data.videoLen == 0
    }

    /**
     * Same drawable for placeholder and error, so a failed thumbnail looks like one still loading;
     * centerCrop fills the icon bounds.
     */
    var defOptions: RequestOptions = GlideRequestOptions().centerCrop().placeholder(R.drawable.lm_camera_retry_round_gallery_bg).error(R.drawable.lm_camera_retry_round_gallery_bg)

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        super.onCheckedChanged(buttonView, isChecked)
        val dataList = getAdapter()?.data
        if (buttonView.tag is BaseViewHolder) {
            val viewHolder = buttonView.tag as BaseViewHolder
            // Subtracting header rows turns the holder's adapter position into an index into
            // dataList.
            var pos = viewHolder.getAdapterPosition() - (getAdapter()?.headerLayoutCount ?: 0)
            dataList?.let {
                if (isChecked) {
                    // Returns when the holder has no adapter position and there are no headers.
                    if (pos == -1) return
                    var isAllChecked = true
                    var groupTitlePos = 0
                    var groupTitleItem: ItemEntity<*>? = null
                    // Walks up from the toggled row to its title; with [title0, a1, b2, title3],
                    // checking b scans 2, 1, then stops at 0 with groupTitlePos 0, clearing
                    // isAllChecked if a or b is not marked selected.
                    for (index in pos downTo 0) {
                        val item = it[index]
                        // type 1: group title item
                        if (item.type == 1) {
                            groupTitlePos = index
                            groupTitleItem = item
                            break
                        } else if (!item.isSelected) {
                            isAllChecked = false
                            break
                        }
                    }
                    // Walks down to the next title or the end of the list; for b it checks 2 and
                    // stops at title3.
                    for (index in pos until it.size) {
                        val item = it[index]

                        if (item.type == 1) {
                            break
                        } else if (!item.isSelected) {
                            isAllChecked = false
                            break
                        }
                    }
                    // The title is selected only when every row scanned in both directions was
                    // selected; groupTitlePos keeps 0 when no title lay above.
                    if (isAllChecked) {
                        groupTitleItem?.isSelected = isAllChecked
                        getAdapter()?.notifyItemChanged(groupTitlePos, "select")
                    }
                } else {
                    // Unchecking any row always deselects its group title, with no scan of the
                    // other rows.
                    if (pos == -1) return
                    var groupTitleItem: ItemEntity<*>? = null
                    var groupTitlePos = 0
                    for (index in pos downTo 0) {
                        val item = it[index]
                        if (item.type == 1) {
                            groupTitleItem = item
                            groupTitlePos = index
                            break
                        }
                    }
                    if (groupTitleItem != null) {
                        groupTitleItem.isSelected = false

                        getAdapter()?.notifyItemChanged(groupTitlePos, "select")
                    }
                }
            }
        }
    }
}
