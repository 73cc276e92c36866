/*
 * Draws a horizontal track with two mirrored white thumbs that move together from the ends toward
 * the middle, with a blue fill from each end to its thumb. A single progress value from 0 to 1
 * places both thumbs. onMeasure fixes the track width, onTouchEvent turns drag positions into
 * progress through calProgress, and onDraw paints the track, fills and thumbs in that order. A
 * registered callback hears each drag update and the release; setProgress changes the value
 * without calling it.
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

import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;

public final class DoubleSliderProgressBar extends View {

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
     * Track length in pixels: the measured width minus one thumb diameter and both shadow widths,
     * so a thumb centred at either end still fits inside the view. Only onMeasure sets it.
     */
    private int backgroundWidth;


    private int backgroundHeight = SIZE_HEIGHT;
    private int sliderRadiusSize = SIZE_RADIUS_SLIDER;


    /**
     * Shared position of both thumbs as a fraction from 0 to 1 of getProgressCenterX. calProgress
     * and setProgress keep it in range.
     */
    private float progress;
    /**
     * Touch x recorded on ACTION_DOWN. It decides which half of the view the rest of the gesture
     * is measured from.
     */
    private float downX = 0;
    private float lastTouchX;


    private int enableFalseColor = COLOR_ENABLE_FALSE;

    public DoubleSliderProgressBar(Context context) {
        super(context);
        init(context);
    }

    public DoubleSliderProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DoubleSliderProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Divides the touch distance by the half span and clamps the result to 0..1. Example with a
     * half span of 73: a distance of 36.5 gives 0.5, and 100 clamps to 1. When the half span is 0,
     * the previous progress is kept and then clamped.
     */
    private void calProgress() {
        if (getProgressCenterX() != 0) {
            progress = (lastTouchX / getProgressCenterX());
        }
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 1) {
            progress = 1;
        }
    }

    private void drawBackground(Canvas canvas) {
        canvas.save();
        // Moves the origin to the track's left end and centres the track vertically, so the
        // rectangle can start at 0.
        canvas.translate(SIZE_RADIUS_SLIDER + SIZE_SHADOW_WIDTH, (this.getMeasuredHeight() - backgroundHeight) / 2f);

        RectF rectF = new RectF(0, 0, backgroundWidth, backgroundHeight);
        canvas.drawRoundRect(rectF, SIZE_RADIUS_CORNER_BACKGROUND, SIZE_RADIUS_CORNER_BACKGROUND, backgroundPaint);

        canvas.restore();
    }

    private void drawSecondBackground(Canvas canvas) {
        canvas.save();


        canvas.translate(SIZE_RADIUS_SLIDER + SIZE_SHADOW_WIDTH, (this.getMeasuredHeight() - backgroundHeight) / 2f);


        // Both fills share this length, and each starts at its own end of the track.
        float secRightX = progress * getProgressCenterX();


        if (secRightX > backgroundWidth) {
            secRightX = backgroundWidth;
        }

        RectF thisLeftRect = new RectF(0, 0, secRightX, backgroundHeight);
        canvas.drawRoundRect(thisLeftRect, SIZE_RADIUS_CORNER_BACKGROUND, SIZE_RADIUS_CORNER_BACKGROUND, secondBackgroundPaint);


        // mirrored bar on the right side
        float otherLeftX = backgroundWidth - secRightX;

        // With a track of 200 and a fill of 73, this rectangle spans 127 to 200: the same length
        // as the left fill, ending at the track's right end.
        RectF otherRightRect = new RectF(otherLeftX, 0, secRightX + otherLeftX, backgroundHeight);
        canvas.drawRoundRect(otherRightRect, SIZE_RADIUS_CORNER_BACKGROUND, SIZE_RADIUS_CORNER_BACKGROUND, secondBackgroundPaint);


        canvas.restore();
    }

    private void drawSlider(Canvas canvas) {
        // The left thumb sits at the fill end plus the same origin shift used for the track. The
        // right thumb is its reflection across the view width. Example: view width 260, slider
        // radius 26 and shadow 4 give a track of 200; at progress 1 the thumbs land at 103 and
        // 157.
        float thisCircleX = progress * getProgressCenterX() + SIZE_RADIUS_SLIDER + SIZE_SHADOW_WIDTH;

        float cy = this.getMeasuredHeight() / 2f;

        canvas.drawCircle(thisCircleX, cy, sliderRadiusSize, sliderPaint);

        float otherCircleX = this.getMeasuredWidth() - thisCircleX;

        canvas.drawCircle(otherCircleX, cy, sliderRadiusSize, sliderPaint);
    }


    private float getCenterX() {
        return this.getMeasuredWidth() / 2f;
    }

    private float getProgressCenterX() {
        // Half the distance a thumb can travel: the track minus one thumb diameter and half a
        // shadow width, halved. With a track of 200, radius 26 and shadow 4 this is 73, so at
        // progress 1 the thumbs stop just clear of each other in the middle.
        return ((backgroundWidth - SIZE_RADIUS_SLIDER * 2f - SIZE_SHADOW_WIDTH / 2f) / 2f);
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

        // Gives the thumbs a blurred shadow the size of the shadow width reserved in the layout
        // sums.
        sliderPaint.setShadowLayer(SIZE_SHADOW_WIDTH, 0, 0, COLOR_SHADOW);

    }


    /**
     * Stores a single callback, so registering another replaces the earlier one.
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

        // When disabled, a translucent overlay is painted over everything. The transparent fill in
        // the other branch draws nothing visible.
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

        // The view takes the full width offered and a fixed height of one thumb diameter plus two
        // shadow widths, whatever the height spec says.
        backgroundWidth = widthSize - SIZE_RADIUS_SLIDER * 2 - SIZE_SHADOW_WIDTH * 2;

        setMeasuredDimension(widthSize, SIZE_RADIUS_SLIDER * 2 + SIZE_SHADOW_WIDTH * 2);

    }


    private OnProgressChangedCallback onProgressChangedCallback;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }

        // Stops parent containers from intercepting the rest of the gesture while the slider is
        // enabled.
        getParent().requestDisallowInterceptTouchEvent(true);
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE: {

                // the half where the touch started decides which slider moves
                if (downX < getCenterX()) {
                    // Touches that began in the left half use x directly. Touches that began in
                    // the right half use the distance from the right edge, so dragging either
                    // thumb toward the middle raises the shared progress.
                    lastTouchX = event.getX();
                } else {
                    lastTouchX = getMeasuredWidth() - event.getX();
                }


                calProgress();
                invalidate();

                if (onProgressChangedCallback != null) {
                    onProgressChangedCallback.onProgressTouch(progress);
                }

                break;
            }
            // The release reports the progress from the last move. The up position itself is not
            // used.
            case MotionEvent.ACTION_UP: {
                if (onProgressChangedCallback != null) {
                    onProgressChangedCallback.onProgressUp(progress);
                }
                break;
            }
        }
        // Consuming each enabled event keeps the following move and up events coming to this view.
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

    public interface OnProgressChangedCallback {
        void onProgressTouch(float progress);

        void onProgressUp(float progress);
    }
}
