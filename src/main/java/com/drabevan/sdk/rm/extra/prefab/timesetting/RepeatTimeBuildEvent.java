/*
 * Carries the trimmed start time, end time and day value of a repeat setting;
 * TimerSettingRootFragment posts it on the default EventBus when a repeat setting is saved.
 */
package com.drabevan.sdk.rm.extra.prefab.timesetting;

public class RepeatTimeBuildEvent {

    public String startTime;
    public String endTime;
    public String dayValue;

    @Override
    public String toString() {
        return "RepeatTimeBuildEvent{" +
                "startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", dayValue='" + dayValue + '\'' +
                '}';
    }
}
