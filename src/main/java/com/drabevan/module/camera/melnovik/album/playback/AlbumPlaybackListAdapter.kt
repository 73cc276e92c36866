/*
 * Shows album playback entries in a RecyclerView with two row kinds, group titles (type 1) and
 * content rows (type 0), chosen per item from ItemEntity.type. Content rows load thumbnails
 * through Glide, using S3Model for remote data and a file path for local data, and show download
 * progress through EncryptedS3Fetcher listeners keyed by source URL. Partial rebinds use the
 * payload strings "mode", "play_state", "orientation" and "select", so one aspect of a row changes
 * without a full bind. Selection is linked inside a group: checking a title sets all of its
 * children, and checking or unchecking a child updates the title.
 */
package com.drabevan.module.camera.melnovik.album.playback

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.album.LocalGalleryData
import com.drabevan.module.camera.melnovik.album.AlbumViewModel
import com.drabevan.module.camera.melnovik.album.entity.MelnovikTimelapseItemEntity
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.ui.RoundProgressBar
import com.drabevan.module.camera.ui.adapter.StickyHeaderCallback
import com.drabevan.module.camera.utils.TimeFormatUtils
import com.drabevan.module.camera.widget.eventruler.isAIVideo
import app.fetch.EncryptedS3Fetcher
import app.fetch.S3Model
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Both lambdas getCurrentPlayData and getCurrentIsPlaying are queried on each content bind and
 * each "play_state" rebind, so the adapter keeps no playback state of its own.
 */
class AlbumPlaybackListAdapter(
    albumViewModel: AlbumViewModel,
    showTitleItem: Boolean,
    val thumbnailRatio: String = "16:9",
    onItemClick: (ItemEntity<*>, Int, Boolean) -> Unit,
    onOpenInfoClick: ((ItemEntity<*>) -> Unit)?,
    val getCurrentPlayData: (() -> ItemEntity<*>?)?,
    val getCurrentIsPlaying: (() -> Boolean)?,
) : BaseProviderMultiAdapter<ItemEntity<*>>(), StickyHeaderCallback {

    /**
     * Assigning this rebinds every row with the "orientation" payload, so content rows switch
     * their text lines between single-line and multi-line without a full bind.
     */
    var isLandscape = false // 是否横屏
        set(value) {
            field = value
            notifyOrientationChanged()
        }
    /**
     * The title provider gets a null click callback, so tapping a title row reports nothing to the
     * caller, although in select mode it still toggles the checkbox.
     */
    private val albumGroupTitleItemProvider: AlbumPlaybackGroupTitleItemProvider2 = AlbumPlaybackGroupTitleItemProvider2(showTitleItem, null)
    private val albumContentItemProvider: AlbumPlaybackContentItemProvider2 = AlbumPlaybackContentItemProvider2(albumViewModel, onItemClick, onOpenInfoClick)

    /**
     * The providers declare itemViewType 0 and 1, which must match the ItemEntity.type values
     * returned by getItemType.
     */
    init  {
        addItemProvider(albumContentItemProvider)
        addItemProvider(albumGroupTitleItemProvider)
    }

    /**
     * Each entity's type picks its provider, so any type other than 0 or 1 has no provider to bind
     * it.
     */
    override fun getItemType(data: List<ItemEntity<*>>, position: Int): Int {
        return data[position].type
    }

    /**
     * Returns false for every position, so no row is ever pinned as a sticky header.
     */
    override fun isStickyHeader(position: Int): Boolean {
        return false
    }

    /**
     * Both providers must share the same flag, because title and child checkboxes are linked. The
     * "mode" payload only changes checkbox visibility: content rows pass it through to the base
     * class, which handles "mode".
     */
    fun notifyChangeToSelectMode(change: Boolean) {
        albumContentItemProvider.showSelectView(change)
        albumGroupTitleItemProvider.showSelectView(change)
        notifyItemRangeChanged(0, itemCount, "mode")
    }

    /**
     * Only content rows act on "play_state". On title rows the base convert gets a payload that is
     * neither "select" nor "mode" and does nothing.
     */
    fun notifyPlayStateChanged() {
        notifyItemRangeChanged(0, itemCount, "play_state")
    }

    /**
     * Hands the list straight to the adapter's diff helper and passes commitCallback through
     * unchanged.
     */
    override fun setDiffNewData(list: MutableList<ItemEntity<*>>?, commitCallback: Runnable?) {
        getDiffHelper().submitList(list, commitCallback)
    }

    // 更新方向状态
    private fun notifyOrientationChanged() {
        // Title rows receive this payload too but ignore it, since their convert only handles
        // "select" and "mode".
        notifyItemRangeChanged(0, itemCount, "orientation")
    }

    /** 支持3个TextView的视频类型*/
    private fun GalleryData.hasMultipleTextContent(): Boolean {
        // Only these two videoType values make the sub content line visible in the GalleryData
        // branch of convert.
        return videoType == 22 || videoType == 27
    }

    /** 内容视图*/
    inner class AlbumPlaybackContentItemProvider2(
        private val viewModel: AlbumViewModel,
        onItemClick: (ItemEntity<*>, Int, Boolean) -> Unit,
        private val onOpenInfoClick: ((ItemEntity<*>) -> Unit)?,
    ) : AlbumPlaybackSelectableItemProvider(onItemClick) {

        private val sdformat12 = SimpleDateFormat("hh:mm:ss", Locale.US)

        /** 视图类型*/
        override val itemViewType: Int = 0
        /** 视图布局*/
        override val layoutId: Int = R.layout.lm_camera_album_item_gallery_data3
        /**
         * Shared by both Glide loads in this provider: the image is not transformed, and the same
         * drawable serves as placeholder and as error image.
         */
        var defOptions: RequestOptions = RequestOptions()
            .dontTransform()
            .placeholder(R.drawable.lm_camera_retry_round_gallery_bg)
            .error(R.drawable.lm_camera_retry_round_gallery_bg)

        override fun convert(
            helper: BaseViewHolder,
            data: ItemEntity<*>,
            payloads: List<Any>
        ) {
            // "play_state" is checked first, so a payload list holding both "play_state" and
            // "orientation" only refreshes the play icon. Any other payload, or an empty list,
            // falls through to the base class.
            if (payloads.isNotEmpty()) {
                if (payloads.contains("play_state")) {
                    updatePlayState(helper, data)
                    return
                }
                if (payloads.contains("orientation")) {
                    updateStyleByOrientation(helper)
                    return
                }
            }
            super.convert(helper, data, payloads)
        }

        /**
         * The base convert runs first to bind the checkbox and the row click. The views reset
         * below are reused across holders, so each bind hides them again before a branch decides.
         */
        override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
            super.convert(helper, data)
            val contentLayout = helper.getView<ConstraintLayout>(R.id.content)

            val iconView = helper.getView<ImageView>(R.id.iv_icon)
            val timeTipsTextView = helper.getView<TextView>(R.id.tv_time_tips)
            val contentTextView = helper.getView<TextView>(R.id.tv_content)
            val subContentTextView = helper.getView<TextView>(R.id.tv_sub_content)
            val progressBar = helper.getView<RoundProgressBar>(R.id.progress_bar)
            val contentIcon = helper.getView<ImageView>(R.id.iv_type_icon_portrait)
            val tvOpenInfoTextView = helper.getView<TextView>(R.id.tv_open_info)

            subContentTextView.isGone = true
            tvOpenInfoTextView.isGone = true
            // Set again on every bind so the click reports the entity currently bound to this
            // holder, not an earlier one.
            tvOpenInfoTextView.clickWithFilter {
                onOpenInfoClick?.invoke(data)
            }

            // Applied on every bind because recycled holders may hold constraints from an earlier
            // layout pass.
            updateImageViewRatio(contentLayout, iconView, thumbnailRatio)
            updatePlayState(helper, data)
            // For timelapse entries userData is a list of GalleryData. A null or empty list
            // returns before any thumbnail or text is set.
            if (data is MelnovikTimelapseItemEntity) {
                @Suppress("UNCHECKED_CAST")
                val list = data.userData as List<GalleryData>? ?: return
                val lastData = list.lastOrNull() ?: return
                val firstData = list.first()
                // Compares by equality, so a one-element list shows one timestamp. Otherwise the
                // text reads from the last entry's time to the first entry's time.
                val isOnlyFirst = firstData == lastData
                loadPhoto(lastData, iconView, progressBar, data)
                val eventDesData = AlbumStartUtils.getEventDesData(lastData, viewModel.faceInfoMap, viewModel.carInfoMap)
                timeTipsTextView.text = if (isOnlyFirst) TimeFormatUtils.formatFull(lastData.triggerTime) else {
                    compareAndFormatDateTime(TimeFormatUtils.formatFull(lastData.triggerTime), TimeFormatUtils.formatFull(firstData.triggerTime))
                }
                contentIcon.setImageResource(eventDesData.icon2)
                contentTextView.text = eventDesData.text
                subContentTextView.isGone = true
                updateStyleByOrientation(helper)
                return
            } else if (data.userData is GalleryData) {
                // A single recording: the details button appears only for multi-tag events or AI
                // videos.
                val galleryData = data.userData as GalleryData
                // 多绑定事件或AI视频显示详情按钮
                tvOpenInfoTextView.isGone = !(galleryData.isMultipleTagEvent() || galleryData.isAIVideo())
                loadPhoto(galleryData, iconView, progressBar, data)
                val hasMultipleText = galleryData.hasMultipleTextContent()
                timeTipsTextView.text = TimeFormatUtils.formatFull(galleryData.triggerTime)
                // Names starting with "lock" that have zero video length get the doorway icon and
                // skip the event description lookup.
                if (galleryData.videoName.startsWith("lock") && galleryData.videoLen == 0) {
                    contentIcon.setImageResource(R.drawable.lm_camera_video_doorway)
                } else {
                    AlbumStartUtils.getEventDesData(galleryData, viewModel.faceInfoMap, viewModel.carInfoMap).apply {
                        contentIcon.setImageResource(icon2)
                        val eventName = galleryData.getTriggerName()
                        // A non-empty trigger name takes priority over the generic event
                        // description text.
                        contentTextView.text = if (eventName.isEmpty()) text else eventName
                        subContentTextView.isGone = !hasMultipleText
                        subContentTextView.text = galleryData.getPositionDeviceStr()
                        updateStyleByOrientation(helper)
                    }
                }
            } else if (data.userData is LocalGalleryData) {
                // Screenshot or recorded clips stored on the device take this path instead of the
                // S3 loader.
                bindLocalGalleryData(iconView, contentTextView, timeTipsTextView, progressBar, contentIcon, data.userData as LocalGalleryData)
            }
        }

        private fun bindLocalGalleryData(
            previewImage: ImageView,
            eventNameText: TextView,
            timeText: TextView,
            progressBar: RoundProgressBar,
            contentIcon: ImageView,
            data: LocalGalleryData
        ) {
            progressBar.isVisible = true
            previewImage.tag = data
            Glide.with(previewImage)
                .applyDefaultRequestOptions(defOptions)
                .load(data.path)
                .transition(
                    GenericTransitionOptions<Drawable>().transition(
                        R.anim.lm_camera_show_fade
                    )
                )
                .into(previewImage)
            // Local files report no download progress, so the bar is hidden in the same pass,
            // right after the request is queued.
            progressBar.isInvisible = true
            contentIcon.setImageResource(R.drawable.lm_camera_video_visit)
            contentIcon.isVisible = true
            eventNameText.text = context.getString(R.string.camera_title_gallery_screenshot_video)
            // Only hour and minute, in 24-hour form, in the device locale and time zone.
            timeText.text = formatTimestamp(context, data.time)
        }

        private fun formatTimestamp(context: Context, time: Long): String {
            val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
            return formatter.format(time)
        }

        /**
         * The super call writes the new checked state into the entity first, so the scans below
         * see this row as already selected or unselected. A holder with no adapter position yields
         * -1 when there are no header views, and that case returns early.
         */
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            super.onCheckedChanged(buttonView, isChecked)
            // 选中联动 同组一起勾选
            val adapterData = getAdapter()?.data
            val tag = buttonView.tag
            if (tag is BaseViewHolder) {
                val checkboxLayoutPosition = tag.adapterPosition - (getAdapter()?.headerLayoutCount ?: 0)
                if (isChecked) {
                    if (adapterData != null) {
                        if (checkboxLayoutPosition == -1) {
                            return
                        }
                        var headerCanSelect = true
                        var lastTitlePosition = 0
                        var titleEntity: ItemEntity<*>? = null
                        // 向前找同组标题
                        for (p in checkboxLayoutPosition downTo 0) {
                            val itemEntity = adapterData[p] as ItemEntity<*>
                            if (itemEntity.type == 1) {
                                lastTitlePosition = p
                                titleEntity = itemEntity
                                break
                            } else if (!itemEntity.isSelected) {
                                headerCanSelect = false
                                break
                            }
                        }
                        // 向后检查同组是否全部选中 遇到标题退出
                        for (p in checkboxLayoutPosition until adapterData.size) {
                            val itemEntity = adapterData[p] as ItemEntity<*>
                            if (itemEntity.type != 1) {
                                if (!itemEntity.isSelected) {
                                    headerCanSelect = false
                                    break
                                } else {
                                    continue
                                }
                            } else {
                                break
                            }
                        }
                        if (headerCanSelect) {
                            titleEntity?.isSelected = headerCanSelect
                            getAdapter()?.notifyItemChanged(lastTitlePosition, "select")
                        }
                    }
                } else {
                    if (adapterData != null) {
                        if (checkboxLayoutPosition == -1) {
                            return
                        }
                        var position = 0
                        var titleEntity: ItemEntity<*>? = null
                        // 向前找同组标签并取消选中
                        for (p in checkboxLayoutPosition downTo 0) {
                            val itemEntity = adapterData[p] as ItemEntity<*>
                            if (itemEntity.type == 1) {
                                titleEntity = itemEntity
                                position = p
                                break
                            }
                        }
                        if (titleEntity != null) {
                            titleEntity.isSelected = false
                            getAdapter()?.notifyItemChanged(position, "select")
                        }
                    }
                }
            }
        }
        /**
         * Shortens a time range that stays within one date. Example: "D1 10:05:00 AM" and "D1
         * 09:58:12 AM" give "D1 10:05:00 AM - 09:58:12 AM". Either null gives "". A string without
         * a time part, or two different dates, gives the full "a - b" form.
         */
        private fun compareAndFormatDateTime(dateTime1: String?, dateTime2: String?): String {
            val defaultResult = "$dateTime1 - $dateTime2"
            if (dateTime1 == null || dateTime2 == null) return ""
            val parts1 = dateTime1.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray() // 按空格分割日期和时间
            val parts2 = dateTime2.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray() // 按空格分割日期和时间
            // 检查是否有时间部分
            if (parts1.size < 2 || parts2.size < 2) {
                return defaultResult
            }

            // 提取日期和时间
            val date1 = parts1[0]

            val date2 = parts2[0]
            val time2 = parts2[1]

            // 检查日期是否相同
            if (date1 == date2) {
                // 返回相同日期和两个时间
                val ampm = if(parts2.size > 2) parts2[2] else ""
                return "$dateTime1 - $time2 $ampm"
            }
            // 如果日期不同，返回完整的日期和时间
            return defaultResult
        }

        /**
         * The S3 object key is built from path plus snapshotName. The target registers a progress
         * listener when the load starts and removes it again on success, on failure, or when the
         * load is cleared, for example when the view is recycled or reloaded.
         */
        private fun loadPhoto(galleryData: GalleryData, imageView: ImageView, progressBar: RoundProgressBar, entity: ItemEntity<*>) {
            val model = S3Model(galleryData.path + galleryData.snapshotName, galleryData.key, galleryData.awsSpec)
            Glide.with(imageView).applyDefaultRequestOptions(defOptions).load(model).into(object : DrawableImageViewTarget(imageView) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    super.onResourceReady(resource, transition)
                    progressBar.progress = 100
                    removeListener()
                }
                private fun removeListener() {
                    EncryptedS3Fetcher.removeListener(model.sourceUrl)
                    progressBar.isInvisible = true
                }
                override fun onLoadCleared(placeholder: Drawable?) {
                    super.onLoadCleared(placeholder)
                    removeListener()
                }
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // Marks the entity so that other code can tell that this thumbnail failed to
                    // load.
                    entity.loadSuccess = false
                    removeListener()
                }
                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    progressBar.isVisible = true
                    // Progress callbacks are keyed by the source URL and drive the round progress
                    // bar until the load ends.
                    EncryptedS3Fetcher.addListener(model.sourceUrl) { progress -> progressBar.progress = progress }
                }
            })
        }

        /** 更新imageView高度按比例*/
        private fun updateImageViewRatio(
            constrainLayout: ConstraintLayout?,
            imageView: ImageView,
            ratio: String, // 例如 "16:9"
        ) {
            // Values that cannot be parsed fall back to 16 for width and 9 for height. Example:
            // "9:16" gives width 9 and height 16, which counts as vertical and selects the px75
            // height. "16:9" selects px56.
            val ratioArray = ratio.split(":")
            val width = ratioArray.getOrNull(0)?.toIntOrNull() ?: 16
            val height = ratioArray.getOrNull(1)?.toIntOrNull() ?: 9

            val isVertical = width < height

            val h = context.resources.getDimensionPixelSize(
                if (isVertical) R.dimen.px75 else R.dimen.px56
            )

            // Clones the current constraints, fixes the thumbnail height, sets the ratio string so
            // the width follows from it, and applies the result back to the same layout.
            ConstraintSet().apply {
                clone(constrainLayout)
                constrainHeight(imageView.id, h)
                setDimensionRatio(imageView.id, ratio)
                applyTo(constrainLayout)
            }
        }

        /**
         * Landscape keeps each text on one line and cuts it off with an ellipsis at the end.
         * Portrait restores multiple lines with no ellipsis.
         */
        private fun updateStyleByOrientation(helper: BaseViewHolder) {
            helper.getView<TextView>(R.id.tv_sub_content).apply {
                isSingleLine = isLandscape
                ellipsize =  if(isLandscape) TextUtils.TruncateAt.END else null
            }
            helper.getView<TextView>(R.id.tv_content).apply {
                isSingleLine = isLandscape
                ellipsize =  if(isLandscape) TextUtils.TruncateAt.END else null
            }
            helper.getView<TextView>(R.id.tv_time_tips).apply {
                isSingleLine = isLandscape
                ellipsize =  if(isLandscape) TextUtils.TruncateAt.END else null
            }
        }

        /**
         * The icon shows only on the row whose entity equals the current play data. If
         * getCurrentIsPlaying is null, the icon becomes visible but keeps whatever image it had
         * before.
         */
        fun updatePlayState(helper: BaseViewHolder, data: ItemEntity<*>) {
            val playData = getCurrentPlayData?.invoke()
            val ivState = helper.getView<ImageView>(R.id.iv_play_state)
            if (playData == data) {
                ivState.isVisible = true
                getCurrentIsPlaying?.let {
                    if(it.invoke()) { // 播放中
                        ivState.setImageResource(R.drawable.lm_camera_playback_top_pause)
                    } else { // 暂停中
                        ivState.setImageResource(R.drawable.lm_camera_playback_top_play)
                    }
                }
            } else {
                ivState.isVisible = false
            }
        }
    }

    /** 标题视图*/
    inner class AlbumPlaybackGroupTitleItemProvider2(
        private val showTitleItem: Boolean,
        onItemClick: ((ItemEntity<*>, Int, Boolean) -> Unit)?,
    ) : AlbumPlaybackSelectableItemProvider(onItemClick) {

        /** 视图类型*/
        override val itemViewType: Int = 1
        /** 视图布局*/
        override val layoutId: Int = R.layout.lm_camera_album_item_title2

        /**
         * When titles are hidden, the row is made gone and given zero-size layout params so it
         * takes no space. It still stays in the data, which the group selection scans need.
         * userData must be a Long timestamp, or the cast throws.
         */
        override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
            super.convert(helper, data)
            if (!showTitleItem) {
                helper.itemView.isGone = true
                helper.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            }
            helper.getView<TextView>(R.id.tv_title).apply {
                val timestamp = data.userData as Long
                // The title is the relative date from TimeFormatUtils followed by the abbreviated
                // weekday in the device locale.
                text = TimeFormatUtils.formatRelativeDate(getApp(), timestamp) + " " + formatTimestamp2(context, timestamp)
            }
        }

        private fun formatTimestamp2(context: Context, time: Long): String {
            val formatter = SimpleDateFormat("EEE", Locale.getDefault())
            return formatter.format(time)
        }

        /**
         * The super call marks the title itself. Then every child up to the next title takes the
         * same checked state.
         */
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            super.onCheckedChanged(buttonView, isChecked)
            // 选中联动 选中同组所有子节点
            val data = getAdapter()?.data
            val tag = buttonView.tag
            if (data == null) return
            if (tag is BaseViewHolder) {
                val checkboxLayoutPosition = tag.adapterPosition - (getAdapter()?.headerLayoutCount ?: 0)
                var position = 0
                // 向后依次选中同组节点 遇到标题退出
                for (p in checkboxLayoutPosition + 1 until data.size) {
                    val itemEntity = data[p] as ItemEntity<*>
                    if (itemEntity.type != 1) {
                        itemEntity.isSelected = isChecked
                    } else { // 遇到标题退出
                        position = p
                        break
                    }
                }
                // No later title was found, so the group runs to the end of the list. Example:
                // size 10 with the title at 7 rebinds rows 7 to 9, which is a count of 3. A next
                // title at 7 for a title at 3 rebinds 3 to 6, which is a count of 4.
                if (position == 0) {
                    position = data.size
                }
                getAdapter()?.notifyItemRangeChanged(checkboxLayoutPosition, position - checkboxLayoutPosition, "select")
            }
        }
    }

    /** 支持多选的Item基类*/
    abstract class AlbumPlaybackSelectableItemProvider(
        val onItemClick: ((ItemEntity<*>, Int, Boolean) -> Unit)?,
    ) : BaseItemProvider<ItemEntity<*>>(), CompoundButton.OnCheckedChangeListener {

        /**
         * Set through showSelectView. It decides whether checkboxes are visible and whether a row
         * tap toggles the checkbox.
         */
        var selectable = false

        /**
         * "select" refreshes the checked state and "mode" refreshes visibility. Any other payload
         * does nothing at this level, while an empty list triggers a full bind.
         */
        override fun convert(helper: BaseViewHolder, data: ItemEntity<*>, payloads: List<Any>) {
            if (payloads.isNotEmpty()) {
                if (payloads.contains("select")) {
                    updateCheckBoxCheckStatus(helper, data)
                }
                if (payloads.contains("mode")) {
                    updateCheckBoxVisualStatus(helper, data)
                }
            } else {
                convert(helper, data)
            }
        }

        override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
            val checkbox = helper.getView<CheckBox>(R.id.checkbox)
            updateCheckBoxCheckStatus(helper, data)
            updateCheckBoxVisualStatus(helper, data)

            // In select mode performClick toggles the checkbox, and that fires onCheckedChanged
            // before the item click is reported along with the current selectable flag.
            helper.itemView.clickWithFilter {
                if (selectable) {
                    checkbox.performClick()
                }
                onItemClick?.invoke(data, helper.adapterPosition, selectable)
            }
        }

        private fun updateCheckBoxCheckStatus(helper: BaseViewHolder, data: ItemEntity<*>) {
            val checkbox = helper.getView<CheckBox>(R.id.checkbox)
            // 避免下面setChecked触发onCheckedChanged回调
            checkbox.setOnCheckedChangeListener(null)
            checkbox.isChecked = data.isSelected
            if(getAdapter() != null) {
                // onCheckedChanged finds the row through this holder tag. A checkbox bound without
                // an attached adapter has no holder tag, so its changes are ignored.
                checkbox.tag = helper
            }
            checkbox.setOnCheckedChangeListener(this)
        }

        private fun updateCheckBoxVisualStatus(helper: BaseViewHolder, data: ItemEntity<*>) {
            val checkbox = helper.getView<View>(R.id.checkbox)
            if (selectable) {
                checkbox.visibility = View.VISIBLE
            } else {
                checkbox.visibility = View.GONE
            }
        }

        /**
         * Writes the checked state into the item at the holder's position minus the header count.
         * Both subclasses call this first, so their group logic reads the updated state.
         */
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            val tag = buttonView.tag
            if (tag is BaseViewHolder) {
                val adaptData = getAdapter() ?: return
                adaptData.getItem(tag.adapterPosition - adaptData.headerLayoutCount).isSelected = isChecked
            }
        }

        /** 设置是否显示勾选框*/
        fun showSelectView(change: Boolean) {
            // Only stores the flag. The rows change only after a rebind with the "mode" payload,
            // which notifyChangeToSelectMode performs.
            selectable = change
        }
    }
}
