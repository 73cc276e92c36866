/*
 * Base pager adapter for calendar pages. It holds every display setting and the selection, while
 * subclasses decide how the date range is cut into pages and how a page maps back to an index.
 * Each setter stores its value and pushes it to every live page in activePages; instantiateItem
 * applies the full stored state to each new page, and destroyItem removes the page from that set.
 * Selection changes go through refreshSelection, which first removes dates outside minDate and
 * maxDate, reporting each one to the calendar view, and then hands the list to every page.
 */
package com.drabevan.commonui.materialcalendarview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDate;

import com.drabevan.commonui.materialcalendarview.DayViewDecorator;
import calendar.format.TitleFormatter;
import calendar.format.WeekdayFormatter;

public abstract class CalendarPagerAdapter<V extends CalendarPagerView> extends PagerAdapter {


    @NonNull
    public TitleFormatter titleFormatter = TitleFormatter.DEFAULT;

    public Integer headerColor = null;
    public Integer dayTextColor = null;
    public Integer selectionColor = null;
    public int     weekCount      = 4;

    public CalendarDay    minDate = null;
    public CalendarDay    maxDate = null;
    /**
     * Built by the subclass in setRange; it sets the page count and the day each page position
     * shows.
     */
    public CalendarRange  dateRange;
    public final CalendarDay today;

    public final MaterialCalendarView calendarView;

    /**
     * Pages currently added to the pager, so that setters can update them in place.
     */
    public final ArrayDeque<V> activePages;

    public boolean selectionEnabled;

    /**
     * Shared with every page through setSelectedDates, and with another adapter after copyTo;
     * callers get a read-only view of it from getSelectedDates.
     */
    public List<CalendarDay> selectedDates = new ArrayList<>();

    public WeekdayFormatter weekDayFormatter = WeekdayFormatter.DEFAULT;

    public DayViewDecorator selectionDecorator = DayViewDecorator.DEFAULT;
    public DayViewDecorator dayDecorator       = DayViewDecorator.DEFAULT;

    public List<DayDecorator> decorators = new ArrayList<>();
    /**
     * Stays null until updateDecorators first runs, and pages created before then receive null.
     */
    public List<DecoratorResult> decoratorStates = null;

    public boolean showOtherMonths = true;

    /**
     * calendarView, today and activePages are set before setRange, because setRange reads today
     * and loops over the pages, and a subclass's createRange may read calendarView.
     */
    public CalendarPagerAdapter(MaterialCalendarView mcv) {
        this.calendarView = mcv;
        this.today = CalendarDay.today();
        this.activePages = new ArrayDeque<>();
        this.activePages.iterator();
        setRange(null, null);
    }

    public void setSelectionEnabled(boolean enabled) {
        this.selectionEnabled = enabled;
    }

    public void setTitleFormatter(@Nullable TitleFormatter format) {
        this.titleFormatter = (format == null) ? TitleFormatter.DEFAULT : format;
    }

    public void setWeekDayFormatter(WeekdayFormatter formatter) {
        this.weekDayFormatter = formatter;

        for (V pageView : activePages) {
            pageView.setWeekDayFormatter(formatter);
        }
    }

    public void setSelectionColor(int color) {
        // 0 counts as unset and is ignored, which matches getSelectionColor returning 0 when no
        // color is stored.
        if (color == 0) {
            return;
        }

        this.selectionColor = color;

        for (V pageView : activePages) {
            pageView.setSelectionColor(color);
        }
    }

    public final void removeOutOfRangeDates() {

        // After a removal, i-- re-checks the index that now holds the next element; without it
        // that date would be skipped. Example: in [a, b] with both out of range, a is removed, i
        // steps back to 0, and b is then removed.
        for (int i = 0; i < selectedDates.size(); i++) {
            CalendarDay day = selectedDates.get(i);

            if (
                    (this.minDate != null && this.minDate.isAfter(day)) ||
                            (this.maxDate != null && this.maxDate.isBefore(day))) {
                selectedDates.remove(i);
                calendarView.onDateUnselected(day);
                i--;
            }

        }
    }

    public void clearSelection() {
        this.selectedDates.clear();
        refreshSelection();
    }

    public abstract CalendarRange createRange(CalendarDay min, CalendarDay max);

    public abstract V createPage(int position);

    public int getDayTextColor() {
        return this.dayTextColor == null ? 0 : this.dayTextColor.intValue();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        V view = (V)object;
        activePages.remove(view);
        container.removeView(view);
    }

    /**
     * Null maps to the middle page. Dates before minDate clamp to page 0 and dates after maxDate
     * to the last page; any other date uses the range's own index.
     */
    public int getPositionFor(CalendarDay day) {
        if (day == null) {
            return getCount() / 2;
        }
        if (this.minDate != null && day.isBefore(this.minDate)) {
            return 0;
        }
        if (this.maxDate != null && day.isAfter(this.maxDate)) {
            return getCount() - 1;
        }
        return dateRange.indexOf(day);
    }

    public CalendarDay getDayAt(int position) {
        return dateRange.getItem(position);
    }

    public CalendarRange getRange() {
        return dateRange;
    }

    @Override
    public int getCount() {
        return dateRange.getCount();
    }

    /**
     * POSITION_NONE makes the ViewPager destroy and recreate the page. That happens for objects
     * that are not pages, for pages with no first day, and for pages not found in the current
     * range after it changes.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        if (!isPageView(object)) {
            return POSITION_NONE;
        }
        V pageView = (V)object;
        if (pageView.getFirstViewDay() == null) {
            return POSITION_NONE;
        }
        int position = indexOfPage(pageView);
        return position >= 0 ? position : POSITION_NONE;
    }

    public abstract boolean isPageView(Object obj);

    public abstract int indexOfPage(V day);

    @Override
    public CharSequence getPageTitle(int position) {
        return titleFormatter.format(getDayAt(position));
    }

    @NonNull
    public List<CalendarDay> getSelectedDates() {
        return Collections.unmodifiableList(selectedDates);
    }

    public int getWeekCount() {
        return weekCount;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        V pageView = createPage(position);
        pageView.setContentDescription(calendarView.getCalendarContentDescription());
        pageView.setAlpha(0);

        pageView.setShowOtherMonths(showOtherMonths);
        pageView.setWeekDayFormatter(weekDayFormatter);
        pageView.setSelectionDecorator(selectionDecorator);
        pageView.setDayDecorator(dayDecorator);

        // Colors are passed only when they are set, so a page keeps its own defaults for any color
        // left unset.
        if (this.headerColor != null) {
            pageView.setHeaderColor(this.headerColor);
        }
        if (this.dayTextColor != null) {
            pageView.setDayTextColor(this.dayTextColor);
        }
        if (this.selectionColor != null) {
            pageView.setSelectionColor(this.selectionColor);
        }
        pageView.setWeekCount(weekCount);

        pageView.setMinDate(minDate);
        pageView.setMaxDate(maxDate);

        pageView.setSelectedDates(selectedDates);

        container.addView(pageView);
        // Registered here so later setter calls also reach this page until destroyItem removes it.
        activePages.add(pageView);

        pageView.setDecoratorResults(decoratorStates);
        return pageView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    public int getSelectionColor() {
        return this.selectionColor == null ? 0 : this.selectionColor.intValue();
    }

    public void updateDecorators() {
        // Each decorator fills its own fresh facade, and only the decorators that marked something
        // are kept. The new list then replaces the old one on every live page.
        this.decoratorStates = new ArrayList<>();

        for (DayDecorator decorator : this.decorators) {
            DayViewFacade facade = new DayViewFacade();
            decorator.decorate(facade);
            if (facade.isDecorated()) {
                this.decoratorStates.add(new DecoratorResult(decorator, facade));
            }
        }

        for (V v : activePages) {
            v.setDecoratorResults(this.decoratorStates);
        }
    }

    public final void refreshSelection() {
        removeOutOfRangeDates();
        for (V pageView : activePages) {
            pageView.setSelectedDates(this.selectedDates);
        }
    }

    public boolean isSelectionEnabled() {
        return selectionEnabled;
    }

    /**
     * Copies settings by reference, so the target shares this adapter's selectedDates, decorators
     * and decoratorStates lists. The fields are assigned directly, so the target's dateRange is
     * not rebuilt and its live pages are not updated.
     */
    public CalendarPagerAdapter<?> copyTo(CalendarPagerAdapter<?> target) {
        target.titleFormatter = this.titleFormatter;
        target.headerColor = this.headerColor;
        target.dayTextColor = this.dayTextColor;
        target.selectionColor = this.selectionColor;
        target.weekCount = this.weekCount;

        target.minDate = this.minDate;
        target.maxDate = this.maxDate;
        target.selectedDates = this.selectedDates;

        target.weekDayFormatter = this.weekDayFormatter;

        target.selectionDecorator = this.selectionDecorator;
        target.dayDecorator = this.dayDecorator;
        target.decorators = this.decorators;
        target.decoratorStates = this.decoratorStates;

        target.showOtherMonths = this.showOtherMonths;

        return target;
    }

    /**
     * Replaces the selection with every day from first to last, both included. For example, a
     * range from the 30th of a 31-day month to the 2nd of the next month selects four days. If
     * last is before first, the selection ends up empty.
     */
    public void selectRange(CalendarDay first, CalendarDay last) {
        this.selectedDates.clear();
        LocalDate temp = LocalDate.of(first.getYear(), first.getMonth(), first.getDay());
        LocalDate endDate = last.getDate();
        while (temp.isBefore(endDate) || temp.equals(endDate)) {
            this.selectedDates.add(CalendarDay.from(temp));
            temp = temp.plusDays(1L);
        }
        refreshSelection();
    }

    public void setDateSelected(CalendarDay day, boolean selected) {
        // Refreshes only when the list actually changes, and never adds the same day twice.
        if (selected) {
            if (!selectedDates.contains(day)) {
                selectedDates.add(day);
                refreshSelection();
            }
        } else {
            if (selectedDates.contains(day)) {
                selectedDates.remove(day);
                refreshSelection();
            }
        }
    }

    public void setDayTextColor(int color) {
        if (color == 0) {
            return;
        }

        this.dayTextColor = color;

        for (V pageView : activePages) {
            pageView.setDayTextColor(color);
        }
    }

    public void setSelectionDecorator(DayViewDecorator decorator) {
        // If the day decorator is the same object as the selection decorator, as it is when both
        // are defaults, it follows the new one. Only the selection decorator is pushed to live
        // pages here; the day decorator that followed it reaches only pages created later.
        this.dayDecorator = this.dayDecorator == this.selectionDecorator ? decorator : this.dayDecorator;
        this.selectionDecorator = decorator;

        for (V pageView : activePages) {
            pageView.setSelectionDecorator(decorator);
        }
    }

    public void setDayDecorator(DayViewDecorator decorator) {
        this.dayDecorator = decorator;

        for (V pageView : activePages) {
            pageView.setDayDecorator(decorator);
        }
    }

    public void setDecorators(List<DayDecorator> decorators) {
        this.decorators = decorators;
        updateDecorators();
    }

    public void setRange(CalendarDay min, CalendarDay max) {
        // Pages get the raw bounds, where null means unbounded, before the defaults below replace
        // any null for building the range.
        this.minDate = min;
        this.maxDate = max;

        for (V pageView : activePages) {
            pageView.setMinDate(minDate);
            pageView.setMaxDate(maxDate);
        }

        // Without bounds, the range spans 200 years either side of today
        if (min == null) {
            min = CalendarDay.from(today.getYear() - 200, today.getMonth(), today.getDay());
        }

        if (max == null) {
            max = CalendarDay.from(today.getYear() + 200, today.getMonth(), today.getDay());
        }

        dateRange = createRange(min, max);

        // notifyDataSetChanged makes the pager query getItemPosition again for its pages;
        // refreshSelection then drops selections outside the new bounds.
        notifyDataSetChanged();
        refreshSelection();

    }

    /**
     * Unlike the other color setters, this one stores and applies a color of 0.
     */
    public void setHeaderColor(int color) {
        this.headerColor = color;
        for (V pageView : activePages) {
            pageView.setHeaderColor(color);
        }
    }

    public void setShowOtherMonths(boolean show) {
        this.showOtherMonths = show;

        for (V pageView : activePages) {
            pageView.setShowOtherMonths(this.showOtherMonths);
        }
    }

    public void setWeekCount(int weekCount) {
        this.weekCount = weekCount;

        for (V pageView : activePages) {
            pageView.setWeekCount(weekCount);
        }
    }

}
