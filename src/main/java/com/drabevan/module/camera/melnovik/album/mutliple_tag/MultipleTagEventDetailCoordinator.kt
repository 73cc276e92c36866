/*
 * Shows a bottom panel over a fragment that lists the entries of a multi-tag gallery event, one
 * row per non-video item of the event's typeListInfo. show() attaches a dimmed full-screen mask
 * holding the inflated panel to the fragment's root view the first time it runs, then fades the
 * mask in and refreshes the rows and header texts. buildMultipleTagInfoState turns each
 * GalleryData into a row state, picking an icon, a shared color and the sub-event lines. Touches
 * on the mask or the close icon post DetailIntent.Close, and taps on a row post DetailIntent.Play
 * to eventDetailViewModel. dismiss() only hides the mask, while destroy() detaches it; isAdd
 * records which of these states applies.
 */
package com.drabevan.module.camera.melnovik.album.mutliple_tag

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.FloatRange
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.AlbumViewModel
import com.drabevan.module.camera.melnovik.album.mutliple_tag.MultipleTagEventDetailViewModel.DetailIntent
import com.drabevan.module.camera.melnovik.album.playback.COLOR_PRIORITY
import com.drabevan.module.camera.melnovik.album.playback.getPositionDeviceStr
import com.drabevan.module.camera.melnovik.album.playback.getTriggerName
import com.drabevan.module.camera.melnovik.album.playback.isMultipleTagEvent
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.databinding.LmCameraViewMultipleTagInfoBinding
import com.drabevan.module.camera.utils.TimeFormatUtils
import com.drabevan.module.camera.widget.eventruler.IconState
import com.drabevan.module.camera.widget.eventruler.getAccurateAllIcon
import com.drabevan.module.camera.widget.eventruler.loadIconState
import com.drabevan.module.camera.widget.scheduletimeruler.simpleDateFormat2
import com.drabevan.module.lock.entity.DeviceInfo
import kotlinx.coroutines.launch
import java.util.Date

/**
 * The fragment's view must exist and be a ViewGroup whenever show or dismiss runs, because both
 * cast parent.view directly. Only a heightPercent of exactly 1.0f gives a full-height panel; any
 * other value caps the panel at that share of the parent height.
 */
@SuppressLint("ClickableViewAccessibility")
class MultipleTagEventDetailCoordinator(
    private val parent: BaseFragment,
    val eventDetailViewModel: MultipleTagEventDetailViewModel,
    val albumViewModel: AlbumViewModel,
    @FloatRange(from = 0.0, to = 1.0) val heightPercent: Float = 1.0f // 弹窗高度占父布局的比例（0.0-1.0）
) {

    // 懒加载的遮罩容器
    private val maskContainer by lazy(LazyThreadSafetyMode.NONE) {
        // Returning true consumes every event of a touch, so nothing under the mask receives it,
        // and Close is posted for each event delivered, including both down and up.
        FrameLayout(parent.requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // 半透明黑色遮罩
            setBackgroundColor(0x80000000.toInt())
            setOnTouchListener { _, _ ->
                eventDetailViewModel.postIntent(DetailIntent.Close)
                true
            }
        }
    }

    // 懒加载的 ViewBinding
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        // The panel is inflated without a parent, so it gets its layout params from
        // createBottomLayoutParams in show. The first access here also creates the lazy adapter.
        LmCameraViewMultipleTagInfoBinding.inflate(parent.layoutInflater).apply {
            rvEventInfo.apply {
                isNestedScrollingEnabled = false
                setHasFixedSize(true)
                adapter = this@MultipleTagEventDetailCoordinator.adapter
            }

            // 阻止点击事件传递到遮罩层
            root.apply {
                // An empty click listener makes the root clickable, so touches inside the panel
                // are consumed there and never reach the mask's touch listener.
                setOnClickListener { }
            }

            ivClose.setOnClickListener {
                eventDetailViewModel.postIntent(DetailIntent.Close)
            }
        }
    }

    /**
     * Refreshed in each show before the rows are built; it supplies the device-name fallback for
     * rows with no position text.
     */
    private var deviceInfo: DeviceInfo? = null
    /**
     * Set by show and cleared by dismiss.
     */
    private var curData: GalleryData? = null
    
    // 内部状态管理
    private var isAdd = false

    // 懒加载的 Adapter
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        MultipleTagInfoAdapter().apply {
            setOnItemClickListener { _, _, position ->
                data[position].run {
                    // userData is the GalleryData entry the tapped row was built from.
                    eventDetailViewModel.postIntent(DetailIntent.Play(userData))
                }
            }
        }
    }

    /**
     * Detaches the panel from the mask as well, so a later show can attach both again without an
     * already-has-parent error.
     */
    fun destroy() {
        if (isAdd) {
            (parent.view as? ViewGroup)?.removeView(maskContainer)
            maskContainer.removeAllViews()
            isAdd = false
        }
    }

    /**
     * One row of the outer list; color is shared by every sub-event line of the row and is also
     * the icon's background.
     */
    data class MultipleTagInfoState(
        val icon: IconState,
        val time: String,
        val events: List<SubEventsState>,
        @ColorInt val color: Int,
        val userData: GalleryData,
    )

    /**
     * One line under a row.
     */
    data class SubEventsState(
        val devicePosition: String,
        val eventInfo: String,
        @ColorInt val color: Int
    )

    /**
     * 构建 IconState，取第一个图标状态
     */
    private fun buildIconState(data: GalleryData): IconState? {
        /**
         * An empty result gives null here, and the caller then falls back to the event-type icon.
         */
        val multipleEventStates = getAccurateAllIcon(
            data,
            albumViewModel.faceInfoMap,
            albumViewModel.carInfoMap,
            false
        )
        
        // 返回第一个状态（如果存在）
        return multipleEventStates.firstOrNull()
    }
    
    /**
     * 构建 MultipleTagInfoState，根据现有逻辑动态构建
     */
    private fun buildMultipleTagInfoState(data: GalleryData): MultipleTagInfoState {
        // The row color starts from the event type's color when eventTypeColorMap has one. This
        // mutates data.colorId on the shared GalleryData object.
        val eventDesData = AlbumStartUtils.getEventDesData(data, albumViewModel.faceInfoMap, albumViewModel.carInfoMap, true)
        val eventTypeColor = albumViewModel.eventTypeColorMap[eventDesData.type]
        eventTypeColor?.let { data.colorId = it.colorId }

        val mutableListOf = mutableListOf<SubEventsState>()
        // Color.parseColor throws IllegalArgumentException for an unparsable string, so every
        // colorId that reaches it must be a valid color.
        var currentColor = Color.parseColor(data.colorId)
        
        // 获取消息列表 alertInfoLogList（新数据格式）
        val alertInfoLogList = data.alertInfoLogList
        
        // 如果存在消息列表，说明是新格式数据
        if (alertInfoLogList.isNotEmpty()) {
            // 找出优先级最高的颜色（优先级数字越小优先级越高）
            val highestPriorityColor = alertInfoLogList
                .map { it.colorId }
                .minByOrNull { colorId ->
                    COLOR_PRIORITY[colorId?.uppercase()] ?: Int.MAX_VALUE
                }
            // Unknown or null colorIds rank as Int.MAX_VALUE, so they are chosen only when no
            // known color exists, and ties keep the earliest entry. For example, if the entries
            // have priorities 3 and 1, the second color wins. A chosen null leaves the type color
            // in place, and every line of the row then uses the single chosen color.
            highestPriorityColor?.let { currentColor = Color.parseColor(it) }

            // 使用消息列表，将 AlertLog 转换为 SubEventsState
            mutableListOf.addAll(alertInfoLogList.map { alertInfo ->
                SubEventsState(
                    devicePosition = alertInfo.getPositionDeviceStr(),
                    eventInfo = alertInfo.message ?: "",
                    color = currentColor
                )
            })
        } else {
            // 如果消息列表为空，检查事件列表（兼容旧数据格式）
            val eventInfoList = data.eventInfoList
            // Older format: only the first event's colorId counts, and a null there keeps the type
            // color. Later events' colors are ignored.
            if (eventInfoList.isNotEmpty()) {
                // 存在事件列表多事件上报（第一个事件的颜色用于所有子事件）
                eventInfoList.forEachIndexed { index, eventInfoBean ->
                    // 只取第一个事件的颜色
                    if (index == 0) {
                        eventInfoBean.colorId?.let { currentColor = Color.parseColor(it) }
                    }
                    // 其他使用当前颜色
                    mutableListOf.add(
                        SubEventsState(
                            devicePosition = eventInfoBean.getPositionDeviceStr(),
                            eventInfo = eventInfoBean.triggerDefinitionName ?: "",
                            color = currentColor
                        )
                    )
                }
            } else {
                // 既不是多事件上报也不是列表形式（新格式单个事件，或旧格式的第一个点位）
                var device = data.getPositionDeviceStr()
                if (device.isEmpty()) {
                    // Position and device name are joined with a full-width bar, and null or empty
                    // parts are skipped. For example, "Hall" and "Cam" give "Hall｜Cam", only "Cam"
                    // gives "Cam", and neither gives an empty string.
                    device = listOf(deviceInfo?.positionName, deviceInfo?.deviceName)
                        .filter { !it.isNullOrEmpty() }
                        .joinToString(separator = "｜")
                }

                // An empty trigger name falls back to the event description text.
                val eventInfo = data.getTriggerName().run {
                    if (isEmpty()) eventDesData.text else this
                }
                mutableListOf.add(
                    SubEventsState(device, eventInfo, currentColor)
                )
            }
        }

        // 构建icon
        val iconState = buildIconState(data)?.let { iconState ->
            iconState
        } ?: run {
            // 使用默认图标
            IconState.fromResource(eventDesData.icon4)
        }
        
        // 构建时间标签（使用 GalleryData 本身的时间）
        val timeTag = simpleDateFormat2.format(Date(data.triggerTime))
        // The row color is the final currentColor, the same value given to each sub-event line.
        return MultipleTagInfoState(
            icon = iconState,
            time = timeTag,
            events = mutableListOf,
            color = currentColor,
            userData = data
        )
    }

    /**
     * 创建底部布局的 LayoutParams
     * 如果高度比例为1.0（全屏），使用 MATCH_PARENT；否则使用 WRAP_CONTENT
     */
    private fun createBottomLayoutParams(): ViewGroup.LayoutParams {
        // This is an exact float comparison, so only 1.0f means full height and even 0.999f is
        // treated as capped.
        val height = if (heightPercent == 1.0f) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        
        return FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        ).apply {
            gravity = Gravity.BOTTOM
        }.also { params ->
            // 如果高度比例不为1.0，需要监听布局变化来设置最大高度
            if (heightPercent != 1.0f) {
                // Each call adds one more listener. Every later layout of the panel re-runs the
                // cap check.
                binding.root.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    // 在布局完成后设置最大高度
                    setupHeightLimitAfterLayout()
                }
            }
        }
    }
    
    private fun setupHeightLimitAfterLayout() {
        // 使用post确保在下一帧执行，避免布局尚未完成导致的高度不准确问题
        binding.root.post {
            // Setting layoutParams inside enforceHeightLimit causes another layout, and so another
            // check. The conditions below are false on that second pass, so the loop stops.
            enforceHeightLimit()
        }
    }

    /**
     * 限制弹窗高度（仅当heightPercent不为1.0时）
     */
    private fun enforceHeightLimit() {
        // 如果全屏显示，不需要限制高度
        if (heightPercent == 1.0f) return
        
        // 父布局必须是ViewGroup
        val parentView = parent.view as? ViewGroup ?: return
        // For example, a 2000 px parent with heightPercent 0.6 gives a cap of 1200 px.
        val maxHeightPx = (parentView.height * heightPercent).toInt()
        
        val layoutParams = binding.root.layoutParams ?: return
        
        // 如果当前高度大于计算出的最大高度，才进行裁剪
        if (binding.root.height > maxHeightPx && layoutParams.height != maxHeightPx) {
            // A panel measured at 1500 px against a 1200 px cap is fixed at 1200. The content then
            // scrolls inside the panel instead of growing past the cap.
            layoutParams.height = maxHeightPx
            binding.root.layoutParams = layoutParams
        }
        // 如果当前高度小于计算出的最大高度，且已经被设置了最大高度，则恢复为 WRAP_CONTENT
        else if (binding.root.height < maxHeightPx && layoutParams.height == maxHeightPx) {
            // This releases the fixed height only when one was set earlier, so a panel that wraps
            // its content is never reassigned.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.root.layoutParams = layoutParams
        }
    }

    /**
     * Every call rebuilds all rows from scratch, so changes in faceInfoMap, carInfoMap or
     * deviceInfo show up on the next show.
     */
    private fun updateAdapter(list: List<GalleryData>) {
        // 将数据转换为 UI 显示使用的状态对象
        adapter.setList(list.map { buildMultipleTagInfoState(it) })
    }

    fun dismiss() {
        curData = null
        // The panel stays attached and keeps its rows, so the next show only fades it back in.
        TransitionManager.beginDelayedTransition(parent.view as ViewGroup, Fade(Fade.OUT))
        maskContainer.visibility = View.GONE
    }

    /**
     * 显示多标签事件详情
     */
    fun show(data: GalleryData) {
        // lifecycleScope runs the block on the main thread and drops it if the fragment's
        // lifecycle is already destroyed.
        parent.lifecycleScope.launch {
            curData = data
            val typeList = data.typeListInfo
            val parentView = parent.view as ViewGroup
            // Only the first show, or the first one after destroy, attaches the views. Later calls
            // just reveal them again.
            if (!isAdd) {
                binding.root.layoutParams = createBottomLayoutParams()
                maskContainer.addView(binding.root)
                parentView.addView(maskContainer)
                isAdd = true
            }

            TransitionManager.beginDelayedTransition(parentView, Fade(Fade.IN))
            maskContainer.visibility = View.VISIBLE
            // This must come before updateAdapter, because the device-name fallback in
            // buildMultipleTagInfoState reads deviceInfo.
            deviceInfo = albumViewModel.getDeviceInfo()
            // 更新列表数据（过滤掉视频类型数据）
            updateAdapter(typeList.filter { it.videoType != 1 })

            // For example, tags a and b give "#a\t\t#b", and null tags give an empty string that
            // hides the view.
            val tags =
                data.videoAITags?.joinToString("\t\t") { tag -> "#$tag" }
                    ?: ""

            // An empty or missing AI title falls back to the event description for multi-tag
            // events, and to videoEventName otherwise.
            val title = (data.videoAITitle ?: "").ifEmpty {
                if (data.isMultipleTagEvent()) {
                    AlbumStartUtils.getEventDesData(
                        data,
                        albumViewModel.faceInfoMap,
                        albumViewModel.carInfoMap
                    ).text
                } else {
                    data.videoEventName ?: ""
                }
            }

            // Null or blank parts are dropped, so the result reads like "time | Kitchen | Cam1" or
            // just "time".
            val infoFromBottom = listOf(
                TimeFormatUtils.formatFull(data.triggerTime),
                data.roomName,
                data.deviceName
            ).filter { !it.isNullOrBlank() }
                .joinToString(" | ")
            // Each text view is hidden when its text is empty, so no blank gaps remain.
            binding.apply {
                tvAiTags.text = tags
                tvAiTags.visibility = if (tags.isNotEmpty()) View.VISIBLE else View.GONE
                tvAiDeviceInfo.text = infoFromBottom
                tvAiDeviceInfo.visibility = if (infoFromBottom.isNotEmpty()) View.VISIBLE else View.GONE
                tvAiTitle.text = title
                tvAiTitle.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    fun setBackground(@DrawableRes resId: Int) {
        // This creates the binding if it does not exist yet, so it can be called before show.
        binding.root.setBackgroundResource(resId)
    }

    inner class MultipleTagInfoAdapter :
        BaseQuickAdapter<MultipleTagInfoState, BaseViewHolder>(R.layout.lm_camera_item_view_multi_tag_info) {
        
        override fun convert(holder: BaseViewHolder, item: MultipleTagInfoState) {
            val lastPosition = holder.layoutPosition == itemCount - 1
            // The divider is hidden only on the final row, judged against itemCount when the row
            // is bound.
            holder.getView<View>(R.id.vDivider).visibility = if (lastPosition) View.GONE else View.VISIBLE
            holder.getView<TextView>(R.id.tvTime).text = item.time

            holder.getView<RecyclerView>(R.id.rv_sub_events).apply {
                // A recycled holder keeps its nested adapter, so only the first bind sets it up
                // and later binds just replace its list.
                if (adapter == null) {
                    layoutManager = LinearLayoutManager(this@MultipleTagInfoAdapter.context)
                    adapter = SubEventsAdapter()
                    setHasFixedSize(true)
                }
                (adapter as SubEventsAdapter).run {
                    setList(item.events)
                    // Taps on a sub-event line are forwarded to the row's itemView, so they act
                    // like a tap on the whole row and lead to DetailIntent.Play.
                    setOnItemClickListener { _, _, _ ->
                        holder.itemView.performClick()
                    }
                }
            }
            holder.getView<ImageView>(R.id.ivIcon).also { imageView ->
                imageView.loadIconState(item.icon, imageView.resources.getDimensionPixelSize(R.dimen.px3))
                // The icon's background uses the row color, which matches the color of its
                // sub-event lines.
                imageView.setBackgroundColor(item.color)
            }
        }

        inner class SubEventsAdapter :
            BaseQuickAdapter<SubEventsState, BaseViewHolder>(R.layout.lm_camera_item_view_multi_tag_info_sub_events) {
            override fun convert(holder: BaseViewHolder, item: SubEventsState) {
                holder.getView<TextView>(R.id.tvEventInfo).text = item.eventInfo
                holder.getView<TextView>(R.id.tvDevicePosition).let {
                    it.text = item.devicePosition
                    // Only the position text is colored. The event text keeps its layout color.
                    it.setTextColor(item.color)
                }
            }
        }
    }
}
