/*
 * Gives callers one animation API over interchangeable back ends. AnimatorCompat forwards every
 * control and query call unchanged to the AnimatorImpl it wraps, and that back end does the actual
 * timing. Callbacks are adapted in the other direction, so listeners registered through
 * setCallback and setUpdateCallback receive this wrapper rather than the back end. AnimatorFactory
 * lets code obtain a ready wrapper without knowing which AnimatorImpl it holds.
 * AnimatorCallbackAdapter supplies empty methods so a caller overrides only the events it needs.
 */
package com.drabevan.commonui.indicator;

import android.view.animation.Interpolator;

import androidx.annotation.NonNull;

/**
 * Wrapper class for animation control
 */
public class AnimatorCompat {
    /**
     * Back end that owns all timing state; it is final, so a wrapper stays bound to one
     * implementation for its whole life.
     */
    public final AnimatorImpl animator;

    public AnimatorCompat(AnimatorImpl impl) {
        this.animator = impl;
    }

    /**
     * Each call adds one more listener to the back end rather than replacing earlier ones, so
     * calling it twice delivers every event twice. A null callback is handed on as a null
     * listener, and the back end decides what that means.
     */
    public void setCallback(final AnimatorCallback callback) {
        if (callback != null) {
            animator.addListener(new AnimatorImpl.AnimationListener() {
                @Override
                public void onAnimationCancel() {
                    callback.onAnimationCancel2(AnimatorCompat.this);
                }

                @Override
                public void onAnimationEnd() {
                    callback.onAnimationEnd2(AnimatorCompat.this);
                }

                @Override
                public void onAnimationStart() {
                    callback.onAnimationStart2(AnimatorCompat.this);
                }
            });
        } else {
            animator.addListener(null);
        }
    }

    /**
     * Same pattern as setCallback, for per-frame updates; each call adds another update listener,
     * and the callback receives this wrapper so it can read the animated values.
     */
    public void setUpdateCallback(final AnimatorUpdateCallback callback) {
        if (callback != null) {
            animator.addUpdateListener(new AnimatorImpl.AnimationUpdateListener() {
                @Override
                public void onUpdate() {
                    callback.onUpdate(AnimatorCompat.this);
                }
            });
        } else {
            animator.addUpdateListener(null);
        }
    }

    public interface AnimatorFactory {
        @NonNull
        AnimatorCompat createAnimator();
    }

    /**
     * Contract every back end fulfils; the int and float values read back are derived from the
     * from/to pair given through setIntValues or setFloatValues.
     */
    public abstract static class AnimatorImpl {
        public abstract void start();

        public abstract void cancel();

        public abstract void end();

        public abstract boolean isRunning();

        public abstract void setInterpolator(Interpolator value);

        public abstract void addListener(AnimationListener listener);

        public abstract void addUpdateListener(AnimationUpdateListener listener);

        public abstract float getAnimatedFraction();

        public abstract int getAnimatedIntValue();

        public abstract float getAnimatedFloatValue();

        public abstract void setIntValues(int from, int to);

        public abstract void setFloatValues(float from, float to);

        public abstract void setDuration(long duration);

        public abstract long getDuration();

        public interface AnimationListener {
            void onAnimationCancel();

            void onAnimationEnd();

            void onAnimationStart();
        }

        public interface AnimationUpdateListener {
            void onUpdate();
        }
    }

    /**
     * Event methods carry a 2 suffix and receive the wrapper that raised the event.
     */
    public interface AnimatorCallback {
        void onAnimationCancel2(AnimatorCompat animator);

        void onAnimationEnd2(AnimatorCompat animator);

        void onAnimationStart2(AnimatorCompat animator);
    }

    public interface AnimatorUpdateCallback {
        void onUpdate(AnimatorCompat animator);
    }


    /**
     * Empty implementation to subclass when only some of the three events matter.
     */
    public static class AnimatorCallbackAdapter implements AnimatorCallback {

        @Override
        public void onAnimationCancel2(AnimatorCompat animator) {
        }

        @Override
        public void onAnimationEnd2(AnimatorCompat animator) {
        }

        @Override
        public void onAnimationStart2(AnimatorCompat animator) {
        }
    }

    /**
     * The methods from here on delegate straight to the back end and add no logic of their own.
     */
    public void cancel() {
        this.animator.cancel();
    }

    public void end() {
        this.animator.end();
    }

    public float getAnimatedFloatValue() {
        return this.animator.getAnimatedFloatValue();
    }

    public float getAnimatedFraction() {
        return this.animator.getAnimatedFraction();
    }

    public int getAnimatedIntValue() {
        return this.animator.getAnimatedIntValue();
    }

    public long getDuration() {
        return this.animator.getDuration();
    }

    public boolean isRunning() {
        return this.animator.isRunning();
    }

    public void setDuration(long durationMs) {
        this.animator.setDuration(durationMs);
    }

    public void setFloatValues(float from, float to) {
        this.animator.setFloatValues(from, to);
    }

    public void setIntValues(int from, int to) {
        this.animator.setIntValues(from, to);
    }

    public void setInterpolator(Interpolator value) {
        this.animator.setInterpolator(value);
    }

    public void start() {
        this.animator.start();
    }
}
