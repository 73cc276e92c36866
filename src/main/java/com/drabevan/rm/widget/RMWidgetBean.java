package com.drabevan.rm.widget;

import androidx.annotation.Keep;

/**
 * Fields every widget's data may carry besides its own: loading, enable, clickVibrationEnable and
 * arrow (a right arrow on info rows).
 */
@Keep
public class RMWidgetBean {

    private boolean loading;
    private boolean enable = true;
    private boolean clickVibrationEnable;
    private boolean arrow;

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isClickVibrationEnable() {
        return clickVibrationEnable;
    }

    public void setClickVibrationEnable(boolean clickVibrationEnable) {
        this.clickVibrationEnable = clickVibrationEnable;
    }

    public boolean hasArrow() {
        return arrow;
    }

    public void setArrow(boolean arrow) {
        this.arrow = arrow;
    }
}
