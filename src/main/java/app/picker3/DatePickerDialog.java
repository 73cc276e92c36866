/*
 * Three-wheel date picker for year, month and day, backed by lists of zero-padded strings. The
 * year list opens with a localized "permanent" entry, followed by 2019 to 2028. Picking a month
 * rebuilds the day list to that month's length, and picking a year rechecks February. Both then
 * clamp the day wheel if it points past the end and report the date as one space-joined string
 * such as "2024 02 29". Confirming reports the three parts separately, and setDate drives the
 * wheels from a string in that form.
 */
package app.picker3;

import android.content.Context;

import com.drabevan.module.camera.R;
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

import app.wheel.ArrayWheelAdapter2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DatePickerDialog extends BasePickerDialog {

    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;

    public List<String> yearList = new ArrayList<>();
    public List<String> monthList = new ArrayList<>();
    public List<String> dayList = new ArrayList<>();

    public DatePickListener dateListener;

    public DatePickerDialog(Context context) {
        this(context, "");
    }

    public DatePickerDialog(Context context, String title) {
        this(context, title, true);
    }

    public DatePickerDialog(Context context, String title, boolean cancelTouchOutside) {
        super(context, title, cancelTouchOutside);
        // The lists are filled before initViews so the adapters are built over complete lists.
        initData(context);
        initViews();
    }

    public final void initData(Context context) {
        yearList.add(context.getString(R.string.doorlock_permnent));
        for (int i = 2019; i < 2029; i++) {
            yearList.add(String.format(Locale.getDefault(), "%04d", i));
        }
        for (int i = 1; i < 13; i++) {
            monthList.add(String.format(Locale.getDefault(), "%02d", i));
        }
        for (int i = 1; i < 31; i++) {
            dayList.add(String.format(Locale.getDefault(), "%02d", i));
        }
    }

    public final void initViews() {
        yearWheel = dialog.findViewById(R.id.wheel_view_first);
        monthWheel = dialog.findViewById(R.id.wheel_view_second);
        dayWheel = dialog.findViewById(R.id.wheel_view_three);

        yearWheel.setLabel(context.getResources().getString(R.string.common_time_year_short_y));
        monthWheel.setLabel(context.getResources().getString(R.string.doorlock_month));
        dayWheel.setLabel(context.getResources().getString(R.string.common_time_day_short_d));

        yearWheel.setAdapter(new ArrayWheelAdapter2<>(yearList));
        monthWheel.setAdapter(new ArrayWheelAdapter2<>(monthList));
        dayWheel.setAdapter(new ArrayWheelAdapter2<>(dayList));
        yearWheel.setOnItemSelectedListener(this::onYearSelected);
        monthWheel.setOnItemSelectedListener(this::onMonthSelected);
        dayWheel.setOnItemSelectedListener(this::onDaySelected);

        yearWheel.setCyclic(false);
        monthWheel.setCyclic(false);
        dayWheel.setCyclic(false);
    }

    public final void onYearSelected(int index) {
        // index 0 is the "permanent" entry, which has no numeric year
        if (index != 0) {
            updateFebruaryDays();
        }
        // Rebuilding can shrink the day list. For example, 29 Feb 2024 followed by year 2023
        // leaves index 28 against 28 entries, so the wheel moves to index 27.
        if (dayWheel.getCurrentItem() > dayList.size() - 1) {
            dayWheel.setCurrentItem(dayList.size() - 1);
        }
        if (dateListener != null) {
            dateListener.onYearChanged(yearList.get(index) + " " + monthList.get(monthWheel.getCurrentItem())+ " " + dayList.get(dayWheel.getCurrentItem()));
        }
    }

    @Override
    public void onConfirm() {
        if (dateListener != null) {
            // Reports the strings at the wheels' current positions. The year may be the
            // "permanent" entry rather than digits.
            dateListener.onDateConfirmed(yearList.get(yearWheel.getCurrentItem()), monthList.get(monthWheel.getCurrentItem()),
                    dayList.get(dayWheel.getCurrentItem()));
        }
    }

    public final void onMonthSelected(int index) {
        // Month length must be recomputed before the clamp below, which compares against the new
        // day list size.
        updateDayCount();
        if (dayWheel.getCurrentItem() > dayList.size() - 1) {
            dayWheel.setCurrentItem(dayList.size() - 1);
        }
        if (dateListener != null) {
            dateListener.onMonthChanged(yearList.get(yearWheel.getCurrentItem()) + " " + monthList.get(index) + " " + dayList.get(dayWheel.getCurrentItem()));
        }
    }

    public final void onDaySelected(int index) {
        if (dateListener != null) {
            dateListener.onDayChanged(yearList.get(yearWheel.getCurrentItem()) + " " + monthList.get(monthWheel.getCurrentItem()) + " " + dayList.get(index));
        }
    }

    /**
     * Expects three space-separated parts that match list entries exactly. A string with fewer
     * parts throws inside the try, and the exception is only printed.
     */
    public void setDate(String dateStr) {
        String[] dates = dateStr.split(" ");
        try {
            yearWheel.setCurrentItem(yearList.indexOf(dates[0]));
            monthWheel.setCurrentItem(monthList.indexOf(dates[1]));
            // Days are rebuilt after the year and month are set and before the day is chosen, so
            // "29" can be found for February in a leap year.
            updateDayCount();
            dayWheel.setCurrentItem(dayList.indexOf(dates[2]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Out-of-bounds ranges are ignored silently. A valid call replaces the whole list, which drops
     * the "permanent" entry; for example, 2020 to 2022 gives "2020", "2021", "2022".
     */
    public void setYearRange(int start, int end) {
        if (start > end || start < 1990 || end > 2100) {
            return;
        }
        yearList.clear();
        for (int i = start; i <= end; i++) {
            yearList.add(String.format(Locale.getDefault(), "%04d", i));
        }
    }

    /**
     * Bounds are inclusive, and an invalid range leaves the list unchanged.
     */
    public void setMonthRange(int start, int end) {
        if (start > end || start < 0 || end > 12) {
            return;
        }
        monthList.clear();
        for (int i = start; i <= end; i++) {
            monthList.add(String.format(Locale.getDefault(), "%02d", i));
        }
    }

    /**
     * Rebuilds the day list in place. Only the list changes, so the month-length callers redraw
     * the wheel afterwards.
     */
    public void setDayRange(int start, int end) {
        if (start > end || start < 0 || end > 31) {
            return;
        }
        dayList.clear();
        for (int i = start; i <= end; i++) {
            dayList.add(String.format(Locale.getDefault(), "%02d", i));
        }
    }

    /**
     * Sets the day count from the month at the month wheel: 31, 30, or, for February, 28 or 29.
     * Any parse or index error is printed and the list is left as it was.
     */
    public final void updateDayCount() {
        try {
            int month = Integer.parseInt(monthList.get(monthWheel.getCurrentItem()));
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    setDayRange(1, 31);
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    setDayRange(1, 30);
                    break;
                case 2:
                    // The "permanent" entry at index 0 counts as year 1, which is not a leap year,
                    // so February gets 28 days.
                    int y = yearWheel.getCurrentItem() == 0 ? 1 : Integer.parseInt(yearList.get(yearWheel.getCurrentItem()));
                    // A year is a leap year when it is divisible by 4 but not by 100, or when it
                    // is divisible by 400. So 2024 and 2000 give 29 days, and 2100 gives 28.
                    if ((y % 4 == 0 && y % 100 != 0) || y % 400 == 0) {
                        setDayRange(1, 29);
                    } else {
                        setDayRange(1, 28);
                    }
                    break;
                default:
                    break;
            }
            dayWheel.postInvalidate();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only reruns the leap-year check when the month is February; other months keep their length
     * when the year changes. onYearSelected skips this for index 0, whose text is not a number.
     */
    public final void updateFebruaryDays(){
        try {
            int month = Integer.parseInt(monthList.get(monthWheel.getCurrentItem()));
            if(month == 2) {
                int y = Integer.parseInt(yearList.get(yearWheel.getCurrentItem()));
                if ((y % 4 == 0 && y % 100 != 0) || y % 400 == 0) {
                    setDayRange(1, 29);
                } else {
                    setDayRange(1, 28);
                }
                dayWheel.postInvalidate();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setDatePickListener(DatePickListener datePickListener) {
        this.dateListener = datePickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lm_camera_layout_date_picker;
    }

    /**
     * Change callbacks get the joined date string, while the confirm callback gets the parts
     * separately.
     */
    public interface DatePickListener {
        void onDateConfirmed(String year, String month, String day);

        void onYearChanged(String date);

        void onMonthChanged(String date);

        void onDayChanged(String date);


    }
}
