/*
 * Shows a bottom dialog with a month calendar where the user picks a day, and limits which days
 * can be tapped using one of three data sources. A caller sets the source through instance, show
 * or showDataExist before the dialog appears. onViewCreated then reads today's date, wires the
 * title, weekday row, buttons and calendar listeners, and installs a default rule that disables
 * days after today. Each onResume, updateUI replaces those decorators with ones built from the
 * enabled-day list, the album data list or the min/max pair, and narrows the calendar to whole
 * months around that data. disableDecorator is the shared rule that the other decorators and the
 * today button consult.
 */
package com.drabevan.module.camera.ui

import android.annotation.SuppressLint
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
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.DayViewDecorator
import com.drabevan.commonui.materialcalendarview.DayViewFacade
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.commonui.materialcalendarview.OnMonthChangedListener
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.AlbumDataExistEntity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class CalendarDialogFragment : BaseDialogFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    companion object {
        const val EXTRA_SELECTED_DATE = "extra_selected_date"

        /** A calendar of a camera's recordings that opens on the day of [selectTs] (ms). */
        fun instance(did: String, model: String, selectTs: Long): CalendarDialogFragment =
            CalendarDialogFragment().apply {
                // The fragment framework keeps the arguments bundle across recreation, unlike the
                // selectDate field set just below.
                arguments = Bundle().apply {
                    putString("did", did)
                    putString("model", model)
                    putLong(EXTRA_SELECTED_DATE, selectTs)
                }
                val calendar = Calendar.getInstance().also { it.timeInMillis = selectTs }
                // Calendar.MONTH counts from 0 while CalendarDay months count from 1, hence the
                // +1; Calendar month index 0 becomes CalendarDay month 1.
                selectDate = CalendarDay.from(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, calendar[Calendar.DAY_OF_MONTH])
            }
    }

    /**
     * Set by initCurDate, which must run before setupCalendarView reads it, or the lateinit access
     * throws.
     */
    private lateinit var calendar: Calendar

    /**
     * Month is kept 1-based, like CalendarDay. show and showDataExist write these fields, but
     * initCurDate in onViewCreated resets them to today, so setupCalendarView sees today's values.
     */
    private var curYear = 0
    private var curMonth = 0
    private var curDay = 0
    /**
     * Number of days in today's month, such as 30 or 31. setupCalendarView uses it as the day of
     * the default maximum date.
     */
    private var curMonthLastDay = 0

    /**
     * Each view is looked up on first access and cached. Touching any of them before the fragment
     * has a view casts null to a non-null type and throws, so notifyDataSetChange and updateUI
     * need the view to exist.
     */
    private val mMonthName: TextView by lazy { view?.findViewById<View>(R.id.tv_curr_date) as TextView }
    private val widget: MaterialCalendarView by lazy { view?.findViewById<View>(R.id.calendar_view) as MaterialCalendarView }
    private val imgLeft: ImageView by lazy { view?.findViewById<View>(R.id.calendar_l) as ImageView }
    private val imgRight: ImageView by lazy { view?.findViewById<View>(R.id.calendar_r) as ImageView }
    private val tvToday: TextView by lazy { view?.findViewById<View>(R.id.tv_today) as TextView }

    /**
     * Fixed when the fragment object is created and compared by equality in the decorators and the
     * today button.
     */
    private val today = CalendarDay.today()

    /**
     * Public so instance and callers can preset it. initCalendarView applies it, and the date
     * listener overwrites it with each tapped day.
     */
    var selectDate: CalendarDay? = null
    /**
     * The one rule for which days are disabled. TodayDecorator, TodayDecoratorV2,
     * DayExistDecorator and isSelectable all ask it through shouldDecorate, so replacing it
     * changes all of them at once.
     */
    private var disableDecorator: DayViewDecorator? = null

    /**
     * Sorted ascending by show, so first and last give the earliest and latest enabled day for the
     * calendar range.
     */
    private var enableDayList: List<Long>? = null
    /**
     * Sorted by dayLong in showDataExist for the same first/last use.
     */
    private var albumDataExistDayList: List<AlbumDataExistEntity>? = null
    private var minMaxPair: Pair<Long, Long>? = null     // 第一个是开始时间戳、第二个是结束时间戳


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initCurDate runs first because setupCalendarView reads calendar and curMonthLastDay.
        // initListener runs before disableDecorator exists, which is why its visibility check is
        // posted.
        initCurDate()
        initMonthNameView()
        initWeekView(view)
        initListener()
        initCalendarView(view)

        setupCalendarView()

    }


    /**
     * Sets the min/max timestamp pair as the data source. Nothing here touches views; the pair is
     * applied in updateUI once the dialog resumes.
     */
    fun show(manager: FragmentManager, minMaxPair: Pair<Long, Long>, selectTs: Long = -1L) {
        // -1 means no preselected day, and the current selectDate is kept.
        if (selectTs != -1L) {
            val calendar = Calendar.getInstance().also {
                it.timeInMillis = selectTs
            }
            curYear = calendar[Calendar.YEAR]
            curMonth = calendar[Calendar.MONTH] + 1
            curDay = calendar[Calendar.DAY_OF_MONTH]
            selectDate = CalendarDay.from(curYear, curMonth, curDay)
        }
        // Stored only. updateUI disables every day outside this pair's span.
        this.minMaxPair = minMaxPair
        super.show(manager, null)
    }


    /**
     * Sets the list of enabled-day timestamps (ms) as the data source, and optionally the day to
     * preselect.
     */
    fun show(manager: FragmentManager, enableDayList: List<Long>? = null, selectTs: Long = -1L) {
        if (selectTs != -1L) {
            val calendar = Calendar.getInstance().also {
                it.timeInMillis = selectTs
            }
            curYear = calendar[Calendar.YEAR]
            curMonth = calendar[Calendar.MONTH] + 1
            curDay = calendar[Calendar.DAY_OF_MONTH]
            selectDate = CalendarDay.from(curYear, curMonth, curDay)
        }
        // A null or empty list leaves the field unchanged, so updateUI skips this source and the
        // default rule from setupCalendarView stays.
        if (!enableDayList.isNullOrEmpty()) {
            this.enableDayList = enableDayList.sorted()
        }
        super.show(manager, null)
    }

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getResLayout(): Int = R.layout.lm_camera_calendar_dialog

    override fun getGravity(): Int = Gravity.BOTTOM


    /**
     * Runs after onViewCreated, so the decorators updateUI builds replace the defaults from
     * setupCalendarView. It runs again on every resume and rebuilds them each time.
     */
    override fun onResume() {
        super.onResume()
        updateUI()
    }


    /**
     * onDateSelected reports a tapped day or the today button. onDialogDateLive fires when the
     * month title is tapped; the dialog dismisses itself before or right after each call.
     */
    interface OnDateSelectedListener {
        fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean)
        fun onDialogDateLive()
    }

    var onDateSelectedListener: OnDateSelectedListener? = null
    var onMonthChangedListener: OnMonthChangedListener? = null

    /**
     * Applies the preset selection and the listeners. The view parameter is not read; all access
     * goes through the lazy widget.
     */
    private fun initCalendarView(view: View) {
        selectDate?.also {
            widget.selectedDate = it
        }
        // A selection dismisses the dialog first and then notifies the listener, so the listener
        // runs with the dialog already closing. selectDate is updated last, also for deselections.
        widget.setOnDateChangedListener { widget, date, selected ->
            if (selected) {
                dismissAllowingStateLoss()
            }
            onDateSelectedListener?.onDateSelected(widget, date, selected)
            selectDate = date
        }

        widget.setSelectionMode(1)
        widget.setTopbarVisible(false)
        widget.setDateTextAppearance(R.style.public_TextAppearance_Calendar)

        // preDate filters repeated callbacks for the same month. The first callback always passes
        // because preDate starts null. The title and arrows are refreshed even for a repeated
        // month.
        widget.setOnMonthChangedListener { widget, date ->
            if (preDate != date) {
                onMonthChangedListener?.onMonthChanged(widget, date)
            }
            preDate = date
            updateMonthName(date)
        }
    }


    /**
     * Last month reported by the calendar, used only to skip duplicate month callbacks.
     */
    private var preDate: CalendarDay? = null

    private fun initWeekView(view: View) {
        // Values 1 to 7 follow java.util.Calendar day numbering, so tv_1 gets Sunday's shortest
        // localized label and tv_7 Saturday's.
        view.findViewById<TextView>(R.id.tv_1)
            .text = DateUtils.getDayOfWeekString(1, DateUtils.LENGTH_SHORTEST)
        view.findViewById<TextView>(R.id.tv_2)
            .text = DateUtils.getDayOfWeekString(2, DateUtils.LENGTH_SHORTEST)
        view.findViewById<TextView>(R.id.tv_3)
            .text = DateUtils.getDayOfWeekString(3, DateUtils.LENGTH_SHORTEST)
        view.findViewById<TextView>(R.id.tv_4)
            .text = DateUtils.getDayOfWeekString(4, DateUtils.LENGTH_SHORTEST)
        view.findViewById<TextView>(R.id.tv_5)
            .text = DateUtils.getDayOfWeekString(5, DateUtils.LENGTH_SHORTEST)
        view.findViewById<TextView>(R.id.tv_6)
            .text = DateUtils.getDayOfWeekString(6, DateUtils.LENGTH_SHORTEST)
        view.findViewById<TextView>(R.id.tv_7)
            .text = DateUtils.getDayOfWeekString(7, DateUtils.LENGTH_SHORTEST)
    }


    private fun initMonthNameView() {
        // Tapping the month title closes the dialog and calls onDialogDateLive instead of picking
        // a day.
        mMonthName.setOnClickListener {
            dismissAllowingStateLoss()
            onDateSelectedListener?.onDialogDateLive()
        }
    }


    private fun initListener() {
        // Posted because disableDecorator is still null at this point in onViewCreated, and
        // isSelectable would return false. The posted check runs after initCalendarView and
        // setupCalendarView have installed the rule. The button is shown only when today is
        // enabled and not already selected.
        tvToday.post { tvToday.visibility = if (isSelectable(today) && selectDate != today) View.VISIBLE else View.GONE }
        // Today is selected only when the current rule allows it. The listener gets selected =
        // true, then the dialog closes; a disabled today makes the tap do nothing.
        tvToday.onClick {
            if (isSelectable(today)) {
                widget.selectedDate = today
                onDateSelectedListener?.onDateSelected(widget, today, true)
                dismissAllowingStateLoss()
            }
        }
        // The arrows only page the calendar; their dimmed look comes from
        // checkCurrMonthOfMaxOrMin, and the calendar's own minimum and maximum dates set how far
        // paging goes.
        imgLeft.onClick {
            widget.goToPrevious()
        }
        imgRight.onClick {
            widget.goToNext()
        }
    }


    /**
     * Reads the device's current date in its default time zone, with the month made 1-based.
     */
    private fun initCurDate() {
        calendar = Calendar.getInstance()
        curYear = calendar[Calendar.YEAR]
        curMonth = calendar[Calendar.MONTH] + 1
        curDay = calendar[Calendar.DAY_OF_MONTH]
        curMonthLastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }


    /**
     * The CalendarDay month is turned back into a 0-based Calendar month. For example, month 3
     * becomes Calendar index 2 and shows as yyyy/03. This overwrites any title set from the
     * other_calendar_month string.
     */
    private fun updateMonthName(date: CalendarDay) {
        val chooseCalendarDay = date.date
        checkCurrMonthOfMaxOrMin(chooseCalendarDay)
        val calendar = Calendar.getInstance().also {
            it.set(date.year, date.month - 1, date.day)
        }
        mMonthName.text = SimpleDateFormat("yyyy/MM", Locale.getDefault()).format(calendar.time)
    }

    /**
     * The month/day of the compared date do not matter beyond year and month. Example: if the
     * maximum date falls in the shown month, the right arrow alpha drops to 76 while the left
     * stays 255.
     */
    private fun checkCurrMonthOfMaxOrMin(chooseCalendarDay: LocalDate) {
        // 所选月为最大或最小日期月时，对应箭头置灰
        val maxDayCalendarDate = widget.maximumDate
        val minDayCalendarDate = widget.minimumDate

        // mutate gives these views their own drawable state, so changing alpha does not alter
        // other users of the same drawable resource.
        val leftNotEnabledDrawable = imgLeft.drawable.mutate()
        val rightNotEnabledDrawable = imgRight.drawable.mutate()

        // Both arrows are reset to full alpha (255 is the Drawable maximum) first, so an arrow
        // brightens again after the user leaves an edge month.
        leftNotEnabledDrawable.alpha = 255
        rightNotEnabledDrawable.alpha = 255

        if (maxDayCalendarDate.year == chooseCalendarDay.getYear() && maxDayCalendarDate.month == chooseCalendarDay.getMonthValue()) {
            rightNotEnabledDrawable.alpha = 76
        }
        if (minDayCalendarDate.year == chooseCalendarDay.getYear() && minDayCalendarDate.month == chooseCalendarDay.getMonthValue()) {
            leftNotEnabledDrawable.alpha = 76
        }
        imgLeft.setImageDrawable(leftNotEnabledDrawable)
        imgRight.setImageDrawable(rightNotEnabledDrawable)
    }


    /**
     * Installs the default rule and range: a fixed start up to the last day of today's month, with
     * days after today disabled. updateUI later replaces these when a data source is set.
     */
    private fun setupCalendarView() {

        val startDate = LocalDate.of(1970, 1, 1)

        val endYear = calendar[Calendar.YEAR]
        val endMonth = calendar[Calendar.MONTH] + 1
        val endDay = curMonthLastDay
        val endTime = LocalDate.of(endYear, endMonth, endDay)

        val day = selectDate?.day ?: curDay
        val month = selectDate?.month ?: curMonth
        val year = selectDate?.year ?: curYear

        // Guarded so the defaults are installed once. removeDecorators clears anything already on
        // the widget before the three decorators are added.
        if (disableDecorator == null) {
            widget.removeDecorators()
            // Built from today's values, because initCurDate has just reset the cur fields; every
            // day after today is disabled.
            disableDecorator = PrimeDayDisableDecorator(curDay, curMonth, curYear)
            context?.also {
                // Without a context, only the disable decorator is added, and today's highlight
                // and the selection background are missing.
                widget.addDecorator(TodayDecorator(widget, today, disableDecorator, it))
                widget.addDecorator(SelectedDecorator(it))
            }
            widget.addDecorator(disableDecorator)
        }

        // The range ends on the last day of the current month, not on today. Days after today in
        // this month stay visible but are disabled.
        widget.state().edit()
            .setMinimumDate(startDate)
            .setMaximumDate(endTime)
            .setOtherMonth(false)
            .commit()


        // 初始化月份名称
        val localDateNow = LocalDateTime.ofInstant(Instant.ofEpochSecond(System.currentTimeMillis() / 1000), ZoneId.systemDefault()).toLocalDate()
        // Sets the arrows for today's month first. updateMonthName at the end recomputes them for
        // the month actually shown.
        checkCurrMonthOfMaxOrMin(localDateNow)

        // This title is overwritten by updateMonthName below with the yyyy/MM form.
        widget.currentDate?.also { currentDate ->
            val monthName = mMonthName
            monthName.text = String.format(
                widget.context.getString(R.string.other_calendar_month),
                currentDate.year,
                currentDate.month
            )
        }

        // Both arrows are dimmed only when the whole range lies within one month of one year. With
        // the fixed start and today's month as the end, that case arises only if today is in that
        // start month.
        if (endTime.getMonthValue() == startDate.getMonthValue() && endTime.getYear() == startDate.getYear()) {
            val rightArrow = imgRight.resources.getDrawable(R.drawable.public_an_arrow, null)
                .apply { alpha = 76 }
            val leftArrow = imgLeft.resources.getDrawable(R.drawable.public_an_arrow, null)
                .apply { alpha = 76 }

            imgLeft.setImageDrawable(leftArrow)
            imgRight.setImageDrawable(rightArrow)
        }
        // Final title and arrow state for the month the calendar is showing.
        updateMonthName(widget.currentDate)

    }

    /**
     * True only when a rule exists and it does not disable the day; a null disableDecorator makes
     * every day unselectable.
     */
    private fun isSelectable(calendar: CalendarDay): Boolean =
        !(disableDecorator?.shouldDecorate(calendar) != false)


    /**
     * Disables every day after the given day, month (1-based) and year.
     */
    class PrimeDayDisableDecorator(val pDay: Int, val pMonth: Int, val pYear: Int) : DayViewDecorator {

        // True for days on or before the limit. With pDay 15 and pMonth 3: day 15 of month 3 in
        // the same year is kept, day 16 is not, any day of month 2 is kept, and any later year is
        // not.
        private fun contains(day: CalendarDay): Boolean {
            if (day.year == pYear) {
                if (day.month == pMonth) {
                    return day.day <= pDay
                }
                return day.month < pMonth
            }
            return day.year < pYear
        }

        override fun shouldDecorate(day: CalendarDay): Boolean = !contains(day)

        // Marks the day disabled so it cannot be tapped and greys its text.
        override fun decorate(view: DayViewFacade) {
            view.setDaysDisabled(true)
            view.addSpan(ForegroundColorSpan(Color.parseColor("#66000000")))
        }
    }


    /**
     * Marks today with a blue text span and an underline background. The three conditions keep it
     * off the selected day and off disabled days. Passing a null disableDecorator means it never
     * applies.
     */
    class TodayDecorator(
        val calendarView: MaterialCalendarView,
        val current: CalendarDay,
        val disableDecorator: DayViewDecorator?,         // 和禁用日期装饰器互斥
        val context: Context
    ) : DayViewDecorator {

        override fun shouldDecorate(day: CalendarDay): Boolean =
            (day == current && calendarView.selectedDate != current && disableDecorator?.shouldDecorate(day) == false)

        override fun decorate(view: DayViewFacade) {
            view.addSpan(ForegroundColorSpan(context.getColor(R.color.lm_camera_timeline_p2p_blue_2)))
            ContextCompat.getDrawable(context, R.drawable.lm_camera_calender_underline)
                ?.also { view.setBackgroundDrawable(it) }
        }
    }


    /**
     * Same condition as TodayDecorator, but only recolors the text and adds no background.
     * updateUI uses it for the album data source so the existence dot backgrounds are not
     * replaced.
     */
    class TodayDecoratorV2(
        val calendarView: MaterialCalendarView,
        val current: CalendarDay,
        val disableDecorator: DayViewDecorator?,         // 和禁用日期装饰器互斥
        val context: Context
    ) : DayViewDecorator {

        override fun shouldDecorate(day: CalendarDay): Boolean =
            (day == current && calendarView.selectedDate != current && disableDecorator?.shouldDecorate(day) == false)

        override fun decorate(view: DayViewFacade) {
            view.addSpan(ForegroundColorSpan(Color.parseColor("#4660FF")))
        }
    }


    /**
     * Applies to every day, so the selection drawable is set for all cells; it is shown only on
     * the day the calendar marks as selected.
     */
    class SelectedDecorator(val context: Context) : DayViewDecorator {

        override fun shouldDecorate(day: CalendarDay): Boolean =
            true

        @SuppressLint("UseCompatLoadingForDrawables")
        override fun decorate(view: DayViewFacade) {
            context.getDrawable(R.drawable.lm_camera_calendar_date_selected_bg)?.also {
                view.setSelectionDrawable(it)
            }
        }

        fun getLocalDateTime(time: Long): LocalDateTime? = LocalDateTime.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault())
    }


    /**
     * Re-runs every decorator's shouldDecorate, for example after the selected day or the data a
     * decorator reads has changed. It needs the view to exist.
     */
    fun notifyDataSetChange(){
        widget.invalidateDecorators()
    }


    /**
     * Disables every day whose date does not match a timestamp in the list. A null or empty list
     * disables all days.
     */
    class DayDisableDecoratorUseEnableDayList(val enableDayList: List<Long>?) : DayViewDecorator {

        /**
         * Scans the whole list for each day drawn, converting each timestamp to a date in the
         * device time zone. Only year, month and day are compared, so the time of day is ignored.
         */
        private fun contains(day: CalendarDay): Boolean {
            if (!enableDayList.isNullOrEmpty()) {
                enableDayList.forEach {
                    val localDateTime = getLocalDateTime(it)
                    localDateTime?.also { local ->
                        if (day.year == local.getYear() && day.month == local.getMonthValue() && day.day == local.getDayOfMonth()) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        fun getLocalDateTime(time: Long): LocalDateTime? = LocalDateTime.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault())

        override fun shouldDecorate(day: CalendarDay): Boolean =
            !(contains(day))


        override fun decorate(view: DayViewFacade) {
            view.setDaysDisabled(true)
            view.addSpan(ForegroundColorSpan(Color.parseColor("#66000000")))
        }
    }


    /**
     * Disables every day outside the span from the first timestamp's date to the second's, both
     * taken in the device time zone.
     */
    class DayDisableDecoratorUseMinMaxPair(val minMaxPair: Pair<Long, Long>) : DayViewDecorator {

        /**
         * Converted once at construction, so a later change of the device time zone does not move
         * the span.
         */
        val minLocalDateTime: LocalDateTime? = getLocalDateTime(minMaxPair.first)
        val maxLocalDateTime: LocalDateTime? = getLocalDateTime(minMaxPair.second)

        /**
         * If either conversion were null, no day would be in range and every day would be
         * disabled.
         */
        private fun contains(day: CalendarDay): Boolean {
            minLocalDateTime?.let { min ->
                maxLocalDateTime?.let { max ->
                    val calendarDayMin = CalendarDay.from(min.toLocalDate())
                    val calendarDayMax = CalendarDay.from(max.toLocalDate())
                    return day.isInRange(calendarDayMin, calendarDayMax)
                }
            }
            return false
        }

        fun getLocalDateTime(time: Long): LocalDateTime? = LocalDateTime.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault())

        override fun shouldDecorate(day: CalendarDay): Boolean =
            !(contains(day))


        override fun decorate(view: DayViewFacade) {
            view.setDaysDisabled(true)
            view.addSpan(ForegroundColorSpan(Color.parseColor("#66000000")))
        }
    }


    /** Shows the dialog even after the host's state was saved (the tap may land late). */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        // Unlike the show overloads, it sets no data source and no selection, so the dialog opens
        // with whatever fields were set before.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    /**
     * Uses the album data list as the source and registers the listener that initCalendarView's
     * month callback calls on each new month.
     */
    fun showDataExist(
        manager: FragmentManager,
        listener: OnMonthChangedListener,
        albumDataExistEntityList: List<AlbumDataExistEntity>? = null,
        selectTs: Long = -1L
    ) {
        if (selectTs != -1L) {
            val calendar = Calendar.getInstance().also {
                it.timeInMillis = selectTs
            }
            curYear = calendar[Calendar.YEAR]
            curMonth = calendar[Calendar.MONTH] + 1
            curDay = calendar[Calendar.DAY_OF_MONTH]
            selectDate = CalendarDay.from(curYear, curMonth, curDay)
        }
        onMonthChangedListener = listener
        if (!albumDataExistEntityList.isNullOrEmpty()) {
            // Sorted by dayLong so first and last bound the calendar range. A null or empty list
            // leaves the previous list in place.
            this.albumDataExistDayList = albumDataExistEntityList.sortedBy { it.dayLong }
        }
        super.show(manager, null)
    }


    /**
     * Rebuilds decorators and range from the album list, then the enabled-day list, then the
     * min/max pair. Each block clears all decorators first, so if several sources are set, the
     * last one applied wins. If none is set, the defaults from setupCalendarView stay.
     */
    fun updateUI() {

        albumDataExistDayList?.also { dataDayList ->
            if (dataDayList.isNotEmpty()) {
                // Clears the defaults, including the PrimeDayDisableDecorator, so only the album
                // data rule decides which days are enabled.
                widget.removeDecorators()

                val enableDayList = albumDataExistDayList?.map { it.dayLong }
                // Every album entry counts as enabled, whether or not its exist flag is set; the
                // flag only controls the dot.
                disableDecorator = DayDisableDecoratorUseEnableDayList(enableDayList)

                // Here even the disable decorator is added only when a context exists. Without
                // one, the calendar has no decorators and isSelectable still follows the new rule.
                context?.also {
                    widget.addDecorator(TodayDecoratorV2(widget, today, disableDecorator, it))
                    widget.addDecorator(SelectedDecorator(it))
                    widget.addDecorator(disableDecorator)
                    // Two instances split the dot drawing: the one with false draws the unselected
                    // dot on non-selected days with data, and the one with true draws the selected
                    // dot only on the selected day.
                    widget.addDecorator(
                        DayExistDecorator(
                            widget,
                            it,
                            disableDecorator!!,
                            albumDataExistDayList,
                            false
                        )
                    )
                    widget.addDecorator(
                        DayExistDecorator(
                            widget,
                            it,
                            disableDecorator!!,
                            albumDataExistDayList,
                            true
                        )
                    )
                }

                // The range is widened to whole months. For example, data from day 10 of one month
                // to day 5 of the month two later gives day 1 of the first month through the last
                // day of the later month. The days between that have no entry are disabled.
                val minLocalDateTime = getLocalDateTime(dataDayList.first().dayLong)
                val maxLocalDateTime = getLocalDateTime(dataDayList.last().dayLong)

                if (minLocalDateTime != null && maxLocalDateTime != null) {
                    val startDate =
                        LocalDate.of(minLocalDateTime.getYear(), minLocalDateTime.getMonth(), 1)
                    val endDate = LocalDate.of(
                        maxLocalDateTime.getYear(),
                        maxLocalDateTime.getMonth(),
                        getMothLastDay(dataDayList.last().dayLong)
                    )
                    // Only the album source sets setMonthCalendarShow(true).
                    widget.state().edit()
                        .setMinimumDate(startDate)
                        .setMaximumDate(endDate)
                        .setOtherMonth(false)
                        .setMonthCalendarShow(true)
                        .commit()

                    // Unlike setupCalendarView, this title is not followed by updateMonthName, so
                    // the other_calendar_month string form stays until the month changes.
                    widget.currentDate?.also { currentDate ->
                        val monthName = mMonthName
                        monthName.text = String.format(
                            widget.context.getString(R.string.other_calendar_month),
                            currentDate.year,
                            currentDate.month
                        )
                    }
                }
            }
        }

        // Same steps as the album block, but with TodayDecorator and no existence dots. The
        // disable decorator is added even without a context.
        enableDayList?.also { enableDayList ->

            if (enableDayList.isNotEmpty()) {
                widget.removeDecorators()

                disableDecorator = DayDisableDecoratorUseEnableDayList(this.enableDayList)

                context?.also {
                    widget.addDecorator(TodayDecorator(widget, today, disableDecorator, it))
                    widget.addDecorator(SelectedDecorator(it))
                }
                widget.addDecorator(disableDecorator)

                val minLocalDateTime = getLocalDateTime(enableDayList.first())
                val maxLocalDateTime = getLocalDateTime(enableDayList.last())

                if (minLocalDateTime != null && maxLocalDateTime != null) {
                    val startDate = LocalDate.of(minLocalDateTime.getYear(), minLocalDateTime.getMonth(), 1)
                    val endDate = LocalDate.of(
                        maxLocalDateTime.getYear(),
                        maxLocalDateTime.getMonth(),
                        getMothLastDay(enableDayList.last())
                    )
                    widget.state().edit()
                        .setMinimumDate(startDate)
                        .setMaximumDate(endDate)
                        .setOtherMonth(false)
                        .commit()

                    widget.currentDate?.also { currentDate ->
                        val monthName = mMonthName
                        monthName.text = String.format(
                            widget.context.getString(R.string.other_calendar_month),
                            currentDate.year,
                            currentDate.month
                        )
                    }
                }
            }
        }


        // Runs whenever a pair was given, with no emptiness check. Because it comes last, it
        // overrides the other two sources.
        minMaxPair?.also { minMaxPair ->

            widget.removeDecorators()

            disableDecorator = DayDisableDecoratorUseMinMaxPair(minMaxPair)

            context?.also {
                widget.addDecorator(TodayDecorator(widget, today, disableDecorator, it))
                widget.addDecorator(SelectedDecorator(it))
            }
            widget.addDecorator(disableDecorator)

            // first is used as the start and second as the end without sorting, so a pair given in
            // the wrong order gives a start month after the end month.
            val minLocalDateTime = getLocalDateTime(minMaxPair.first)
            val maxLocalDateTime = getLocalDateTime(minMaxPair.second)

            if (minLocalDateTime != null && maxLocalDateTime != null) {
                val startDate =
                    LocalDate.of(minLocalDateTime.getYear(), minLocalDateTime.getMonth(), 1)

                val endDate = LocalDate.of(
                    maxLocalDateTime.getYear(),
                    maxLocalDateTime.getMonth(),
                    getMothLastDay(minMaxPair.second)
                )
                widget.state().edit()
                    .setMinimumDate(startDate)
                    .setMaximumDate(endDate)
                    .setOtherMonth(false)
                    .commit()

                widget.currentDate?.also { currentDate ->
                    val monthName = mMonthName
                    monthName.text = String.format(
                        widget.context.getString(R.string.other_calendar_month),
                        currentDate.year,
                        currentDate.month
                    )
                }
            }
        }

        // Refreshes the arrow dimming against the newly set minimum and maximum for the month now
        // shown.
        checkCurrMonthOfMaxOrMin(widget.currentDate.date)
    }

    /**
     * Draws a dot background on days that have an album entry with exist set. isSelectedDecorator
     * chooses between the selected and unselected look, so two instances cover all such days
     * without overlap. disableDecorator is stored but not consulted.
     */
    class DayExistDecorator(
        val calendarView: MaterialCalendarView,
        val context: Context,
        val disableDecorator: DayViewDecorator,
        val albumDataExistEntityList: List<AlbumDataExistEntity>?,
        val isSelectedDecorator: Boolean = false
    ) : DayViewDecorator {

        /**
         * The selected and unselected cases are mutually exclusive on selectedDate, so a day never
         * gets both dots at once.
         */
        override fun shouldDecorate(day: CalendarDay): Boolean =
            if (isSelectedDecorator) (isExistDay(day) && calendarView.selectedDate == day) else (isExistDay(
                day
            ) && calendarView.selectedDate != day)


        @SuppressLint("UseCompatLoadingForDrawables")
        override fun decorate(view: DayViewFacade) {
            if (isSelectedDecorator) {
                context.getDrawable(R.drawable.lm_camera_calender_dot_selected)?.also {
                    view.setBackgroundDrawable(it)
                }
            } else {
                context.getDrawable(R.drawable.lm_camera_calender_dot_unselected_bg)?.also {
                    view.setBackgroundDrawable(it)
                }
            }
        }

        fun getLocalDateTime(time: Long): LocalDateTime? = LocalDateTime.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault())

        /**
         * Linear scan per day drawn, matching year, month and day in the device time zone. The day
         * must also have exist set; entries with exist false never get a dot.
         */
        private fun isExistDay(day: CalendarDay): Boolean {
            if (!albumDataExistEntityList.isNullOrEmpty()) {
                albumDataExistEntityList.forEach {
                    val localDateTime = getLocalDateTime(it.dayLong)
                    localDateTime?.also { local ->
                        if (day.year == local.getYear() && day.month == local.getMonthValue() && day.day == local.getDayOfMonth() && it.exist) {
                            return true
                        }
                    }
                }
            }
            return false
        }
    }


    /**
     * Converts epoch milliseconds to a local date-time in the device's default zone, the same zone
     * Calendar uses in getMothLastDay.
     */
    private fun getLocalDateTime(time: Long): LocalDateTime? = LocalDateTime.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault())

    /**
     * Number of days in the month containing the timestamp, in the default time zone; a timestamp
     * in a leap-year February gives 29.
     */
    private fun getMothLastDay(long: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = long
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }


}
