/*
 * Shows a vertical time ruler as a RecyclerView with a cursor line drawn over it, and turns the
 * scroll position into timestamps for listeners. Touch, fling, mouse-wheel and programmatic smooth
 * scrolling each set their own flag. Every change to these flags goes through updateSeeking, which
 * derives isManualSeeking and isSeeking and notifies listeners only when a value changes. Outside
 * seeks turn a timestamp into an item index and pixel offset and store them as pending values. The
 * custom layout manager's onLayoutCompleted then checks whether the layout landed there, reports
 * the time under the cursor and clears the pending values.
 */
package com.drabevan.module.camera.widget.eventruler

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.camera.log.AppLog
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.utils.DebugConfig
import com.drabevan.module.camera.widget.eventruler.entity.EventItemEntity
import com.drabevan.module.camera.widget.eventruler.entity.RulerItemEntity
import com.drabevan.module.camera.widget.eventruler.itemdecoration.TopFadeDecoration
import com.drabevan.module.camera.widget.eventruler.view.CursorLineView
import com.drabevan.module.camera.widget.eventruler.view.RulerItemView
import com.drabevan.module.camera.widget.eventruler.viewholder.EventViewHolder
import com.drabevan.module.camera.widget.eventruler.viewholder.TimelineViewHolder
import com.drabevan.module.camera.widget.scheduletimeruler.simpleDateFormat2
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * 事件刻度尺view
 */
@SuppressLint("ClickableViewAccessibility")
class EventRulerView @kotlin.jvm.JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.recyclerViewStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    /*** 是否是调试模式，调试模式下打印日志 */
    val DEBUG: Boolean = DebugConfig.isTimelineDebug()

    /** 标记是否还有页面内的滚动偏移，通过 checkIsScrollToTop 判断 */
    private var hasScrollOffset = false

    /** 标记是否触发滚动到顶部，通过 checkIsScrollToTop 触发*/
    private var triggerTopCallback = false

    /**
     * Receives this view in its constructor. It is the only scrolling child; cursorLineView is
     * added after it, so the cursor line draws on top.
     */
    val recyclerView: RecyclerView = EventRecyclerView(context, attrs, defStyleAttr, this)

    /**
     * Starts GONE and is shown only when setDiffNewData or setNewInstance gets a non-empty list.
     * Its cursorLinePosition is the y coordinate used by every selection and seek calculation.
     */
    val cursorLineView = CursorLineView(context, attrs, defStyleAttr)

    /**
     * Every index handed to listeners is an index into this adapter's data list.
     */
    val adapter = RulerAdapter<RulerItemEntity<*>>()

    /*** 标记是否自动滚动 */
    var isAutoScrolling = false
        /**
         * Unlike the other flags, this setter recomputes seeking on every write, even when the
         * value does not change. It is true only between startScrolling and either stopScrolling
         * or the scroller's stop callback.
         */
        private set(value) {
            field = value
            if (DEBUG) Log.d(TAG, "isAutoScrolling $field")
            updateSeeking()
        }

    /*** 是否处于手动操作 */
    private var inTouch = false
        set(value) {
            // Only a real change is logged and pushed into updateSeeking, so a stream of
            // ACTION_MOVE events does no extra work.
            val changed = field != value
            field = value
            if (changed) {
                if (DEBUG) Log.d(TAG, "inTouch $field")
                updateSeeking()
            }
        }

    /**
     * 标记是否处于手动操作周期
     * 大部分情况下它的值等同于 [inTouch]
     * 只有手动操作后带有惯性时，[inTouch] 的值会变成 false，但是它还是 true
     * 直到惯性结束
     */
    var inTouchLifecycle = false
        internal set(value) {
            // Set true by onScrollStateChanged when dragging or settling starts while a finger is
            // down, and set false only when scrolling goes idle. A change also refreshes
            // inTouchFling, because fling depends on this flag.
            val changed = field != value
            field = value
            if (changed) {
                if (DEBUG) Log.d(TAG, "inTouchLifecycle $field")
                updateSeeking()
                updateInTouchFling()
            }
        }

    var inTouchFling = false
        private set(value) {
            // Written only by updateInTouchFling; the listener hears each transition once.
            val changed = field != value
            field = value
            if (changed) {
                if (DEBUG) Log.d(TAG, "inTouchFling $field")
                onIsInTouchFlingChangeListener?.onChange(field)
            }
        }

    /** 鼠标滚轴滚动标记 */
    var isMouseActionScroll = false
        internal set(value) {
            // Every write recomputes seeking, so wheel scrolling counts as manual seeking for as
            // long as the flag is set.
            field = value
            if (DEBUG) Log.d(TAG, "isActionScroll $field")
            updateSeeking()
        }

    // NOTE: 注意逻辑的变迁 >> [手动seek] / [自动seek] >> seeking
    /** 是否处于手动滚动（手指操作或鼠标滚轴），不包含自动滚动 */
    var isManualSeeking = false
        private set(value) {
            // Written only by updateSeeking; the listener fires only when the value changes.
            val changed = field != value
            field = value
            if (changed) {
                onIsManualSeekingChangeListener?.onChange(field)
            }
        }

    /** 是否处于 seek 状态，包含手动滚动与自动滚动 */
    var isSeeking = false
        private set(value) {
            // Same pattern as isManualSeeking, but also true during auto scrolling. While it is
            // true, onScrolled reports drag times, and seekByOuter and updateTimelineByTs are
            // ignored unless forced.
            val changed = field != value
            field = value
            if (changed) {
                onIsSeekingChangeListener?.onChange(field)
            }
        }

    // 手动滚动 （按下手指）/ 手动滚动 （手指松开） / 自动滚动（seek）
    var onIsManualSeekingChangeListener: OnChangeListener<Boolean>? = null
    var onIsInTouchFlingChangeListener: OnChangeListener<Boolean>? = null

    var onIsSeekingChangeListener: OnChangeListener<Boolean>? = null

    internal var onCurrentEventClickListener: OnCurrentEventClickListener? = null

    /** recyclerView 中 event item 的实际高度 */
    val realEventItemHeight: Float

    /**
     * Together with realEventItemHeight, cursorLinePos and rangePx, this is read once in init from
     * dimensions and feeds updateEventInfoAlpha. Note that cursorLinePos is a fixed dimension, not
     * cursorLineView.cursorLinePosition.
     */
    val eventTopPadding: Float

    val cursorLinePos: Float

    val rangePx: Float

    /** recyclerView 的滚动监听 */
    private var onScrollListener: RecyclerView.OnScrollListener

    /**
     * Reused by getSelectionRect, so the returned Rect is overwritten on the next call.
     */
    private val selectionRect = Rect()

    /**
     * Pixel height of one hour on a normal ruler item, loaded in init. onSizeChanged divides by
     * it, and scrollToPositionByTimestamp reads the same dimension directly.
     */
    private var oneHourSpace = 0f
    var onEventTimeBarDragListener: TimeBarListener? = null

    /**
     * The pending fields describe one requested jump. scrollToPositionByTimestamp fills the
     * position, offset and update time, and seekByOuter adds the seek flag, time and data.
     * onLayoutCompleted consumes them and calls clearPendingValue, so they last for a single
     * layout pass.
     */
    internal var pendingSeek = false

    internal var pendingSeekTs: Long = 0

    internal var pendingSeekData: Any? = null

    internal var pendingUpdateTs: Long = 0

    internal var pendingScrollPosition: Int = 0

    internal var pendingScrollPositionOffset = 0

    /**
     * Index last reported by onScrolled or by a matched outside seek. seekByOuter resets it to -1,
     * so the first scroll after a seek is never treated as a repeat in the scrollDeal branch.
     */
    var lastScrollIndex = 0

    // 记录指示线上方和下方的空白时长
    private var topEmptyDuration: Long = 0L
    /**
     * Durations covered by the space above and below the cursor line at the normal hour scale;
     * recomputed in onSizeChanged.
     */
    private var bottomEmptyDuration: Long = 0L

    val cursorBottomEmptyDuration: Long
        get() = bottomEmptyDuration

    val cursorTopEmptyDuration: Long
        get() = topEmptyDuration

    /**
     * Posted so the check reads canScrollVertically after the current scroll or layout has been
     * applied. onScrollToTop fires once each time the list returns to the top after having been
     * scrolled away. Starting at the top, or staying there, does not fire it. With empty data both
     * flags are left as they are.
     */
    internal fun checkIsScrollToTop() {
        post {
            if (adapter.data.size > 0) {
                if (recyclerView.canScrollVertically(-1)) {
                    // 没有滚动到顶部
                    hasScrollOffset = true
                    // 标记下次置顶要触发回调
                    triggerTopCallback = false
                } else {
                    if (DEBUG) Log.d("RecyclerView", "滚动到顶部")
                    // 满足条件触发 onScrollToTop,仅需触发一次
                    if (!triggerTopCallback && hasScrollOffset) {
                        onEventTimeBarDragListener?.onScrollToTop()
                        triggerTopCallback = true
                    }
                    // 下次有偏移，可以继续触发
                    hasScrollOffset = false
                }
            }
        }
    }

    internal fun clearPendingValue() {
        // These sentinels match the values set in init. NO_POSITION makes onLayoutCompleted skip
        // the match check until the next scrollToPositionByTimestamp.
        pendingScrollPosition = RecyclerView.NO_POSITION
        pendingScrollPositionOffset = Int.MIN_VALUE
        pendingSeek = false
        pendingSeekTs = Long.MIN_VALUE
        pendingUpdateTs = Long.MIN_VALUE
        pendingSeekData = null
    }

    /**
     * Binary search for an item containing ts, where an item contains ts when endTime <= ts <=
     * startTime. A ts above an item's endTime moves the search to lower indices, so the search
     * assumes times fall as the index grows. Returns -1 when the search finds no containing item.
     */
    internal fun getItemByTs(ts: Long, data: Any?): Int {
        var boundIndex = -1
        var start = 0
        var end = adapter.data.size - 1
        while (start <= end) {
            val mid = (start + end) / 2
            val currentItem = adapter.data[mid]
            val itemEnd = currentItem.endTime
            val itemStart = currentItem.startTime
            // A hit keeps searching higher indices, so boundIndex ends at the last hit the search
            // visits.
            if (ts <= itemStart && itemEnd <= ts) {
                start = mid + 1  // ts 处于当前 item 范围内，记录并继续向后查找
                boundIndex = mid
            } else if (ts > currentItem.endTime) {
                end = mid - 1   // ts 大于当前 item 的结束时间，向前查找
            } else {
                start = mid + 1  // 否则向后查找
            }
        }
        // 如果处于一个item的区间，向前查找符合条件的 index
        if (boundIndex >= 0) {
            // Walks back over consecutive items that still contain ts. With null data it stops at
            // boundIndex itself. Otherwise it stops at the first item whose data equals data; if
            // none matches, boundIndex stays at the search result. Example: items 3, 4 and 5
            // contain ts, the search lands on 5, and data equals item 4's data, so the result is
            // 4.
            for (index in boundIndex downTo 0) {
                val currentItem = adapter.data[index]
                val itemEnd = currentItem.endTime
                val itemStart = currentItem.startTime
                if (ts > itemStart || itemEnd > ts) {
                    break
                } else {
                    if (data == null) {
                        boundIndex = index
                        break
                    } else if (currentItem.data == data) {
                        boundIndex = index
                        break
                    }
                }
            }
        }
        return boundIndex
    }

    /**
     * Same lookup as getSelectionItem; onScrolled calls it with force taken from its dispatch
     * flag.
     */
    fun getSelectionItem2(force: Boolean = false, function: ((Long, Int) -> Unit)?) {
        getSelectionView()?.apply {
            getSelectionItem(this, recyclerView, force, function)
        }
    }

    /**
     * A zero-height rect at the cursor line spanning the list width; only its top is read.
     */
    private fun getSelectionRect(): Rect {
        selectionRect.apply {
            left = 0
            right = recyclerView.width
            top = cursorLineView.cursorLinePosition.toInt()
            bottom = cursorLineView.cursorLinePosition.toInt()
        }
        return selectionRect
    }

    /**
     * Returns the first laid-out child whose decorated bounds contain the cursor y. Both bounds
     * are inclusive, so at a shared edge the child earlier in layout order wins. Returns null
     * without a layout manager or when no child covers the line.
     */
    private fun getSelectionView(): View? {
        val layoutManager = recyclerView.layoutManager ?: return null
        val selectionRect = getSelectionRect()
        val top = selectionRect.top

        for (index in 0 until layoutManager.childCount) {
            layoutManager.getChildAt(index)?.apply {
                val decoratedTop = layoutManager.getDecoratedTop(this)
                val decoratedBottom = layoutManager.getDecoratedBottom(this)
                if (decoratedTop <= top && top <= decoratedBottom) {
                    return this
                }
            }
        }

        return null
    }

    init {
        recyclerView.layoutParams = generateLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        cursorLineView.layoutParams = generateLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        cursorLineView.visibility = GONE
        // Both children fill this layout; the cursor view is added second so it stays above the
        // list.
        addView(recyclerView)
        addView(cursorLineView)

        onScrollListener = object : RecyclerView.OnScrollListener() {

            // Real scroll events always dispatch with force true; the idle branch of
            // onScrollStateChanged calls the overload with false.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onScrolled(recyclerView, dx, dy, true)
            }

            // True only when no touch, touch cycle or manual seek is active and the item is an
            // EventItemEntity of itemType 1 whose ItemEntity carries GalleryData with videoType
            // 12.
            fun scrollDeal(position: Int): Boolean {
                val data = adapter.data[position]
                val eventItem = data.data
                if (!inTouch && !inTouchLifecycle && !isManualSeeking) {
                    if (data is EventItemEntity && eventItem is ItemEntity<*> && data.itemType == 1) {
                        if (eventItem.userData != null && eventItem.userData is GalleryData){
                            if ((eventItem.userData as GalleryData).videoType == 12){
                                return true
                            }
                        }
                    }
                }
                return false
            }

            // The bottom timestamp is reported on every call, but the cursor time and entity only
            // while seeking. Alpha and the top check run in every case.
            fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int, dispatchToExternalListener: Boolean) {
                updateBottomTs(dx, dy)
                if (isSeeking) {
                    getSelectionItem2(force = dispatchToExternalListener, { ts2, position ->
                        val scrollDeal = scrollDeal(position)
                        var cursorTimeEntity = adapter.data[position] as RulerItemEntity<*>
                        if (scrollDeal) {
                            AppLog.logE(EventRulerView::class.java, "GROUP_TEMP_TEST",
                                "onScrolled+++++  index=$position  lastScrollIndex=${lastScrollIndex}  " +
                                        "data=${cursorTimeEntity.toString()}")
                            // When the scrollDeal item is hit again at the same index as last
                            // time, the entity reported is the one at position - 1. ts2 and
                            // position stay unchanged.
                            if (lastScrollIndex == position) {
                                cursorTimeEntity = adapter.data[position - 1] as RulerItemEntity<*>
                            }
                        }
                        // Recorded after the comparison, so the repeat check always compares
                        // against the previous report.
                        lastScrollIndex = position
                        onEventTimeBarDragListener?.onDragTimeBar(
                            ts2, position,
                            recyclerView.scrollState,
                            cursorTimeEntity
                        )
                        cursorLineView.cursorTimeValue = ts2
                    })
                }
                // 滑动时更新 event item 信息透明度
                updateEventInfoAlpha()
                /** 检查是否滚动到顶部 **/
                checkIsScrollToTop()
            }

            // Takes the last visible item and asks its ruler view for the time at this view's full
            // height, then reports it with the index and dy. A holder of neither type reports 0.
            // Nothing happens unless the layout manager is a LinearLayoutManager.
            private fun updateBottomTs(dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val isSmoothScrolling = layoutManager.isSmoothScrolling
                    val lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition()
                    if (lastVisibleItemIndex != RecyclerView.NO_POSITION) {
                        layoutManager.findViewByPosition(lastVisibleItemIndex)?.let {
                            val holder: RecyclerView.ViewHolder? = this@EventRulerView.recyclerView.getChildViewHolder(it)
                            val cursorTime = when {
                                holder != null -> {
                                    val eventItemView: RulerItemView? = if (holder is EventViewHolder) {
                                        holder.eventItemView
                                    } else if (holder is TimelineViewHolder) {
                                        holder.rulerItemView
                                    } else {
                                        null
                                    }
                                    eventItemView?.getCursorTime(height) ?: 0L
                                }
                                else -> 0L
                            }
                            onEventTimeBarDragListener?.onScrolledTheBottomTs(cursorTime, lastVisibleItemIndex, dy)
                        }
                    }
                    if (DEBUG) {
                        Log.d(TAG, "onScrolled. dx $dx dy $dy scrollState ${this@EventRulerView.recyclerView.scrollState} isSmoothScrolling $isSmoothScrolling")
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The state name is used only for the debug log.
                val state = when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> "SCROLL_STATE_IDLE"
                    RecyclerView.SCROLL_STATE_DRAGGING -> "SCROLL_STATE_DRAGGING"
                    RecyclerView.SCROLL_STATE_SETTLING -> "SCROLL_STATE_SETTLING"
                    else -> ""
                }
                if (DEBUG) {
                    Log.d(TAG, "newState $state")
                }

                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> { // Scroll Stopped
                        // Runs a final non-forced update while the seeking flags still hold, so
                        // the last cursor time is reported before inTouchLifecycle is cleared
                        // below.
                        onScrolled(recyclerView, 0, 0, false)
                        AppLog.w(EventRulerView::class.java,"GROUP_TEMP_TEST", "SCROLL_STATE_IDLE")
                        // The finish callback receives the item under the cursor line when
                        // scrolling stops.
                        getSelectionItem { ts2, position ->
                            onEventTimeBarDragListener?.onDragTimeBarFinish(
                                ts2, position,
                                adapter.data[position]
                            )
                        }
                        // Cleared last. This ends the manual cycle and, through the setter,
                        // recomputes seeking and fling.
                        inTouchLifecycle = false
                    }
                    // Only a drag or settle that happens while a finger is down opens the manual
                    // cycle; programmatic scrolls leave it closed.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // RecyclerView 正在被拖拽
                        if (inTouch) inTouchLifecycle = true
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        // RecyclerView 正在惯性滚动
                        if (inTouch) inTouchLifecycle = true
                    }
                }

                // Re-evaluated on every state change, because fling depends on scrollState as well
                // as the lifecycle flag.
                updateInTouchFling()
            }
        }

        recyclerView.apply {
            clipChildren = false
            clipToPadding = false
            layoutManager =
                object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

                    // Runs after each layout pass and resolves the pending jump stored by
                    // scrollToPositionByTimestamp.
                    override fun onLayoutCompleted(state: RecyclerView.State) {
                        super.onLayoutCompleted(state)
                        if (DEBUG) {
                            Log.d(TAG, "onLayoutCompleted. checkPosition")
                        }
                        var isMatch = false
                        if (pendingScrollPosition != RecyclerView.NO_POSITION) {
                            // A match needs the target item laid out with its top exactly at the
                            // requested offset. If the list cannot scroll that far, or the item is
                            // not laid out, isMatch stays false.
                            isMatch = findViewByPosition(pendingScrollPosition)?.run {
                                top == pendingScrollPositionOffset
                            } ?: isMatch
                            if (pendingSeek) {
                                if (isMatch) {
                                    // The index is resolved again from the seek time and data
                                    // instead of taking pendingScrollPosition. The cursor time is
                                    // set even when this lookup returns -1.
                                    val targetIndex = getItemByTs(pendingSeekTs, pendingSeekData)

                                    if (DEBUG) {
                                        Log.d(TAG, "onLayoutCompleted seekByOuter isMatch $isMatch, ${simpleDateFormat2.format(pendingSeekTs)}")
                                    }

                                    if (targetIndex != -1) {
                                        val cursorTimeEntity = this@EventRulerView.adapter.data[targetIndex] as RulerItemEntity<*>
                                        if (DEBUG) {
                                            Log.d(TAG, "onLayoutCompleted seekByOuter isMatch $isMatch, $cursorTimeEntity")
                                        }
                                        lastScrollIndex = targetIndex
                                        Log.e("GROUP_TEMP_TEST", "targetIndex != -1  targetIndex=$targetIndex ")
                                        onEventTimeBarDragListener?.onDragTimeBar(
                                            pendingSeekTs, targetIndex,
                                            recyclerView.scrollState,
                                            cursorTimeEntity
                                        )
                                    }
                                    cursorLineView.cursorTimeValue = pendingSeekTs
                                }
                            } else if (isMatch) {
                                if (DEBUG) {
                                    Log.d(TAG, "onLayoutCompleted updateTimeline isMatch $isMatch, pendingUpdateTs ${simpleDateFormat2.format(pendingUpdateTs)}")
                                }
                                cursorLineView.cursorTimeValue = pendingUpdateTs
                            }
                        }

                        // Fallback to the item under the cursor line. For a seek, its time goes to
                        // onDragTimeBar and the cursor. For a plain update, only a log line is
                        // written.
                        if (!isMatch) {
                            // 未匹配到目标位置时，以指示线所在的 item 为准
                            if (pendingSeek) {
                                getSelectionItem(force = false) { ts, position ->
                                    if (DEBUG) {
                                        Log.d(TAG, "onLayoutCompleted seekByOuter isMatch $isMatch, pendingSeekTs ${simpleDateFormat2.format(pendingSeekTs)} to ${simpleDateFormat2.format(ts)}")
                                    }
                                    Log.e("GROUP_TEMP_TEST", "pendingSeek  index=$position ")
                                    onEventTimeBarDragListener?.onDragTimeBar(ts, position, recyclerView.scrollState, this@EventRulerView.adapter.data[position])
                                    cursorLineView.cursorTimeValue = ts
                                }
                            } else {
                                getSelectionItem(force = false) { ts, position ->
                                    if (DEBUG) {
                                        Log.d(TAG, "onLayoutCompleted updateTimeline isMatch $isMatch, ts ${simpleDateFormat2.format(ts)}")
                                    }
                                    Log.e("GROUP_TEMP_TEST", "__onLayoutCompleted updateTimeline updateTimelineByTs  index=$position ")
                                }
                            }
                        }

                        // 更新 event item scroll 滚动时信息透明度
                        updateEventInfoAlpha()
                        /** 页面配置完成时，检查是否滚动到顶部 **/
                        checkIsScrollToTop()

                        // Pending values apply to exactly one layout pass; later layouts do not
                        // repeat the match.
                        clearPendingValue()
                    }
                }
            this@EventRulerView.adapter.onEventItemClickListener = object : RulerAdapter.OnItemClickListener {
                override fun onViewClick(viewId: Int, position: Int) {
                    if (viewId == R.id.view_bg) {
                        val item = this@EventRulerView.adapter.data[position]
                        if (item is EventItemEntity) {
                            // The callback from eventItemClickCallback runs with the time and
                            // position under the cursor line, which may differ from the clicked
                            // position.
                            getSelectionItem(function = eventItemClickCallback(position, this@EventRulerView, item))
                        }
                    }
                }
            }
            addItemDecoration(
                TopFadeDecoration(
                    context.resources.getDimensionPixelOffset(R.dimen.px140),
                    context.resources.getDimensionPixelOffset(R.dimen.px120),
                    Color.BLACK,
                    2
                )
            )
            setAdapter(this@EventRulerView.adapter)
            addOnScrollListener(onScrollListener)
        }

        oneHourSpace = resources.getDimension(R.dimen.normal_item_keyspace)
        // Same sentinels as clearPendingValue, so the first onLayoutCompleted has nothing to
        // match.
        pendingUpdateTs = Long.MIN_VALUE
        pendingSeekTs = pendingUpdateTs
        pendingScrollPosition = RecyclerView.NO_POSITION
        pendingScrollPositionOffset = Int.MIN_VALUE
        // Event content height is the item height minus top and bottom padding;
        // scrollToPositionByTimestamp uses the same value as its event scale.
        realEventItemHeight = resources.getDimension(R.dimen.event_item_height) - 2 * resources.getDimension(R.dimen.event_top_bottom_padding)
        eventTopPadding = resources.getDimension(R.dimen.event_top_bottom_padding)
        cursorLinePos = resources.getDimension(R.dimen.event_cursor_line_position)
        rangePx = resources.getDimension(R.dimen.px2)
    }

    fun setDiffNewData(list: MutableList<RulerItemEntity<*>>?, runnable: Runnable? = null) {
        // Stops any running scroll before diffing. setNewInstance below does not stop scrolling;
        // both show the cursor line only for a non-empty list.
        recyclerView.stopScroll()
        cursorLineView.visibility = if (list?.isNotEmpty() == true) {
            VISIBLE
        } else {
            GONE
        }
        adapter.setDiffNewData(list, runnable)
    }

    fun setNewInstance(list: MutableList<RulerItemEntity<*>>?) {
        cursorLineView.visibility = if (list?.isNotEmpty() == true) {
            VISIBLE
        } else {
            GONE
        }
        adapter.setNewInstance(list)
    }

    fun setOnCurrentEventClick(listener: OnCurrentEventClickListener){
        onCurrentEventClickListener = listener
    }

    fun seekByOuter(pendingSeekTs: Long, pendingSeekData: Any? = null, force: Boolean = false) {
        // Ignored while seeking unless forced. The pending seek fields are stored only after the
        // scroll request succeeds. The layout it requests runs later and reads them in
        // onLayoutCompleted.
        if (!force && isSeeking) return
        if (DEBUG) {
            Log.d(TAG, "call seekByOuter ${simpleDateFormat2.format(pendingSeekTs)} $pendingSeekData")
        }
        lastScrollIndex = -1
        if (scrollToPositionByTimestamp(pendingSeekTs, pendingSeekData, force)) {
            this.pendingSeek = true
            this.pendingSeekTs = pendingSeekTs
            this.pendingSeekData = pendingSeekData
        }
    }

    /** 开始 recyclerView 的自动平滑滚动 */
    fun startScrolling() {
        if (DEBUG) Log.d(TAG, ">>into startScrolling()")
        // Starts only when no auto scroll is running and the list is scrolled away from the top
        // (offset > 0).
        if (!isAutoScrolling && recyclerView.computeVerticalScrollOffset() > 0) {
            if (DEBUG) {
                Log.d(TAG, "startScrolling")
            }
            val customSmoothScroller = CustomSmoothScroller(context)
            customSmoothScroller.onScrollStopListener = object : CustomSmoothScroller.OnScrollStopListener {
                override fun onScrollStopped() {
                    if (DEBUG) {
                        Log.d(TAG, "onScrollStopped")
                    }
                    // Apart from stopScrolling, this callback is the only place the flag is
                    // cleared.
                    isAutoScrolling = false
                }
            }
            customSmoothScroller.targetPosition = Int.MIN_VALUE
            if (DEBUG) {
                Log.d(TAG, "pre startSmoothScroll()")
            }
            recyclerView.layoutManager?.startSmoothScroll(customSmoothScroller)
            if (DEBUG) {
                Log.d(TAG, "after startSmoothScroll() isSmoothScrolling ${recyclerView.layoutManager?.isSmoothScrolling}")
            }
            isAutoScrolling = true
        }
    }

    /** 停止 recyclerView 的自动滚动并清除自动滚动标记 */
    fun stopScrolling() {
        if (DEBUG) Log.d(TAG, ">>into stopScrolling()")
        if (isAutoScrolling) {
            if (DEBUG) {
                Log.d(TAG, "stopScrolling")
            }
            // Acts only while an auto scroll is active; a manual fling is left running.
            recyclerView.stopScroll()
            isAutoScrolling = false
        }
    }

    /** 处理此刻接触事件 */
    internal fun updateInTouchByEvent(event: MotionEvent, source: String) {
        if (DEBUG) Log.d(TAG, "updateInTouchByEvent, source $source, $event")
        // DOWN and MOVE mark a finger as down, UP and CANCEL lift it. The external listener hears
        // only down and up. Other actions change nothing.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                inTouch = true
                onEventTimeBarDragListener?.onTimeBarActionDown()
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                inTouch = false
                onEventTimeBarDragListener?.onTimeBarActionUp()
            }
            MotionEvent.ACTION_MOVE -> inTouch = true
        }
    }

    /** 更新当前是否手指惯性滑动 */
    internal fun updateInTouchFling() {
        // True only while a touch-started cycle is settling, that is, the fling after the finger
        // lifts.
        inTouchFling = inTouchLifecycle && recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING
    }

    /** 更新 seeking 状态 */
    private fun updateSeeking() {
        val oldValue = isSeeking
        if (DEBUG) {
            Log.d(
                TAG, "before update <<<${::isSeeking.name}>>> $oldValue " +
                        "${::inTouch.name} $inTouch ${::inTouchLifecycle.name} $inTouchLifecycle " +
                        "${::isAutoScrolling.name} $isAutoScrolling"
            )
        }
        // Auto scrolling counts toward isSeeking but not isManualSeeking; both setters notify only
        // on change.
        isManualSeeking = inTouch || inTouchLifecycle || isMouseActionScroll
        isSeeking = inTouch || inTouchLifecycle || isAutoScrolling || isMouseActionScroll
        if (DEBUG) {
            Log.d(TAG, "after update >>>${::isSeeking.name}<<< $isSeeking")
        }
    }

    /**
     * 根据可见 event item 顶部与指示线的距离，更新其信息的透明度
     */
    internal fun updateEventInfoAlpha() {
        // Fades the icons, info background and device text of each visible event so they show only
        // while its content spans the cursor line. With example values cursorLinePos 500, rangePx
        // 2 and realEventItemHeight 200: a content top of 499 gives 0.5, 400 gives 1, 301 gives
        // 0.5, and 501 or 299 gives 0.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return
        layoutManager.also {
            val firstPosition = it.findFirstVisibleItemPosition()
            val lastPosition = it.findLastVisibleItemPosition()
            for (index in firstPosition..lastPosition) {
                it.findViewByPosition(index)?.let { view ->
                    val holder = recyclerView.getChildViewHolder(view)
                    if (holder is EventViewHolder) {
                        // Measured from the content top, which is the row top plus the event
                        // padding.
                        val contentTopLine = view.top + eventTopPadding
                        // 在范围内显示，超越范围则全透明 alpha = 0
                        val alpha = when {
                            contentTopLine <= cursorLinePos && contentTopLine >= cursorLinePos - rangePx -> {
                                // 随 top 不断增加而逐渐减小的 alpha
                                (cursorLinePos - contentTopLine) / rangePx
                            }
                            contentTopLine <= cursorLinePos - realEventItemHeight + rangePx
                                    && contentTopLine >= cursorLinePos - realEventItemHeight -> {
                                // 随 top 不断减小二逐渐增加的 alpha
                                (contentTopLine - (cursorLinePos - realEventItemHeight)) / rangePx
                            }
                            contentTopLine <= cursorLinePos - rangePx && contentTopLine >= cursorLinePos - realEventItemHeight + rangePx -> {
                                // 完全显示，不做任何处理
                                1f
                            }
                            else -> 0f
                        }
                        holder.rvEventIcons.alpha = alpha
                        holder.infoBg.alpha = alpha
                        holder.tvPositionDevice.alpha = alpha
                    }
                }
                if (index == lastPosition) {
                    break
                }
            }
        }
    }

    fun updateTimelineByTs(ts: Long, data: Any? = null) {
        if (DEBUG) {
            Log.d(TAG, "updateTimeline ${simpleDateFormat2.format(ts)}")
        }
        scrollToPositionByTimestamp(ts, data, false)
    }

    /** only support LinearLayoutManager
     * Scroll the timeline to the specific ts
     * @param pendingUpdateTs the ts which should be scrolled
     * @param data the expect data of the ts position
     * @param force force to scroll even when seeking
     *
     * @return true: found the index of the ts and the layout manager is LinearLayoutManager.
     * false: otherwise
     */
    private fun scrollToPositionByTimestamp(pendingUpdateTs: Long, data: Any? = null, force: Boolean = false): Boolean {
        // 如果正在手动切换或者有手动滚动内容未结束，则不处理
        if ((isSeeking || pendingSeek) && !force) return false
        val index = getItemByTs(pendingUpdateTs, data)
        // No containing item means no scroll, and the pending fields are left untouched.
        if (index == -1) return false
        val timelineItem = adapter.data[index]
        val recyclerView = recyclerView

        //（event ? eventItemHeight - 2 * event padding （内部真实高度） : keyspace）/（[ms/hour]内部真实长度）= space/（[ms]ts 长度）
        //（event ? eventItemHeight - 2 * event padding （内部真实高度） : keyspace）/（[second/hour]内部真实长度）* 1000= space/（[millisecond]ts 长度）
        //（event ? eventItemHeight - 2 * event padding （内部真实高度） : keyspace）/（[min/hour]内部真实长度）* 60 * 1000= space/（[millisecond]ts 长度）
        val perMillisecond: Float = timelineItem.let {
            (if (it is EventItemEntity) {
                context.resources.getDimension(R.dimen.event_item_height) - 2 * context.resources.getDimension(R.dimen.event_top_bottom_padding)
            } else {
                context.resources.getDimension(R.dimen.normal_item_keyspace)
            }) / (if (it is EventItemEntity) {
                abs(it.endTime - it.startTime)
            } else {
                TimeUnit.MINUTES.toMillis(60)
            })
        }

        // Scale: an event spreads its content height over its own duration, and any other item
        // spreads the hour keyspace over 60 minutes. Example: with a 120 px keyspace, a target 30
        // minutes before startTime gives 120 / 3,600,000 px/ms × 1,800,000 ms = 60 px. Events add
        // the top padding on top of this.
        var offsetDistance = ((timelineItem.startTime - pendingUpdateTs) * perMillisecond).toInt()
        if (timelineItem is EventItemEntity) {
            offsetDistance += context.resources.getDimension(R.dimen.event_top_bottom_padding).toInt()
        }
        if (recyclerView.layoutManager is LinearLayoutManager) {
            // Places the item top so the target time lands on the cursor line. With the cursor at
            // 500 px and an offset of 60 px, the item top goes to 440 px. This margin is also
            // stored for the match check.
            val navigationMargin = cursorLineView.cursorLinePosition.toInt() - offsetDistance

            if (DEBUG) {
                Log.d(TAG, "scrollToPositionWithOffset ${simpleDateFormat2.format(pendingUpdateTs)} $timelineItem ")
            }
            pendingScrollPosition = index
            this.pendingUpdateTs = pendingUpdateTs
            pendingScrollPositionOffset = navigationMargin
            (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, navigationMargin)
            return true
        }
        return false
    }

    fun getSelectionItem(force: Boolean = false, function: ((Long, Int) -> Unit)?) {
        getSelectionView()?.also {
            getSelectionItem(it, recyclerView, force, function)
        }
    }

    /**
     * Reads the child's adapter position and asks its ruler view for the time at the cursor y. The
     * callback runs only for event or timeline holders whose position is at least 0.
     */
    private fun getSelectionItem(selection: View, recycler: RecyclerView, force: Boolean = false, function: ((Long, Int) -> Unit)?) {
        recycler.getChildViewHolder(selection)?.also {
            val position = it.absoluteAdapterPosition
            var eventItemView: RulerItemView? = if (it is EventViewHolder) {
                it.eventItemView
            } else if (it is TimelineViewHolder) {
                it.rulerItemView
            } else {
                null
            }
            eventItemView?.getCursorTime(cursorLineView.cursorLinePosition.toInt(), force)?.takeIf { _ ->
                position >= 0
            }?.also { ts ->
                function?.invoke(ts, position)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Converts the view height into milliseconds at the normal hour scale and splits it at the
        // cursor line. Example: a height of 1200 px with oneHourSpace 120 px gives 36,000,000 ms.
        // A cursor at 300 px then gives 9,000,000 ms above and 27,000,000 ms below.
        val totalSpace = h.toFloat()
        // 总空间的毫秒长度
        val totalTsLength = (totalSpace / oneHourSpace * 60 * 60 * 1000).toLong()
        topEmptyDuration = (cursorLineView.cursorLinePosition / totalSpace * totalTsLength).toLong()
        bottomEmptyDuration = totalTsLength - topEmptyDuration
    }

    fun updateDataByDiff(list: List<RulerItemEntity<*>>, diff: DiffUtil.Callback) {
        // The callback must describe the change from the current adapter data to list; the updates
        // are dispatched first, then the adapter list is replaced.
        val result = DiffUtil.calculateDiff(diff)
        result.dispatchUpdatesTo(adapter)
        adapter.setList(list)
    }

    /**
     * Callback type shared by the manual-seeking, fling and seeking change listeners.
     */
    interface OnChangeListener<T> {
        fun onChange(value: T)
    }

    companion object {
        /**
         * Tag for the debug logs.
         */
        val TAG = EventRulerView::class.java.simpleName
    }
}
