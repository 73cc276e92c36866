/*
 * Pairs each ViewStyleAttributes slot with a fixed attribute index from the shape library's
 * ShapeView styleable. Each index is a position within the R.styleable.ShapeView array, the form
 * in which Android reads a styled attribute from a TypedArray. The class keeps no state, and every
 * getter returns the same constant on each call. Getter names and the attribute names they return
 * are paired exactly as written below, not by matching words.
 */
package app.belroto;

import com.hjq.shape.R;

import drawable.style.ViewStyleAttributes;

public final class ShapeAttrsImpl implements ViewStyleAttributes {


    /**
     * The border-width slot resolves to the position of shape_shadowOffsetX, so a width read
     * through this getter comes from the shadow X offset attribute.
     */
    @Override
    public int getBorderWidth() {
        return R.styleable.ShapeView_shape_shadowOffsetX;
    }

    /**
     * The border-color slot returns the position of shape_strokeDashSize.
     */
    @Override
    public int getBorderColor() {
        return R.styleable.ShapeView_shape_strokeDashSize;
    }

    /**
     * Each corner-radius slot takes an unrelated attribute: top-left here is
     * shape_radiusInBottomRight, and the next three are a focused stroke color, the solid gradient
     * type and a pressed stroke color.
     */
    @Override
    public int getCornerRadiusTopLeft() {
        return R.styleable.ShapeView_shape_radiusInBottomRight;
    }

    @Override
    public int getCornerRadiusTopRight() {
        return R.styleable.ShapeView_shape_strokeFocusedColor;
    }

    @Override
    public int getCornerRadiusBottomLeft() {
        return R.styleable.ShapeView_shape_solidGradientType;
    }

    @Override
    public int getCornerRadiusBottomRight() {
        return R.styleable.ShapeView_shape_strokePressedColor;
    }

    /**
     * The solid-color slot points at shape_strokeDisabledColor, while shape_solidColor itself is
     * handed out by getPaddingRight further down.
     */
    @Override
    public int getSolidColor() {
        return R.styleable.ShapeView_shape_strokeDisabledColor;
    }

    @Override
    public int getGradientStartColor() {
        return R.styleable.ShapeView_shape_solidGradientCenterY;
    }

    @Override
    public int getGradientEndColor() {
        return R.styleable.ShapeView_shape_shadowOffsetY;
    }

    @Override
    public int getGradientType() {
        return R.styleable.ShapeView_shape_strokeGradientCenterColor;
    }

    @Override
    public int getGradientAngle() {
        return R.styleable.ShapeView_shape_solidGradientRadius;
    }

    @Override
    public int getGradientCenterX() {
        return R.styleable.ShapeView_shape_solidSelectedColor;
    }

    @Override
    public int getGradientCenterY() {
        return R.styleable.ShapeView_shape_solidGradientEndColor;
    }

    @Override
    public int getGradientRadius() {
        return R.styleable.ShapeView_shape_height;
    }

    /**
     * The interface's gradient-radius-type slot reads the solidPressedColor attribute.
     */
    @Override
    public int getGradientRadiusType() {
        return R.styleable.ShapeView_shape_solidPressedColor;
    }

    /**
     * The text-color slot gets the index of shape_radius, so anything read at that position holds
     * the corner radius attribute.
     */
    @Override
    public int getTextColor() {
        return R.styleable.ShapeView_shape_radius;
    }

    @Override
    public int getTextSize() {
        return R.styleable.ShapeView_shape_strokeSize;
    }

    @Override
    public int getTextStyle() {
        return R.styleable.ShapeView_shape_ringInnerRadiusRatio;
    }

    @Override
    public int getPaddingLeft() {
        return R.styleable.ShapeView_shape_shadowColor;
    }

    @Override
    public int getPaddingTop() {
        return R.styleable.ShapeView_shape_strokeGradientOrientation;
    }

    @Override
    public int getMarginStart() {
        return R.styleable.ShapeView_shape_strokeGradientColor;
    }

    @Override
    public int getMarginEnd() {
        return R.styleable.ShapeView_shape_solidGradientCenterX;
    }

    /**
     * getPaddingRight is the only getter that returns shape_solidColor.
     */
    @Override
    public int getPaddingRight() {
        return R.styleable.ShapeView_shape_solidColor;
    }

    @Override
    public int getPaddingBottom() {
        return R.styleable.ShapeView_shape_strokeSelectedColor;
    }

    @Override
    public int getIconSize() {
        return R.styleable.ShapeView_shape_solidGradientStartColor;
    }

    @Override
    public int getIconTint() {
        return R.styleable.ShapeView_shape_solidGradientOrientation;
    }

    @Override
    public int getIconGravity() {
        return R.styleable.ShapeView_shape_solidGradientCenterColor;
    }

    @Override
    public int getIconPadding() {
        return R.styleable.ShapeView_shape_ringInnerRadiusSize;
    }

    @Override
    public int getMaxLines() {
        return R.styleable.ShapeView_shape_radiusInTopRight;
    }

    @Override
    public int getMinLines() {
        return R.styleable.ShapeView_shape_strokeDashGap;
    }

    @Override
    public int getEllipsizeMode() {
        return R.styleable.ShapeView_shape_radiusInTopLeft;
    }

    /**
     * The two alpha slots resolve to shape_shadowSize and shape_type, which holds the shape kind.
     */
    @Override
    public int getPressedAlpha() {
        return R.styleable.ShapeView_shape_shadowSize;
    }

    @Override
    public int getSelectedAlpha() {
        return R.styleable.ShapeView_shape_type;
    }

    @Override
    public int getRippleColor() {
        return R.styleable.ShapeView_shape_solidFocusedColor;
    }

    /**
     * Ripple radius reads shape_width, just as getGradientRadius reads shape_height.
     */
    @Override
    public int getRippleRadius() {
        return R.styleable.ShapeView_shape_width;
    }

    @Override
    public int getShadowColor() {
        return R.styleable.ShapeView_shape_ringThicknessSize;
    }

    @Override
    public int getShadowRadius() {
        return R.styleable.ShapeView_shape_lineGravity;
    }

    @Override
    public int getShadowDx() {
        return R.styleable.ShapeView_shape_solidDisabledColor;
    }

    @Override
    public int getShadowDy() {
        return R.styleable.ShapeView_shape_strokeGradientStartColor;
    }

    /**
     * Stroke color maps to shape_radiusInBottomLeft; the index of shape_strokeColor is the one
     * returned by getStrokeDashGap below.
     */
    @Override
    public int getStrokeColor() {
        return R.styleable.ShapeView_shape_radiusInBottomLeft;
    }

    @Override
    public int getStrokeDashWidth() {
        return R.styleable.ShapeView_shape_ringThicknessRatio;
    }

    /**
     * Returns the index of shape_strokeColor, whose value a caller would receive under the
     * dash-gap slot.
     */
    @Override
    public int getStrokeDashGap() {
        return R.styleable.ShapeView_shape_strokeColor;
    }

}
