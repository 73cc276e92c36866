/*
 * A checkable text cell for one day, labelled by a day formatter, with a state-list background.
 * When checked it shows the decorator's selection drawable or else a circle in the selection
 * color. Otherwise it shows the decorator background or else transparent. The range, in-month,
 * decorator-disabled and show-other-months flags are kept as fields and combined in one place,
 * which sets clickability, visibility and dimming.
 */
package com.drabevan.commonui.materialcalendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import calendar.format.DayFormatter;

/**
 * One day cell: its number, checked when the day is selected. Days of other months and disabled
 * days are greyed and can't be clicked.
 */
@SuppressLint("ViewConstructor")
class DayView extends AppCompatCheckedTextView {

    private CalendarDay date;
    private int selectionColor = Color.GRAY;
    private Drawable customBackground = null;
    private Drawable selectionDrawable;
    private DayFormatter formatter = DayFormatter.DEFAULT;
    private boolean isInRange = true;
    private boolean isInMonth = true;
    private boolean isDecoratedDisabled = false;
    private boolean showOtherMonths = true;

    DayView(Context context, CalendarDay day) {
        super(context);
        setGravity(Gravity.CENTER);
        setDay(day);
    }

    void setDay(CalendarDay date) {
        this.date = date;
        setText(formatter.format(date));
    }

    @NonNull
    CalendarDay getDate() {
        return date;
    }

    void setSelectionColor(int color) {
        this.selectionColor = color;
        regenerateBackground();
    }

    void setShowOtherMonths(boolean show) {
        showOtherMonths = show;
        setEnabled();
    }

    void setupSelection(boolean inRange, boolean inMonth) {
        this.isInMonth = inMonth;
        this.isInRange = inRange;
        setEnabled();
    }

    private void setEnabled() {
        boolean enabled = isInMonth && isInRange && !isDecoratedDisabled;
        // Clickability depends only on the range and decorator flags. The in-month flag affects
        // only alpha and visibility.
        super.setEnabled(isInRange && !isDecoratedDisabled);
        // INVISIBLE keeps the cell taking part in measure and layout, so the grid positions of the
        // other cells stay put.
        setVisibility(isInMonth || showOtherMonths ? VISIBLE : INVISIBLE);
        // Being out of the month, out of range or decorator-disabled dims the cell to 40% opacity.
        setAlpha(enabled ? 1f : 0.4f);
    }

    /**
     * Applies what the decorators set; an empty facade brings back the plain look.
     */
    void applyFacade(DayViewFacade facade) {
        this.isDecoratedDisabled = facade.areDaysDisabled();
        setEnabled();
        customBackground = facade.getBackgroundDrawable();
        selectionDrawable = facade.getSelectionDrawable();
        regenerateBackground();
        // The label is rebuilt from the plain formatted text each time, so spans from an earlier
        // facade do not carry over.
        String label = formatter.format(date);
        if (facade.getSpans().isEmpty()) {
            setText(label);
        } else {
            SpannableString text = new SpannableString(label);
            for (Object span : facade.getSpans()) {
                // Each span covers the whole label.
                text.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(text);
        }
    }

    private void regenerateBackground() {
        Drawable selected = selectionDrawable;
        // Without a decorator selection drawable, a filled oval in the selection color marks the
        // checked state.
        if (selected == null) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(selectionColor);
            selected = circle;
        }
        StateListDrawable drawable = new StateListDrawable();
        // The checked entry goes first because a StateListDrawable uses the first matching entry,
        // and the empty state set matches every state.
        drawable.addState(new int[]{android.R.attr.state_checked}, selected);
        drawable.addState(new int[]{}, customBackground != null ? customBackground : new ColorDrawable(Color.TRANSPARENT));
        setBackground(drawable);
    }
}
