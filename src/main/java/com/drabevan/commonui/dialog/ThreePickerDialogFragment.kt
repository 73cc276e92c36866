/*
 * Shows up to three scrolling wheel columns for picking times, dates or any caller-supplied
 * strings, with numbers shown zero-padded. initView binds the three wheels, makes each column's
 * container pass touches to its wheel, and wires the buttons and selection listeners, so it must
 * run before any setter here touches the lateinit wheels. setDateTimeType or setData fills the
 * columns and hides any column whose list is empty. Any wheel change reports all three positions
 * to indexListener, and the right button reports each column's text and index to listener. In
 * year-month-day mode, changing the year or month also rebuilds the day column.
 */
package com.drabevan.commonui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.drabevan.commonui.R
import com.itheima.wheelpicker.WheelPicker
import java.util.Locale
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * <p>
 *  年月日、时分秒 类型滚动选择框
 */
open class ThreePickerDialogFragment(context: Context) : BaseDialog(context) {

    /**
     * Values accepted by setDateTimeType; any other value leaves the wheels unchanged.
     */
    companion object {
        const val TYPE_MINUTE_SECONDS = 0
        const val TYPE_HOUR_12_MINUTE = 1
        const val TYPE_HOUR_24_MINUTE = 2
        const val TYPE_HOUR_MINUTE_SECOND = 3
        const val TYPE_YEAR_MONTH_DAY = 4
        const val TYPE_YEAR_MONTH = 5
        const val TYPE_MONTH_DAY = 6
    }

    lateinit var wheel_view_first: WheelPicker
    lateinit var wheel_view_second: WheelPicker
    lateinit var wheel_view_third: WheelPicker

    /**
     * Each list is built on first read and then reused.
     */
    val hourList by lazy { (0..23).map { String.format(Locale.getDefault(), "%02d", it) } }
    val hour12List by lazy { (1..12).map { String.format(Locale.getDefault(), "%02d", it) } }
    val minList by lazy { (0..59).map { String.format(Locale.getDefault(), "%02d", it) } }
    val secList by lazy { (0..59).map { String.format(Locale.getDefault(), "%02d", it) } }
    /**
     * Reads yearRange only once, on first use, so later changes to yearRange are ignored; the
     * default 1990..2100 gives 111 entries, "1990" to "2100".
     */
    val yearList by lazy { yearRange.map { String.format(Locale.getDefault(), "%04d", it) } }
    val monthList by lazy { (1..12).map { String.format(Locale.getDefault(), "%02d", it) } }
    val dayList by lazy { (1..31).map { String.format(Locale.getDefault(), "%02d", it) } }

    /**
     * Must be set before yearList is first read, which happens when a year type is passed to
     * setDateTimeType.
     */
    var yearRange = 1990..2100

    var listener: OnContentPickListener? = null
    var indexListener: OnTimeIndexPickListener? = null

    /** Forwards touches on each column's container to its wheel, so the whole column scrolls. */
    @SuppressLint("ClickableViewAccessibility")
    private fun extendWheelEvent() {
        // The container reports touches in its own coordinates, so subtracting the wheel's offset
        // shifts them into the wheel's coordinates: with the wheel at x=20, a touch at x=50
        // reaches the wheel at x=30. Returning true consumes the event.
        findViewById<View>(R.id.layout_first)?.setOnTouchListener { v, event ->
            event.setLocation(event.x - wheel_view_first.x, event.y - wheel_view_first.y)
            wheel_view_first.dispatchTouchEvent(event)
            true
        }
        findViewById<View>(R.id.layout_second)?.setOnTouchListener { v, event ->
            event.setLocation(event.x - wheel_view_second.x, event.y - wheel_view_second.y)
            wheel_view_second.dispatchTouchEvent(event)
            true
        }
        findViewById<View>(R.id.layout_third)?.setOnTouchListener { v, event ->
            event.setLocation(event.x - wheel_view_third.x, event.y - wheel_view_third.y)
            wheel_view_third.dispatchTouchEvent(event)
            true
        }
    }

    /**
     * The left button dismisses the dialog; the right button only reports the picks and leaves the
     * dialog open.
     */
    private fun initListener() {
        tvLeft.onClick { dismiss() }
        tvRight.onClick {
            // Each pair is null when that wheel has no item at its position or the item is not a
            // String.
            listener?.onContentPick(toPair(wheel_view_first), toPair(wheel_view_second), toPair(wheel_view_third))
        }
        // The changed wheel reports its new position and the other two report their current
        // positions.
        wheel_view_first.setOnItemSelectedListener { picker, data, position ->
            indexListener?.onTimeIndexPicker(position, wheel_view_second.currentItemPosition, wheel_view_third.currentItemPosition)
        }
        wheel_view_second.setOnItemSelectedListener { picker, data, position ->
            indexListener?.onTimeIndexPicker(wheel_view_first.currentItemPosition, position, wheel_view_third.currentItemPosition)
        }
        wheel_view_third.setOnItemSelectedListener { picker, data, position ->
            indexListener?.onTimeIndexPicker(wheel_view_first.currentItemPosition, wheel_view_second.currentItemPosition, position)
        }
    }

    /** Returns the days available for the month selected in [month] of the year selected in [year]. */
    private fun setMonthDay(year: WheelPicker, month: WheelPicker): List<String> {
        // Adding 1 turns the zero-based position into a month number, assuming the wheel holds
        // monthList in order. Leap-year check: 2000 gives 29 days, 1900 gives 28 and 2024 gives
        // 29. A year that cannot be read becomes 0, which passes the check, so February shows 29
        // days.
        return when (month.currentItemPosition + 1) {
            2 -> {
                val yearNumber = year.data.getOrNull(year.currentItemPosition)?.toString()?.toIntOrNull() ?: 0
                if ((yearNumber % 4 == 0 && yearNumber % 100 != 0) || yearNumber % 400 == 0) {
                    dayList.subList(0, 29)
                } else {
                    dayList.subList(0, 28)
                }
            }
            4, 6, 9, 11 -> dayList.subList(0, 30)
            else -> dayList
        }
    }

    override fun getResLayout(): Int = R.layout.public_three_wheel

    /**
     * The wheels must be assigned first, because initListener sets listeners on them directly.
     */
    override fun initView(view: View) {
        wheel_view_first = view.findViewById(R.id.wheel_view_first)
        wheel_view_second = view.findViewById(R.id.wheel_view_second)
        wheel_view_third = view.findViewById(R.id.wheel_view_third)

        extendWheelEvent()
        initListener()
    }

    fun setCyclic(first: Boolean = false, second: Boolean = false, third: Boolean = false) {
        wheel_view_first.setCyclic(first)
        wheel_view_second.setCyclic(second)
        wheel_view_third.setCyclic(third)
    }

    /**
     * A null or empty second or third list hides that column, and an empty first list hides the
     * first column.
     */
    fun setData(firstList: List<String>, secondList: List<String>? = null, thirdList: List<String>? = null) {
        wheel_view_first.setData(firstList)
        wheel_view_second.setData(secondList)
        wheel_view_third.setData(thirdList)
        findViewById<View>(R.id.layout_first)?.isVisible = firstList.isNotEmpty()
        findViewById<View>(R.id.layout_second)?.isVisible = !secondList.isNullOrEmpty()
        findViewById<View>(R.id.layout_third)?.isVisible = !thirdList.isNullOrEmpty()
    }

    fun setDateTimeType(type: Int = TYPE_MINUTE_SECONDS) {
        when (type) {
            TYPE_MINUTE_SECONDS -> setData(minList, secList)
            // The first column holds the localized AM and PM strings, and the hours run from 01 to
            // 12.
            TYPE_HOUR_12_MINUTE -> setData(mutableListOf(context.getString(R.string.common_time_am), context.getString(R.string.common_time_pm)), hour12List, minList)
            TYPE_HOUR_24_MINUTE -> setData(hourList, minList)
            TYPE_HOUR_MINUTE_SECOND -> setData(hourList, minList, secList)
            TYPE_YEAR_MONTH_DAY -> {
                // Replaces the listeners set in initListener on the first two wheels, so a year or
                // month change first trims the day column. For example, February 2023 leaves days
                // 01 to 28.
                wheel_view_first.setOnItemSelectedListener { _, _, position ->
                    wheel_view_third.setData(setMonthDay(wheel_view_first, wheel_view_second))
                    indexListener?.onTimeIndexPicker(position, wheel_view_second.currentItemPosition, wheel_view_third.currentItemPosition)
                }
                wheel_view_second.setOnItemSelectedListener { _, _, position ->
                    wheel_view_third.setData(setMonthDay(wheel_view_first, wheel_view_second))
                    indexListener?.onTimeIndexPicker(wheel_view_first.currentItemPosition, position, wheel_view_third.currentItemPosition)
                }
                wheel_view_third.setOnItemSelectedListener { picker, data, position ->
                    indexListener?.onTimeIndexPicker(wheel_view_first.currentItemPosition, wheel_view_second.currentItemPosition, position)
                }
                // setData must fill the year and month wheels before setMonthDay reads their
                // selections; the next line then cuts the full 31-day list to the selected month.
                setData(yearList, monthList, dayList)
                wheel_view_third.setData(setMonthDay(wheel_view_first, wheel_view_second))
            }
            TYPE_YEAR_MONTH -> setData(yearList, monthList)
            TYPE_MONTH_DAY -> setData(monthList, dayList)
        }
    }

    /**
     * A null argument leaves that label's current text unchanged.
     */
    fun setLabel(first: String? = null, second: String? = null, third: String? = null) {
        if (first != null) view.findViewById<TextView>(R.id.tv_label_first).text = first
        if (second != null) view.findViewById<TextView>(R.id.tv_label_second).text = second
        if (third != null) view.findViewById<TextView>(R.id.tv_label_third).text = third
    }

    /**
     * Null second or third positions leave those wheels where they are.
     */
    fun setSelectIndex(position: Int, second: Int? = null, third: Int? = null) {
        wheel_view_first.setSelectedItemPosition(position)
        if (second != null) wheel_view_second.setSelectedItemPosition(second)
        if (third != null) wheel_view_third.setSelectedItemPosition(third)
    }

    fun setSelectItem(first: String, second: String? = null, third: String? = null) {
        // Items are matched by exact string equality, so "5" does not match the padded "05".
        wheel_view_first.setSelectedItemPosition(wheel_view_first.data.indexOf(first))
        if (second != null) wheel_view_second.setSelectedItemPosition(wheel_view_second.data.indexOf(second))
        if (third != null) wheel_view_third.setSelectedItemPosition(wheel_view_third.data.indexOf(third))
    }

    /**
     * Turns a wheel's current selection into a pair of item text and index, or null when there is
     * no String item at that index.
     */
    private fun toPair(picker: WheelPicker): Pair<String, Int>? {
        val index = picker.currentItemPosition
        val item = picker.data?.getOrNull(index) as? String
        return if (item != null) item to index else null
    }

    /**
     * Receives the three wheel positions after any single wheel changes.
     */
    interface OnTimeIndexPickListener {
        fun onTimeIndexPicker(first: Int, second: Int, third: Int)
    }

    /**
     * Receives one pair per column when the right button is pressed.
     */
    interface OnContentPickListener {
        fun onContentPick(first: Pair<String, Int>?, second: Pair<String, Int>? = null, third: Pair<String, Int>? = null)
    }

}
