/*
 * Lines up the children of a FrameLayout column with the children of a LinearLayout column inside
 * this LinearLayout. On every global layout, refreshAlignment empties both lists and refills them.
 * It gathers the children of each direct LinearLayout child into linearViews and those of each
 * direct FrameLayout child into frameViews. alignFrameViews then pairs the two lists by index and
 * shifts each frame child horizontally. Both lists are shared state that is rebuilt on each pass
 * and emptied when the view leaves the window.
 */
package com.drabevan.ir.meldador.p3.sleepmode.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ColumnarSeekBarWrapper extends LinearLayout {

    public List<View> linearViews = new ArrayList<>();
    public List<View> frameViews = new ArrayList<>();

    public ColumnarSeekBarWrapper(Context context) {
        super(context);
    }

    public ColumnarSeekBarWrapper(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnarSeekBarWrapper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerLayoutListener(context);
    }

    public final void registerLayoutListener(Context context) {
        getViewTreeObserver().addOnGlobalLayoutListener(this::refreshAlignment);
    }

    public final void collectLinearViews(LinearLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            linearViews.add(layout.getChildAt(i));
        }
    }

    public final void collectFrameViews(FrameLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            frameViews.add(layout.getChildAt(i));
        }
    }

    /**
     * Views are paired by list index; frame views past the number of linear views, and linear
     * views without a partner, are left alone. Example: a linear child at x = 120 and a frame
     * child 40 wide give setX(100), which centres the frame child on the linear child's left edge.
     * Each x is relative to its own container, so the columns match only when both containers
     * share a left edge.
     */
    public final void alignFrameViews() {
        for (int i = 0; i < linearViews.size(); i++) {
            View linearView = linearViews.get(i);
            if (i < frameViews.size()) {
                View frameView = frameViews.get(i);
                float offsetX = linearView.getX() - (float) frameView.getWidth() / 2;
                frameView.setX((int) offsetX);
            }
        }
    }

    public final void refreshAlignment() {
        // Each layout pass collects the children anew
        linearViews.clear();
        frameViews.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView instanceof LinearLayout) {
                collectLinearViews((LinearLayout) childView);
            } else if (childView instanceof FrameLayout) {
                collectFrameViews((FrameLayout) childView);
            }
        }
        alignFrameViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (linearViews != null) {
            linearViews.clear();
        }
        if (frameViews != null) {
            frameViews.clear();
        }
    }

}
