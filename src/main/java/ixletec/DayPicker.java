/*
 * Contract for a day picker holding a selected day, month and year, plus an allowed day range.
 */
package ixletec;

public interface DayPicker {

    int getSelectedDay();

    void setSelectedDay(int day);

    int getMonth();

    void setMonth(int month);

    int getYear();

    void setYear(int year);

    void setDayRange(int min, int max);

    int getCurrentDay();
}
