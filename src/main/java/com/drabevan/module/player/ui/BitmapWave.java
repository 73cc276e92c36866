package com.drabevan.module.player.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The loading wave of the camera players: a water level that rises with the loading progress, its
 * surface a moving sine wave. With custom progress on, the level goes where animateTo drives it and
 * each change of level is reported to the progress listener; otherwise the wave only moves at full height.
 * stop() ends the animation and empties the level for the next loading.
 */
public class BitmapWave extends View {

    public interface ProgressListener {
        void onProgress(float percent);
    }

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private ValueAnimator progressAnimator;
    private ProgressListener progressListener;
    private boolean customProgress;
    private float currentProgress;
    private float phase;

    public BitmapWave(Context context) {
        this(context, null);
    }

    public BitmapWave(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.parseColor("#4D8CFF"));
    }

    public boolean isCustomProgress() {
        return customProgress;
    }

    public void setCustomProgress(boolean customProgress) {
        this.customProgress = customProgress;
        invalidate();
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    /** Raises (or lowers) the level from where it stands to {@code percent} (0..1) over {@code duration} ms. */
    public void animateTo(float percent, long duration) {
        cancelAnimator();
        progressAnimator = ValueAnimator.ofFloat(currentProgress, percent);
        progressAnimator.setDuration(duration);
        progressAnimator.addUpdateListener(animation -> {
            float level = (float) animation.getAnimatedValue();
            // The start reports the level it stands at, which is no step: the lock page drives its next leg from the
            // level reached, and would start it again and again.
            boolean moved = level != currentProgress;
            currentProgress = level;
            phase += 0.2f;
            invalidate();
            if (moved && progressListener != null) {
                progressListener.onProgress(currentProgress);
            }
        });
        progressAnimator.start();
    }

    public void stop() {
        cancelAnimator();
        currentProgress = 0f;
        invalidate();
    }

    private void cancelAnimator() {
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float level = height * (1f - (customProgress ? currentProgress : 1f));
        float amplitude = height / 20f;
        wavePath.reset();
        wavePath.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            wavePath.lineTo(x, level + amplitude * (float) Math.sin(phase + x * 2 * Math.PI / width));
        }
        wavePath.lineTo(width, height);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
    }
}
