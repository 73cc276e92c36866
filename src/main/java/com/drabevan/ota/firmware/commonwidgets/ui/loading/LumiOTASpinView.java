/*
 * Spins an image by redrawing it rotated a fixed step at fixed intervals. A single Runnable
 * advances rotateAngle by 360/frameCount, invalidates, and reposts itself every frameTime ms while
 * running is true. onDraw applies that angle around the content center. Attaching or becoming
 * visible starts the loop, and detaching or hiding stops it. With stopAfterWholeTurn set, the loop
 * ends after a full turn and calls finishListener.
 */
package com.drabevan.ota.firmware.commonwidgets.ui.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.drabevan.ota.R;

public class LumiOTASpinView extends AppCompatImageView {
    public static final int SPIN_IMAGE_RES = R.mipmap.lumi_ota_iv_spinner;

    // 用于实现动画的runnable 每次runnable执行，就改变一次视图的旋转角度
    public Runnable spinRunnable;

    /**
     * Kept within [0, 360) by subtracting 360 after each step. It is reset to 0 on becoming
     * visible and after a stopped whole turn.
     */
    public float rotateAngle;
    // 图片资源
    public int resId;
    // 顺时针旋转的帧数
    public int frameCount;
    // 图片帧移的间距
    public int frameTime;

    // 自定义每帧动画的时间
    public int customFrameTime = -1;

    // 为true时，转满一圈后停止
    public boolean stopAfterWholeTurn = false;

    // 为true时，每次变为可见都将旋转角度归零并重新开始；为false时仅在可见性变化时才重新开始
    public boolean initDegree = true;

    // 记录最后一次setVisibility的可见性
    public int lastVisibility = -1;

    public interface FinishListener{
        void onFinish();
    }

    public FinishListener finishListener;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 每次view被添加到视图树中时，就post启动runnable 进行旋转动画
        running = true;
        post(spinRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        // 每次view从视图树中移除时，就将running改为false，停止runnable runnable就无法执行，view会停止进行绘制
        running = false;
        super.onDetachedFromWindow();
        removeCallbacks(spinRunnable);
    }

    /**
     * The rotation is applied before the image draws, so the bitmap itself turns. The pivot is the
     * center of the padded content area, computed with integer division.
     */
    @Override
    public void onDraw(Canvas canvas) {
        //旋转指定角度
        canvas.rotate(rotateAngle,
                getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2,
                getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2);

        super.onDraw(canvas);
    }

    // 是否动画是正在runnable中执行的
    public boolean running;

    private void init() {
        setImageResource(resId);

        // With the default customFrameTime of -1 the delay comes from the frame count: 12 frames
        // gives 1000 / 12 = 83 ms per 30-degree step, about one turn per second. frameCount must
        // be non-zero here.
        frameTime = customFrameTime;
        if (customFrameTime < 0){
            frameTime = 1000 / frameCount;
        }

        spinRunnable = new Runnable() {
            @Override
            public void run() {
                // The step uses the current frameCount, even if it changed after init.
                rotateAngle += 360.0f / frameCount;
                // 需要转满一圈后停止时，转满一圈就结束并回调
                if (stopAfterWholeTurn && rotateAngle >= 360.0f){
                    // The angle is reset and the flag cleared so a later restart spins normally.
                    // The runnable is not reposted, so the loop ends here until something posts it
                    // again.
                    rotateAngle = 0.0f;
                    stopAfterWholeTurn = false;
                    invalidate();
                    if (finishListener != null){
                        finishListener.onFinish();
                    }
                    return;
                }

                // Wraps past a full turn, e.g. 330 + 30 = 360 becomes 0.
                rotateAngle = rotateAngle < 360.0f ? rotateAngle : rotateAngle - 360.0f;
                invalidate();
                if (running) {
                    postDelayed(this, frameTime); // 在runnable中, 只要view一直存在，那么会不断的将runnable发出 然后执行
                }
            }
        };
    }

    public LumiOTASpinView(Context context) {
        this(context, null);
    }

    public LumiOTASpinView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The one-argument constructor passes null attrs here, in which case every value falls
        // back to its default.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.lumi_ota_SpinView);

        resId = typedArray.getResourceId(R.styleable.lumi_ota_SpinView_lumi_ota_spin_view_res_id,
                SPIN_IMAGE_RES);
        //默认12帧 即每帧旋转30度
        frameCount = typedArray.getInteger(R.styleable.lumi_ota_SpinView_lumi_ota_spin_view_frame_count, 12);

        // init runs after resId and frameCount are read, because it uses both.
        init();

        typedArray.recycle();
    }

    public boolean isStopAfterWholeTurn() {
        return stopAfterWholeTurn;
    }

    public void setStopAfterWholeTurn(boolean stopAfterWholeTurn) {
        this.stopAfterWholeTurn = stopAfterWholeTurn;
    }

    public void setStopAfterWholeTurnCallback(FinishListener finishListener){
        this.finishListener = finishListener;
    }

    /**
     * 设置为true时，每次变为可见都将旋转角度归零并重新开始动画
     */
    public void setInitDigree(boolean initDegree){
        this.initDegree = initDegree;
    }

    /**
     * A negative value restores the delay derived from the frame count. The new delay is used from
     * the next repost onward.
     */
    public void setmCusotomFrameTime(int customFrameTime){
        this.customFrameTime = customFrameTime;
        this.frameTime = customFrameTime;
        if (customFrameTime < 0){
            frameTime = 1000 / frameCount;
        }
    }

    /**
     * Only the step size changes. frameTime keeps its earlier value until setmCusotomFrameTime
     * recomputes it.
     */
    public void setmFrameCount(int frameCount){
        this.frameCount = frameCount;
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding also drops finishListener and stopAfterWholeTurn, so a pending stop-after-turn
        // request does not carry over to the next showing.
        if (visibility == GONE || visibility == INVISIBLE) {
            running = false;
            finishListener = null;
            stopAfterWholeTurn = false;
            removeCallbacks(spinRunnable);
        } else if (visibility == VISIBLE && (initDegree || lastVisibility != visibility)) {
            running = true;
            rotateAngle = 0.0f;
            removeCallbacks(spinRunnable);
            post(spinRunnable);
        }
        lastVisibility = visibility;
    }
}
