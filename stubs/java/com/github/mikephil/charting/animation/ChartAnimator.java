// Stand-in for MPAndroidChart 3.1.0 (JitPack only): the phases (0..1) that animate a chart in.
package com.github.mikephil.charting.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

public class ChartAnimator {
    private AnimatorUpdateListener mListener;
    protected float mPhaseY = 1f;
    protected float mPhaseX = 1f;

    public ChartAnimator(AnimatorUpdateListener listener) {
        mListener = listener;
    }

    private ObjectAnimator xAnimator(int duration) {
        // This stub has no setPhaseX or setPhaseY, so the animator finds no setter and both phases
        // stay 1; in MPAndroidChart those setters move them from 0 to 1.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "phaseX", 0f, 1f);
        animatorX.setDuration(duration);
        return animatorX;
    }

    private ObjectAnimator yAnimator(int duration) {
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "phaseY", 0f, 1f);
        animatorY.setDuration(duration);
        return animatorY;
    }

    public void animateX(int durationMillis) {
        ObjectAnimator animatorX = xAnimator(durationMillis);
        if (mListener != null) {
            animatorX.addUpdateListener(mListener);
        }
        animatorX.start();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        ObjectAnimator xAnimator = xAnimator(durationMillisX);
        ObjectAnimator yAnimator = yAnimator(durationMillisY);
        if (mListener != null) {
            if (durationMillisX > durationMillisY) {
                xAnimator.addUpdateListener(mListener);
            } else {
                yAnimator.addUpdateListener(mListener);
            }
        }
        xAnimator.start();
        yAnimator.start();
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public float getPhaseX() {
        return mPhaseX;
    }
}
