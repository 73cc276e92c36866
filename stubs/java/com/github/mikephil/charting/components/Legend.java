// Stand-in for MPAndroidChart 3.1.0 (JitPack only): the chart's legend (which colour means what).
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Legend extends ComponentBase {

    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    /**
     * This stub has only HORIZONTAL, while the library also has VERTICAL, so the column branch in
     * calculateDimensions is never taken here.
     */
    public enum LegendOrientation {
        HORIZONTAL
    }

    private LegendEntry[] mEntries = new LegendEntry[]{};
    private LegendEntry[] mExtraEntries;
    private boolean mIsLegendCustom = false;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private boolean mDrawInside = false;
    private LegendForm mShape = LegendForm.SQUARE;
    private float mFormSize = 8f;
    private float mFormLineWidth = 3f;
    private DashPathEffect mFormLineDashEffect = null;
    private float mXEntrySpace = 6f;
    private float mYEntrySpace = 0f;
    private float mFormToTextSpace = 5f;
    private float mMaxSizePercent = 0.95f;
    private boolean mWordWrapEnabled = false;
    public float mNeededWidth = 0f;
    public float mNeededHeight = 0f;
    public float mTextHeightMax = 0f;
    public float mTextWidthMax = 0f;

    public Legend() {
        this.mTextSize = Utils.convertDpToPixel(10f);
        this.mXOffset = Utils.convertDpToPixel(5f);
        this.mYOffset = Utils.convertDpToPixel(3f);
    }

    public void setEntries(List<LegendEntry> entries) {
        mEntries = entries.toArray(new LegendEntry[entries.size()]);
    }

    public LegendEntry[] getEntries() {
        return mEntries;
    }

    public LegendEntry[] getExtraEntries() {
        return mExtraEntries;
    }

    public void setCustom(List<LegendEntry> entries) {
        mEntries = entries.toArray(new LegendEntry[entries.size()]);
        mIsLegendCustom = true;
    }

    public boolean isLegendCustom() {
        return mIsLegendCustom;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return mHorizontalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        mHorizontalAlignment = value;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return mVerticalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        mVerticalAlignment = value;
    }

    public LegendOrientation getOrientation() {
        return mOrientation;
    }

    public boolean isDrawInsideEnabled() {
        return mDrawInside;
    }

    public void setDrawInside(boolean value) {
        mDrawInside = value;
    }

    public LegendForm getForm() {
        return mShape;
    }

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public float getFormSize() {
        return mFormSize;
    }

    public void setFormLineWidth(float size) {
        mFormLineWidth = size;
    }

    public float getFormLineWidth() {
        return mFormLineWidth;
    }

    public DashPathEffect getFormLineDashEffect() {
        return mFormLineDashEffect;
    }

    public float getXEntrySpace() {
        return mXEntrySpace;
    }

    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public float getYEntrySpace() {
        return mYEntrySpace;
    }

    public float getFormToTextSpace() {
        return mFormToTextSpace;
    }

    /**
     * The flag is stored, but calculateDimensions never reads it; the library breaks a horizontal
     * legend into several lines when it is set and the entries outgrow the allowed width.
     */
    public void setWordWrapEnabled(boolean enabled) {
        mWordWrapEnabled = enabled;
    }

    public float getMaxSizePercent() {
        return mMaxSizePercent;
    }

    private List<LegendEntry> allEntries() {
        List<LegendEntry> all = new ArrayList<>(Arrays.asList(mEntries));
        if (mExtraEntries != null) {
            all.addAll(Arrays.asList(mExtraEntries));
        }
        return all;
    }

    /** Works out how much room the legend needs; this stand-in lays all entries on one line (horizontal) or one column. */
    public void calculateDimensions(Paint labelpaint, ViewPortHandler viewPortHandler) {
        float formSize = Utils.convertDpToPixel(mFormSize);
        float formToTextSpace = Utils.convertDpToPixel(mFormToTextSpace);
        float xEntrySpace = Utils.convertDpToPixel(mXEntrySpace);
        float yEntrySpace = Utils.convertDpToPixel(mYEntrySpace);
        float lineHeight = Math.max(Utils.getLineHeight(labelpaint), formSize);
        mTextWidthMax = 0f;
        mTextHeightMax = 0f;
        float width = 0f;
        float height = 0f;
        List<LegendEntry> entries = allEntries();
        for (LegendEntry e : entries) {
            float w = (e.form != LegendForm.NONE ? formSize + formToTextSpace : 0f)
                    + (e.label != null ? Utils.calcTextWidth(labelpaint, e.label) : 0f);
            if (e.label != null) {
                mTextWidthMax = Math.max(mTextWidthMax, Utils.calcTextWidth(labelpaint, e.label));
                mTextHeightMax = Math.max(mTextHeightMax, Utils.calcTextHeight(labelpaint, e.label));
            }
            if (mOrientation == LegendOrientation.HORIZONTAL) {
                width += w + xEntrySpace;
                height = lineHeight;
            } else {
                width = Math.max(width, w);
                height += lineHeight + yEntrySpace;
            }
        }
        mNeededWidth = width;
        mNeededHeight = entries.isEmpty() ? 0f : height;
    }
}
