/*
 * Draws a rounded progress track under a RangeSeekBar and fills it from the left edge, in
 * proportion to the left thumb's progress between min and max, clipping the fill to the track's
 * rounded outline. Drawing runs after the parent's own progress bar, and when subEnable is true a
 * tap jumps the progress to the touched spot after the parent has handled the event.
 */
package com.evririo.melnovik.device.devicewidgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import java.util.Arrays;

/**
 * 进度条：在圆角背景上按左侧进度裁剪绘制已选部分
 */
public class NoThumbRangeSeekBar extends RangeSeekBar {
   
    public RectF mProgressRect = new RectF();
    public RectF mBackgroundRect = new RectF();
    public Path mClipPath = new Path();
    public float[] mCornerRadii = new float[8];
    public float mRadius;
    
    public boolean isUseDefaultRadius = true;//是否使用默认圆角【胶囊型】
    public boolean subEnable = true; //控制进度条点击不滑动
    public OnRangeChangedListener rangeChangedListener;
    
    public NoThumbRangeSeekBar(Context context) {
        super(context);
    }

    public NoThumbRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isUseDefaultRadius() {
        return isUseDefaultRadius;
    }

    @Override
    public void onDrawProgressBar(Canvas canvas, Paint mPaint) {
        super.onDrawProgressBar(canvas, mPaint);
        // The capsule radius is taken from the parent once, on the first draw where mRadius is
        // still zero or less; with isUseDefaultRadius false and nothing assigned, every radius
        // stays zero and the track is square.
        if (mRadius <= 0 && isUseDefaultRadius) {
            mRadius = getProgressRadius();
            Arrays.fill(mCornerRadii, mRadius);
        }

        mBackgroundRect.set(getProgressLeft(), getProgressTop(), getProgressRight(), getProgressBottom());
        mPaint.setColor(getProgressDefaultColor());
        canvas.drawRoundRect(mBackgroundRect, mRadius, mRadius, mPaint);

        mClipPath.reset();
        // The clip uses the same rectangle and corner radii as the track, so the square-ended fill
        // below is trimmed to the rounded ends.
        mClipPath.addRoundRect(mBackgroundRect, mCornerRadii, Path.Direction.CCW);
        canvas.clipPath(mClipPath);
        float currProgress = getLeftSeekBar().getProgress();
        float offsetLeft = getMinProgress();
        float offsetRight = getMaxProgress();
        float progressLeft = getProgressLeft();
        float range = Math.abs(currProgress - offsetLeft);
        // Fraction of the range covered; e.g. min 0, max 100 and progress 25 give 0.25, so on a
        // 200 px track the fill ends 50 px right of the left edge.
        float per = range / (offsetRight - offsetLeft);
        mProgressRect.top = getProgressTop();
        mProgressRect.left = progressLeft;
        mProgressRect.right = mProgressRect.left + getProgressWidth() * per;
        mProgressRect.bottom = getProgressBottom();
        mPaint.setColor(getProgressColor());
        canvas.drawRect(mProgressRect, mPaint);
    }
    
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean superResult = super.onTouchEvent(event);

        if ( !subEnable) {
            return superResult;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float percent = calculateCurrentSeekBarPercent(getEventX(event));
            // Clamping makes a tap outside the track land on min or max; e.g. min 10, max 50 and
            // percent 0.5 set progress 30.
            if (percent < 0) {
                percent = 0;
            } else if (percent > 1) {
                percent = 1;
            }
            
            setProgress(getMinProgress() + (getMaxProgress() - getMinProgress()) * percent);
        }
        
        return superResult;
    }

    @Override
    public void setOnRangeChangedListener(OnRangeChangedListener l) {
        super.setOnRangeChangedListener(l);
        rangeChangedListener = l;
    }
    

    public void setSubEnable(boolean subEnable) {
        this.subEnable = subEnable;
    }

    public void setUseDefaultRadius(boolean useDefaultRadius) {
        isUseDefaultRadius = useDefaultRadius;
    }
}
