/*
 * Exposes a view's style as int getters: border, per-corner radii, solid and gradient fills, text,
 * padding and margins, icon, line limits, state alphas, ripple, shadow and dashed stroke. Colors
 * are returned as ints too.
 */
package drawable.style;

public interface ViewStyleAttributes {
    int getBorderWidth();

    int getBorderColor();

    int getCornerRadiusTopLeft();

    int getCornerRadiusTopRight();

    int getCornerRadiusBottomLeft();

    int getCornerRadiusBottomRight();

    int getSolidColor();

    int getGradientStartColor();

    int getGradientEndColor();

    int getGradientType();

    int getGradientAngle();

    int getGradientCenterX();

    int getGradientCenterY();

    int getGradientRadius();

    int getGradientRadiusType();

    int getTextColor();

    int getTextSize();

    int getTextStyle();

    /**
     * Returns 0 unless overridden. Only this and getDisabledAlpha have defaults, so an implementer
     * must supply every other getter.
     */
    default int getFallbackValue() {
        return 0;
    }

    int getPaddingLeft();

    int getPaddingTop();

    int getMarginStart();

    int getMarginEnd();

    int getPaddingRight();

    int getPaddingBottom();

    int getIconSize();

    int getIconTint();

    int getIconGravity();

    int getIconPadding();

    int getMaxLines();

    int getMinLines();

    int getEllipsizeMode();

    /**
     * Defaults to 0, whereas the pressed and selected alpha getters have no default.
     */
    default int getDisabledAlpha() {
        return 0;
    }

    int getPressedAlpha();

    int getSelectedAlpha();

    int getRippleColor();

    int getRippleRadius();

    int getShadowColor();

    int getShadowRadius();

    int getShadowDx();

    int getShadowDy();

    int getStrokeColor();

    int getStrokeDashWidth();

    int getStrokeDashGap();
}
