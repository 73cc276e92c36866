/*
 * Contract for a year picker with a selected year and a configurable start, end and range.
 */
package bratetix;

public interface YearPicker {
    int getSelectedYear();

    void setSelectedYear(int year);

    int getYearStart();

    void setYearStart(int yearStart);

    int getYearEnd();

    void setYearEnd(int yearEnd);

    void setYearRange(int min, int max);

    int getCurrentYear();
}
