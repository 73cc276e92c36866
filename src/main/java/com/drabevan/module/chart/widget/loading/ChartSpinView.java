/*
 * An image view that spins its drawable in steps, turning it by 360/frameCount degrees per frame
 * around the padded content center. One Runnable advances the angle, redraws and posts itself
 * again; attaching or showing the view starts it, and detaching or hiding cancels it. When
 * stop-after-whole-turn is set, the task returns to zero after a full turn, fires the finish
 * callback once and stops reposting.
 */
package com.drabevan.module.chart.widget.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.drabevan.module.chart.R;

public class ChartSpinView extends AppCompatImageView {
    private float rotation;
    private int frameCount; // 圆动画一圈分为多少帧;
    /**
     * A negative value means the frame delay comes from frameCount instead.
     */
    private int customFrameTime  = -1;
    private boolean stopAfterWholeTurn = false; // true:转动一圈后停止；false:一直转动；
    private FinishCallback finishCallback;
    private boolean attached; // 是否 attached;
    private boolean resetOnShow = true; // 在显示时重置角度；
    /**
     * Starts at -1 so that the first VISIBLE event always restarts the spin.
     */
    private int lastVisibility = -1;
    private int spinResId;

    public static final int defaultSpinnerRes = R.drawable.chart_iv_spinner;
    private int frameTime;
    private Runnable spinTask;

    public interface FinishCallback {
        void onFinish();
    }

    public ChartSpinView(Context context) {
        this(context, null);
    }

    public ChartSpinView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.chart_SpinView);
        spinResId = a.getResourceId(R.styleable.chart_SpinView_chart_spin_view_res_id, defaultSpinnerRes);
        // Defaults to 12 frames, which is 30 degrees per step.
        frameCount = a.getInteger(R.styleable.chart_SpinView_chart_spin_view_frame_count, 12);
        // Must run after frameCount is read, since the frame delay is derived from it.
        init();
        a.recycle();
    }

    private void init() {
        setImageResource(spinResId);
        frameTime = customFrameTime;
        if (frameTime < 0) {
            // With 12 frames this is 1000/12 = 83 ms per frame by integer division, about one turn
            // per second.
            frameTime = 1000 / frameCount;
        }
        spinTask = new Runnable() {

            @Override
            public void run() {
                rotation += 360.0F / frameCount;
                // 停止态时转满一圈后停止动画，否则继续转动
                if (stopAfterWholeTurn && rotation >= 360) {
                    // With 12 frames, the twelfth step reaches 360, so the angle resets and the
                    // flag clears. Returning here skips the repost, which ends the loop.
                    rotation = 0;
                    stopAfterWholeTurn = false;
                    invalidate();

                    if (finishCallback != null) {
                        finishCallback.onFinish();
                    }
                    return;
                } else {
                    // Wraps the angle back into the range 0 to 360.
                    rotation = rotation < 360 ? rotation : rotation - 360;
                    invalidate();
                }
                // Reposts only while attached, so the loop dies once the view is detached or
                // hidden.
                if (attached) {
                    postDelayed(this, frameTime);
                }
            }
        };
    }

    /** 是否是结束动画停态 */
    public boolean isStopAfterWholeTurn() {
        return stopAfterWholeTurn;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        post(spinTask);
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
        removeCallbacks(spinTask);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rotating the canvas before the image draws makes the drawable spin in place around its
        // content center.
        canvas.rotate(rotation,
                getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2,
                getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2);

        super.onDraw(canvas);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            // With resetOnShow off, the spin restarts only on a real change to VISIBLE.
            if (resetOnShow || lastVisibility != visibility) {
                attached = true;
                rotation = 0;
                // Removing first keeps a second loop from running alongside and doubling the
                // speed.
                removeCallbacks(spinTask);
                post(spinTask);
            }
        } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
            attached = false;
            // Hiding drops any pending whole-turn stop, so its callback never fires later.
            finishCallback = null;
            stopAfterWholeTurn = false;
            removeCallbacks(spinTask);
        }
        lastVisibility = visibility;
    }

    public void setInitDigree(boolean initDigree) {
        resetOnShow = initDigree;
    }

    public void setStopAfterWholeTurn(boolean isStopAfterWholeTurn) {
        this.stopAfterWholeTurn = isStopAfterWholeTurn;
    }

    public void setStopAfterWholeTurnCallback(FinishCallback spinViewCallBack) {
        this.finishCallback = spinViewCallBack;
    }

    public void setmCusotomFrameTime(int mCusotomFrameTime) {
        this.customFrameTime = mCusotomFrameTime;
        // The next repost uses this delay. A negative value reverts to the derived one.
        this.frameTime = mCusotomFrameTime;
        if (mCusotomFrameTime < 0) {
            frameTime = 1000 / frameCount;
        }
    }

    public void setmFrameCount(int mFrameCount) {
        // Changes the step angle from the next frame on. The delay keeps its current value.
        this.frameCount = mFrameCount;
    }
}
