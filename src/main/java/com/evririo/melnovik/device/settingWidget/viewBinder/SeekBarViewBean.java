package com.evririo.melnovik.device.settingWidget.viewBinder;

import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean;

/**
 * A setting row with a slider from min to max in steps of resolution. leftMainInfo and
 * leftSubInfo carry the texts, leftIcon and rightIcon the icons at both ends of the slider.
 */
public class SeekBarViewBean extends RecycleItemBean {
    private final int min;
    private final int max;
    private final int resolution;
    private final String leftIcon;
    private final String rightIcon;
    private final String unit;
    private int value;

    public SeekBarViewBean(int min, int max, int resolution, String leftIcon, String rightIcon,
                           String leftMainInfo, String leftSubInfo, String unit) {
        this.min = min;
        this.max = max;
        this.resolution = resolution;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.unit = unit;
        this.value = min;
        setLeftMainInfo(this, leftMainInfo);
        setLeftSubInfo(this, leftSubInfo);
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getResolution() {
        return resolution;
    }

    public String getLeftIcon() {
        return leftIcon;
    }

    public String getRightIcon() {
        return rightIcon;
    }

    public String getUnit() {
        return unit;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
