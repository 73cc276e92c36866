/*
 * Image view that turns its drawable in discrete steps around the center of its content area,
 * giving a frame-by-frame spinner. A runnable adds 360/frameCount degrees, redraws, and reposts
 * itself every frameTimeMillis while the view counts as attached. Attaching or becoming visible
 * starts it; detaching or hiding stops it. When stopAfterWholeTurn is set, the step that reaches
 * 360 degrees resets the angle to zero, calls the finish listener once and stops rescheduling.
 */
package com.drabevan.commonui.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.drabevan.commonui.R;

public class SpinView extends AppCompatImageView {

    public interface OnFinishListener {
        void onFinish();
    }

    public int spinResId;
    public int frameCount;
    /**
     * A negative value means the step delay is derived from frameCount.
     */
    public int customFrameTime = -1;
    /**
     * Delay between steps; with the default 12 frames it is 1000/12 = 83 ms by integer division,
     * so one full turn takes about 996 ms.
     */
    public int frameTimeMillis;
    public Runnable spinRunnable;
    public boolean stopAfterWholeTurn = false;
    public SpinView.OnFinishListener finishListener;

    public float rotateAngle;
    /**
     * Gate for rescheduling; it is cleared on detach or hide, so the runnable stops after its
     * current step.
     */
    public boolean attached;


    public SpinView(Context context) {
        this(context, null);
    }

    public SpinView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.publicSpinView);
        // Falls back to the built-in spinner drawable and to 12 frames when the attributes are
        // absent.
        spinResId = ta.getResourceId(R.styleable.publicSpinView_public_spin_view_res_id, R.drawable.public_iv_spinner);
        frameCount = ta.getInteger(R.styleable.publicSpinView_public_spin_view_frame_count, 12);

        init();
    }

    private void init(){

        setImageResource(spinResId);

        frameTimeMillis = customFrameTime;
        if(frameTimeMillis < 0){
            frameTimeMillis = 1000/frameCount;
        }

        spinRunnable = new Runnable() {
            @Override
            public void run() {
                rotateAngle += 360f / frameCount;
                // Example with 12 frames: the angle reaches 360 on the twelfth step, then resets
                // to 0 and the flag clears. No repost happens, so the spinner stays still until
                // the view is attached or shown again.
                if(stopAfterWholeTurn && rotateAngle >= 360f){
                    rotateAngle = 0f;
                    stopAfterWholeTurn = false;
                    invalidate();

                    if(finishListener != null){
                        finishListener.onFinish();
                    }
                    return;
                }

                // Wraps a full turn back into the range 0 to 360, so the angle never grows without
                // bound.
                rotateAngle = rotateAngle < 360f? rotateAngle : rotateAngle - 360f;

                invalidate();
                if(attached){
                    postDelayed(this,frameTimeMillis);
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
        attached = true;
        post(spinRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
        removeCallbacks(spinRunnable);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rotate around the center of the content area
        canvas.rotate(rotateAngle,getPaddingLeft()+(getWidth()-getPaddingLeft()-getPaddingRight())/2,(getHeight()-getPaddingTop()-getPaddingBottom())/2+getPaddingTop());
        super.onDraw(canvas);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        switch (visibility){
            case VISIBLE:{
                attached = true;
                rotateAngle = 0f;
                removeCallbacks(spinRunnable);
                post(spinRunnable);
            }
            break;
            case INVISIBLE:
            case GONE:{
                attached = false;
                finishListener = null;
                stopAfterWholeTurn = false;
                removeCallbacks(spinRunnable);
            }
            break;
        }
    }

    public void setStopAfterWholeTurn(boolean stopAfterWholeTurn) {
        this.stopAfterWholeTurn = stopAfterWholeTurn;
    }

    public void setStopAfterWholeTurnCallback(SpinView.OnFinishListener listener){
        finishListener = listener;
    }

    /**
     * A negative value restores the delay based on frameCount; the change applies from the next
     * scheduled step.
     */
    public void setmCusotomFrameTime(int customFrameTime) {
        this.customFrameTime = customFrameTime;
        this.frameTimeMillis = customFrameTime;
        if(this.frameTimeMillis < 0){
            this.frameTimeMillis = 1000/frameCount;
        }
    }

    /**
     * Changes only the angle per step; frameTimeMillis keeps its current value.
     */
    public void setmFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }
}
