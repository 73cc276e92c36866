/*
 * Declares one method that maps a long time value to another long.
 */
package app.chart;

public interface TimeAdjuster {
    long adjustTime(long value);
}
