/*
 * Builds and drives a bottom-anchored calendar dialog. ensureDialog inflates the layout once and
 * wires the custom title, week labels, arrows and MaterialCalendarView; showDialogWithNavigation
 * shows it, records a per-device tips flag in SharedPreferences and calls refreshCalendar.
 * refreshCalendar caps the calendar at the last day of the current month, disables days after
 * today through DisabledDatesDecorator and selects today. Calendar callbacks come back through
 * onDateChanged, onMonthChanged and the arrow and title clicks, which keep the arrows and
 * year-month title in step and forward a selection or title tap to the OnDateSelectedListener.
 * Timestamps are epoch seconds read in the system time zone.
 */
package camera.calendar;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.text.CircleBackgroundSpan;

import com.drabevan.module.chart.R;
import com.drabevan.commonui.materialcalendarview.CalendarDay;
import com.drabevan.commonui.materialcalendarview.DayViewDecorator;
import com.drabevan.commonui.materialcalendarview.DayViewFacade;
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView;

import java.util.Calendar;
import java.util.List;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Month;
import org.threeten.bp.ZoneId;

import org.threeten.bp.chrono.IsoChronology;

public class CalendarDialogHelper {
    
    public CalendarDialog dialog;
    public MaterialCalendarView calendarView;
    public TextView currentDateView;
    public ImageView leftArrow;
    public ImageView rightArrow;
    public OnDateSelectedListener listener;
    public View tipsView;

    public final String tipsKey = "calendarTips";
    public String deviceId;

    /**
     * Created on the first refreshCalendar and kept, so later refreshes move its boundary day
     * instead of adding a second decorator.
     */
    public DisabledDatesDecorator disabledDecorator;


    /**
     * 构造方法，传入设备 id 用于 SharedPreferences 存储提示状态
     *
     * @param deviceId 设备唯一标识
     */
    public CalendarDialogHelper(String deviceId) {
        // A null or empty id makes showDialogWithNavigation skip the tips flag entirely.
        this.deviceId = deviceId;
    }

    /**
     * Fills the seven header labels Sunday first, tv_1 through tv_7, with the locale's medium
     * weekday names.
     */
    public final void initWeekTitles(View view) {
        TextView tv1 = view.findViewById(R.id.tv_1);
        TextView tv2 = view.findViewById(R.id.tv_2);
        TextView tv3 = view.findViewById(R.id.tv_3);
        TextView tv4 = view.findViewById(R.id.tv_4);
        TextView tv5 = view.findViewById(R.id.tv_5);
        TextView tv6 = view.findViewById(R.id.tv_6);
        TextView tv7 = view.findViewById(R.id.tv_7);
        tv1.setText(DateUtils.getDayOfWeekString(Calendar.SUNDAY, DateUtils.LENGTH_MEDIUM));
        tv2.setText(DateUtils.getDayOfWeekString(Calendar.MONDAY, DateUtils.LENGTH_MEDIUM));
        tv3.setText(DateUtils.getDayOfWeekString(Calendar.TUESDAY, DateUtils.LENGTH_MEDIUM));
        tv4.setText(DateUtils.getDayOfWeekString(Calendar.WEDNESDAY, DateUtils.LENGTH_MEDIUM));
        tv5.setText(DateUtils.getDayOfWeekString(Calendar.THURSDAY, DateUtils.LENGTH_MEDIUM));
        tv6.setText(DateUtils.getDayOfWeekString(Calendar.FRIDAY, DateUtils.LENGTH_MEDIUM));
        tv7.setText(DateUtils.getDayOfWeekString(Calendar.SATURDAY, DateUtils.LENGTH_MEDIUM));
    }

    public final void initArrows(View view) {
        leftArrow = view.findViewById(R.id.calendar_l);
        rightArrow = view.findViewById(R.id.calendar_r);

        // The handlers ignore clicks while calendarView is still null.
        leftArrow.setOnClickListener(this::onLeftArrowClick);
        rightArrow.setOnClickListener(this::onRightArrowClick);
    }

    public final void initDateTitle(View view) {
        currentDateView = view.findViewById(R.id.tv_curr_date);
        currentDateView.setOnClickListener(this::onTitleClick);
    }

    public final void initCalendar(View view) {
        calendarView = view.findViewById(R.id.calendar_view);
        calendarView.setOnDateChangedListener((widget, date, selected) ->
                onDateChanged(widget, date, selected));
        // The built-in top bar is hidden because this dialog supplies its own title and arrows.
        calendarView.setTopbarVisible(false);
        calendarView.setDateTextAppearance(R.style.chart_calendar);
        calendarView.setOnMonthChangedListener((widget, date) ->
                onMonthChanged(widget, date));

    }

    /**
     * Dismisses only on a selection, while the listener hears both selections and deselections.
     */
    public final void onDateChanged(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        if (dialog != null){
            if (selected){
                dialog.dismiss();
            }
        }
        if (listener != null){
            listener.onDateSelected(widget,date,selected);

        }
    }

    public final void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // 更新箭头状态
        updateArrows(date.getDate());

        // 日历控制器中展示年月
        if (currentDateView != null){
            // The format string receives the year first and the month second.
            currentDateView.setText(
                    String.format(widget.getContext().getString(R.string.common_time_year_month)
                            , date.getYear(), date.getMonth()));
        }
    }

    public final void onLeftArrowClick(View v) {
        if (calendarView != null) {
            calendarView.goToPrevious();
        }
    }


    public final void onRightArrowClick(View v) {
        if (calendarView != null) {
            calendarView.goToNext();
        }
    }

    /**
     * Tapping the title closes the dialog and reports onDialogDateLive instead of a date.
     */
    public final void onTitleClick(View v) {
        if (dialog !=null){
            dialog.dismiss();
        }
        if (listener != null){
            listener.onDialogDateLive();
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(@NonNull MaterialCalendarView widget,
                            @NonNull CalendarDay date,
                            boolean selected);
        void onDialogDateLive();
    }
    public final void refreshCalendar(){
        // Integer division gives epoch seconds, the unit toDateTime expects.
        long currentSec = System.currentTimeMillis() / 1000;

        // ===== 最大日期：当前月份的最后一天 =====
        LocalDateTime maxTime = toDateTime(currentSec);
        Month maxMonth = maxTime.getMonth();
        // The day is the month's length with leap years counted, so February gives 29 in a leap
        // year and 28 otherwise, making the maximum the last day of the current month.
        LocalDate maxDay = LocalDate.of(
                maxTime.getYear(),
                maxMonth,
                maxMonth.length(IsoChronology.INSTANCE.isLeapYear(maxTime.getYear()))
        );

        // ===== 当前时间（今天）=====
        LocalDateTime nowTime = toDateTime(currentSec);
        Month nowMonth = nowTime.getMonth();
        // Built from the same currentSec as maxDay, so both come from one moment even if the clock
        // crosses midnight meanwhile.
        LocalDate today = LocalDate.of(
                nowTime.getYear(),
                nowMonth,
                nowTime.getDayOfMonth() // 今天
        );

        // 设置日历显示范围（用 maxDay 来限制最大日期）
        calendarView.state()
                .edit()
                .setMaximumDate(maxDay)
                .isCacheCalendarPositionEnabled(false)
                .commit();

        // 添加 disable 装饰（如果已存在，更新 disabledDay）
        if (disabledDecorator == null) {
            // From here on, days after today are disabled; isDisabled sets the boundary.
            disabledDecorator = new DisabledDatesDecorator(today);
            calendarView.addDecorator(disabledDecorator);
        } else {
            // Only the stored boundary day changes here, and setCurrentDate(today) brings the view
            // back to today's month.
            disabledDecorator.disabledDay = today;
            calendarView.setCurrentDate(today);
        }

        // ========= 默认选中今天 & 更新 UI =========
        LocalDateTime curr = LocalDateTime.ofInstant(Instant.ofEpochSecond(currentSec), ZoneId.systemDefault());

        // 选中今天
        calendarView.setSelectedDate(curr.toLocalDate());

        // 更新箭头、标题
        updateArrows(curr.toLocalDate());

        // Read back from the view's current date, so the title names whichever month the view is
        // showing.
        CalendarDay current = calendarView.getCurrentDate();
        if (currentDateView != null && current != null) {
            currentDateView.setText(
                    String.format(
                            calendarView.getContext().getString(R.string.common_time_year_month),
                            current.getYear(),
                            current.getMonth()
                    )
            );
        }

    }
    /**
     * Matches a day when any timestamp in dates, read as epoch seconds in the system zone, falls
     * on that calendar day.
     */
    public class HighlightDecorator implements DayViewDecorator {
        public List<Long> dates;

        public HighlightDecorator(List<Long> result) {
            this.dates = result;
        }

        private boolean containsDate(CalendarDay day) {
            // A null or empty list decorates nothing; otherwise each day scans the whole list and
            // converts every timestamp again.
            if (dates == null || dates.isEmpty()) return false;
            for (Long timestamp : dates) {
                LocalDateTime dt = toDateTime(timestamp);
                // Compares only year, month and day, so two timestamps hours apart on the same
                // local day both mark the same cell.
                if (day.getYear() == dt.getYear()
                        && day.getMonth() == dt.getMonthValue()
                        && day.getDay() == dt.getDayOfMonth()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean shouldDecorate(final CalendarDay day) {
            return containsDate(day);
        }

        @Override
        public void decorate(final DayViewFacade view) {
            // 设置背景颜色
            view.addSpan(new CircleBackgroundSpan(5f, Color.BLUE));
        }

        public void setDates(List<Long> dates) {
            this.dates = dates;
        }
    }
    /**
     * Expects seconds, not milliseconds; the local date follows ZoneId.systemDefault(), so one
     * timestamp can fall on different days in different zones.
     */
    public LocalDateTime toDateTime(long timestampSec) {
        return LocalDateTime.ofInstant(
                Instant.ofEpochSecond(timestampSec),
                ZoneId.systemDefault()
        );
    }
    public final boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }
    /**
     * The first call builds the dialog; later calls reuse it and only hide the tips view again and
     * recompute the width for the current orientation.
     */
    public Dialog ensureDialog(Context context) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // Storing the new dialog in the field sends every later call to the reuse branch.
            dialog = this.dialog = new CalendarDialog(context, R.style.chart_transparent_dialog);
            dialog.setCancelable(true);

            View view = LayoutInflater.from(context).inflate(R.layout.chart_homepage_calendar_view_layout, null);
            dialog.setContentView(view);

            tipsView = view.findViewById(R.id.tv_calendar_current_tips);
            tipsView.setVisibility(View.GONE);
            // 初始化标题、箭头和日期内容
            initDateTitle(view);
            initWeekTitles(view);
            initArrows(view);
            initCalendar(view);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams params = window.getAttributes();
                // Portrait fills the width at the bottom; landscape takes half the display width
                // at the bottom end, so a landscape display 2400 px wide gives a 1200 px wide
                // dialog.
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    window.setGravity(Gravity.BOTTOM);
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;

                } else {
                    Display  display = window.getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int width = size.x;
                    window.setGravity(Gravity.BOTTOM | Gravity.END);
                    params.width = width / 2;

                }
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;

                window.setAttributes(params);
            }
        } else {
            tipsView = dialog.findViewById(R.id.tv_calendar_current_tips);
            tipsView.setVisibility(View.GONE);
            Display  display = dialog.getWindow().getWindowManager().getDefaultDisplay();
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                // In this branch the portrait width is the measured display width rather than
                // MATCH_PARENT.
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                params.width = width;

            } else {
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

                dialog.getWindow().setGravity( Gravity.BOTTOM | Gravity.END);
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                params.width = width / 2;

            }
        }
        return dialog;
    }
    /**
     * Returns early until initCalendar has set calendarView, and expects getMaximumDate() to be
     * non-null, which refreshCalendar ensures.
     */
    public final void updateArrows(LocalDate curLoc) {
        if (calendarView == null) {
            return;
        }
        CalendarDay maxDate = calendarView.getMaximumDate();
        // The drawable named calendar_r is held in left and ends on rightArrow, while calendar_l
        // goes the other way, so the variable names are swapped relative to the views they end on.
        Drawable left = leftArrow.getResources().getDrawable(R.drawable.calendar_r);
        Drawable right = leftArrow.getResources().getDrawable(R.drawable.calendar_l);
        // When the shown month is the maximum month, the forward arrow gets alpha 76 of 255, about
        // 30 percent, and the back arrow stays opaque; any other month shows both arrows fully
        // opaque.
        if (maxDate.getYear() == curLoc.getYear()
                && maxDate.getMonth() == curLoc.getMonthValue()) {
            right.setAlpha(255);
            left.setAlpha(76);
        } else {
            left.setAlpha(255);
            right.setAlpha(255);
        }
        leftArrow.setImageDrawable(right);
        rightArrow.setImageDrawable(left);
    }

    public void showDialog(Context context) {
        showDialogWithNavigation(context, false);
    }
    public void showDialogWithNavigation(Context context,boolean isRetainNavigation) {
        // A call while the dialog is up does nothing, so neither the flag nor the calendar is
        // refreshed.
        if (isDialogShowing()) return;

        // The cast holds because ensureDialog returns this.dialog, whose declared type is
        // CalendarDialog.
        dialog = (CalendarDialog) ensureDialog(context);
        dialog.setRetainNavigation(isRetainNavigation);
        dialog.show();
        // The flag lives in a preferences file named by deviceId, so each device keeps its own
        // tips state; every path below leaves tipsKey true, written when it was false and
        // rewritten or left alone when already true.
        if (!TextUtils.isEmpty(deviceId)){
            SharedPreferences sharedPreferences = context.getSharedPreferences(deviceId, Context.MODE_PRIVATE);
            if (sharedPreferences.getBoolean(tipsKey,false)){
                if (tipsView != null && tipsView.getVisibility() != View.GONE){
                    tipsView.setVisibility(View.GONE);
                } else {
                    sharedPreferences.edit().putBoolean(tipsKey, true).apply();
                }
            } else {
                sharedPreferences.edit().putBoolean(tipsKey, true).apply();
            }
        }

        // Runs after show and after ensureDialog has created calendarView, so every show resets
        // the maximum date, disabled days and selection to today.
        refreshCalendar();
    }
    /**
     * 以 disabledDay 为界设置禁用日期
     */
    public class DisabledDatesDecorator implements DayViewDecorator {

        /**
         * The boundary day: it and every earlier day stay enabled, and days after it are disabled.
         */
        public LocalDate disabledDay;

        public DisabledDatesDecorator(LocalDate disabledDay) {
            this.disabledDay = disabledDay;
        }

        @Override
        public boolean shouldDecorate(final CalendarDay day) {
            // Decorates the days for which isDisabled is false, that is days strictly after
            // disabledDay, and decorate then disables them; with disabledDay on the 10th, the 11th
            // is disabled while the 10th and 9th stay selectable.
            return !isDisabled(day);
        }

        @Override
        public void decorate(final DayViewFacade view) {
            // 设为禁用状态
            view.setDaysDisabled(true);
        }

        /**
         * True for disabledDay and every day before it, so it marks the days left enabled rather
         * than those disabled.
         */
        public final boolean isDisabled(CalendarDay day) {
            return disabledDay.isAfter(day.getDate()) || disabledDay.isEqual(day.getDate());
        }
    }
}
