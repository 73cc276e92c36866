/*
 * Contract for a month picker exposing the selected and current month.
 */
package bratetix;

public interface MonthPicker {

    int getSelectedMonth();

    void setSelectedMonth(int month);

    int getCurrentMonth();
}
