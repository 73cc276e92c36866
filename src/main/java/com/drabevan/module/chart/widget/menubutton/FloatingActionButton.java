/*
 * The button is a horizontal row: a TextView label, then an ImageView icon. The icon's background
 * is a single oval GradientDrawable. The colour and shadow setters change that drawable in place.
 * The size setter replaces only the icon's layout params, so the label keeps its own size.
 */
package com.drabevan.module.chart.widget.menubutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A button of the chart page's floating menu: its label, then a round icon in the menu's colours.
 */
public class FloatingActionButton extends LinearLayout {
    private final TextView label;
    private final ImageView icon;
    private final GradientDrawable circle = new GradientDrawable();
    private int buttonSize;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        label = new TextView(context);
        icon = new ImageView(context);
        circle.setShape(GradientDrawable.OVAL);
        icon.setBackground(circle);
        addView(label);
        addView(icon);
    }

    /** The icon's colour, pressed and disabled. */
    public void setColors(int normal, int pressed, int disabled) {
        // ColorStateList uses the first state set that matches. Disabled is listed first, so it
        // wins even while the button is pressed. The empty set comes last and catches every other
        // state.
        circle.setColor(new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {}},
                new int[]{disabled, pressed, normal}));
    }

    public void setShadowColor(int color) {
        // The stroke width is 1 pixel, not dp, so it looks thinner on denser screens.
        circle.setStroke(1, color);
    }

    /** 0 normal, 1 mini. */
    public void setButtonSize(int size) {
        // The value is stored as passed. Any value other than 1 is laid out as normal.
        buttonSize = size;
        // The size is converted from dp to pixels. At density 2.0, mini gives 2.0 × 40 = 80 px and
        // normal gives 2.0 × 56 = 112 px.
        int px = (int) (getResources().getDisplayMetrics().density * (size == 1 ? 40 : 56));
        icon.setLayoutParams(new LayoutParams(px, px));
    }

    public int getButtonSize() {
        return buttonSize;
    }

    public void setImageResource(int resId) {
        icon.setImageResource(resId);
    }

    public String getLabelText() {
        return label.getText().toString();
    }

    public void setLabelText(String text) {
        label.setText(text);
    }
}
