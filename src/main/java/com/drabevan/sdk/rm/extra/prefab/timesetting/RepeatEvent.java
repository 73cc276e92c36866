/*
 * Carries a chosen repeat-day expression; ChooseRepeatDayFragment posts one on EventBus when it is
 * not inside a TimerSettingRootFragment.
 */
package com.drabevan.sdk.rm.extra.prefab.timesetting;

import androidx.annotation.Keep;

@Keep
public class RepeatEvent {
    private String dayValue;

    public RepeatEvent(String dayValue) {
        this.dayValue = dayValue;
    }

    public String getDayValue() {
        return dayValue;
    }

    public void setDayValue(String dayValue) {
        this.dayValue = dayValue;
    }
}
