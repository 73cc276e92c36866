/*
 * Turns media timestamps into smoothed release times in nanoseconds. smoothTime anchors media time
 * to System.nanoTime at a first sample. Once MIN_SAMPLES distinct timestamps have stayed within
 * MAX_JITTER_NS of wall-clock progress, it derives each value from the average step since the
 * anchor; any larger drift re-anchors and returns raw system time. When a refresh rate is known,
 * results are snapped to a vsync grid built from the last Choreographer frame time, which a
 * shared, reference-counted VsyncSource records on its own HandlerThread.
 */
package app.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Choreographer;
import android.view.WindowManager;

/**
 * Smooth time from system clock, based on the fact that frames tend to be a
 * fixed period and taking into account the Choreographer's frame callback times
 * (which give us the actual frame boundaries).
 */
@TargetApi(16)
public final class VsyncSmoother {

    /**
     * The maximum amount by which to allow smoothed values to drift from
     * unsmoothed values.
     */
    public static final long MAX_JITTER_NS = (long) 20 * 1000 * 1000;

    /**
     * The minimum number of samples for which the smoothed values must be
     * within MAX_JITTER_NS of the unsmoothed values before we consider the
     * period/phase to have been successfully determined.
     */
    public static final int MIN_SAMPLES = 6;

    // Marks an unknown display refresh rate, which turns vsync alignment off.
    public static final double UNKNOWN_RATE = -1;

    /**
     * 抖动最多允许占帧周期的百分比
     *
     */
    public static final long JITTER_PERCENT = 80;

    // Delay before the next frame callback is requested.
    public static final long REPOST_DELAY = 500L;

    /**
     * The singleton's constructor starts a HandlerThread and queues MSG_INIT, so
     * Choreographer.getInstance runs on that looper before any queued start or stop. refCount is
     * only changed by messages handled on that one thread.
     */
    public static final class VsyncSource implements Choreographer.FrameCallback, Handler.Callback {

        public static final int MSG_INIT = 0;
        public static final int MSG_START = 1;
        public static final int MSG_STOP = 2;

        public static final VsyncSource INSTANCE = new VsyncSource();

        /**
         * Volatile because smoothTime reads it on the caller's thread; 0 means no frame has been
         * seen since the last full release, which turns grid alignment off.
         */
        public volatile long lastFrameNanos;

        public int refCount;
        public Choreographer choreographer;
        public final Handler handler;
        public final HandlerThread thread;

        public static VsyncSource getInstance() {
            return INSTANCE;
        }

        public VsyncSource() {
            thread = new HandlerThread("ChoreographerOwner:Handler");
            thread.start();
            handler = new Handler(thread.getLooper(), this);
            handler.sendEmptyMessage(MSG_INIT);
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT:
                    initChoreographer();
                    return true;
                case MSG_START:
                    acquire();
                    return true;
                case MSG_STOP:
                    release();
                    return true;
            }
            return false;
        }

        public void requestStart() {
            handler.sendEmptyMessage(MSG_START);
        }

        public final void acquire() {
            refCount++;
            // Only the first reference registers the frame callback; further references just add
            // to the count.
            if (refCount == 1) {
                choreographer.postFrameCallback(this);
            }
        }

        public final void initChoreographer() {
            choreographer = Choreographer.getInstance();
        }

        @Override
        public void doFrame(long frameTimeNanos) {
            lastFrameNanos = frameTimeNanos;
            // Re-posts itself with a 500 ms delay rather than every frame, so lastFrameNanos is
            // refreshed about twice a second; alignment only needs one frame boundary, because the
            // grid extends from it by the period.
            choreographer.postFrameCallbackDelayed(this, REPOST_DELAY);
        }

        public void requestStop() {
            handler.sendEmptyMessage(MSG_STOP);
        }

        public final void release() {
            refCount--;
            // The last release removes the callback and zeroes lastFrameNanos, so smoothTime stops
            // aligning to a stale frame time.
            if (refCount == 0) {
                choreographer.removeFrameCallback(this);
                lastFrameNanos = 0L;
            }
        }

    }

    public final boolean useSync;
    public final VsyncSource source;
    public final long framePeriodNanos;
    public final long jitterLimit;

    public boolean started;
    public long anchorTime;
    public long anchorInput;
    public long sampleCount;
    public long lastInputNanos;
    public long lastOutput;
    public long anchorOutput;

    public VsyncSmoother(Context context) {
        this(getRefreshRate2(context));
    }

    public VsyncSmoother() {
        this(UNKNOWN_RATE);
    }

    public VsyncSmoother(double refreshRate) {
        // UNKNOWN_RATE turns vsync work off: there is no source, and the period and jitter limit
        // are -1. At 60 Hz framePeriodNanos is 1e9 / 60 = 16,666,666 ns.
        useSync = (refreshRate != UNKNOWN_RATE);
        if (useSync) {
            source = VsyncSource.getInstance();
            framePeriodNanos = (long) (1E9 / refreshRate);
            jitterLimit = framePeriodNanos * JITTER_PERCENT / 100;
        } else {
            source = null;
            framePeriodNanos = -1;
            jitterLimit = -1;
        }
    }

    // Snaps time to the nearest point of the grid of period timePeriod through anchor.
    public static long alignToGrid(
            long time, long anchor, long timePeriod) {
        // Division truncates toward zero, so the branch below corrects both sides. With anchor
        // 1000 and period 100, time 1234 gives neighbours 1200 and 1300 and returns 1200; time 950
        // gives 900 and 1000, a tie that returns the lower value, 900.
        long steps = (time - anchor) / timePeriod;
        long t1 = anchor + steps * timePeriod;
        long t2;
        if (time > t1) {
            t2 = t1 + timePeriod;
        } else {
            t2 = t1;
            t1 -= timePeriod;
        }
        long diff1 = time - t1;
        long diff2 = t2 - time;
        return (diff1 <= diff2) ? t1 : t2;
    }

    public static double getRefreshRate2(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Falls back to UNKNOWN_RATE when there is no default display, which turns vsync alignment
        // off.
        return manager.getDefaultDisplay() != null ? manager.getDefaultDisplay().getRefreshRate() : UNKNOWN_RATE;
    }

    public long smoothTime(long outputMicros, long systemNanoTime) {
        long input = outputMicros * 1000;

        // Smoothed value.
        long result;
        // Value handed back to the caller.
        long output;
        if (started) {
            // lastInputNanos holds the previous outputMicros; only a new timestamp counts as a
            // sample and moves anchorOutput to the previous smoothed value, so a repeated
            // timestamp gives the same result again.
            if (outputMicros != lastInputNanos) {
                sampleCount++;
                anchorOutput = lastOutput;
            }
            if (sampleCount >= MIN_SAMPLES) {
                // Adds the average step since the anchor to the previous result. With inputs
                // 33,333 µs apart, input - anchorTime is 199,998,000 ns at the sixth sample, an
                // average of 33,333,000, so result lands on the new input.
                long longTerm = (input - anchorTime) / sampleCount;
                result = anchorOutput + longTerm;
                if (!deviatesFromAnchor(result, systemNanoTime)) {
                    output = anchorInput - anchorTime + result;
                } else {
                    // Sudden drift. Don't try and recover.
                    result = input;
                    output = systemNanoTime;
                    started = false;
                }
            } else {
                result = input;
                output = systemNanoTime;
                // Before there are enough samples the raw system time is returned, but a drift
                // over MAX_JITTER_NS still re-anchors at this sample.
                if (deviatesFromAnchor(result, systemNanoTime)) {
                    // Sudden drift. Don't start.
                    started = false;
                }
            }
        } else {
            result = input;
            output = systemNanoTime;
        }

        // First sample, or recovering from this one.
        if (!started) {
            started = true;
            anchorTime = input;
            anchorInput = systemNanoTime;
            onSyncReset();
            sampleCount = 0;
        }

        lastInputNanos = outputMicros;
        lastOutput = result;
        if (source != null) {
            if (source.lastFrameNanos != 0) {
                output = alignToGrid(output, source.lastFrameNanos, framePeriodNanos);
            }
        }
        return output;
    }

    public void onSyncReset() {
    }

    public void start() {
        if (useSync) {
            source.requestStop();
        }
    }

    public void stop() {
        started = false;
        if (useSync) {
            source.requestStart();
        }
    }

    public long getPeriod() {
        return framePeriodNanos;
    }

    /**
     * Compares wall-clock time since the anchor with media time since the anchor; a gap of more
     * than 20 ms in either direction counts as a deviation.
     */
    public final boolean deviatesFromAnchor(long time, long systemNanoTime) {
        long realDiff = systemNanoTime - anchorInput;
        long inputDiff = time - anchorTime;
        return Math.abs(realDiff - inputDiff) > MAX_JITTER_NS;
    }

}
