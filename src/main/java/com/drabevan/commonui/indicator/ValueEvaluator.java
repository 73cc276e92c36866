package com.drabevan.commonui.indicator;

/**
 * Linear interpolation between a start and an end value at a fraction of the animation.
 */
public final class ValueEvaluator {

    private ValueEvaluator() {
    }

    public static float evaluateFloat(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }

    public static int evaluateInt(int start, int end, float fraction) {
        return (int) (start + fraction * (end - start));
    }
}
