/*
 * Wraps one LocalDate as an immutable calendar day with value equality, range checks and parcel
 * support, so that selections and page anchors can be compared, hashed and saved. Days are built
 * from fields, from a LocalDate or from today. The parcel form is three ints in year, month, day
 * order, and the CREATOR reads them back in that same order.
 */
package com.drabevan.commonui.materialcalendarview;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.threeten.bp.LocalDate;

/**
 * One day of the calendar: year, month (1..12) and day of month, backed by a LocalDate.
 */
public final class CalendarDay implements Parcelable {

    @NonNull
    private final LocalDate date;

    private CalendarDay(int year, int month, int day) {
        // LocalDate.of rejects impossible fields, such as month 13 or a 30th of February, with a
        // DateTimeException, so an instance always holds a real date.
        this.date = LocalDate.of(year, month, day);
    }

    private CalendarDay(@NonNull LocalDate date) {
        this.date = date;
    }

    @NonNull
    public static CalendarDay today() {
        // Today comes from the system clock in the default time zone.
        return from(LocalDate.now());
    }

    @NonNull
    public static CalendarDay from(int year, int month, int day) {
        return new CalendarDay(year, month, day);
    }

    /**
     * A null date gives null.
     */
    public static CalendarDay from(@Nullable LocalDate date) {
        return date == null ? null : new CalendarDay(date);
    }

    public int getYear() {
        return date.getYear();
    }

    /**
     * The month, January being 1.
     */
    public int getMonth() {
        return date.getMonthValue();
    }

    public int getDay() {
        return date.getDayOfMonth();
    }

    @NonNull
    public LocalDate getDate() {
        return date;
    }

    /**
     * Inclusive bounds; a null bound leaves that side open.
     */
    public boolean isInRange(@Nullable CalendarDay minDate, @Nullable CalendarDay maxDate) {
        // Example: with min and max both equal to this day, neither isAfter nor isBefore holds, so
        // the day counts as in range.
        return !(minDate != null && minDate.isAfter(this)) && !(maxDate != null && maxDate.isBefore(this));
    }

    public boolean isBefore(@NonNull CalendarDay other) {
        return date.isBefore(other.getDate());
    }

    public boolean isAfter(@NonNull CalendarDay other) {
        return date.isAfter(other.getDate());
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode both go by the date alone, so two instances of the same day match
        // in selection lists and sets.
        return o instanceof CalendarDay && date.equals(((CalendarDay) o).getDate());
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "CalendarDay{" + getYear() + "-" + getMonth() + "-" + getDay() + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getYear());
        dest.writeInt(getMonth());
        dest.writeInt(getDay());
    }

    public static final Creator<CalendarDay> CREATOR = new Creator<CalendarDay>() {
        @Override
        public CalendarDay createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three reads take year, month and day
            // in the order writeToParcel wrote them.
            return new CalendarDay(in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public CalendarDay[] newArray(int size) {
            return new CalendarDay[size];
        }
    };
}
