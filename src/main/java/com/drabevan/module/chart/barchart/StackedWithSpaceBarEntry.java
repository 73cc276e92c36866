/*
 * Stacked bar entry in which each stack value sits in its own slot of width maxVal instead of on
 * top of the previous value, and which carries a typed data object and a total count. The maxVal
 * constructor fills the count, the positive sum and the per-slot ranges, while the other
 * constructors leave maxVal at 0.
 */
package com.drabevan.module.chart.barchart;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.BarEntry;

import com.github.mikephil.charting.highlight.Range;

@SuppressLint("ParcelCreator")
public  class StackedWithSpaceBarEntry<T> extends BarEntry {
    private float mNegativeSum;

    private float mPositiveSum;

    private float maxVal;

    private T barChartDataEntity;

    private int allCount;

    private Range[] mRanges;


    public StackedWithSpaceBarEntry(float x, float y) {
        super(x, y);
    }

    public StackedWithSpaceBarEntry(float x, T barChartDataEntity, float[] ys,float maxVal) {
        super(x, ys);
        this.barChartDataEntity = barChartDataEntity;
        // maxVal must be assigned before the calls below, since calcPosNegSum and calcRanges both
        // read it.
        this.maxVal = maxVal;
        calcCount();
        calcPosNegSum();
        calcRanges();
    }


    /**
     * Constructor with icon.
     */
    public StackedWithSpaceBarEntry(float x, float y, Drawable icon) {
        super(x, y, icon);
    }

    /**
     * Constructor with data object.
     */
    public StackedWithSpaceBarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    /**
     * Constructor with drawable and data object.
     */
    public StackedWithSpaceBarEntry(float x, float y, Drawable icon, Object data) {
        super(x, y, icon, data);
    }

    /**
     * Constructor for stacked bar entries. One data object for whole stacked-bar.
     */
    public StackedWithSpaceBarEntry(float x, float[] vals, Object data) {
        super(x, vals, data);
        calcPosNegSum();
    }

    /**
     * Constructor for stacked bar entries.
     */
    public StackedWithSpaceBarEntry(float x, float[] vals, Drawable icon) {
        super(x, vals, icon);
        calcPosNegSum();
    }

    /**
     * Constructor for stacked bar entries with icon and data object.
     */
    public StackedWithSpaceBarEntry(float x, float[] vals, Drawable icon, Object data) {
        super(x, vals, icon, data);
        calcPosNegSum();
    }

    /**
     * Each += narrows the running float sum to int, so fractions drop at every step: {1.5, 1.5}
     * gives 1, then 2. Null values leave the previous count.
     */
    public void calcCount(){
        if(getYVals() == null){
            return;
        }
        allCount = 0;
        for (float val : getYVals()) {
            allCount += val;
        }
    }

    /**
     * Sets the positive sum to the number of values times the max value.
     */
    public void calcPosNegSum() {

        // The negative sum is always 0 here, and the positive sum is the full slot span whatever
        // the values are, e.g. three values with maxVal 10 give 30.
        float[] vals = getYVals();

        if (vals == null) {
            mNegativeSum = 0;
            mPositiveSum = 0;
            return;
        }

        float sumPos = vals.length *  maxVal;


        mNegativeSum = 0;
        mPositiveSum = sumPos;
    }

    /**
     * Calculates the ranges of the BarEntry.
     */
    @Override
    public void calcRanges() {

        float[] values = getYVals();

        // Null or empty values leave mRanges as it was.
        if (values == null || values.length == 0) {
            return;
        }

        // One range per value; with maxVal 10 and values {3, 7} the ranges are 0 to 3 and 10 to
        // 17, leaving a gap inside each slot.
        mRanges = new Range[values.length];

        // negRemain starts at 0 because the negative sum is always 0; a negative value spans from
        // negRemain to negRemain minus the value, e.g. -4 gives 0 to 4, and negRemain grows by 4.
        float negRemain = -getNegativeSum();

        for (int i = 0; i < mRanges.length; i++) {

            float value = values[i];

            if (value < 0) {
                mRanges[i] = new Range(negRemain, negRemain - value);
                negRemain -= value;
            } else {
                // 每个值占据一段 maxVal 宽的区间
                mRanges[i] = new Range(i * maxVal, i * maxVal + value);
            }
        }
    }

    public int getAllCount() {
        return allCount;
    }

    public T getBarChartDataEntity() {
        return barChartDataEntity;
    }

    public float getMaxVal() {
        return maxVal;
    }

    @Override
    public float getNegativeSum() {
        return mNegativeSum;
    }

    @Override
    public float getPositiveSum() {
        return mPositiveSum;
    }

    @Override
    public Range[] getRanges() {
        return mRanges;
    }


    /**
     * Sets the stack-values to the BarEntry
     */
    @Override
    public void setVals(float[] vals) {
        // allCount is only set by calcCount, which this method does not call.
        super.setVals(vals);
        calcPosNegSum();
    }
}
