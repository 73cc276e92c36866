/*
 * Spins an image about its centre with one rotation animator that repeats a linear turn from 0 to
 * 360 degrees without end. The animator is built once in initView and is started or cancelled by
 * each refreshUI. While rotating is true, the period is the bean's duration in milliseconds, or
 * DEFAULT_DURATION when that is zero or negative. A refresh that finds the animator already
 * running changes its period and keeps it going instead of restarting it.
 */
package com.drabevan.rm.ui.widgets.mainvisual.rotateimganim;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Keep;

import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;
import com.drabevan.rm.ui.common.views.RMImageView;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;
import com.drabevan.rm.widget.RMWidgetBean;

/**
 * An image ("icon") that turns while "rotating" is set, one turn per "duration" ms (a fan's
 * blades).
 */
public final class RotateImageAnimWidget extends RMWidget<RotateImageAnimWidget.Bean> {

    /**
     * Milliseconds per full turn when the data gives no positive duration.
     */
    private static final long DEFAULT_DURATION = 2000;

    private RMImageView ivMain;
    private ObjectAnimator animator;

    public RotateImageAnimWidget(Context context) {
        super(context);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        ivMain = new RMImageView(getContext());
        int size = RMUIPixelUtil.dp2px(200);
        LayoutParams params = new LayoutParams(size, size);
        params.gravity = android.view.Gravity.CENTER;
        addView(ivMain, params);
        return this;
    }

    @Override
    public void initView(View rootView) {
        // Needs ivMain, so it relies on initWidget calling inflateView before initView.
        animator = ObjectAnimator.ofFloat(ivMain, "rotation", 0, 360);
        // Linear timing with infinite repeats keeps the speed constant, with no pause at 360
        // degrees.
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel channel, IRMWidgetCreator creator) {
    }

    @Override
    public void refreshUI(Bean data) {
        ivMain.setImageUrl(data.getIcon());
        if (data.isRotating()) {
            animator.setDuration(data.getDuration() > 0 ? data.getDuration() : DEFAULT_DURATION);
            // Starting again would jump back to 0 degrees, so an animator that is already running
            // is left alone.
            if (!animator.isStarted()) {
                animator.start();
            }
        } else {
            // Cancelling stops the image at its current angle; the next start begins again from 0
            // degrees.
            animator.cancel();
        }
    }

    @Keep
    public static final class Bean extends RMWidgetBean {
        private String icon;
        private boolean rotating;
        private long duration;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public boolean isRotating() {
            return rotating;
        }

        public void setRotating(boolean rotating) {
            this.rotating = rotating;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }
    }
}
