/*
 * Draws a single-thumb horizontal slider: a grey track, a blue fill of length progress times track
 * width, and a white shadowed thumb at the fill's end. Progress runs from 0 to 1. In reverse mode
 * the fill grows from the right end and the thumb moves right to left. Drags and the release set
 * progress from the touch x through calProgress, redraw, and notify the registered callback;
 * setProgress and setProgressColor change state from code and redraw.
 */
package com.drabevan.rm.ui.widgets.sliders.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;

public final class SingleSliderProgressBar extends View {

    private final static String TAG = "SingleSliderProgressBar";

    private static final int COLOR_BACKGROUND = Color.parseColor("#FFE6E8EB");

    private static final int COLOR_SECOND_BACKGROUND = Color.parseColor("#FF7096E5");


    private static final int COLOR_SLIDER = Color.parseColor("#FFFFFFFF");

    private static final int COLOR_SHADOW = Color.parseColor("#40000000");

    private static final int COLOR_ENABLE_FALSE = Color.parseColor("#90ffffff");


    private static final int SIZE_RADIUS_CORNER_BACKGROUND = RMUIPixelUtil.dp2px(4);
    private static final int SIZE_RADIUS_SLIDER = RMUIPixelUtil.dp2px(13);
    private static final int SIZE_HEIGHT = RMUIPixelUtil.dp2px(6);
    private static final int SIZE_SHADOW_WIDTH = RMUIPixelUtil.dp2px(2);


    private Paint backgroundPaint;
    private Paint secondBackgroundPaint;
    private Paint sliderPaint;


    /**
     * Track length in pixels: the view width minus a thumb diameter and two shadow widths. It
     * stays 0 until onMeasure sets it, and calProgress leaves progress alone while it is 0.
     */
    private int backgroundWidth;

    private int backgroundHeight = SIZE_HEIGHT;
    private int sliderRadiusSize = SIZE_RADIUS_SLIDER;


    private float progress;
    private float lastTouchX;


    private int enableFalseColor = COLOR_ENABLE_FALSE;

    public SingleSliderProgressBar(Context context) {
        super(context);
        init(context);
    }

    public SingleSliderProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SingleSliderProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Maps touch x to a fraction of the track, flipped in reverse mode, then clamps it. Example
     * with a 200 px track: x 50 gives 0.25, or 0.75 reversed; x 250 clamps to 1 and a negative x
     * to 0.
     */
    private void calProgress() {
        if (backgroundWidth != 0) {
            if (isReverse) {
                progress = 1 - (lastTouchX / backgroundWidth);
            } else {
                progress = (lastTouchX / backgroundWidth);
            }
        }
        //容错处理
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 1) {
            progress = 1;
        }
    }

    private void drawBackground(Canvas canvas) {
        canvas.save();
        canvas.translate(SIZE_RADIUS_SLIDER + SIZE_SHADOW_WIDTH, (this.getMeasuredHeight() - backgroundHeight) / 2f);

        RectF rectF = new RectF(0, 0, backgroundWidth, backgroundHeight);
        canvas.drawRoundRect(rectF, SIZE_RADIUS_CORNER_BACKGROUND, SIZE_RADIUS_CORNER_BACKGROUND, backgroundPaint);

        canvas.restore();
    }


    private void drawSecondBackground(Canvas canvas) {
        canvas.save();
        canvas.translate(SIZE_RADIUS_SLIDER + SIZE_SHADOW_WIDTH, (this.getMeasuredHeight() - backgroundHeight) / 2f);


        // Fill length in track coordinates; in reverse mode it is placed against the right end.
        // Example: a track of 200 at progress 0.25 gives a fill of 50, spanning 0 to 50 normally
        // or 150 to 200 reversed.
        float secondWidth = progress * backgroundWidth;

        //容错
        if (secondWidth > backgroundWidth) {
            secondWidth = backgroundWidth;
        }

        float secondLeft;
        if (isReverse) {
            secondLeft = backgroundWidth - secondWidth;
        } else {
            secondLeft = 0;
        }

        RectF secondRect = new RectF(secondLeft, 0, secondLeft + secondWidth, backgroundHeight);
        canvas.drawRoundRect(secondRect, SIZE_RADIUS_CORNER_BACKGROUND, SIZE_RADIUS_CORNER_BACKGROUND, secondBackgroundPaint);


        canvas.restore();
    }

    private void drawSlider(Canvas canvas) {

        float sliderCx;
        if (isReverse) {
            // The thumb centre is the fill's inner end plus the origin shift that drawBackground
            // applies to the track. Example: track 200, slider radius 26, shadow 4 and progress
            // 0.25 put it at 80, or at 180 reversed.
            sliderCx = backgroundWidth + SIZE_RADIUS_SLIDER + SIZE_SHADOW_WIDTH - (progress * backgroundWidth);
        } else {
            sliderCx = progress * backgroundWidth + SIZE_RADIUS_SLIDER + SIZE_SHADOW_WIDTH;
        }

        canvas.drawCircle(sliderCx, this.getMeasuredHeight() / 2f, sliderRadiusSize, sliderPaint);

    }


    private void init(Context context) {

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sliderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        backgroundPaint.setColor(COLOR_BACKGROUND);
        secondBackgroundPaint.setColor(COLOR_SECOND_BACKGROUND);
        sliderPaint.setColor(COLOR_SLIDER);

        backgroundPaint.setStyle(Paint.Style.FILL);
        secondBackgroundPaint.setStyle(Paint.Style.FILL);
        sliderPaint.setStyle(Paint.Style.FILL);

        sliderPaint.setShadowLayer(SIZE_SHADOW_WIDTH, 0, 0, COLOR_SHADOW);

    }


    /**
     * Holds one callback, and a later registration replaces it.
     */
    public void addOnProgressChangedCallback(OnProgressChangedCallback onProgressChangedCallback) {
        this.onProgressChangedCallback = onProgressChangedCallback;
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {

        drawBackground(canvas);
        drawSecondBackground(canvas);
        drawSlider(canvas);

        // When disabled, a translucent overlay covers the whole view. The transparent fill in the
        // other branch paints nothing visible.
        if (!isEnabled()) {
            canvas.drawColor(enableFalseColor);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }


    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);


        // Sizes are set only when the width or height spec is AT_MOST. In that case the width is
        // taken as offered and the height is fixed at a thumb diameter plus two shadow widths.
        if (widthMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.AT_MOST) {
            backgroundWidth = widthSize - SIZE_RADIUS_SLIDER * 2 - SIZE_SHADOW_WIDTH * 2;
            setMeasuredDimension(widthSize, SIZE_RADIUS_SLIDER * 2 + SIZE_SHADOW_WIDTH * 2);
        }


    }


    private OnProgressChangedCallback onProgressChangedCallback;

    //是否反转
    private boolean isReverse = false;

    public boolean isReverse() {
        return isReverse;
    }

    /**
     * Takes effect at the next redraw or touch, since it does not call invalidate.
     */
    public void setReverse(boolean reverse) {
        isReverse = reverse;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }

        // Keeps parent containers from intercepting the drag while the slider is enabled.
        getParent().requestDisallowInterceptTouchEvent(true);
        int action = event.getAction();
        // ACTION_DOWN is not handled, so a tap changes progress only on release. Move and up both
        // recompute progress from the current x, and each reports to its own callback method.
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                lastTouchX = event.getX();
                calProgress();
                invalidate();

                if (onProgressChangedCallback != null) {
                    onProgressChangedCallback.onProgressTouch(progress);
                }

                break;
            }
            case MotionEvent.ACTION_UP: {
                lastTouchX = event.getX();
                calProgress();
                invalidate();
                if (onProgressChangedCallback != null) {
                    onProgressChangedCallback.onProgressUp(progress);
                }
                break;
            }
        }
        // Consuming each enabled event keeps move and up events coming to this view.
        return true;

    }

    public void setEnableFalseColor(int enableFalseColor) {
        this.enableFalseColor = enableFalseColor;
    }

    /**
     * Clamps to 0..1 and redraws without calling the callback.
     */
    public void setProgress(float progress) {
        if (progress > 1) {
            progress = 1;
        }
        if (progress < 0) {
            progress = 0;
        }
        this.progress = progress;

        invalidate();
    }

    /**
     * Replaces the track and fill colours set in init, then redraws.
     */
    public void setProgressColor(int progressBgColor, int progressColor) {
        backgroundPaint.setColor(progressBgColor);
        secondBackgroundPaint.setColor(progressColor);
        invalidate();
    }

    public interface OnProgressChangedCallback {
        void onProgressTouch(float progress);

        void onProgressUp(float progress);
    }
}
