/*
 * Image view that turns its drawable in fixed steps to act as a loading spinner. A single Runnable
 * advances rotation and reposts itself every frameDelay ms while spinning is true, and onDraw
 * rotates the canvas by that angle. Attach, detach and visibility changes start and stop the loop.
 * Optionally the loop runs until the angle completes a full turn, then stops and calls an
 * OnFinishListener.
 */
package com.drabevan.ir.common.ui.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.drabevan.ir.R;

public class LumiIrSpinView extends AppCompatImageView {

    public static final int DEFAULT_IMAGE_RES = R.mipmap.lumi_ir_iv_spinner;

    public int spinImageRes;

    public float rotation;

    /**
     * Steps per full turn, read from XML with 12 as the default. It must be positive: zero makes
     * 1000 / frameCount throw ArithmeticException.
     */
    public int frameCount;
    // 一圈12针，1秒1圈
    public int customFrameTime = -1;

    public int frameDelay;

    public boolean stopAfterWholeTurn = false;// 转完一整圈后再停止

    public OnFinishListener finishCallback;

    public Runnable spinRunnable;

    public boolean resetDegreeOnShow = true;// 每次显示都重置degree

    public boolean spinning;

    public int lastVisibility = -1;

    public LumiIrSpinView(Context context) {
        this(context, null);
    }

    public LumiIrSpinView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.lumi_ir_SpinView);
        spinImageRes = a.getResourceId(R.styleable.lumi_ir_SpinView_lumi_ir_spin_view_res_id, DEFAULT_IMAGE_RES);
        frameCount = a.getInteger(R.styleable.lumi_ir_SpinView_lumi_ir_spin_view_frame_count, 12);
        init();
        a.recycle();
    }




    private void init() {
        setImageResource(spinImageRes);

        // customFrameTime is still -1 when the constructor calls init, so the delay is 1000 /
        // frameCount. With 12 frames that gives 83 ms per 30-degree step, about one turn a second.
        frameDelay = customFrameTime < 0 ? 1000 / frameCount : customFrameTime;
        spinRunnable = new Runnable() {

            @Override
            public void run() {
                rotation += 360.0F / frameCount;
                //如果要转够一整圈后再停止
                if (stopAfterWholeTurn && rotation >= 360) {
                    rotation = 0;
                    stopAfterWholeTurn = false;
                    invalidate();
                    if (null != finishCallback) {
                        finishCallback.onFinish();
                    }
                } else {
                    // Wraps the angle back into range, e.g. 330 + 30 = 360 becomes 0.
                    rotation = rotation < 360 ? rotation : rotation - 360;
                    invalidate();
                    if (spinning) {
                        postDelayed(this, frameDelay);
                    }
                }
            }
        };

    }

    public boolean isStopAfterWholeTurn() {
        return stopAfterWholeTurn;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        spinning = true;
        post(spinRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        spinning = false;
        super.onDetachedFromWindow();
        removeCallbacks(spinRunnable);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Rotates about the centre of the content area, not counting padding: a 100x100 view with
        // 10 px padding turns around (50, 50).
        canvas.rotate(rotation, getPaddingLeft() + width / 2, getPaddingTop() + height / 2);
        super.onDraw(canvas);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        switch (visibility) {
            case GONE:
            case INVISIBLE:
                spinning = false;
                // Hiding also drops a pending whole-turn stop and its callback, so both must be
                // set again after the view is shown.
                finishCallback = null;
                stopAfterWholeTurn = false;
                removeCallbacks(spinRunnable);
                break;
            case VISIBLE:
                // 防止visibility没变化的情况
                if (resetDegreeOnShow || lastVisibility != visibility) {
                    spinning = true;
                    rotation = 0;
                    removeCallbacks(spinRunnable);
                    post(spinRunnable);
                }
                break;
            default:
                break;
        }
        lastVisibility = visibility;
    }

    public void setInitDigree(boolean resetDegreeOnShow) {
        this.resetDegreeOnShow = resetDegreeOnShow;
    }


    public void setStopAfterWholeTurn(boolean stopAfterWholeTurn) {
        this.stopAfterWholeTurn = stopAfterWholeTurn;
    }

    public void setStopAfterWholeTurnCallback(OnFinishListener finishCallback) {
        this.finishCallback = finishCallback;
    }

    /**
     * Also recomputes frameDelay; a negative value falls back to 1000 / frameCount.
     */
    public void setmCusotomFrameTime(int customFrameTime) {
        this.customFrameTime = customFrameTime;
        this.frameDelay = this.customFrameTime < 0 ? 1000 / frameCount : customFrameTime;
    }

    /**
     * Changes only the step angle; frameDelay keeps its old value until setmCusotomFrameTime is
     * called.
     */
    public void setmFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
