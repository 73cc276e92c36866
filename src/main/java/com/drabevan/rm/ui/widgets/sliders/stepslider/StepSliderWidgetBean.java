/*
 * Holds the step slider widget's configuration as plain strings with getters and setters.
 * StepSliderWidget parses minValue, maxValue, step and progress into floats and shows title, unit
 * and unselectValueMsg as text.
 */
package com.drabevan.rm.ui.widgets.sliders.stepslider;

import androidx.annotation.Keep;

import com.drabevan.rm.widget.RMWidgetBean;

/**
 * Keeps this class and its members from being removed or renamed by code shrinking, so they stay
 * reachable by name.
 */
@Keep
public class StepSliderWidgetBean extends RMWidgetBean {

    private String title;

    //步进尺
    private String step;

    private String minValue;

    private String maxValue;

    private String subtitle;

    private String unit;


    /**
     * Current value as text. refreshUI parses it and hands it to the bar as a step value within
     * minValue and maxValue.
     */
    private String progress;

    /**
     * Text shown as the subtitle when the bar reports step index -1, meaning no step is selected.
     */
    private String unselectValueMsg;


    public String getMaxValue() {
        return maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getProgress() {
        return progress;
    }

    public String getStep() {
        return step;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnselectValueMsg() {
        return unselectValueMsg;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnselectValueMsg(String unselectValueMsg) {
        this.unselectValueMsg = unselectValueMsg;
    }

}
