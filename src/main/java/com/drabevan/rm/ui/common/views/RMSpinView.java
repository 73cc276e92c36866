/*
 * Shows an image and spins it in steps by rotating the canvas before the image is drawn. One
 * Runnable, posted on the view's own queue, adds 360/mFrameCount degrees and invalidates. It
 * reposts itself after mFrameTime ms while mNeedUpdateView is true. Attaching or becoming visible
 * starts the loop, and detaching or hiding clears the flag and removes queued runs. When
 * isStopAfterWholeTurn is set, the loop ends at the next full turn, resets the angle to zero and
 * calls the callback once.
 */
package com.drabevan.rm.ui.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.drabevan.rm.ui.R;

public class RMSpinView extends AppCompatImageView {
    public static final int DEF_IMG = R.drawable.lumi_rm_iv_spinner;
    /**
     * 图片资源ID
     */
    private int mResId;
    /**
     * 转一圈需要多少帧
     */
    private int mFrameCount;
    /**
     * 定时器频率：毫秒
     */
    private int mFrameTime;
    /**
     * 自定义定时器频率
     */
    private int mCusotomFrameTime = -1;
    /**
     * 当前旋转的角度
     */
    private float mRotateDegrees;

    private boolean isStopAfterWholeTurn = false;

    private SpinViewCallBack mCallback;

    private boolean isInitDigree = true;

    private boolean mNeedUpdateView;
    private Runnable mUpdateViewRunnable;

    public RMSpinView(Context context) {
        this(context, null);
    }

    public RMSpinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RMSpinView);
        mResId = ta.getResourceId(R.styleable.RMSpinView_lumi_rm_spin_view_res_id, DEF_IMG);//默认值
        mFrameCount = ta.getInteger(R.styleable.RMSpinView_lumi_rm_spin_view_frame_count, 12);//默认值

        init();
        ta.recycle();
    }

    private void init() {
        setImageResource(mResId);
        // A negative custom time means none is set, so the delay comes from the frame count: 12
        // frames give 1000 / 12 = 83 ms per frame (integer division) and 30 degrees per step.
        // mFrameCount must not be zero, since it divides both 1000 and 360.
        mFrameTime = mCusotomFrameTime;
        if (mCusotomFrameTime < 0) {
            mFrameTime = 1000 / mFrameCount;
        }

        mUpdateViewRunnable = new Runnable() {
            @Override
            public void run() {
                mRotateDegrees += 360.0f / mFrameCount;
                // The stop is honoured only when the angle reaches or passes 360. The method then
                // returns without reposting, so the image stays at 0 degrees until attaching or a
                // visibility change restarts it.
                if (isStopAfterWholeTurn && mRotateDegrees >= 360f) {
                    mRotateDegrees = 0f;
                    isStopAfterWholeTurn = false;
                    invalidate();
                    if (mCallback != null) {
                        mCallback.onFinish();
                    }
                    return;
                }

                // Keeps the angle under 360, e.g. 330 + 30 = 360 becomes 0.
                mRotateDegrees = mRotateDegrees < 360 ? mRotateDegrees : mRotateDegrees - 360;
                invalidate();
                if (mNeedUpdateView) {
                    postDelayed(this, mFrameTime);
                }
            }
        };
    }

    public boolean isStopAfterWholeTurn() {
        return isStopAfterWholeTurn;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mNeedUpdateView = true;
        post(mUpdateViewRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        // Both guards are needed: clearing the flag stops reposting, and removeCallbacks drops a
        // run that is already queued.
        mNeedUpdateView = false;
        super.onDetachedFromWindow();
        removeCallbacks(mUpdateViewRunnable);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The pivot is the centre of the padded content area, so the image turns in place; integer
        // division makes width 101 with no padding pivot at 50.
        canvas.rotate(mRotateDegrees,
                getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2,
                getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2);
        super.onDraw(canvas);
    }

    /**
     * -1 matches no visibility value, so the first VISIBLE always counts as a change.
     */
    int preVisibility = -1;

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        switch (visibility) {
            case View.VISIBLE:
                // With isInitDigree true this restarts on every VISIBLE report, otherwise only on
                // a real change. Removing before posting keeps one queued copy, since two would
                // double the speed.
                if (isInitDigree || preVisibility != visibility) {
                    mNeedUpdateView = true;
                    mRotateDegrees = 0f;
                    removeCallbacks(mUpdateViewRunnable);
                    post(mUpdateViewRunnable);
                }
                break;

            case View.GONE:
            case View.INVISIBLE:
                // Hiding drops the stop request and its callback, so they must be set again after
                // showing.
                mNeedUpdateView = false;
                mCallback = null;
                isStopAfterWholeTurn = false;
                removeCallbacks(mUpdateViewRunnable);
                break;
        }
        preVisibility = visibility;
    }

    public void setInitDigree(boolean initDigree) {
        isInitDigree = initDigree;
    }

    public void setStopAfterWholeTurn(boolean stopAfterWholeTurn) {
        isStopAfterWholeTurn = stopAfterWholeTurn;
    }

    public void setStopAfterWholeTurnCallback(SpinViewCallBack callBack) {
        this.mCallback = callBack;
    }

    public void setmCusotomFrameTime(int mCusotomFrameTime) {
        this.mCusotomFrameTime = mCusotomFrameTime;
        mFrameTime = mCusotomFrameTime;
        if (mCusotomFrameTime < 0) {
            mFrameTime = 1000 / mFrameCount;
        }
    }

    /**
     * Changes the step angle from the next frame on, while mFrameTime keeps its earlier value.
     */
    public void setmFrameCount(int mFrameCount) {
        this.mFrameCount = mFrameCount;
    }


    public interface SpinViewCallBack {
        void onFinish();
    }
}
