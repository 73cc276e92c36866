/*
 * A three-wheel date picker on BaseDialogPicker that keeps year, month and day strings in lists
 * the wheel adapters are built from. Selecting a year or month recomputes the day list (28 to 31
 * entries) from the selected month and year, pulls the day wheel back if it now points past the
 * end, and reports the joined "year month day" text through OnDatePickListener. Confirm reads the
 * three lists at the wheels' current indexes. Index 0 of the year list holds a text entry rather
 * than a number, and the day logic checks for that index before parsing years.
 */
package com.evririo.melnovik.common.ui.dialog.wheel.picker;

import android.content.Context;

import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import wheelpicker.ListWheelAdapter;

public class DatePickerDialog extends BaseDialogPicker {

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    /**
     * Index 0 holds the doorlock_permnent string, followed by four-digit years; all three lists
     * are changed in place by the range setters.
     */
    private List<String> years;
    private List<String> months;
    private List<String> days;
    private OnDatePickListener listener;

    public DatePickerDialog(Context context) {
        this(context, "");
    }

    public DatePickerDialog(Context context, String title) {
        this(context, title, true);
    }

    /**
     * Lists are filled before initWheels because the adapters are created from them; initWheels
     * looks the wheels up in the inherited dialog right after super(...) returns.
     */
    public DatePickerDialog(Context context, String title, boolean cancelable) {
        super(context, title, cancelable);
        years = new ArrayList<>();
        months = new ArrayList<>();
        days = new ArrayList<>();
        populateLists(context);
        initWheels();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_date_picker;
    }

    /**
     * Wires each wheel to its label, its list adapter and its selection handler, and turns
     * wrapping off so scrolling stops at the first and last item.
     */
    private void initWheels() {
        yearWheel = (WheelView) dialog.findViewById(R.id.wheel_view_first);
        monthWheel = (WheelView) dialog.findViewById(R.id.wheel_view_second);
        dayWheel = (WheelView) dialog.findViewById(R.id.wheel_view_three);
        yearWheel.setLabel(context.getResources().getString(R.string.common_time_year_short_y));
        monthWheel.setLabel(context.getResources().getString(R.string.doorlock_month));
        dayWheel.setLabel(context.getResources().getString(R.string.common_time_day_short_d));
        yearWheel.setAdapter(new ListWheelAdapter<>(years));
        monthWheel.setAdapter(new ListWheelAdapter<>(months));
        dayWheel.setAdapter(new ListWheelAdapter<>(days));
        yearWheel.setOnItemSelectedListener(this::onYearSelected);
        monthWheel.setOnItemSelectedListener(this::onMonthSelected);
        dayWheel.setOnItemSelectedListener(this::onDaySelected);
        yearWheel.setCyclic(false);
        monthWheel.setCyclic(false);
        dayWheel.setCyclic(false);
    }

    /**
     * range excludes its upper bound, so years run 2019 to 2028 (10 entries, 11 with the text
     * entry), months 01 to 12 and days 01 to 30; e.g. 7 is formatted as "07" and 2019 as "2019".
     */
    private void populateLists(Context context) {
        years.add(context.getString(R.string.doorlock_permnent));
        years.addAll(IntStream.range(2019, 2029)
                .mapToObj(year -> String.format(Locale.getDefault(), "%04d", year))
                .collect(Collectors.toList()));
        months.addAll(IntStream.range(1, 13)
                .mapToObj(month -> String.format(Locale.getDefault(), "%02d", month))
                .collect(Collectors.toList()));
        days.addAll(IntStream.range(1, 31)
                .mapToObj(day -> String.format(Locale.getDefault(), "%02d", day))
                .collect(Collectors.toList()));
    }

    /**
     * Reports the three strings at the wheels' current positions; the year may be the index-0 text
     * entry rather than a number.
     */
    @Override
    public void onConfirm() {
        if (this.listener != null) {
            this.listener.onDateConfirmed(years.get(yearWheel.getCurrentItem()),
                    months.get(monthWheel.getCurrentItem()), days.get(dayWheel.getCurrentItem()));
        }
    }

    /**
     * Receives the new year index. Index 0 is the text entry, so February days are not recomputed
     * for it; other years re-run the leap check, e.g. moving from 2019 to 2020 with month 02
     * selected grows the day list from 28 to 29 entries.
     */
    private void onYearSelected(int year) {
        if (year != 0) {
            updateFebruaryDays();
        }
        // If the day list shrank below the wheel's position, e.g. day 30 (index 29) with only 28
        // days, the wheel moves to index 27 so the days.get below stays in range.
        if (dayWheel.getCurrentItem() > days.size() - 1) {
            dayWheel.setCurrentItem(days.size() - 1);
        }
        if (listener != null) {
            // The change text is year, month and day joined by single spaces, using the passed
            // index for the year.
            listener.onYearChanged(years.get(year) + " " +
                    months.get(monthWheel.getCurrentItem()) + " " +
                    days.get(dayWheel.getCurrentItem()));
        }

    }

    /**
     * Recomputes the whole day list for the month, then clamps and reports like onYearSelected;
     * e.g. choosing 04 leaves 30 entries, so a selected day 31 moves back to 30.
     */
    private void onMonthSelected(int month) {
        updateDaysForMonth();
        if (dayWheel.getCurrentItem() > days.size() - 1) {
            dayWheel.setCurrentItem(days.size() - 1);
        }
        if (listener != null) {
            listener.onMonthChanged(years.get(yearWheel.getCurrentItem()) + " " +
                    months.get(month) + " " +
                    days.get(dayWheel.getCurrentItem()));
        }
    }

    private void onDaySelected(int day) {
        if (listener != null) {
            listener.onDayChanged(years.get(yearWheel.getCurrentItem()) + " " +
                    months.get(monthWheel.getCurrentItem()) + " " +
                    days.get(day));
        }
    }

    /**
     * Expects "yyyy MM dd" with single spaces, matching the list strings exactly, e.g. "2019 02
     * 08" selects "2019", "02" and "08". A value missing from its list gives indexOf -1, which is
     * passed to the wheel as is.
     */
    public void setDate(String date) {
        //2019 02 08
        String[] dateArr = date.split(" ");
        try {

            yearWheel.setCurrentItem(years.indexOf(dateArr[0]));
            monthWheel.setCurrentItem(months.indexOf(dateArr[1]));
            // Year and month are set first so the day list is rebuilt for them before the day
            // index is looked up.
            updateDaysForMonth();
            dayWheel.setCurrentItem(days.indexOf(dateArr[2]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores reversed ranges and bounds outside 1990 to 2100; otherwise replaces the whole list,
     * text entry included, with inclusive four-digit years, e.g. (2020, 2022) gives "2020",
     * "2021", "2022".
     */
    public void setYearRange(int startYear, int endYear) {
        if (startYear > endYear || startYear < 1990 || endYear > 2100) {
            return;
        }
        years.clear();
        years.addAll(IntStream.rangeClosed(startYear, endYear)
                .mapToObj(year -> String.format(Locale.getDefault(), "%04d", year))
                .collect(Collectors.toList()));
    }

    /**
     * Sets the day list length from the selected month: 31, 30, or for 02 either 29 when the year
     * divides by 4 or 28 otherwise. Parse failures are caught and printed, leaving the days
     * unchanged.
     */
    private void updateDaysForMonth() {
        try {
            int monthValue = Integer.parseInt(months.get(monthWheel.getCurrentItem())); // 获取当前月份数值
            switch (monthValue) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    setDayRange(1, 31);
                    break;
                case 2:
                    // Year index 0 counts as year 1, so February gets 28 days while the text entry
                    // is selected.
                    int year = yearWheel.getCurrentItem() == 0 ? 1 :
                            Integer.parseInt(years.get(yearWheel.getCurrentItem()));
                    // 闰年2月有29天
                    if (year % 4 == 0) {
                        setDayRange(1, 29);
                    } else {
                        setDayRange(1, 28);
                    }
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    setDayRange(1, 30);
                    break;
                // Reached for "00", which setMonthRange can produce; the day list is kept.
                default:
                    // 默认情况下，不改变 days 范围
                    break;
            }
            // Requests a redraw of the day wheel after its list changed; postInvalidate may be
            // called from any thread.
            dayWheel.postInvalidate();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    /**
     * onDateConfirmed gets the three parts separately, while each change callback gets one "year
     * month day" string whatever its parameter is called.
     */
    public interface OnDatePickListener {
        void onDateConfirmed(String year, String month, String day);

        void onYearChanged(String year);

        void onMonthChanged(String month);

        void onDayChanged(String day);
    }

    /**
     * Accepts 0, which becomes "00"; ranges are inclusive and rejected arguments leave the list as
     * it was.
     */
    public void setMonthRange(int startMonth, int endMonth) {
        if (startMonth > endMonth || startMonth < 0 || endMonth > 12) {
            return;
        }
        months.clear();
        months.addAll(IntStream.rangeClosed(startMonth, endMonth)
                .mapToObj(month -> String.format(Locale.getDefault(), "%02d", month))
                .collect(Collectors.toList()));
    }

    /**
     * Inclusive, e.g. (1, 29) gives "01" to "29"; rejected arguments leave the list as it was.
     */
    public void setDayRange(int startDay, int endDay) {
        if (startDay > endDay || startDay < 0 || endDay > 31) {
            return;
        }
        days.clear();
        days.addAll(IntStream.rangeClosed(startDay, endDay)
                .mapToObj(day -> String.format(Locale.getDefault(), "%02d", day))
                .collect(Collectors.toList()));
    }

    /**
     * Acts only when the selected month is 02. Unlike updateDaysForMonth it parses the selected
     * year directly, so it is called only for non-zero year indexes; a parse failure is caught and
     * printed.
     */
    private void updateFebruaryDays() {
        try {
            int monthValue = Integer.parseInt(months.get(monthWheel.getCurrentItem()));
            // 检查是否为2月
            if (monthValue == 2) {
                int year = Integer.parseInt(years.get(yearWheel.getCurrentItem()));
                // 闰年2月有29天
                if (year % 4 == 0) {
                    setDayRange(1, 29);
                } else {
                    setDayRange(1, 28);
                }
                dayWheel.postInvalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
