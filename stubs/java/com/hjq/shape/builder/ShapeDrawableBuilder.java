// Stand-in for hjq ShapeView's ShapeDrawableBuilder (JitPack only): builds a view's background from its shape_* attributes.
package com.hjq.shape.builder;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.hjq.shape.R;

/**
 * Builds a GradientDrawable from the shape_* attributes and the setters, and intoBackground sets
 * it behind the view; this stub reads no shadow attributes, so it never draws a shadow, unlike the
 * library, which can draw a shadow around the shape.
 */
public class ShapeDrawableBuilder {
    private static final int NO_COLOR = 0;

    private final View mView;
    private int mType;
    private int mWidth = -1;
    private int mHeight = -1;
    private float mTopLeftRadius;
    private float mTopRightRadius;
    private float mBottomLeftRadius;
    private float mBottomRightRadius;
    private int mSolidColor;
    private int mSolidPressedColor;
    private int mSolidDisabledColor;
    private int mSolidFocusedColor;
    private int mSolidSelectedColor;
    private int[] mGradientColors;
    private int mGradientOrientation;
    private int mGradientType;
    private float mGradientCenterX;
    private float mGradientCenterY;
    private float mGradientRadius;
    private int mStrokeColor;
    private int mStrokePressedColor;
    private int mStrokeDisabledColor;
    private int mStrokeFocusedColor;
    private int mStrokeSelectedColor;
    private int mStrokeSize;
    private float mStrokeDashSize;
    private float mStrokeDashGap;

    public ShapeDrawableBuilder(View view, TypedArray a) {
        mView = view;
        if (a == null) return;
        mType = a.getInt(R.styleable.ShapeView_shape_type, GradientDrawable.RECTANGLE);
        mWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shape_width, -1);
        mHeight = a.getDimensionPixelSize(R.styleable.ShapeView_shape_height, -1);
        float radius = a.getDimension(R.styleable.ShapeView_shape_radius, 0f);
        mTopLeftRadius = a.getDimension(R.styleable.ShapeView_shape_radiusInTopLeft, radius);
        mTopRightRadius = a.getDimension(R.styleable.ShapeView_shape_radiusInTopRight, radius);
        mBottomLeftRadius = a.getDimension(R.styleable.ShapeView_shape_radiusInBottomLeft, radius);
        mBottomRightRadius = a.getDimension(R.styleable.ShapeView_shape_radiusInBottomRight, radius);
        mSolidColor = a.getColor(R.styleable.ShapeView_shape_solidColor, NO_COLOR);
        mSolidPressedColor = a.getColor(R.styleable.ShapeView_shape_solidPressedColor, NO_COLOR);
        mSolidDisabledColor = a.getColor(R.styleable.ShapeView_shape_solidDisabledColor, NO_COLOR);
        mSolidFocusedColor = a.getColor(R.styleable.ShapeView_shape_solidFocusedColor, NO_COLOR);
        mSolidSelectedColor = a.getColor(R.styleable.ShapeView_shape_solidSelectedColor, NO_COLOR);
        if (a.hasValue(R.styleable.ShapeView_shape_solidGradientStartColor)
                && a.hasValue(R.styleable.ShapeView_shape_solidGradientEndColor)) {
            int start = a.getColor(R.styleable.ShapeView_shape_solidGradientStartColor, NO_COLOR);
            int end = a.getColor(R.styleable.ShapeView_shape_solidGradientEndColor, NO_COLOR);
            mGradientColors = a.hasValue(R.styleable.ShapeView_shape_solidGradientCenterColor)
                    ? new int[]{start, a.getColor(R.styleable.ShapeView_shape_solidGradientCenterColor, NO_COLOR), end}
                    : new int[]{start, end};
        }
        mGradientOrientation = a.getInt(R.styleable.ShapeView_shape_solidGradientOrientation, 0);
        mGradientType = a.getInt(R.styleable.ShapeView_shape_solidGradientType, GradientDrawable.LINEAR_GRADIENT);
        mGradientCenterX = a.getFloat(R.styleable.ShapeView_shape_solidGradientCenterX, 0.5f);
        mGradientCenterY = a.getFloat(R.styleable.ShapeView_shape_solidGradientCenterY, 0.5f);
        mGradientRadius = a.getDimension(R.styleable.ShapeView_shape_solidGradientRadius, 0f);
        mStrokeColor = a.getColor(R.styleable.ShapeView_shape_strokeColor, NO_COLOR);
        mStrokePressedColor = a.getColor(R.styleable.ShapeView_shape_strokePressedColor, NO_COLOR);
        mStrokeDisabledColor = a.getColor(R.styleable.ShapeView_shape_strokeDisabledColor, NO_COLOR);
        mStrokeFocusedColor = a.getColor(R.styleable.ShapeView_shape_strokeFocusedColor, NO_COLOR);
        mStrokeSelectedColor = a.getColor(R.styleable.ShapeView_shape_strokeSelectedColor, NO_COLOR);
        mStrokeSize = a.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeSize, 0);
        mStrokeDashSize = a.getDimension(R.styleable.ShapeView_shape_strokeDashSize, 0f);
        mStrokeDashGap = a.getDimension(R.styleable.ShapeView_shape_strokeDashGap, 0f);
    }

    public int getSolidColor() {
        return mSolidColor;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        mSolidColor = color;
        mGradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setTopLeftRadius(float radius) {
        mTopLeftRadius = radius;
        return this;
    }

    public ShapeDrawableBuilder setTopRightRadius(float radius) {
        mTopRightRadius = radius;
        return this;
    }

    /** Builds the drawable from the current settings and sets it as the view's background. */
    public void intoBackground() {
        mView.setBackground(buildBackgroundDrawable());
    }

    public GradientDrawable buildBackgroundDrawable() {
        GradientDrawable d = new GradientDrawable();
        d.setShape(mType);
        if (mWidth > 0 || mHeight > 0) d.setSize(mWidth, mHeight);
        d.setCornerRadii(new float[]{mTopLeftRadius, mTopLeftRadius, mTopRightRadius, mTopRightRadius,
                mBottomRightRadius, mBottomRightRadius, mBottomLeftRadius, mBottomLeftRadius});
        if (mGradientColors != null) {
            d.setColors(mGradientColors);
            d.setGradientType(mGradientType);
            // In this stub only orientation value 1 gives a top-to-bottom gradient and every other
            // value gives left to right, whereas the library supports more gradient directions.
            d.setOrientation(mGradientOrientation == 1 ? GradientDrawable.Orientation.TOP_BOTTOM
                    : GradientDrawable.Orientation.LEFT_RIGHT);
            d.setGradientCenter(mGradientCenterX, mGradientCenterY);
            if (mGradientRadius > 0) d.setGradientRadius(mGradientRadius);
        } else {
            d.setColor(states(mSolidColor, mSolidPressedColor, mSolidDisabledColor, mSolidFocusedColor, mSolidSelectedColor));
        }
        if (mStrokeSize > 0) {
            d.setStroke(mStrokeSize, states(mStrokeColor, mStrokePressedColor, mStrokeDisabledColor,
                    mStrokeFocusedColor, mStrokeSelectedColor), mStrokeDashSize, mStrokeDashGap);
        }
        return d;
    }

    private static ColorStateList states(int normal, int pressed, int disabled, int focused, int selected) {
        if (pressed == NO_COLOR && disabled == NO_COLOR && focused == NO_COLOR && selected == NO_COLOR) {
            return ColorStateList.valueOf(normal);
        }
        int[][] s = new int[5][];
        int[] c = new int[5];
        int n = 0;
        if (pressed != NO_COLOR) { s[n] = new int[]{android.R.attr.state_pressed}; c[n++] = pressed; }
        if (disabled != NO_COLOR) { s[n] = new int[]{-android.R.attr.state_enabled}; c[n++] = disabled; }
        if (focused != NO_COLOR) { s[n] = new int[]{android.R.attr.state_focused}; c[n++] = focused; }
        if (selected != NO_COLOR) { s[n] = new int[]{android.R.attr.state_selected}; c[n++] = selected; }
        s[n] = new int[]{};
        c[n++] = normal;
        int[][] states = new int[n][];
        int[] colors = new int[n];
        System.arraycopy(s, 0, states, 0, n);
        System.arraycopy(c, 0, colors, 0, n);
        return new ColorStateList(states, colors);
    }
}
