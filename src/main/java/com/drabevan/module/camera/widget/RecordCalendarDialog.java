/*
 * Shows a bottom-anchored calendar dialog for picking a day that has recordings. show builds the
 * dialog once and binds the month label, weekday headers, arrows and calendar. It then calls
 * refreshRecords, which limits the calendar to the months spanned by the first and last entries of
 * the record list and disables days with no matching record. Month changes update the arrows and
 * the yyyy/MM label. Picking a day or tapping the label dismisses the dialog and forwards the
 * event to the registered DateSelectListener.
 */
package com.drabevan.module.camera.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabevan.commonui.materialcalendarview.CalendarDay;
import com.drabevan.commonui.materialcalendarview.DayViewDecorator;
import com.drabevan.commonui.materialcalendarview.DayViewFacade;
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView;
import com.drabevan.module.camera.R;
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.chrono.IsoChronology;

import app.span.DotBackgroundSpan;

public class RecordCalendarDialog {
    public String deviceId;
    public final String tipsKey = "calendarTips";
    public MaterialCalendarView calendarView;
    public TextView currDateText;

    public ImageView leftArrow, rightArrow;
    public DateSelectListener listener;
    public Dialog dialog;

    public RecordDayDecorator recordDecorator;
    /**
     * Created on the first non-empty refresh and reused afterwards; later refreshes only swap its
     * record list.
     */
    public DisabledDayDecorator disabledDecorator;

    public RecordCalendarDialog(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Dims an arrow to alpha 76 of 255 when the given month is the calendar's maximum month (right
     * arrow) or minimum month (left arrow); otherwise both arrows are fully shown. The max test
     * runs first, so when min and max share a month only the right arrow is dimmed here, and
     * refreshRecords dims both in that case. Only calendarView is null-checked, so the arrow views
     * must already be bound, as show does before refreshRecords.
     */
    public final void updateArrows(LocalDate calendarDay) {
        if (calendarView == null) {
            return;
        }
        CalendarDay maxDate = calendarView.getMaximumDate();
        CalendarDay minDate = calendarView.getMinimumDate();
        // mutate gives each arrow its own drawable state, so changing the alpha does not affect
        // other users of the same background resource.
        Drawable r = rightArrow.getBackground().mutate();
        Drawable l = leftArrow.getBackground().mutate();
        int maxY = maxDate.getYear();
        int maxM = maxDate.getMonth();
        int currY = calendarDay.getYear();
        // LocalDate.getMonthValue counts from 1, the same scale as CalendarDay.getMonth, which
        // formatMonth shifts down by one for java.util.Calendar.
        int currM = calendarDay.getMonthValue();

        //alpha value：0-255
        if (maxY == currY && maxM == currM) {
            l.setAlpha(255);
            r.setAlpha(76);
        } else {
            int minY = minDate.getYear();
            int minM = minDate.getMonth();
            if (minY == currY && minM == currM) {
                l.setAlpha(76);
                r.setAlpha(255);
            } else {
                r.setAlpha(255);
                l.setAlpha(255);
            }
        }
        leftArrow.setImageDrawable(l);
        rightArrow.setImageDrawable(r);
    }

    public final String formatMonth(CalendarDay calendarDay) {
        Calendar c = Calendar.getInstance();
        // Calendar months count from 0 while CalendarDay months count from 1, so month 3 becomes
        // index 2; the day is carried along but the yyyy/MM pattern drops it.
        c.set(calendarDay.getYear(), calendarDay.getMonth() - 1, calendarDay.getDay());

        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM", Locale.getDefault());
        return format.format(c.getTimeInMillis());
    }

    /**
     * Converts a record's start time, in epoch seconds, to a date-time in the device's default
     * zone, so records are grouped by local calendar day.
     */
    public ZonedDateTime toLocalDate(RecordBeanDateWrapper recordBean) {
        return ZonedDateTime.ofInstant(Instant.ofEpochSecond(recordBean.getStartDateSecond()), ZoneId.systemDefault());
    }

    /**
     * Looks up the calendar view and routes its date-selection and month-change callbacks into
     * this class. With the built-in top bar hidden, month stepping comes from the arrows wired in
     * bindArrows and the month label from currDateText.
     */
    public final void bindCalendar(View dialogView) {
        calendarView = (MaterialCalendarView) dialogView.findViewById(R.id.calendar_view);
        calendarView.setOnDateChangedListener((widget, date, selected) -> {
            onCalendarDateSelected(widget, date, selected);
        });
        calendarView.setTopbarVisible(false);
        calendarView.setDateTextAppearance(R.style.lm_camera_TextAppearance_Calendar);
        calendarView.setOnMonthChangedListener((widget, date) -> {
            onMonthChanged(widget, date);
        });
    }

    /**
     * Wires the left and right arrows to step the calendar back or forward one page; both handlers
     * do nothing while calendarView is still unbound.
     */
    public final void bindArrows(View dialogView) {
        leftArrow = (ImageView) dialogView.findViewById(R.id.calendar_l);
        rightArrow = (ImageView) dialogView.findViewById(R.id.calendar_r);

        leftArrow.setOnClickListener((v) -> {
            onLeftArrowClick(v);
        });

        rightArrow.setOnClickListener((v) -> {
            onRightArrowClick(v);
        });
    }

    public final void bindDateText(View dialogView) {
        currDateText = (TextView) dialogView.findViewById(R.id.tv_curr_date);
        currDateText.setOnClickListener((v) -> {
            onDateTextClick(v);
        });
    }

    /**
     * Fills the seven header cells, starting from Sunday, with the shortest localized weekday
     * names from DateUtils.
     */
    public final void bindWeekdays(View dialogView) {
        ((TextView) dialogView.findViewById(R.id.tv_1)).setText(
                DateUtils.getDayOfWeekString(Calendar.SUNDAY, DateUtils.LENGTH_SHORTEST));

        ((TextView) dialogView.findViewById(R.id.tv_2)).setText(
                DateUtils.getDayOfWeekString(Calendar.MONDAY, DateUtils.LENGTH_SHORTEST));

        ((TextView) dialogView.findViewById(R.id.tv_3)).setText(
                DateUtils.getDayOfWeekString(Calendar.TUESDAY, DateUtils.LENGTH_SHORTEST));

        ((TextView) dialogView.findViewById(R.id.tv_4)).setText(
                DateUtils.getDayOfWeekString(Calendar.WEDNESDAY, DateUtils.LENGTH_SHORTEST));

        ((TextView) dialogView.findViewById(R.id.tv_5)).setText(
                DateUtils.getDayOfWeekString(Calendar.THURSDAY, DateUtils.LENGTH_SHORTEST));

        ((TextView) dialogView.findViewById(R.id.tv_6)).setText(
                DateUtils.getDayOfWeekString(Calendar.FRIDAY, DateUtils.LENGTH_SHORTEST));

        ((TextView) dialogView.findViewById(R.id.tv_7)).setText(
                DateUtils.getDayOfWeekString(Calendar.SATURDAY, DateUtils.LENGTH_SHORTEST));
    }

    public final boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Dismisses only when a day becomes selected, yet the listener is told of both selections and
     * deselections, with the flag passed through.
     */
    public final void onCalendarDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        if (dialog != null && selected) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onDateSelected(widget, date, selected);
        }
    }

    /**
     * On each month page change the arrows follow the new month and the label shows it as yyyy/MM.
     */
    public final void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        updateArrows(date.getDate());
        if (currDateText != null) {
            currDateText.setText(formatMonth(date));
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
     * Tapping the month label closes the dialog and reports onDialogDateLive instead of a chosen
     * day.
     */
    public final void onDateTextClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onDialogDateLive();
        }
    }

    public void setOnDateSelectListener(DateSelectListener l) {
        this.listener = l;
    }

    /**
     * Expects the list ordered oldest first. The calendar range runs from the first day of the
     * first entry's month to the last day of the last entry's month.
     */
    public final void refreshRecords(RecordBeanDateWrapper recordBean, List<RecordBeanDateWrapper> list) {
        // With no records, only the other-month setting is applied; the range, the decorator and
        // the arrows keep whatever an earlier refresh set.
        if (calendarView == null || list == null || list.isEmpty()) {
            if (calendarView != null) {
                calendarView.state().edit()
                        .setOtherMonth(false)
                        .commit();
            }
            return;
        }

        final RecordBeanDateWrapper firstRecord = list.get(0), lastRecord = list.get(list.size() - 1);
        final ZonedDateTime firstDate = toLocalDate(firstRecord);
        final LocalDate firstDay = LocalDate.of(firstDate.getYear(), firstDate.getMonth(), 1);
        final ZonedDateTime lastDate = toLocalDate(lastRecord);
        final Month lastMonth = lastDate.getMonth();
        // The month length accounts for leap years, so a last record in February caps the range at
        // day 29 in a leap year and day 28 otherwise.
        final LocalDate lastDay = LocalDate.of(lastDate.getYear(), lastMonth,
                lastMonth.length(IsoChronology.INSTANCE.isLeapYear(lastDate.getYear())));
        // Reached when the list is not ascending across months; nothing is changed then, not even
        // the decorator's record list.
        if (firstDay.isAfter(lastDay)) {
            return;
        }
        // Days lacking a record of a type other than 2 become disabled, so within the range only
        // recorded days stay tappable.
        if (disabledDecorator == null) {
            disabledDecorator = new DisabledDayDecorator(list);
            calendarView.addDecorator(disabledDecorator);
        } else {
            disabledDecorator.setRecords(list);
        }

        // The range is committed before updateArrows, which reads these min and max dates back
        // from the calendar.
        calendarView.state().edit()
                .setMinimumDate(firstDay)
                .setMaximumDate(lastDay)
                .setOtherMonth(false)
                .commit();
        // The arrow state follows the month of recordBean's start time, while the label below
        // reads the calendar's current date.
        LocalDate calendarDay = ZonedDateTime.ofInstant(Instant.ofEpochSecond(recordBean.getStartDateSecond()), ZoneId.systemDefault()).toLocalDate();

        updateArrows(calendarDay);
        CalendarDay date = calendarView.getCurrentDate();
        if (currDateText != null && date != null) {
            currDateText.setText(formatMonth(date));
        }

        // When the first and last records fall in the same month there is no other month in range,
        // so both arrows are dimmed, overriding updateArrows, which left the left arrow bright.
        if (lastDay.getMonthValue() == firstDay.getMonthValue() && lastDay.getYear() == firstDay.getYear()) {
            //alpha value：0-255
            Drawable r = rightArrow.getBackground().mutate();
            r.setAlpha(76);

            Drawable l = leftArrow.getBackground().mutate();
            l.setAlpha(76);

            leftArrow.setImageDrawable(l);
            rightArrow.setImageDrawable(r);
        }
        // Re-runs the decorators so that disabled days reflect the new record list.
        calendarView.invalidateDecorators();
    }

    /**
     * Ignored while already showing. The dialog and its views are built on the first call only and
     * reused later, so binding happens once. refreshRecords runs last so that it works on bound
     * views.
     */
    public void show(Context context, RecordBeanDateWrapper recordBean, List<RecordBeanDateWrapper> list) {
        if (isDialogShowing()) {
            return;
        }

        if (dialog == null) {
            dialog = new Dialog(context, R.style.lm_camera_transparent_dialog);
            dialog.setCancelable(true);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.lm_camera_homepage_calendar_view_layout, null);
            dialog.setContentView(dialogView);

            bindDateText(dialogView);
            bindWeekdays(dialogView);
            bindArrows(dialogView);
            bindCalendar(dialogView);

            final Window window = dialog.getWindow();
            if (window != null) {
                // Anchors the dialog at the bottom, full screen width and as tall as its content.
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(wlp);
            }
            dialog.show();
        } else {
            dialog.show();
        }
        if (!TextUtils.isEmpty(deviceId)) {
            context.getSharedPreferences(deviceId, Context.MODE_PRIVATE).getBoolean(tipsKey, false);
        }

        refreshRecords(recordBean, list);
    }

    /**
     * onDateSelected relays calendar selection changes; onDialogDateLive is raised when the month
     * label is tapped.
     */
    public interface DateSelectListener {
        void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);

        void onDialogDateLive();
    }

    /**
     * Marks each day that holds a record, skipping type 2 entries, with a small blue dot span.
     */
    public class RecordDayDecorator implements DayViewDecorator {
        public List<RecordBeanDateWrapper> records;

        public RecordDayDecorator(List<RecordBeanDateWrapper> list) {
            this.records = list;
        }

        /**
         * Scans the whole list for every day, comparing the year, month and day of each record's
         * local start date; a null or empty list matches no day.
         */
        private boolean hasRecordOn(CalendarDay day) {
            if (records == null || records.isEmpty()) {
                return false;
            }
            for (RecordBeanDateWrapper recordBean : records) {
                if (recordBean.getType() == 2) {
                    continue;
                }
                final ZonedDateTime date = toLocalDate(recordBean);
                if (day.getYear() == date.getYear() && day.getMonth() == date.getMonthValue() && day.getDay() == date.getDayOfMonth()) {
                    return true;
                }
            }
            return false;
        }

        public void setRecords(List<RecordBeanDateWrapper> data) {
            this.records = data;
        }

        @Override
        public boolean shouldDecorate(final CalendarDay day) {
            return hasRecordOn(day);
        }

        @Override
        public void decorate(final DayViewFacade view) {
            view.addSpan(new DotBackgroundSpan(5f, Color.BLUE));
        }
    }

    /**
     * Inverse of the record check: disables every day without a matching record, so that within
     * the range only recorded days stay enabled.
     */
    public class DisabledDayDecorator implements DayViewDecorator {

        public List<RecordBeanDateWrapper> records;

        public DisabledDayDecorator(List<RecordBeanDateWrapper> list) {
            this.records = list;
        }

        /**
         * Uses the same matching as RecordDayDecorator: type 2 entries are skipped, and a null or
         * empty list matches nothing, which would disable every day.
         */
        public final boolean hasRecordOn(CalendarDay day) {
            if (records == null || records.isEmpty()) {
                return false;
            }
            for (RecordBeanDateWrapper recordBean : records) {
                if (recordBean.getType() == 2) {
                    continue;
                }
                final ZonedDateTime date = toLocalDate(recordBean);
                if (day.getYear() == date.getYear() && day.getMonth() == date.getMonthValue() && day.getDay() == date.getDayOfMonth()) {
                    return true;
                }
            }
            return false;
        }

        public void setRecords(List<RecordBeanDateWrapper> data) {
            this.records = data;
        }

        @Override
        public boolean shouldDecorate(final CalendarDay day) {
            return !hasRecordOn(day);
        }

        @Override
        public void decorate(final DayViewFacade view) {
            view.setDaysDisabled(true);
        }
    }
}
