/*
 * Implements the back end on the platform ValueAnimator. It forwards control and timing calls to
 * one owned instance and wraps that instance's listener and update callbacks in the AnimatorImpl
 * listener interfaces. Animated values come from ValueAnimator itself, based on whichever from/to
 * pair was set last.
 */
package com.drabevan.commonui.indicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

public class ValueAnimatorImpl extends AnimatorCompat.AnimatorImpl {
    /**
     * Created with this object and never replaced, so every listener wrapper added below attaches
     * to this same animator.
     */
    public final ValueAnimator animator = new ValueAnimator();

    @Override
    public void start() {
        this.animator.start();
    }

    @Override
    public void cancel() {
        this.animator.cancel();
    }

    @Override
    public void end() {
        this.animator.end();
    }

    @Override
    public boolean isRunning() {
        return this.animator.isRunning();
    }

    @Override
    public void setInterpolator(Interpolator value) {
        this.animator.setInterpolator(value);
    }

    @Override
    public void addListener(AnimationListener listener) {
        // Each call registers a new platform listener that calls the given listener directly for
        // cancel, end and start, so the listener has to be non-null.
        this.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }
        });
    }

    @Override
    public void addUpdateListener(AnimationUpdateListener listener) {
        // Runs on every animation frame; the ValueAnimator argument is ignored, and listeners read
        // values back through the getters instead.
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator anim) {
                listener.onUpdate();
            }
        });
    }

    @Override
    public float getAnimatedFraction() {
        return this.animator.getAnimatedFraction();
    }

    @Override
    public void setIntValues(int from, int to) {
        this.animator.setIntValues(from, to);
    }

    @Override
    public void setFloatValues(float from, float to) {
        this.animator.setFloatValues(from, to);
    }

    @Override
    public int getAnimatedIntValue() {
        // The boxed value is an Integer only after setIntValues; after setFloatValues it is a
        // Float and this cast throws ClassCastException.
        return (Integer) this.animator.getAnimatedValue();
    }

    @Override
    public float getAnimatedFloatValue() {
        // Mirror of getAnimatedIntValue: valid only after setFloatValues.
        return (Float) this.animator.getAnimatedValue();
    }

    @Override
    public void setDuration(long durationMs) {
        this.animator.setDuration(durationMs);
    }

    @Override
    public long getDuration() {
        return this.animator.getDuration();
    }
}
