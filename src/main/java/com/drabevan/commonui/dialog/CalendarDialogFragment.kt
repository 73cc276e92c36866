/*
 * Shows a month calendar in a bottom dialog where the user picks one day, and reports the pick
 * through OnDateSelectedListener. A caller first calls one of the show overloads, which stores a
 * preselected day and either a sorted list of enabled timestamps or a min/max timestamp pair.
 * onViewCreated then wires the views and installs a default decorator that greys out days after
 * today. onResume swaps that decorator for one built from the list or the pair, narrowing the
 * navigable range to whole months. disableDecorator is shared state: TodayDecorator and
 * isSelectable both read it, and checkCurrMonthOfMaxOrMin dims an arrow whenever the shown month
 * hits the widget's minimum or maximum.
 */
package com.drabevan.commonui.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.drabevan.commonui.R
import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.DayDecorator
import com.drabevan.commonui.materialcalendarview.DayViewFacade
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.commonui.materialcalendarview.OnDateChangedListener
import com.drabevan.commonui.materialcalendarview.OnMonthChangedListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.threeten.bp.LocalDate
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class CalendarDialogFragment : BaseDialogFragment() {
    companion object {
        const val EXTRA_SELECTED_DATE = "extra_selected_date"
    }

    /**
     * These lazy lookups read view on first access, so they must first be touched after
     * onCreateView; the found views are then kept for the fragment's lifetime.
     */
    private val mMonthName by lazy { view?.findViewById<View>(R.id.tv_curr_date) as TextView }
    private val widget by lazy { view?.findViewById<View>(R.id.calendar_view) as MaterialCalendarView }
    private val imgLeft by lazy { view?.findViewById<View>(R.id.calendar_l) as ImageView }
    private val imgRight by lazy { view?.findViewById<View>(R.id.calendar_r) as ImageView }
    /**
     * Set only from show with a non-empty list, already sorted ascending so first and last are the
     * earliest and latest enabled days.
     */
    private var enableDayList: List<Long>? = null //可以选中的列表
    private var minMaxPair: Pair<Long, Long>? = null
    /**
     * Whichever decorator greys out unselectable days; TodayDecorator and isSelectable consult it,
     * and setupCalendarView only builds a default when it is still null.
     */
    private var disableDecorator: DayDecorator? = null

    interface OnDateSelectedListener {
        fun onDialogDateLive()
        fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean)
    }

    var onDateSelectedListener: OnDateSelectedListener? = null

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getResLayout(): Int {
        return R.layout.public_calendar_dialog
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onResume() {
        super.onResume()

        // Runs after setupCalendarView, so it replaces the default decorators: removing first
        // avoids two disable decorators stacking.
        enableDayList?.let {
            widget.removeDecorators()
            disableDecorator = DayDisableDecoratorUseEnableDayList(it)
            context?.let { context ->
                if (tvToday != null) {
                    widget.addDecorator(TodayDecorator(widget, today, disableDecorator, context))
                }
            }
            widget.addDecorator(disableDecorator)

            val fisDate = getLocalDateTime(it.first())
            val lisDate = getLocalDateTime(it.last())
            if (fisDate != null && lisDate != null) {
                // The range is widened to whole months, e.g. enabled days on the 12th and the 20th
                // of one month give a range from the 1st to that month's last day; days in between
                // stay disabled through the decorator.
                val minDate = LocalDate.of(fisDate.getYear(), fisDate.getMonth(), 1)
                val maxDate = LocalDate.of(lisDate.getYear(), lisDate.getMonth(), getMothLastDay(it.last()))
                widget.state().edit().setMinimumDate(minDate).setMaximumDate(maxDate).isCacheCalendarPositionEnabled(false).commit()
                widget.currentDate?.let { currDate ->
                    mMonthName.text = String.format(
                        widget.context.getString(R.string.other_calendar_month),
                        currDate.year,
                        currDate.month
                    )
                }
            }
        }

        // Same as the list branch, but the enabled days are every day from the pair's first to its
        // second timestamp, inclusive.
        minMaxPair?.let {
            widget.removeDecorators()
            disableDecorator = DayDisableDecoratorUseMinMaxPair(it)
            context?.let { context ->
                if (tvToday != null) {
                    widget.addDecorator(TodayDecorator(widget, today, disableDecorator, context))
                }
            }
            widget.addDecorator(disableDecorator)

            val fisDate = getLocalDateTime(it.first)
            val lisDate = getLocalDateTime(it.second)
            if (fisDate != null && lisDate != null) {
                val minDate = LocalDate.of(fisDate.getYear(), fisDate.getMonth(), 1)
                val maxDate = LocalDate.of(lisDate.getYear(), lisDate.getMonth(), getMothLastDay(it.second))
                widget.state().edit().setMinimumDate(minDate).setMaximumDate(maxDate).isCacheCalendarPositionEnabled(false).commit()
                widget.currentDate?.let { currDate ->
                    mMonthName.text = String.format(
                        widget.context.getString(R.string.other_calendar_month),
                        currDate.year,
                        currDate.month
                    )
                }
            }
        }

        // Re-evaluates arrow dimming against the possibly narrowed range.
        checkCurrMonthOfMaxOrMin(widget.currentDate.date)
    }

    private fun getLocalDateTime(timeMillis: Long): LocalDateTime? {
        val ins = Instant.ofEpochMilli(timeMillis)
        // 将时间戳转换为本地时间
        return LocalDateTime.ofInstant(ins, ZoneId.systemDefault())
    }

    /**
     * Day count of the month containing the timestamp, e.g. 29 for a February in a leap year,
     * using the default time zone.
     */
    private fun getMothLastDay(timeMillis: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        val day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        return day
    }

    private var tvToday: TextView? = null

    /**
     * Order matters: initCurDate fills calendar and curMonthLastDay, which setupCalendarView
     * reads, and initCurDate overwrites the cur fields that show may have set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvToday = view.findViewById(R.id.tv_today)
        initCurDate()
        initMonthNameView()
        initWeekView(view)
        initListener()
        initCalendarView(view)
        setupCalendarView()
    }

    private fun initCalendarView(view: View) {
        selectDate?.let {
            widget.setSelectedDate(it)
        }
        // Selecting a day dismisses the dialog before notifying the listener; the chosen day is
        // remembered in selectDate afterwards.
        widget.setOnDateChangedListener(object : OnDateChangedListener {
            override fun onDateSelected(
                widget: MaterialCalendarView,
                date: CalendarDay,
                selected: Boolean
            ) {
                if (selected) {
                    dismissAllowingStateLoss()
                }
                onDateSelectedListener?.onDateSelected(widget, date, selected)
                selectDate = date
            }
        })
        widget.setSelectionMode(1)
        widget.setTopbarVisible(false)
        widget.setDateTextAppearance(R.style.public_TextAppearance_Calendar)
        // Keeps the header text and arrow dimming in sync when the user swipes or taps an arrow.
        widget.setOnMonthChangedListener(object : OnMonthChangedListener {
            override fun onMonthChanged(widget: MaterialCalendarView, date: CalendarDay) {
                updateMonthName(date)
            }
        })
    }

    private var curYear = 0
    private var curMonth = 0
    private var curDay = 0
    private var curMonthLastDay = 0
    var selectDate: CalendarDay? = null
    /**
     * The day TodayDecorator highlights, fixed when the fragment is created.
     */
    internal var today: CalendarDay = CalendarDay.today()
    private lateinit var calendar: Calendar

    private fun initCurDate() {
        calendar = Calendar.getInstance()
        curYear = calendar.get(Calendar.YEAR)
        // Calendar months are zero-based, so one is added to match CalendarDay's one-based months.
        curMonth = calendar.get(Calendar.MONTH) + 1
        curDay = calendar.get(Calendar.DATE)
        curMonthLastDay = calendar.getActualMaximum(Calendar.DATE)

    }

    private fun initListener() {
        // The posted call runs after the view is laid out, advancing the calendar by one month
        // once on display; tapping tvToday advances it again.
        tvToday?.let { tv ->
            tv.post {
                widget.goToNext()
            }
            tv.onClick {
                widget.goToNext()
            }
        }
        imgLeft.onClick {
            widget.goToPrevious()
        }
        imgRight.onClick {
            widget.goToNext()
        }
    }

    /**
     * Tapping the month header closes the dialog and fires onDialogDateLive instead of a date
     * callback.
     */
    private fun initMonthNameView() {
        mMonthName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismissAllowingStateLoss()
                onDateSelectedListener?.onDialogDateLive()
            }

        })
    }

    /**
     * Fills the seven header cells Sunday to Saturday with localized weekday names from DateUtils,
     * using the given abbreviation level.
     */
    private fun initWeekView(view: View) {
        val maxfont = 50
        val mSunday = view.findViewById<TextView>(R.id.tv_1)
        mSunday.text = DateUtils.getDayOfWeekString(Calendar.SUNDAY, maxfont)
        val mMonday = view.findViewById<TextView>(R.id.tv_2)
        mMonday.text = DateUtils.getDayOfWeekString(Calendar.MONDAY, maxfont)
        val mTuesday = view.findViewById<TextView>(R.id.tv_3)
        mTuesday.text = DateUtils.getDayOfWeekString(Calendar.TUESDAY, maxfont)
        val mWednesday = view.findViewById<TextView>(R.id.tv_4)
        mWednesday.text = DateUtils.getDayOfWeekString(Calendar.WEDNESDAY, maxfont)
        val mThursday = view.findViewById<TextView>(R.id.tv_5)
        mThursday.text = DateUtils.getDayOfWeekString(Calendar.THURSDAY, maxfont)
        val mFriday = view.findViewById<TextView>(R.id.tv_6)
        mFriday.text = DateUtils.getDayOfWeekString(Calendar.FRIDAY, maxfont)
        val mSaturday = view.findViewById<TextView>(R.id.tv_7)
        mSaturday.text = DateUtils.getDayOfWeekString(Calendar.SATURDAY, maxfont)
    }

    /**
     * A day is selectable only when a disable decorator exists and does not mark it; with no
     * decorator yet, every day counts as not selectable.
     */
    internal fun isSelectable(date: CalendarDay): Boolean {
        return !(disableDecorator?.shouldDecorate(date)?: true)
    }

    private fun setupCalendarView() {
        // Default range: any day from the epoch start through the last day of the current month.
        val minDate = LocalDate.of(1970, 1, 1)
        //选择区域的最大日期
        val maxDate = LocalDate.of(
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
            curMonthLastDay
        )

        // These values are read from selectDate but not used further in this method.
        var maxYear = selectDate?.year ?: 0
        var maxMonth = (selectDate?.month ?: 0)
        var maxDay = selectDate?.day ?: 0

        // 小于或等于curDate的日期才解除灰阶状态
        disableDecorator ?: run {
            widget.removeDecorators()
            disableDecorator = PrimeDayDisableDecorator(curDay, curMonth, curYear)
            // 当前日期下沉日历控件
            context?.let { context ->
                if (tvToday != null) {
                    widget.addDecorator(TodayDecorator(widget, today, disableDecorator, context))
                }
            }
            widget.addDecorator(disableDecorator)
        }

        widget.state().edit().setMinimumDate(minDate).setMaximumDate(maxDate).isCacheCalendarPositionEnabled(false).commit()

        // Current time truncated to whole seconds, then reduced to a local date for arrow dimming.
        val localDateTime =
            LocalDateTime.ofInstant(Instant.ofEpochSecond(System.currentTimeMillis() / 1000), ZoneId.systemDefault())
        val currDate = localDateTime.toLocalDate()

        checkCurrMonthOfMaxOrMin(currDate)

        widget.currentDate?.let { currDate ->
            mMonthName.text = String.format(
                widget.context.getString(R.string.other_calendar_month),
                currDate.year,
                currDate.month
            )
        }

        // When the range spans a single month both arrows are drawn at reduced alpha.
        if (maxDate.getMonthValue() == minDate.getMonthValue() && maxDate.getYear() == minDate.getYear()) {
            val drawable = imgRight.resources.getDrawable(R.drawable.public_an_arrow, null)
            drawable.alpha = 76
            val drawable1 = imgLeft.resources.getDrawable(R.drawable.public_an_arrow, null)
            drawable1.alpha = 76
            imgLeft.setImageDrawable(drawable1)
            imgRight.setImageDrawable(drawable)
        }
        // Final sync so the header uses the yyyy/MM format regardless of the string resource set
        // just above.
        updateMonthName(widget.currentDate)
    }

    private fun updateMonthName(date: CalendarDay) {
        checkCurrMonthOfMaxOrMin(date.date)
        val instance = Calendar.getInstance()
        // CalendarDay months are one-based while java.util.Calendar expects zero-based, hence the
        // minus one.
        instance.set(date.year, date.month - 1, date.day)
        mMonthName.text = SimpleDateFormat("yyyy/MM", Locale.getDefault()).format(instance.time)
    }

    /**
     * Compares only year and month: the right arrow dims when the shown month equals the maximum's
     * month, the left when it equals the minimum's.
     */
    private fun checkCurrMonthOfMaxOrMin(currMonth: LocalDate) {
        // 判断是不是最后一月份，是的话右箭头设置为灰色，反正设置为黑色
        val maxDate = widget.maximumDate
        val minData = widget.minimumDate
        // mutate gives each ImageView its own drawable state, so changing alpha here does not
        // bleed into other users of the same resource.
        var drawable = imgLeft.drawable.mutate()
        var drawable1 = imgRight.drawable.mutate()
        // Both arrows reset to full opacity first, so leaving a boundary month restores them; 76
        // out of 255 is the dimmed level.
        drawable.alpha = 255
        drawable1.alpha = 255
        if (maxDate.year == currMonth.getYear() && maxDate.month == (currMonth.getMonthValue())) {
            drawable1.alpha = 76
        }

        if (minData.year == currMonth.getYear() && minData.month == (currMonth.getMonthValue())) {
            drawable.alpha = 76
        }
        imgLeft.setImageDrawable(drawable)
        imgRight.setImageDrawable(drawable1)
    }

    /**
     * Highlights the current day with a color and underline, but only when it is not the selected
     * day and the disable decorator exists and does not grey it out.
     */
    class TodayDecorator(
        val calendarView: MaterialCalendarView,
        val current: CalendarDay,
        val disableDecorator: DayDecorator?,
        val context: Context
    ) : DayDecorator {

        override fun shouldDecorate(day: CalendarDay): Boolean {
            return day == current && calendarView.getSelectedDate() != current && (disableDecorator?.shouldDecorate(
                day
            )?.not() ?: false)
        }

        override fun decorate(view: DayViewFacade) {
            view.addSpan(ForegroundColorSpan(Color.parseColor("#7096E5")))
            ContextCompat.getDrawable(context, R.drawable.public_calender_underline)?.let {
                view.setBackgroundDrawable(it)
            }
        }
    }

    /**
     * Disables every day strictly after the given day, month and year.
     */
    class PrimeDayDisableDecorator(
        val pDay: Int,
        val pMonth: Int,
        val pYear: Int
    ) : DayDecorator {
        /**
         * True for days on or before the given day; e.g. with pMonth 5 and pDay 10 in year pYear,
         * 5/10 and 4/30 are contained, 5/11 and 6/1 are not.
         */
        private fun contains(day: CalendarDay): Boolean {

            val result = when {
                day.year == pYear -> when {
                    day.month == pMonth -> {
                        day.day <= pDay
                    }
                    day.month < pMonth -> true
                    else -> false
                }
                day.year < pYear -> true
                else -> false
            }

            return result

        }

        override fun shouldDecorate(day: CalendarDay): Boolean {
            return !contains(day)
        }

        override fun decorate(view: DayViewFacade) {
            view.setDaysDisabled(true)
            view.addSpan(ForegroundColorSpan(Color.parseColor("#66000000")))
        }
    }


    /**
     * Disables every day that matches none of the timestamps, compared by local year, month and
     * day.
     */
    class DayDisableDecoratorUseEnableDayList(val enableDayList: List<Long>?) :
        DayDecorator {
        override fun shouldDecorate(day: CalendarDay): Boolean {
            return !contains(day)
        }

        override fun decorate(view: DayViewFacade) {
            view.setDaysDisabled(true)
            view.addSpan(ForegroundColorSpan(Color.parseColor("#66000000")))
        }

        /**
         * Linear scan over the list on every call; an empty or null list disables all days.
         */
        private fun contains(day: CalendarDay): Boolean {
            enableDayList?.let { list ->
                if (list.isEmpty()) {
                    return false
                } else {
                    list.forEach {
                        getLocalDateTime(it)?.let { localDateTime ->
                            if (day.year == localDateTime.getYear() &&
                                day.month == localDateTime.getMonthValue() &&
                                day.day == localDateTime.getDayOfMonth()
                            ) {
                                return true
                            }
                        }
                    }
                    return false
                }
            } ?: return false

        }

        /**
         * Uses the system default time zone, so a timestamp near midnight can land on a different
         * day on devices in other zones.
         */
        fun getLocalDateTime(timeMillis: Long): LocalDateTime? {
            val ins = Instant.ofEpochMilli(timeMillis)
            // 将时间戳转换为本地时间
            return LocalDateTime.ofInstant(ins, ZoneId.systemDefault())
        }
    }

    /**
     * Disables days outside the inclusive range between the pair's two timestamps, each reduced to
     * its local date.
     */
    class DayDisableDecoratorUseMinMaxPair(val minMaxPair: Pair<Long, Long>) :
        DayDecorator {

        /**
         * Converted once at construction, so later time zone changes do not affect this decorator.
         */
        val minLocalDateTime: LocalDateTime? = getLocalDateTime(minMaxPair.first)
        val maxLocalDateTime: LocalDateTime? = getLocalDateTime(minMaxPair.second)

        override fun shouldDecorate(day: CalendarDay): Boolean {
            return !contains(day)
        }

        override fun decorate(view: DayViewFacade) {
            view.setDaysDisabled(true)
            view.addSpan(ForegroundColorSpan(Color.parseColor("#66000000")))
        }

        private fun contains(day: CalendarDay): Boolean {
            return minLocalDateTime?.let { minDateTime ->
                maxLocalDateTime?.let { maxDateTime ->
                    day.isInRange(
                        CalendarDay.from(minDateTime.toLocalDate()),
                        CalendarDay.from(maxDateTime.toLocalDate())
                    )
                }
            } ?: false

        }

        fun getLocalDateTime(timeMillis: Long): LocalDateTime? {
            val ins = Instant.ofEpochMilli(timeMillis)
            // 将时间戳转换为本地时间
            return LocalDateTime.ofInstant(ins, ZoneId.systemDefault())
        }
    }

    /**
     * A selectDate of -1 means no preselected day; an empty list is ignored, leaving enableDayList
     * null so only the default after-today rule applies.
     */
    fun show(manager: FragmentManager, list: List<Long>? = null, selectDate: Long = -1) {
        if (selectDate != -1L) {
            val cal = Calendar.getInstance()
            cal.timeInMillis = selectDate
            curYear = cal.get(Calendar.YEAR)
            curMonth = cal.get(Calendar.MONTH) + 1
            curDay = cal.get(Calendar.DATE)
            this.selectDate = CalendarDay.from(curYear, curMonth, curDay)
        }

        list?.let {
            if (it.isNotEmpty()) {
                enableDayList = it.sorted()
            }
        }

        super.show(manager, null)
    }

    /**
     * Unlike the list overload, the pair is always stored, so onResume will always narrow the
     * range to its months.
     */
    fun show(manager: FragmentManager, minMaxPair: Pair<Long, Long>, selectDate: Long = -1) {
        if (selectDate != -1L) {
            val cal = Calendar.getInstance()
            cal.timeInMillis = selectDate
            curYear = cal.get(Calendar.YEAR)
            curMonth = cal.get(Calendar.MONTH) + 1
            curDay = cal.get(Calendar.DATE)
            this.selectDate = CalendarDay.from(curYear, curMonth, curDay)
        }
        this.minMaxPair = minMaxPair
        super.show(manager, null)
    }
}
