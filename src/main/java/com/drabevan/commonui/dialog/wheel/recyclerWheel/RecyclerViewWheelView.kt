/*
 * A RecyclerView that works as a scrolling string picker: item text colour, size, background and
 * row height are read from XML attributes at construction, and a wheel layout manager plus a
 * LinearSnapHelper make scrolling settle with one row centred. When scrolling goes idle, the
 * snapped row's adapter position is mapped back to an index in the caller's list and passed to
 * onItemSelectedListener. Non-cyclic mode pads the list with blank rows so the first and last
 * entries can reach the centre; cyclic mode reports a huge item count and wraps positions with
 * modulo. setVisibleItemCount and setCyclic only take effect through a later setStringItemList
 * call, which reads them.
 */
package com.drabevan.commonui.dialog.wheel.recyclerWheel

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.commonui.R
import com.drabevan.commonui.recycleview.layoutmanager.WheelPickerLayoutManager
import org.jetbrains.anko.backgroundDrawable

class RecyclerViewWheelView @JvmOverloads  constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int =0)
    : RecyclerView(context, attrs, defStyleAttr) {
    private val mLayoutManager by lazy { WheelPickerLayoutManager(context) }
    private val mAdapter by lazy { WheelPickerAdapter() }
    private var isCycler = false
    /**
     * Stays -1 until setCurrentItem is called or a scroll first settles.
     */
    private var mCurrentItem = -1
    val currentItem: Int
        get() = mCurrentItem

    var onItemSelectedListener: (Int, String?) -> Unit = { _, _ -> }

    private lateinit var itemInfo: ItemInfo

    /**
     * Must stay odd so that (visibleItemCount - 1) / 2 blank rows pad the top and bottom equally
     * around the centre row.
     */
    private var visibleItemCount = 5

    private val snapHelper = LinearSnapHelper()

    init{
        init(context, attrs)
        this.layoutManager = mLayoutManager
        snapHelper.attachToRecyclerView(this)
        this.adapter = mAdapter

        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val adapter = getAdapter() as WheelPickerAdapter
                    val layoutManager = mLayoutManager
                    // The snap view is the row the snap helper centred. Its adapter position is
                    // wrapped by getRealPosition in loop mode, then getOriginPos strips the top
                    // padding. For example, with 5 visible rows, non-cyclic, a snapped position of
                    // 4 gives index 2.
                    val snapView = snapHelper.findSnapView(layoutManager)
                    val realPos = adapter.getRealPosition(layoutManager.getPosition(snapView!!))
                    mCurrentItem = getOriginPos(realPos)
                    onItemSelected(mCurrentItem, adapter.data.getOrNull(mCurrentItem))
                }
            }
        })
    }

    fun setVisibleItemCount(visibleItemCount: Int) {
        // An even count would leave no single centre row between equal paddings.
        if(visibleItemCount%2 == 0){
            throw IllegalArgumentException("visibleItemCount must be odd")
        }
        this.visibleItemCount = visibleItemCount
    }

    // 计算最长文本宽度
    private fun estimateMaxItemWidth(list: List<String>, textSize: Int = itemInfo.itemTextSize): Int {
        // The TextView is created only to borrow its Paint, which is set to the item text size in
        // pixels. The result is the widest measured string, truncated to whole pixels, or 0 for an
        // empty list.
        val textView = TextView(context)
        val paint = textView.paint
        paint.textSize = textSize.toFloat()
        var maxWidth = 0
        for (item in list) {
            val width = paint.measureText(item)
            if (width > maxWidth) {
                maxWidth = width.toInt()
            }
        }
        return maxWidth
    }

    private fun getOriginPos(position: Int): Int {
        // Non-cyclic positions include the blank top padding, so it is subtracted. For example, 5
        // visible rows and position 3 give 1.
        return if (!isCycler) position - (visibleItemCount - 1) / 2 else position
    }

    private fun getRealPos(position: Int): Int {
        val adapter = adapter as WheelPickerAdapter?
        if (adapter != null) {
            val data = adapter.data
            // In cyclic mode the start is the midpoint of Int.MAX_VALUE, rounded down to a
            // multiple of data.size so that modulo maps it to index 0, which leaves room to scroll
            // both ways. For example, size 3 gives 1073741823, and index 1 then maps to
            // 1073741824. In non-cyclic mode the top padding is added back. Without an adapter the
            // result is -1.
            return if (isCycler) Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % data.size + position else position + (visibleItemCount - 1) / 2
        }
        return -1
    }

    data class ItemInfo(val itemTextSize: Int, val itemBackground: Drawable?,val itemTextColor: Int,val itemHeight: Int)
    private fun init(context: Context, attrs: AttributeSet?) {
        /**
         * The defaults are black text, 20sp text size and the px40 dimension for row height. The
         * typed array is recycled once all values are read.
         */
        val array = context.obtainStyledAttributes(attrs, R.styleable.RecyclerWheelView)
        val itemTextColor = array.getColor(
            R.styleable.RecyclerWheelView_wheelItemTextColor,
            resources.getColor(android.R.color.black)
        )
        val itemTextSize = array.getDimensionPixelSize(
            R.styleable.RecyclerWheelView_wheelItemTextSize,
            sp2px(20f).toInt()
        )
        val itemBackGround=array.getDrawable(R.styleable.RecyclerWheelView_wheelItemBackground)
        val itemHeight=array.getDimensionPixelSize(R.styleable.RecyclerWheelView_wheel_item_height,context.resources.getDimensionPixelOffset(R.dimen.px40))
        itemInfo= ItemInfo(itemTextSize, itemBackGround, itemTextColor,itemHeight)
        array.recycle()
    }

    private fun onItemSelected(position: Int, item: String?) {
            onItemSelectedListener.invoke(position,item)
    }

    private fun updateRecyclerViewWidth(maxItemWidth: Int) {
        // This is posted so that it runs after the view has layout params and a parent. The new
        // width is the widest text plus the start and end padding.
        post {
            val layoutParams = this.layoutParams
            val width = paddingStart + paddingEnd
            layoutParams.width = maxItemWidth + width
            this.layoutParams = layoutParams
        }
    }

    fun setCurrentItem(index: Int) {
        mCurrentItem = index
        post {
            // The offset aligns the row's top so the row sits vertically centred. For example, a
            // 500px view and 80px rows give 250 - 40 = 210. It is posted because height is 0
            // before layout.
            val offset =  height / 2 - itemInfo.itemHeight / 2
            mLayoutManager.scrollToPositionWithOffset(getRealPos(index), offset)
        }
    }

    fun setCyclic(cycler: Boolean){
        isCycler = cycler
    }

    fun setStringItemList(stringList: List<String>, index: Int= -1) {

        mAdapter.itemInfo = itemInfo
        mAdapter.isLoop = isCycler
        val itemList = if (!isCycler) {
            mutableListOf<String>().apply {
                // For example, 5 visible rows add 2 blank strings before and 2 after the list.
                val topMargin = (visibleItemCount - 1) / 2
                repeat(topMargin) {
                    add("")
                }
                addAll(stringList)
                val bottomMargin = (visibleItemCount - 1) / 2
                repeat(bottomMargin) {
                    add("")
                }
            }
        } else {
            stringList
        }

        // The width is measured from the unpadded list, since blank rows add no width.
        if(stringList.isNotEmpty()) {
            val maxItemWidth = estimateMaxItemWidth(stringList)
            updateRecyclerViewWidth(maxItemWidth)
        }

        mAdapter.data = itemList
        mAdapter.notifyDataSetChanged()

        if (index != -1) {
            setCurrentItem(index)
        }
    }

    internal fun sp2px(value: Float): Float {
        // This uses the system display metrics, not this view's context resources.
        return value * Resources.getSystem().displayMetrics.scaledDensity
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 当 RecyclerView 被添加到父容器中，绑定外层的滑动事件监听器，以便将事件分发给自身
        (parent as? ViewGroup)?.setOnTouchListener { _, event ->
            // 确保视图已经添加到窗口
            if (isAttachedToWindow) {
                val obtain = MotionEvent.obtain(event)
                this@RecyclerViewWheelView.dispatchTouchEvent(obtain)
                true
            } else {
                false
            }
        }
    }

    /**
     * Row positions can exceed data.size in loop mode, so every data access goes through
     * getRealPosition.
     */
    class WheelPickerAdapter : RecyclerView.Adapter<WheelPickerAdapter.ViewHolder>() {
        var data: List<String> = ArrayList()
        var isLoop = false
        var itemInfo: ItemInfo?=null

        /**
         * Styling is applied once when the holder is created, and the holder keeps the ItemInfo
         * that was current at that time.
         */
        class ViewHolder constructor(view: View, val itemInfo: ItemInfo?) : RecyclerView.ViewHolder(view) {
            val textView: TextView = view.findViewById(android.R.id.text1)
            init {
                itemInfo?.let {
                    textView.layoutParams =
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, it.itemHeight)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.itemTextSize.toFloat())
                    textView.setTextColor(it.itemTextColor)
                    textView.backgroundDrawable = it.itemBackground
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
             val textView = TextView(parent.context).apply {
                 id = android.R.id.text1
                 gravity = Gravity.CENTER
                 setSingleLine()
             }
            return ViewHolder(textView, itemInfo)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = data[getRealPosition(position)]
            holder.textView.text = item
        }

        override fun getItemCount(): Int {
            return if (isLoop) {
                // This effectively endless count is what lets a cyclic wheel keep scrolling, with
                // getRealPosition folding positions back into the data.
                Int.MAX_VALUE;
            } else data.size
        }

        fun getRealPosition(position: Int): Int {
            return if (isLoop) position % data.size else position
        }
    }
}
