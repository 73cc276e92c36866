/*
 * Draws a vertical curtain control whose fill grows downward from the top, with a thumb bar the
 * user drags or taps. Pixel offsets map to progress on a two-segment scale that splits the track
 * at half the view height. dragOffset is the thumb position and lastOffset the fill edge; drawType
 * picks which colour lies on top, so the strip between them shows in dragColor. animateToProgress
 * sets progressChanged, which makes onDraw rebuild both offsets from the animated curtainProgress
 * on each frame; a touch clears it, after which snapBackToDrag animates lastOffset toward the
 * thumb.
 */
package com.evririo.melnovik.device.devicepage.subdevice.curtain.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.evririo.melnovik.R;

public class UpDownCurtainView extends View {
    /**
     * Largest finger travel, in pixels, for a gesture to count as a tap.
     */
    public static final float TOUCH_SLOP = 20.0f;
    public static final int PROGRESS_MIN = 0;
    public static final int PROGRESS_MAX = 100;
    public static final int DRAW_TYPE_FIXED = 1;
    public static final int DRAW_TYPE_UP = 2;
    public static final int DRAW_TYPE_DOWN = 3;
    /**
     * Duration in ms of a full sweep; the animations scale it by distance.
     */
    public static final int DEFAULT_DURATION = 7000;
    public OnSlideListener slideListener;
    public Paint trackPaint;
    public Paint thumbPaint;
    public int maxHeight;  //最大高度
    public int cornerRadius;  //圆角半径
    public float topInset;   //会导致拖动珠子和最高位置（0进度）的间距
    public float curtainProgress;   //进度值
    public float positionOffset;  //位移偏移量
    /**
     * Fill edge offset, animated by snapBackToDrag and set from curtainProgress in onDraw while
     * progressChanged is true.
     */
    public float lastOffset;    //最后偏移量
    public float dragOffset;   //拖动偏移量
    /**
     * Thumb offset when the current touch began; finger travel is added to it.
     */
    public float dragBase = 0.0f;
    public int dragColor;
    public int curtainColor;
    public int thumbColor;
    public int backgroundColor;
    public int thumbWidth;
    public int thumbBorder;
    public int thumbRadius;
    public float touchStartY;
    public int drawType = DRAW_TYPE_DOWN;
    /**
     * True after animateToProgress until the next touch down; while set, onDraw derives the
     * offsets from curtainProgress and notifies the listener.
     */
    public boolean progressChanged;
    public int minProgress = PROGRESS_MIN;
    public int maxProgress = PROGRESS_MAX;
    public int measuredHeight;
    public int measuredWidth;
    /**
     * progressAnimator moves curtainProgress; snapAnimator moves lastOffset toward the thumb and
     * is reused across calls.
     */
    public ValueAnimator progressAnimator;
    public ValueAnimator snapAnimator;

    public boolean enableControl = true;
    public int totalTime = DEFAULT_DURATION;
    public boolean touching = false;

    public UpDownCurtainView(Context context) {
        this(context, null);
    }

    public UpDownCurtainView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.initResources(context);
    }


    /**
     * Maps an offset to progress in two segments. Above the mid-height line, progress rises
     * linearly from 0 to (max-min)/2 over height/2 - topInset pixels. Below it, progress continues
     * from max/2 at (max-min)/2 per height/2 pixels. Example with height 346, topInset 14 and
     * range 0..100: offset 79 gives 79*50/159 = 24, and offset 200 gives round(41*50/173) + 50 =
     * 62. The result is clamped to [minProgress, maxProgress].
     */
    public final int distanceToProgress(float mDragDistance) {
        int progress;
        if (topInset + mDragDistance < getHeight() / 2) {
            progress = (int) (mDragDistance * ((maxProgress - minProgress) / 2) / ((getHeight() / 2) - topInset));
        } else {
            progress = Math.round((mDragDistance + topInset - getHeight() / 2.0f) * (((maxProgress - minProgress)) / 2.0f) /
                    (getHeight() / 2.0f)) + Math.round(maxProgress / 2.0f);
        }
        if (progress < minProgress) {
            progress = minProgress;
        } else if (progress > maxProgress) {
            progress = maxProgress;
        }
        return progress;
    }

    /**
     * Used when the thumb is above the fill edge: dragColor fills down to the fill edge, then
     * curtainColor is painted over it down to the thumb, so the gap shows in dragColor.
     */
    public final void drawProgressUp(Canvas canvas) {
        trackPaint.setColor(dragColor);
        canvas.drawRect(new Rect(0, 0, getWidth(), (int) (lastOffset + topInset)), trackPaint);
        trackPaint.setColor(curtainColor);
        canvas.drawRect(new Rect(0, 0, getWidth(), (int) (dragOffset + topInset)), trackPaint);
    }

    /**
     * Mirror of drawProgressUp for a thumb below the fill edge: dragColor runs to the thumb and
     * curtainColor is drawn on top down to the fill edge.
     */
    public final void drawProgressDown(Canvas canvas) {

        trackPaint.setColor(dragColor);
        canvas.drawRect(new Rect(0, 0, getWidth(), (int) (dragOffset + topInset)), trackPaint);
        trackPaint.setColor(curtainColor);
        canvas.drawRect(new Rect(0, 0, getWidth(), (int) (lastOffset + topInset)), trackPaint);
    }


    public final void drawProgressFull(Canvas canvas) {
        trackPaint.setColor(curtainColor);
        canvas.drawRect(new Rect(0, 0, getWidth(), (int) (dragOffset + topInset)), trackPaint);
    }


    /**
     * Loads sizes and colours; maxHeight caps the measured height, and topInset keeps fractional
     * pixels through getDimension.
     */
    public final void initResources(Context context) {
        maxHeight = context.getResources().getDimensionPixelOffset(R.dimen.px346);
        topInset = context.getResources().getDimension(R.dimen.px14);
        thumbWidth = context.getResources().getDimensionPixelOffset(R.dimen.px40);
        thumbBorder = context.getResources().getDimensionPixelOffset(R.dimen.px5);
        cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.px30);
        thumbRadius = context.getResources().getDimensionPixelOffset(R.dimen.px5) / 2;
        dragColor = context.getResources().getColor(R.color.color_9ac8ff);
        curtainColor = context.getResources().getColor(R.color.color_primary);
        thumbColor = context.getResources().getColor(R.color.white);
        backgroundColor = context.getResources().getColor(R.color.color_e1e4f0);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setAntiAlias(true);
        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setColor(thumbColor);
    }

    public float getCurtainProgress() {
        return curtainProgress;
    }

    /**
     * Progress at the thumb, which can lead curtainProgress.
     */
    public float getDragCurtainProgress() {
        return distanceToProgress(dragOffset);
    }

    public final void onProgressAnimated(ValueAnimator animation) {
        curtainProgress = (float) animation.getAnimatedValue();
        invalidate();
    }

    /**
     * Snap callback: the animated value is the distance travelled from the fill edge at the start
     * of the snap; curtainProgress is derived from the new edge, so getCurtainProgress follows the
     * snap.
     */
    public final void onDragAnimated(float lastOffset, ValueAnimator animation) {
        this.lastOffset = lastOffset + (float) animation.getAnimatedValue();
        curtainProgress = distanceToProgress(this.lastOffset);
        invalidate();
    }

    public void setColors(int dragArea, int curtainArea) {
        dragColor = dragArea;
        curtainColor = curtainArea;
        invalidate();
    }


    public void setProgressAnimated(int targetProgress, int duration) {
        animateToProgress(targetProgress, duration, false);
    }

    /**
     * Moves the thumb to the new progress and animates curtainProgress toward it. The call is
     * ignored during a touch or while a snap runs, and the value is clamped to the min/max limits.
     * The duration scales with distance, so 0 to 50 with 7000 ms takes 3500 ms.
     */
    public synchronized void animateToProgress(int toProgress, int duration, boolean changeDuration) {
        if (touching) return;
        if (snapAnimator != null && snapAnimator.isRunning()) {
            return;
        }
        // Hands control of the offsets to onDraw until the next touch.
        progressChanged = true;

        if (changeDuration) {
            totalTime = duration;
        }
        int targetProgress = toProgress;
        if (targetProgress < minProgress) {
            targetProgress = minProgress;
        } else if (targetProgress > maxProgress) {
            targetProgress = maxProgress;
        }
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        // Inverse of distanceToProgress. Example: height 346, topInset 14 and progress 62 give
        // 346*62/100 = 214 by integer division, minus 14, which is 200 px.
        if (targetProgress < (maxProgress - minProgress) / 2) {
            dragOffset = targetProgress * ((getHeight() / 2) - topInset) / ((maxProgress - minProgress) / 2);
        } else {
            dragOffset = getHeight() * targetProgress / maxProgress - topInset;
        }
        // Equal offsets leave drawType unchanged, and FIXED is never replaced.
        if (dragOffset > lastOffset) {
            drawType = (drawType == DRAW_TYPE_FIXED ? DRAW_TYPE_FIXED : DRAW_TYPE_DOWN);
        } else if (dragOffset < lastOffset) {
            drawType = (drawType == DRAW_TYPE_FIXED ? DRAW_TYPE_FIXED : DRAW_TYPE_UP);
        }

        // The start value is curtainProgress truncated to an int.
        progressAnimator = ValueAnimator
                .ofFloat((int) curtainProgress, targetProgress);
        progressAnimator
                .addUpdateListener(animation -> onProgressAnimated(animation));
        long time = (long) ((Math.abs(curtainProgress - targetProgress) * (float) duration) / PROGRESS_MAX);
        progressAnimator.setDuration(time);
        progressAnimator.start();
    }

    /**
     * Ignores ranges where min is not below max.
     */
    public void setProgressRange(int min, int max) {
        if (min >= max) {
            return;
        }
        minProgress = min;
        maxProgress = max;
        requestLayout();
    }

    /**
     * Animates the fill edge from its current place to the thumb. The first call creates
     * snapAnimator with a 500 ms start delay; later calls reuse it and set the delay to 0 only if
     * it is already running. The duration is the distance over the track length times totalTime:
     * 166 px on a 346 px view with topInset 14 gives 166/332*7000 = 3500 ms.
     */
    public final void snapBackToDrag() {
        // 拖动的时候 屏蔽动画的执行
        if (touching) return;
        // startOffset is captured so that each frame adds the animated distance to a fixed base.
        float startOffset = lastOffset;
        float distance = dragOffset - startOffset;
        if (snapAnimator == null) {
            snapAnimator = ValueAnimator.ofFloat(0, distance);
            snapAnimator.setStartDelay(500);
        } else {
            snapAnimator.setFloatValues(0, distance);
            if (snapAnimator.isRunning()) {
                snapAnimator.setStartDelay(0);
            }
        }
        snapAnimator.addUpdateListener(animation -> onDragAnimated(startOffset, animation));
        long time = (long) ((Math.abs(distance) * (float) totalTime) / (getHeight() - topInset));
        snapAnimator.setDuration(time);
        snapAnimator.start();
    }

    public void snapBack() {
        snapBackToDrag();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The offscreen layer lets SRC_IN clip the fill rects to the rounded background's pixels
        // before restoreToCount composites it.
        int saveFlags = Canvas.ALL_SAVE_FLAG;
        //新建透明图层
        int sc = canvas.saveLayer(0, 0,
                getWidth(), getHeight(),
                null, saveFlags);
        //画背景
        trackPaint.setColor(backgroundColor);
        RectF bgRectF = new RectF(0f, 0f, getWidth(), getHeight());
        canvas.drawRoundRect(bgRectF, cornerRadius, cornerRadius, trackPaint);

        //设置画笔用于画绘制图层
        trackPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Both offsets follow the animated progress with the same formula as animateToProgress, so
        // the thumb and fill move together.
        if (progressChanged) {
            if (curtainProgress < (maxProgress - minProgress) / 2) {
                dragOffset = curtainProgress * ((getHeight() / 2) - topInset) / ((maxProgress - minProgress) / 2);
                lastOffset = dragOffset;
                dragBase = dragOffset;
            } else {
                dragOffset = curtainProgress * getHeight() / maxProgress - topInset;
                lastOffset = dragOffset;
                dragBase = dragOffset;
            }

            // Reported with isStop false on each redraw while progressChanged is set.
            if (slideListener != null) {
                slideListener.onSlide((int) curtainProgress, false);
            }
        }
        if (DRAW_TYPE_UP == drawType) {
            drawProgressUp(canvas);
        } else if (DRAW_TYPE_DOWN == drawType) {
            drawProgressDown(canvas);
        } else {
            drawProgressFull(canvas);
        }

        // Cleared before restoring, so the next frame's background is drawn normally.
        trackPaint.setXfermode(null);
        canvas.restoreToCount(sc);

        //绘制拖动圈
        RectF rectF = new RectF((getWidth() - thumbWidth) / 2, dragOffset + (topInset - thumbBorder) / 2.0f,
                (getWidth() + thumbWidth) / 2, dragOffset + (topInset + thumbBorder) / 2.0f);
        // The thumb is drawn after the layer restore, centred horizontally, thumbWidth wide and
        // thumbBorder tall, around dragOffset + topInset/2.
        canvas.drawRoundRect(rectF, thumbRadius, thumbRadius, thumbPaint);
    }

    /**
     * Caps the height at maxHeight in every measure mode while keeping the mode, then records the
     * measured size.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            if (height > maxHeight) {
                height = maxHeight;
            }
        }
        if (mode == MeasureSpec.UNSPECIFIED) {
            if (height > maxHeight) {
                height = maxHeight;
            }
        }
        if (mode == MeasureSpec.AT_MOST) {
            if (height > maxHeight) {
                height = maxHeight;
            }
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, mode));
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With control disabled the event goes to View's default handling; otherwise every event
        // is consumed.
        if (!enableControl) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;

                progressChanged = false;
                touchStartY = event.getY();
                // dragBase is chosen so that the fall-through into ACTION_MOVE puts the thumb
                // under the finger, at y - topInset.
                if (touchStartY - topInset < 0) {
                    dragBase = 0;
                } else {
                    dragBase = touchStartY - topInset;
                }
            case MotionEvent.ACTION_MOVE:
                // Finger travel since down is added to dragBase, and the bottom is clamped at
                // height - topInset.
                dragOffset = event.getY() - touchStartY + dragBase;
                if (dragOffset < minProgress) {
                    dragOffset = minProgress;
                } else if (dragOffset > getHeight() - topInset) {
                    dragOffset = getHeight() - topInset;
                }
                // Reports progress on every move with isStop false.
                if (slideListener != null) {
                    slideListener.onSlide(distanceToProgress(dragOffset), false);
                }
                if (dragOffset > lastOffset) {
                    drawType = (drawType == DRAW_TYPE_FIXED ? DRAW_TYPE_FIXED : DRAW_TYPE_DOWN);
                } else if (dragOffset < lastOffset) {
                    drawType = (drawType == DRAW_TYPE_FIXED ? DRAW_TYPE_FIXED : DRAW_TYPE_UP);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap within TOUCH_SLOP moves the thumb to the tap point; unlike a move, equal
                // offsets select UP here.
                if (Math.abs(event.getY() - touchStartY) <= TOUCH_SLOP) {
                    float localOffset;
                    if (event.getY() - topInset < 0) {
                        localOffset = 0;
                    } else {
                        localOffset = event.getY() - topInset;
                    }
                    dragOffset = localOffset;
                    if (dragOffset > lastOffset) {
                        drawType = (drawType == DRAW_TYPE_FIXED ? DRAW_TYPE_FIXED : DRAW_TYPE_DOWN);
                    } else {
                        drawType = (drawType == DRAW_TYPE_FIXED ? DRAW_TYPE_FIXED : DRAW_TYPE_UP);
                    }
                }
                // The fill edge, lastOffset, is not moved on release; snapBackToDrag does that.
                dragBase = dragOffset;
                invalidate();
                //回调OnSlideListener
                if (slideListener != null) {
                    // Final report with isStop true, sent before touching is cleared.
                    slideListener.onSlide(distanceToProgress(dragOffset), true);
                }
                touching = false;
                break;
        }
        return true;
    }


    public void setCurtainProgress(int mProgress) {
        setProgressAnimated(mProgress, DEFAULT_DURATION);
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
        invalidate();
    }

    public void setEnableControl(boolean enableControl) {
        this.enableControl = enableControl;
    }

    public void setOnSlideListener(OnSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    /**
     * isStop is true only from ACTION_UP or ACTION_CANCEL.
     */
    public interface OnSlideListener {
        void onSlide(int progress, boolean isStop);
    }
}
