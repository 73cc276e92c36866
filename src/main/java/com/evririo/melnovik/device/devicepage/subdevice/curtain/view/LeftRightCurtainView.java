/*
 * Draws a horizontal curtain control: a rounded track whose fill width follows an animated
 * progress from 0 to 100, plus a thumb the user drags or taps. Two pixel positions drive the
 * drawing. dragOffset is where the thumb, the requested position, sits. displayOffset is
 * recomputed in onDraw from curtainProgress, which a ValueAnimator moves toward the target. While
 * the two differ, the strip between them is painted in dragColor, so it shows how far the curtain
 * still has to travel. Touch input sets dragOffset and reports progress through OnSlideListener;
 * animateToProgress, setProgressImm and snapBackToDrag move curtainProgress, and the two animated
 * calls return early while a touch is in progress.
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
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.evririo.melnovik.R;

public class LeftRightCurtainView extends View {
    /**
     * Largest finger travel, in pixels, between down and up for the gesture to count as a tap that
     * jumps the thumb to the tap point.
     */
    public static final float TOUCH_SLOP = 20.0f;
    public static final int PROGRESS_MIN = 0;
    public static final int PROGRESS_MAX = 100;
    /**
     * drawType values: FIXED paints only the fill and pins the thumb to its edge until a touch
     * replaces it; LEFT and RIGHT say which side of the fill the thumb is on and decide which
     * colour is painted on top.
     */
    public static final int DRAW_TYPE_FIXED = 1;
    public static final int DRAW_TYPE_LEFT = 2;
    public static final int DRAW_TYPE_RIGHT = 3;
    /**
     * Duration in ms of a full 0 to 100 sweep; shorter moves get a proportional share.
     */
    public static final int DEFAULT_DURATION = 1000;
    public OnSlideListener slideListener;
    public Paint trackPaint;
    public Paint thumbPaint;
    public int defaultWidth;  //默认宽度
    public int defaultHeight;  //默认高度
    public int thumbWidth;
    public int thumbHeight;
    /**
     * Horizontal pixel span reserved for the thumb; the usable track is getWidth() - thumbInset,
     * so offset 0 is progress 0 and that length is progress 100.
     */
    public float thumbInset;
    public float downX;  //down点的x值
    public float curtainProgress = 0;  //窗帘进度
    /**
     * Last progress applied without animation; onMeasure rebuilds dragOffset from it once the
     * width is known.
     */
    public float targetProgress;
    /**
     * Pixel width of the animated fill, rewritten from curtainProgress on every onDraw.
     */
    public float displayOffset = 0.0f; //演示偏移量
    /**
     * Thumb position in pixels from the left end of the track, set by touch or by the target of an
     * animation.
     */
    public float dragOffset = 0.0f;  //拖动偏移量
    /**
     * Thumb position at touch down, the base that finger travel is added to.
     */
    public float lastOffset = 0.0f;   //最后偏移量
    public volatile int drawType = 3;  //渲染类型
    public int cornerRadius;   //圆角半径
    public int thumbRadius;    //指示圆圈的半径
    public int dragColor;   //拖动颜色
    public int curtainColor;  //窗帘随动颜色
    public int thumbColor;  //指示按钮颜色
    public int backgroundColor;  //背景颜色
    public boolean enableControl = true;   //能否控制
    public int totalTime = DEFAULT_DURATION;  //总时间
    public int minProgress = PROGRESS_MIN;  //最小进度值
    public int maxProgress = PROGRESS_MAX;   //进度最大进度值
    public ValueAnimator progressAnimator;
    /**
     * While true, every onDraw reports the animated progress to the listener; a touch down clears
     * it and animateToProgress sets it again.
     */
    public boolean shouldNotify;
    public boolean touching = false;

    public LeftRightCurtainView(Context context) {
        this(context, null);
    }

    public LeftRightCurtainView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.initResources();
    }

    /**
     * Converts a thumb offset to a truncated integer percentage of the usable track, then clamps
     * it into [minProgress, maxProgress]. Example: width 300 and thumbInset 27 give a 273 px
     * track, so 136.5 px maps to 50. A zero-length track yields PROGRESS_MIN before clamping,
     * which avoids dividing by zero.
     */
    public final int distanceToProgress(float mDragDistance) {
        int progress;
        if (getWidth() - thumbInset != 0) {
            progress = (int) ((mDragDistance / (getWidth() - thumbInset)) * 100);
        } else {
            progress = PROGRESS_MIN;
        }
        if (progress < minProgress) {
            progress = minProgress;
        } else if (progress > maxProgress) {
            progress = maxProgress;
        }
        return progress;
    }

    /**
     * Used when the thumb is left of the fill: dragColor covers up to the fill edge, then
     * curtainColor is painted over it up to the thumb, so the gap between them stays dragColor.
     * Both rects are widened by thumbInset, so offset 0 still shows a strip as wide as the thumb
     * area.
     */
    public final void drawProgressLeft(Canvas canvas) {
        trackPaint.setColor(dragColor);
        canvas.drawRect(new Rect(0, 0, (int) (displayOffset + thumbInset), getHeight()), trackPaint);
        trackPaint.setColor(curtainColor);
        canvas.drawRect(new Rect(0, 0, (int) (dragOffset + thumbInset), getHeight()), trackPaint);
    }

    /**
     * Mirror of drawProgressLeft for a thumb right of the fill: dragColor runs to the thumb and
     * curtainColor is drawn on top up to the fill edge.
     */
    public final void drawProgressRight(Canvas canvas) {
        trackPaint.setColor(dragColor);
        canvas.drawRect(new Rect(0, 0, (int) (dragOffset + thumbInset), getHeight()), trackPaint);
        trackPaint.setColor(curtainColor);
        canvas.drawRect(new Rect(0, 0, (int) (displayOffset + thumbInset), getHeight()), trackPaint);
    }


    /**
     * Draws only the fill, used with DRAW_TYPE_FIXED.
     */
    public final void drawProgressFull(Canvas canvas) {
        trackPaint.setColor(curtainColor);
        canvas.drawRect(new Rect(0, 0, (int) (displayOffset + thumbInset), getHeight()), trackPaint);
    }


    /**
     * Reads sizes and colours from resources. thumbInset is read with getDimension, so it keeps
     * fractional pixels, unlike the other sizes.
     */
    public final void initResources() {
        defaultWidth = getResources().getDimensionPixelOffset(R.dimen.px266);
        defaultHeight = getResources().getDimensionPixelOffset(R.dimen.px145);
        cornerRadius = getResources().getDimensionPixelOffset(R.dimen.px30);
        thumbWidth = getResources().getDimensionPixelOffset(R.dimen.px5);
        thumbHeight = getResources().getDimensionPixelOffset(R.dimen.px40);
        thumbInset = getResources().getDimension(R.dimen.px27);
        thumbRadius = getResources().getDimensionPixelOffset(R.dimen.px5) / 2;
        dragColor = getResources().getColor(R.color.color_9ac8ff);
        curtainColor = getResources().getColor(R.color.color_primary);
        thumbColor = getResources().getColor(R.color.white);
        backgroundColor = getResources().getColor(R.color.color_e1e4f0);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setAntiAlias(true);
        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setColor(thumbColor);
    }

    /**
     * Animator callback: stores the current progress and requests a redraw, and onDraw turns that
     * progress into displayOffset.
     */
    public final void onProgressAnimated(ValueAnimator animation) {
        curtainProgress = (float) animation.getAnimatedValue();
        invalidate();
    }

    public float getCurtainProgress() {
        return curtainProgress;
    }

    /**
     * Progress under the thumb, which can differ from getCurtainProgress while the fill is still
     * catching up.
     */
    public float getDragCurtainProgress() {
        return distanceToProgress(dragOffset);
    }

    public void setColors(int dragArea, int curtainArea, int background) {
        this.dragColor = dragArea;
        this.curtainColor = curtainArea;
        this.backgroundColor = background;
        invalidate();
    }

    public void animateCurtainProgress(float progress, int duration) {
        animateToProgress(progress, duration, false);
    }


    /**
     * Points the thumb at the new progress and animates the fill to it. The value is clamped to
     * 0..100, not to the minProgress/maxProgress limits. When changeDuration is true, the duration
     * also becomes totalTime for later snapBackToDrag calls.
     */
    public synchronized void animateToProgress(float progress, int duration, boolean changeDuration) {
        // 拖动的时候 屏蔽动画的执行
        if (touching) {
            return;
        }
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        // Lets onDraw report each animated frame to the listener.
        shouldNotify = true;
        if (changeDuration) {
            totalTime = duration;
        }
        float targetProgress = progress;
        if (targetProgress < PROGRESS_MIN) {
            targetProgress = PROGRESS_MIN;
        } else if (targetProgress > PROGRESS_MAX) {
            targetProgress = PROGRESS_MAX;
        }
        if (getWidth() - thumbInset != 0) {
            // Example: a 273 px track and progress 40 place the thumb at 109.2 px.
            dragOffset = ((float) (getWidth() - thumbInset) * targetProgress) / PROGRESS_MAX;
        } else {
            dragOffset = 0;
        }

        // FIXED is kept; otherwise the thumb's side relative to the current fill picks the colour
        // layering.
        if (drawType != DRAW_TYPE_FIXED) {
            if (dragOffset > displayOffset) {
                drawType = DRAW_TYPE_RIGHT;
            } else {
                drawType = DRAW_TYPE_LEFT;
            }
        }
        startProgressAnimation(targetProgress, duration);

    }

    /**
     * Animates curtainProgress linearly from its current value to progress. The duration scales
     * with the distance, so moving from 20 to 70 with duration 1000 takes 500 ms. A duration of 0
     * or less jumps straight there and makes the fill equal to the thumb.
     */
    public final synchronized void startProgressAnimation(float progress, int duration) {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        if (duration <= 0) {
            displayOffset = dragOffset;
            curtainProgress = progress;
            targetProgress = progress;
            invalidate();
            return;
        }
        progressAnimator = ValueAnimator
                .ofFloat(curtainProgress, progress);
        progressAnimator
                .addUpdateListener(animation -> onProgressAnimated(animation));
        long time = (long) ((Math.abs(curtainProgress - progress) * (float) duration) / PROGRESS_MAX);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        progressAnimator.setInterpolator(linearInterpolator);
        progressAnimator.setDuration(time);
        progressAnimator.start();
    }

    /**
     * Brings the fill to where the thumb was left, such as after a drag, using totalTime per full
     * sweep; it does nothing mid-touch.
     */
    public final void snapBackToDrag() {
        // 拖动的时候 屏蔽动画的执行
        if (touching) {
            return;
        }
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        float targetProgress = distanceToProgress(dragOffset);
        startProgressAnimation(targetProgress, totalTime);
    }

    public void snapBack() {
        snapBackToDrag();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The offscreen layer lets SRC_IN clip the fill rects to the pixels of the rounded
        // background, and restoreToCount then composites the layer back.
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
        // displayOffset is derived here on each frame, so the fill always follows curtainProgress
        // at the current width.
        if (getWidth() - thumbInset != 0) {
            displayOffset = (curtainProgress * (getWidth() - thumbInset)) / PROGRESS_MAX;
        } else {
            displayOffset = 0;
        }
        // Reported with isStop false on every redraw while shouldNotify is set, including redraws
        // not caused by the animation.
        if (shouldNotify && slideListener != null) {
            slideListener.onSlide2((int) curtainProgress, false);
        }
        if (DRAW_TYPE_LEFT == drawType) {
            drawProgressLeft(canvas);
        } else if (DRAW_TYPE_RIGHT == drawType) {
            drawProgressRight(canvas);
        } else {
            // FIXED mode pins the thumb to the fill edge.
            dragOffset = displayOffset;
            drawProgressFull(canvas);
        }

        // The xfermode is cleared before restoring; otherwise the next frame's background, drawn
        // with SRC_IN onto an empty layer, would not appear.
        trackPaint.setXfermode(null);
        canvas.restoreToCount(sc);

        //绘制拖动圈
        RectF rectF = new RectF((thumbInset - thumbWidth) / 2.0f + dragOffset,
                (getHeight() - thumbHeight) / 2, thumbInset / 2.0f + thumbWidth / 2.0f + dragOffset,
                (getHeight() + thumbHeight) / 2);
        // Drawn after the layer is restored, so the rounded clip does not apply; the bar is
        // thumbWidth wide and centred at thumbInset/2 + dragOffset, and thumbHeight tall and
        // centred vertically.
        canvas.drawRoundRect(rectF, thumbRadius, thumbRadius, thumbPaint);
    }

    /**
     * Re-derives the thumb position from targetProgress using the measured width, since getWidth()
     * can still be 0 when a progress is set before layout.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // onMeasure调用的时候 可能view的高宽还没有准备好
        if (getMeasuredWidth() - thumbInset != 0) {
            dragOffset = (float) (getMeasuredWidth() - thumbInset) * targetProgress / PROGRESS_MAX;
        } else {
            dragOffset = 0;
        }
    }

    /**
     * With control disabled the event goes to View's default handling; otherwise every event is
     * consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableControl) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                shouldNotify = false;
                //赋值
                downX = event.getX();
                // lastOffset is chosen so that the fall-through into ACTION_MOVE puts the thumb
                // under the finger: x - downX + (downX - thumbInset) = x - thumbInset.
                if (downX - thumbInset < 0) {
                    lastOffset = 0;
                } else {
                    lastOffset = downX - thumbInset;
                }
                //移动
            case MotionEvent.ACTION_MOVE:
                // Finger travel since down is added to the base, and the result is clamped to [0,
                // width - thumbInset].
                dragOffset = event.getX() - downX + lastOffset;
                //移动到左边界
                if (dragOffset < 0) {
                    dragOffset = 0;
                    //移动到有边界位置
                } else if (dragOffset > getWidth() - thumbInset) {
                    dragOffset = getWidth() - thumbInset;
                }
                // Reports progress on every move with isStop false.
                if (slideListener != null) {
                    slideListener.onSlide2(distanceToProgress(dragOffset), false);
                }
                if (dragOffset > displayOffset) {
                    drawType = DRAW_TYPE_RIGHT;
                } else {
                    drawType = DRAW_TYPE_LEFT;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap, with travel of at most TOUCH_SLOP, moves the thumb to the tap point; only
                // the left end is clamped here.
                if (Math.abs(event.getX() - downX) <= TOUCH_SLOP) {
                    float localOffset;
                    if (event.getX() - thumbInset < 0) {
                        localOffset = 0;
                    } else {
                        localOffset = event.getX() - thumbInset;
                    }
                    dragOffset = localOffset;
                    if (dragOffset > displayOffset) {
                        drawType = DRAW_TYPE_RIGHT;
                    } else {
                        drawType = DRAW_TYPE_LEFT;
                    }
                }
                // Keeps the release position; the fill does not move until snapBack or an animated
                // call runs.
                lastOffset = dragOffset;
                invalidate();
                //回调OnSlideListener
                if (slideListener != null) {
                    // Final report with isStop true, sent before touching is cleared.
                    slideListener.onSlide2(distanceToProgress(dragOffset), true);
                }
                touching = false;
                break;
        }
        return true;
    }


    public void setColorBackground(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        invalidate();
    }

    public void setCurtainProgress(float mProgress) {
        animateCurtainProgress(mProgress, DEFAULT_DURATION);
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
        invalidate();
    }

    public void setEnableControl(boolean enableControl) {
        this.enableControl = enableControl;
    }

    /**
     * Caps the limit at 100; distanceToProgress and setProgressImm clamp against it.
     */
    public void setLimitMaxProcess(int max) {
        maxProgress = max;
        if (maxProgress > PROGRESS_MAX) {
            maxProgress = PROGRESS_MAX;
        }
    }

    public void setLimitMinProcess(int min) {
        minProgress = min;
        if (minProgress < PROGRESS_MIN) {
            minProgress = PROGRESS_MIN;
        }
    }

    public void setOnSlideListener(OnSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    /**
     * Receives progress and isStop, which is true only from ACTION_UP or ACTION_CANCEL.
     */
    public interface OnSlideListener {
        void onSlide2(int progress, boolean isStop);
    }

    /**
     * Sets the progress with no animation. The value is clamped to the min/max limits, then to
     * 0..100, and the thumb and fill are made equal. drawType is chosen against the old
     * displayOffset before that value is overwritten.
     */
    public synchronized void setProgressImm(float progress) {

        float targetProgress = progress;
        if (targetProgress < minProgress) {
            targetProgress = minProgress;
        }
        if (targetProgress > maxProgress) {
            targetProgress = maxProgress;
        }

        if (targetProgress < PROGRESS_MIN) {
            targetProgress = PROGRESS_MIN;
        } else if (targetProgress > PROGRESS_MAX) {
            targetProgress = PROGRESS_MAX;
        }

        if (getWidth() - thumbInset != 0) {
            dragOffset = ((float) (getWidth() - thumbInset) * targetProgress) / PROGRESS_MAX;
        } else {
            dragOffset = 0;
        }

        if (drawType != DRAW_TYPE_FIXED) {
            if (dragOffset > displayOffset) {
                drawType = DRAW_TYPE_RIGHT;
            } else {
                drawType = DRAW_TYPE_LEFT;
            }
        }
        displayOffset = dragOffset;
        this.curtainProgress = targetProgress;
        this.targetProgress = targetProgress;
        invalidate();
    }

}
