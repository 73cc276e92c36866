/*
 * Runs a frame-by-frame animation by posting messages to the main thread instead of using a
 * platform animator. start resets the fraction and calls beginAnimation, which records the start
 * time, fires one update and the start event, and posts frameRunnable. Each onFrame divides
 * elapsed time by duration, clamps the result to 0..1, applies the interpolator, stores it as
 * fraction and notifies the update listeners. It then reposts itself every FRAME_DELAY_MS until
 * the duration has passed. cancel and end stop the loop by clearing running and removing the
 * pending runnable, and int and float values are computed on demand from the stored pairs and the
 * current fraction.
 */
package com.drabevan.commonui.indicator;

import android.animation.TimeInterpolator;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * Frame-by-frame animator driven by the main thread handler.
 */
public class HandlerAnimator extends AnimatorCompat.AnimatorImpl {

    /**
     * Shared by all instances; frames are posted to the main looper, so onFrame and the listeners
     * it notifies run on the main thread.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * 1000 / 10 gives at most about 100 frames per second; a posted frame can run later than this,
     * never sooner.
     */
    public static final int FRAME_DELAY_MS = 10;
    public static final int DEFAULT_DURATION_MS = 200;

    /**
     * From/to pairs with the start at index 0 and the end at index 1; they are only read by the
     * value getters.
     */
    public final int[] intValues = new int[2];
    public final float[] floatValues = new float[2];
    public long duration = DEFAULT_DURATION_MS;

    public boolean running;
    public Interpolator interpolator;
    /**
     * Progress after interpolation; start sets it to 0, each frame updates it, and end forces it
     * to 1.
     */
    public float fraction;
    public long startTime;
    /**
     * Created on the first add; while null there are no listeners and the notify methods do
     * nothing.
     */
    public ArrayList<AnimationListener> listeners;
    public ArrayList<AnimationUpdateListener> updateListeners;

    /**
     * One reusable runnable, so removeCallbacks can find and drop the frame that is still pending.
     */
    public final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            onFrame();
        }
    };

    @Override
    public void addListener(AnimationListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        listeners.add(listener);
    }

    @Override
    public void addUpdateListener(AnimationUpdateListener listener) {
        if (updateListeners == null) {
            updateListeners = new ArrayList<>();
        }

        updateListeners.add(listener);
    }

    @Override
    public void cancel() {
        // Fires cancel and then end even when nothing is running, unlike end(), which does nothing
        // in that case; the fraction keeps its last value.
        running = false;
        MAIN_HANDLER.removeCallbacks(frameRunnable);
        notifyCancel();
        notifyEnd();
    }

    /**
     * Jumps straight to fraction 1 without the interpolator and sends one last update before the
     * end event; when not running it does nothing.
     */
    @Override
    public void end() {
        if (running) {
            running = false;
            MAIN_HANDLER.removeCallbacks(frameRunnable);
            fraction = 1f;
            notifyUpdate();
            notifyEnd();
        }
    }

    @Override
    public float getAnimatedFloatValue() {
        return ValueEvaluator.evaluateFloat(floatValues[0], floatValues[1], getAnimatedFraction());
    }

    @Override
    public float getAnimatedFraction() {
        return fraction;
    }

    @Override
    public int getAnimatedIntValue() {
        return ValueEvaluator.evaluateInt(intValues[0], intValues[1], getAnimatedFraction());
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setDuration(long durationMs) {
        duration = durationMs;
    }

    @Override
    public void setFloatValues(float from, float to) {
        floatValues[0] = from;
        floatValues[1] = to;
    }

    @Override
    public void setIntValues(int from, int to) {
        intValues[0] = from;
        intValues[1] = to;
    }

    @Override
    public void setInterpolator(Interpolator value) {
        interpolator = value;
    }

    @Override
    public void start() {
        // A second start while running is ignored, so the clock is not restarted.
        if (running) {
            return;
        }

        // The default interpolator stays stored and is used by later runs as well.
        if (interpolator == null) {
            interpolator = new AccelerateDecelerateInterpolator();
        }

        running = true;
        fraction = 0f;
        beginAnimation();
    }

    public final void notifyCancel() {
        int count;

        // notify cancel
        if (listeners != null) {
            // Size is read once before the loop, so a listener added during dispatch is not called
            // in this round; the other notify methods work the same way.
            count = listeners.size();

            for (int i = 0; i < count; i++) {
                listeners.get(i).onAnimationCancel();
            }
        }
    }

    public final void notifyEnd() {
        int count;

        // notify end
        if (listeners != null) {
            count = listeners.size();

            for (int i = 0; i < count; i++) {
                listeners.get(i).onAnimationEnd();
            }
        }
    }

    public final void notifyStart() {
        int count;

        // notify start
        if (listeners != null) {
            count = listeners.size();

            for (int i = 0; i < count; i++) {
                listeners.get(i).onAnimationStart();
            }
        }
    }

    public final void notifyUpdate() {
        int count;

        // notify update
        if (updateListeners != null) {
            count = updateListeners.size();

            for (int i = 0; i < count; i++) {
                updateListeners.get(i).onUpdate();
            }
        }
    }

    /**
     * Sends an update at fraction 0 before the start event so listeners can draw the initial
     * state; the first computed frame follows FRAME_DELAY_MS later.
     */
    public final void beginAnimation() {
        startTime = SystemClock.uptimeMillis();
        notifyUpdate();
        notifyStart();
        MAIN_HANDLER.postDelayed(frameRunnable, FRAME_DELAY_MS);
    }

    public final void onFrame() {
        if (running) {
            // Example: with duration 200 and 50 ms elapsed this gives 0.25, and at 260 ms the raw
            // 1.3 is clamped to 1. With duration 0 and any elapsed time the result is infinity,
            // which clamps to 1.
            float f = (SystemClock.uptimeMillis() - startTime) / ((float) duration);
            f = RangeUtils.clamp(f, 0f, 1f);

            // Interpolator extends TimeInterpolator; the null check covers setInterpolator(null)
            // called after start has filled in the default.
            TimeInterpolator timeInterpolator = interpolator;
            if (timeInterpolator != null) {
                f = timeInterpolator.getInterpolation(f);
            }

            fraction = f;
            notifyUpdate();
            // Checked after the update, so listeners see the final fraction before the end event
            // arrives.
            if (SystemClock.uptimeMillis() >= startTime + duration) {
                running = false;
                notifyEnd();
            }
        }

        // Read again after the block because an update or end listener may have called cancel or
        // end; in that case no further frame is posted.
        if (running) {
            MAIN_HANDLER.postDelayed(frameRunnable, FRAME_DELAY_MS);
        }
    }
}
