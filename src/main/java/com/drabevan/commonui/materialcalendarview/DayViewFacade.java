package com.drabevan.commonui.materialcalendarview;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What a decorator sets on the days it decorates: text spans, a background, a selection drawable
 * and whether the days can be picked.
 */
public class DayViewFacade {

    private boolean isDecorated;
    private Drawable backgroundDrawable = null;
    private Drawable selectionDrawable = null;
    private final List<Object> spans = new ArrayList<>();
    private boolean daysDisabled = false;

    DayViewFacade() {
        isDecorated = false;
    }

    public void setBackgroundDrawable(@NonNull Drawable drawable) {
        this.backgroundDrawable = drawable;
        isDecorated = true;
    }

    public void setSelectionDrawable(@NonNull Drawable drawable) {
        selectionDrawable = drawable;
        isDecorated = true;
    }

    public void addSpan(@NonNull Object span) {
        spans.add(span);
        isDecorated = true;
    }

    /**
     * Disabled days show but can't be picked.
     */
    public void setDaysDisabled(boolean daysDisabled) {
        this.daysDisabled = daysDisabled;
        this.isDecorated = true;
    }

    void reset() {
        backgroundDrawable = null;
        selectionDrawable = null;
        spans.clear();
        isDecorated = false;
        daysDisabled = false;
    }

    /**
     * Adds this facade's settings to another one; later decorators win for the drawables.
     */
    void applyTo(DayViewFacade other) {
        if (selectionDrawable != null) {
            other.setSelectionDrawable(selectionDrawable);
        }
        if (backgroundDrawable != null) {
            other.setBackgroundDrawable(backgroundDrawable);
        }
        other.spans.addAll(spans);
        other.isDecorated |= this.isDecorated;
        other.daysDisabled = daysDisabled;
    }

    boolean isDecorated() {
        return isDecorated;
    }

    Drawable getSelectionDrawable() {
        return selectionDrawable;
    }

    Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    List<Object> getSpans() {
        return Collections.unmodifiableList(spans);
    }

    public boolean areDaysDisabled() {
        return daysDisabled;
    }
}
