package com.drabevan.lib.chart.barchart;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.BarEntry;

import com.github.mikephil.charting.highlight.Range;

/**
 * 堆积柱状的数据类
 */

@SuppressLint("ParcelCreator")
public class StackedWithSpaceBarEntry extends BarEntry {

    public StackedWithSpaceBarEntry(float x, float y) {
        super(x, y);
    }

    public StackedWithSpaceBarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public StackedWithSpaceBarEntry(float x, float y, Drawable icon) {
        super(x, y, icon);
    }

    public StackedWithSpaceBarEntry(float x, float y, Drawable icon, Object data) {
        super(x, y, icon, data);
    }

    /**
     * @param x       坐标
     * @param vals    值数组
     * @param maxVal  每段的最大值
     */
    public StackedWithSpaceBarEntry(float x, float[] vals, float maxVal) {
        // maxVal must be assigned before calcPosNegSum and calcRanges, since both scale by it.
        super(x, vals);
        this.maxVal = maxVal;
        calcCount();
        calcPosNegSum();
        calcRanges();
    }

    /**
     * These constructors leave maxVal at 0, so getPositiveSum() returns 0 and allCount stays 0.
     */
    public StackedWithSpaceBarEntry(float x, float[] vals, Object data) {
        super(x, vals, data);
        calcPosNegSum();
    }

    public StackedWithSpaceBarEntry(float x, float[] vals, Drawable icon) {
        super(x, vals, icon);
        calcPosNegSum();
    }

    public StackedWithSpaceBarEntry(float x, float[] vals, Drawable icon, Object data) {
        super(x, vals, icon, data);
        calcPosNegSum();
    }

    /**
     * Each += in calcCount truncates the running float sum to int. For example, values 1.5 and 1.5
     * give 1, then 2.
     */
    private int allCount;

    /**
     * 每段的最大值
     */
    private float maxVal;
    /**
     * the negative sum of this entry, always 0
     */
    private float mNegativeSum;

    /**
     * the positive sum of this entry: number of values times maxVal
     */
    private float mPositiveSum;

    /**
     * calculates the sum across all values of the given stack
     */
    public void calcCount() {
        // Null values keep the previous count.
        if (getYVals() == null) {
            return;
        }
        allCount = 0;
        for (float val : this.getYVals()) {
            allCount += val;
        }
    }

    /**
     * sets the negative sum to 0 and the positive sum to the number of values times maxVal
     */
    public void calcPosNegSum() {
        if (getYVals() == null) {
            mNegativeSum = 0.0f;
            mPositiveSum = 0.0f;
            return;
        }
        // The sum depends only on how many values there are, not on the values themselves. For
        // example, 3 values with maxVal 10 give a positive sum of 30.
        float sumPos = getYVals().length * maxVal;
        mNegativeSum = 0f;
        mPositiveSum = sumPos;
    }

    /**
     * the ranges array that contains the min and max values for all values
     * of this entry
     */
    @Override
    public Range[] getRanges() {
        return mRanges;
    }

    /**
     * the sum of the positive values in this stack
     */
    @Override
    public float getPositiveSum() {
        return mPositiveSum;
    }

    /**
     * the sum of the negative values in this stack
     */
    @Override
    public float getNegativeSum() {
        return mNegativeSum;
    }

    /**
     * The ranges-array contains the min-max ranges for all values of the stack.
     */
    private Range[] mRanges;

    /**
     * The sums are recomputed from the new value count and the current maxVal.
     */
    @Override
    public void setVals(float[] vals) {
        super.setVals(vals);
        calcPosNegSum();
    }

    /**
     * Calculates the ranges of all values of the stack. Negative values are
     * stacked downwards; the value at index i starts at i * maxVal.
     */
    @Override
    public void calcRanges() {

        float[] values = getYVals();

        // Null or empty values keep the previous mRanges, which is null if ranges were never
        // computed.
        if (values == null || values.length == 0) {
            return;
        }

        mRanges = new Range[values.length];

        float bottom = -getNegativeSum();
        for (int i = 0; i < mRanges.length; i++) {
            float value = values[i];
            if (value < 0) {
                mRanges[i] = new Range(bottom, bottom -= value);
            } else {
                // Each non-negative value sits in its own slot of height maxVal. With maxVal 10,
                // the value 4 at index 2 spans 20 to 24, leaving 6 units of space before the next
                // slot.
                mRanges[i] = new Range(i * maxVal, maxVal * i + value);
            }
        }
    }

    public int getAllCount() {
        return allCount;
    }

    public float getMaxVal() {
        return maxVal;
    }
}
