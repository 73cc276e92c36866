package com.evririo.melnovik.common.ui.animator;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

/**
 * A helper class for making ObjectAnimators that animate Color values
 * Usage:
 * <pre>
 *     ColorAnimator.createBackgroundColorAnimator(myView, Color.RED).start()
 * </pre>
 */
public class ColorAnimator {

    public int  fromColor;
    public int  toColor;

    public ColorAnimator(int fromColor, int toColor) {
        this.fromColor = fromColor;
        this.toColor = toColor;
    }

    public ColorAnimator() {

    }
    /**
     * Convenience for animating the background color of a view
     */
    public static ObjectAnimator createBackgroundColorAnimator(final View v, final int newBackgroundColor){
        // With a single value, ObjectAnimator takes it as the end color and reads the start color
        // through getBackgroundColor(), so the view's background must already be a ColorDrawable.
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(new ViewBackgroundWrapper(v),
                "BackgroundColor",
                new ArgbEvaluator(),
                newBackgroundColor);
        return objectAnimator;
    }

    /**
     * Create a pulsating tap background animator, changing from initial-new-initial color
     */
    public static ObjectAnimator createBackgroundPulseAnimator(final View v, final int initialBackgroundColor, final int newBackgroundColor){
        // With three values the start color is given, so the getter is never called. The animation
        // ends back on the initial color.
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofObject(new ViewBackgroundWrapper(v),
                "BackgroundColor",
                new ArgbEvaluator(),
                initialBackgroundColor, newBackgroundColor, initialBackgroundColor);
        return objectAnimator2;
    }

    /**
     * With only an end value, the target needs a getter as well as a setter for propertyName to
     * supply the start color.
     */
    public static ObjectAnimator createColorAnimator(Object target, String propertyName, final int newColor) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(target,
                propertyName,
                new ArgbEvaluator(),
                newColor);
        return objectAnimator;
    }

    public static ObjectAnimator createColorAnimatorFromTo(Object target, String propertyName, final int fromColor, final int  toColor) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(target,
                propertyName,
                new ArgbEvaluator(),
                fromColor, toColor);
        return objectAnimator;
    }
    /**
     * A wrapper class to be able to use a View's background color property in an ObjectAnimator
     */
    public static class ViewBackgroundWrapper {
        public View v;

        public ViewBackgroundWrapper(View v) {
            this.v = v;
        }

        /**
         * Found only by reflection from the property name, so it must keep this exact name.
         */
        @Keep
        public int getBackgroundColor() {
            try {
                // A null background passes the cast and then fails in getColor(). Only a non-color
                // drawable reaches the catch below.
                ColorDrawable backgroundDrawable = (ColorDrawable) v.getBackground();
                return backgroundDrawable.getColor();
            }
            catch (ClassCastException e) {
                throw new IllegalStateException(String.format("Attempt to read View background color when background isn't a ColorDrawable (is %s instead)", v.getBackground().getClass().getSimpleName()));
            }
        }

        @Keep
        public void setBackgroundColor(final int newBackgroundColor) {
            v.setBackgroundColor(newBackgroundColor);
        }
    }

    /**
     * Creates a color filter that transitions between the provided colors.
     *
     * @param target    The view to target
     * @param fromColor The color to animate from
     * @param toColor   The color to animate to
     * @return The {@link ObjectAnimator} that will carry out the color change
     */
    public static ObjectAnimator createColorFilterAnimator(ImageView target, final int fromColor, final int toColor) {
        // Goes from fromColor to toColor and back, so the view ends on fromColor.
        ObjectAnimator animator = ObjectAnimator.ofObject(target,
                "ColorFilter",
                new ArgbEvaluator(),
                fromColor, toColor, fromColor);
        return animator;
    }


    public static ObjectAnimator createTextColorAnimator(TextView target, final int fromColor, final int toColor) {
        ObjectAnimator animator = ObjectAnimator.ofObject(target,
                "TextColor",
                new ArgbEvaluator(),
                fromColor, toColor, fromColor);
        return animator;
    }



}
