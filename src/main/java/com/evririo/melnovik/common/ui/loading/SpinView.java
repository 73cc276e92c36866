/*
 * Rotates its image in fixed steps to act as a spinner. A Runnable adds 360 / frame count degrees,
 * invalidates the view, and reposts itself after the frame time while mAttached is true. onDraw
 * rotates the canvas around the centre of the padded content area. Attaching the view, or making
 * it visible, starts the loop, and detaching or hiding it stops the loop. When the
 * stop-after-whole-turn flag is set, the loop stops at the next full turn and calls the finish
 * listener.
 */
package com.evririo.melnovik.common.ui.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.drabevan.module.foundation.R;

public class SpinView extends AppCompatImageView {

    public static final int DEFAULT_SPIN_RES_ID = R.mipmap.iv_spinner;

    /**
     * The frame count defaults to 12 from the attributes, and the frame time defaults to 1000 /
     * frame count ms, so one turn lasts about a second. For example, 12 frames give 83 ms per step
     * with integer division and 30 degrees per step.
     */
    public int mFrameCount;
    public int mCusotomFrameTime = -1;// 以毫秒为单位
    public int mFrameTime;// 以毫秒为单位

    public Runnable mRunnable;

    public float mDegree;

    public int mResId;

    /**
     * A one-shot flag that the runnable clears when it stops at a full turn.
     */
    public boolean mStopAfterWholeTurn = false;
    public OnFinishListener mFinishCallback;
    //需要默认可旋转
    public boolean initDegree = true;

    /**
     * Gates the repost, so clearing it ends the loop after the current step.
     */
    public boolean mAttached;

    /**
     * 获取转完一圈后是否立即停止的标志
     */
    public boolean isStopAfterWholeTurn() {
        return mStopAfterWholeTurn;
    }

    /**
     * 设置转圈停止标志
     *
     * @param stopAfterWholeTurn 是否立即停止
     */
    public void setStopAfterWholeTurn(boolean stopAfterWholeTurn) {
        this.mStopAfterWholeTurn = stopAfterWholeTurn;
    }

    /**
     * 设置转完一圈时的回调
     *
     * @param finishCallback 回调实例
     */
    public void setStopAfterWholeTurnCallback(OnFinishListener finishCallback) {
        this.mFinishCallback = finishCallback;
    }

    /**
     * A negative value restores the default of 1000 / mFrameCount using the current count, so set
     * the frame count first. A count of zero would make this division throw an
     * ArithmeticException.
     */
    public void setmCusotomFrameTime(int customFrameTime) {
        this.mCusotomFrameTime = customFrameTime;
        mFrameTime = customFrameTime;
        if (customFrameTime < 0) {
            mFrameTime = 1000 / mFrameCount;
        }
    }

    /**
     * The step angle changes at once because the runnable reads mFrameCount each time, but
     * mFrameTime is not recomputed here.
     */
    public void setmFrameCount(int frameCount) {
        this.mFrameCount = frameCount;
    }

    public SpinView(Context context) {
        this(context, null);
    }

    public SpinView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The attributes are read before init, which needs mResId and mFrameCount, and the
        // TypedArray is recycled afterwards.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SpinView);
        mResId = array.getResourceId(R.styleable.SpinView_spin_view_res_id,
                    DEFAULT_SPIN_RES_ID);
        mFrameCount = array.getInteger(R.styleable.SpinView_spin_view_frame_count, 12);
        init();
        array.recycle();
    }

    private void init() {
        setImageResource(mResId);
        // mCusotomFrameTime is still -1 during construction, so the default frame time is used
        // here.
        mFrameTime = mCusotomFrameTime >= 0 ? mCusotomFrameTime : (1000 / mFrameCount);
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // With 12 frames each run adds 30 degrees, so the twelfth run reaches 360.
                mDegree += 360f / mFrameCount;// 自身的角度改变
                // When the flag is set, a full turn resets the angle to 0, clears the flag,
                // redraws, calls the callback, and returns without reposting. The spinner stays
                // still until an attach or a visibility change posts it again.
                if (mStopAfterWholeTurn && mDegree >= 360f) {
                    mDegree = 0;
                    mStopAfterWholeTurn = false;
                    invalidate();

                    if (mFinishCallback != null) {
                        mFinishCallback.onFinish();
                    }

                    return;
                }

                // Wraps the angle back into the range 0 to 360 so the float does not keep growing.
                mDegree = (mDegree < 360f) ? mDegree : (mDegree - 360f);
                invalidate();
                if (mAttached) {
                    postDelayed(this, mFrameTime);
                }
            }
        };
    }

    // 当界面被添加到window中时,开始旋转
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        // Starts the loop once the view has a window.
        post(mRunnable);
    }

    // 当界面从window中移除时,停止旋转
    @Override
    public void onDetachedFromWindow() {
        // Clearing the flag stops any further reposts, and removeCallbacks drops the run that is
        // already queued.
        mAttached = false;
        super.onDetachedFromWindow();
        removeCallbacks(mRunnable);
    }

    // 当界面重绘时调用该方法
    @Override
    public void onDraw(Canvas canvas) {
        // Rotates around the centre of the content area inside the padding, so an uneven padding
        // shifts the pivot.
        canvas.rotate(mDegree,
                getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2,
                getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2);
        super.onDraw(canvas);
    }


    /**
     * When true, every VISIBLE event restarts the spin from 0. When false, the spin restarts only
     * if the previously reported visibility differed.
     */
    public void setInitDigree(boolean initDigree){
        this.initDegree = initDigree;
    }

    public int lastVisibility = -1;

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding also drops the finish callback and the stop flag, so a pending one-turn stop
        // never fires after the view is shown again.
        if (visibility == GONE || visibility == INVISIBLE) {
            mAttached = false;
            mFinishCallback = null;
            mStopAfterWholeTurn = false;
            removeCallbacks(mRunnable);
        } else if (visibility == VISIBLE) {
            if (initDegree || lastVisibility != visibility) {
                mAttached = true;
                mDegree = 0;
                // Removing before posting keeps a single chain of runnables running.
                removeCallbacks(mRunnable);
                post(mRunnable);
            }
        }
        // Stored for the initDegree check on the next visibility change.
        lastVisibility = visibility;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
