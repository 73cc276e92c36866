/*
 * Draws a circular progress indicator: a background ring, an optional centered number with a unit
 * label, and either a stroked arc with round end dots or a filled pie wedge for the current
 * progress. init reads colors, sizes, maximum, unit, typeface and style from XML attributes, with
 * fallbacks. onMeasure derives the ring center, radius and canvas offsets from the measured size
 * and padding, and onDraw draws with those derived fields. calculatePoint fills startPoint and
 * endPoint for the arc's end dots, and setProgress clamps to max and schedules a redraw through
 * postInvalidate.
 */
package com.drabevan.module.camera.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabevan.module.camera.R;

public class RoundProgressBar extends View {

    /**
     * Shared by the background ring, the number text and the progress arc; onDraw resets its
     * color, style and stroke width before each of these uses.
     */
    public Paint paint;

    /**
     * Copies paint's text settings in onDraw, and then only its size changes to unitSize, so the
     * unit label can be smaller or larger than the number.
     */
    public Paint textPaint;

    public int cricleColor;
    public int cricleProgressColor;
    public int textColor;
    public float unitSize;
    public float textSize;
    public float roundWidth;
    public int max;

    public int progress;
    /**
     * Set by onMeasure and used as both the x and y of the circle's center in the translated
     * canvas.
     */
    public int center;
    public int radius;
    public int offsetX;
    public int offsetY;
    public boolean textIsDisplayable;
    /**
     * Compared against STYLE_STROKE and STYLE_FILL in onDraw; any other value draws only the
     * background ring, with no text and no progress arc.
     */
    public int style;
    public boolean reverse;
    public String unit = "%";

    public Typeface typeface;

    /**
     * 画实心圆饼
     */
    public static final int STYLE_FILL = 1;
    /**
     * The only style that shows the centered text; it draws the arc with a filled dot at each end.
     */
    public static final int STYLE_STROKE = 0;

    /**
     * 圆弧两端的圆的坐标
     */
    public double[] endPoint = {0, 0};
    /**
     * Refilled by calculatePoint on every stroke-style draw instead of being reallocated each
     * frame.
     */
    public double[] startPoint = {0, 0};

    public int getCricleColor() {
        return cricleColor;
    }

    public void setCricleColor(int cricleColor) {
        this.cricleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return cricleProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.cricleProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * Neither re-clamps the current progress nor redraws; the new max takes effect on the next
     * setProgress or draw.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * A negative value throws; a value above max is stored as max, so with max 100 a call with 150
     * stores 100. postInvalidate lets this be called off the UI thread.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    /**
     * invalidate, unlike setProgress's postInvalidate, has to be called on the UI thread.
     */
    public void setReverse(boolean reverse) {
        this.reverse = reverse;
        invalidate();
    }

    /**
     * Does not redraw; the change shows on the next invalidate.
     */
    public synchronized void setTextIsDisplayable(boolean textIsDisplayable) {
        this.textIsDisplayable = textIsDisplayable;
    }

    public RoundProgressBar(Context context) {
        super(context);
        init(context, null);
    }

    public RoundProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * minR is half of the smaller usable side and becomes the center, and the radius subtracts the
     * stroke width so the ring fits. Example with no padding, width 200, height 100 and roundWidth
     * 12: minR is min(100, 50) = 50, center 50, radius 38, offsetX 50 and offsetY 0, so the circle
     * sits centered horizontally.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int minR = Math.min(width / 2 - (getPaddingRight() - getPaddingLeft()) / 2, height / 2 - (getPaddingBottom() + getPaddingTop()) / 2);
        center = minR;
        radius = ((int) (minR - roundWidth)) - ((getPaddingRight() - getPaddingLeft()) / 2);

        offsetX = width / 2 - (getPaddingRight() - getPaddingLeft()) / 2 - minR;
        offsetY = height / 2 - (getPaddingBottom() + getPaddingTop()) / 2 - minR;
    }

    /**
     * Called from every constructor; attrs may be null. Raw fallbacks are 18 for textSize and 12
     * for roundWidth, and unitSize falls back to the text size that was already read.
     */
    public final void init(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.lm_camera_RoundProgressBar);
        cricleColor = mTypedArray.getColor(R.styleable.lm_camera_RoundProgressBar_lm_camera_roundColor,
                context.getResources().getColor(R.color.lm_camera_progress_circle_bg));
        cricleProgressColor = mTypedArray.getColor(R.styleable.lm_camera_RoundProgressBar_lm_camera_roundProgressColor,
                context.getResources().getColor(R.color.lm_camera_colorPrimary));
        textColor = mTypedArray.getColor(R.styleable.lm_camera_RoundProgressBar_lm_camera_textColor,
                context.getResources().getColor(R.color.lm_camera_colorPrimary));
        textSize = mTypedArray.getDimension(R.styleable.lm_camera_RoundProgressBar_lm_camera_textSize, 18);
        roundWidth = mTypedArray.getDimension(R.styleable.lm_camera_RoundProgressBar_lm_camera_roundWidth, 12);
        max = mTypedArray.getInteger(R.styleable.lm_camera_RoundProgressBar_lm_camera_max, 100);
        unit = mTypedArray.getString(R.styleable.lm_camera_RoundProgressBar_lm_camera_unit);
        unitSize = mTypedArray.getDimension(R.styleable.lm_camera_RoundProgressBar_lm_camera_unitSize, textSize);
        // Tries the asset font/<name>.ttf first, then font/<name>.otf; if both fail, typeface
        // stays null. With no attribute, bold default is used.
        String tf = mTypedArray.getString(R.styleable.lm_camera_RoundProgressBar_lm_camera_textTypeface);
        if (tf != null) {
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/" + tf + ".ttf");
                this.typeface = typeface;
            } catch (Exception e) {
                try {
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/" + tf + ".otf");
                    this.typeface = typeface;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } else {
            this.typeface = Typeface.DEFAULT_BOLD;
        }
        // An absent unit attribute yields null, so "%" is restored here.
        if (unit == null)
            unit = "%";
        progress = mTypedArray.getInteger(R.styleable.lm_camera_RoundProgressBar_lm_camera_round_progress, 0);
        reverse = mTypedArray.getBoolean(R.styleable.lm_camera_RoundProgressBar_lm_camera_reverse, false);
        textIsDisplayable = mTypedArray.getBoolean(R.styleable.lm_camera_RoundProgressBar_lm_camera_textIsDisplayable, true);
        style = mTypedArray.getInt(R.styleable.lm_camera_RoundProgressBar_lm_camera_style, 0);

        paint = new Paint();

        textPaint = new Paint();
        textPaint.setFakeBoldText(true);

        // The TypedArray is recycled only after every attribute has been read.
        mTypedArray.recycle();
    }

    /**
     * Drawing order is the background ring, then the text, then the progress arc, so the arc
     * paints over the ring.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(cricleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);

        // Shifts the origin to the top-left of the centered square so that center and radius can
        // be used as local coordinates.
        canvas.translate(offsetX, offsetY);
        // With a zero ring width, neither ring is drawn, but the text still is.
        if (roundWidth > 0) {
            canvas.drawCircle(center, center, radius, paint);
        }

        if (textIsDisplayable) {
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTypeface(typeface);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.set(paint);
            textPaint.setTextSize(unitSize);
            int percent = (int) (((float) progress / (float) max)
                    * max);
            float textWidth = paint.measureText(percent + "");
            float cityWidth = textPaint.measureText(unit);

            // The number starts left of center by half its own width plus half the unit's width,
            // which centers the pair. The baseline is 7/20 of textSize below center (6.3 px for
            // 18), and the unit follows 2 px to the right.
            if (percent >= 0 && percent <= max && style == STYLE_STROKE) {
                canvas.drawText(percent + "", center - textWidth / 2 - cityWidth / 2, center + textSize / 2 - textSize * 3 / 20, paint);
                canvas.drawText(unit, center + textWidth / 2 - cityWidth / 2 + 2, center + textSize / 2 - textSize * 3 / 20, textPaint);
            }
        }
        if (roundWidth > 0) {
            paint.setStrokeWidth(roundWidth);
            paint.setColor(cricleProgressColor);
            // Angles are in degrees, clockwise from 3 o'clock, so -90 is 12 o'clock. Reverse
            // starts at 270 minus the sweep, so the arc ends at the top. Example with progress 25
            // and max 100: the sweep is 90, and the normal arc runs from -90 to 0 while the
            // reverse arc runs from 180 to 270.
            int startAngle = reverse ? 270 - (360 * progress / max) : -90;
            int sweepAngle = 360 * progress / max;
            switch (style) {
                case STYLE_STROKE:
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawArc(center - radius, center
                            - radius, center + radius, center + radius, startAngle, sweepAngle, false, paint);
                    // Round dots of diameter roundWidth at both arc ends give the stroke rounded
                    // caps; at zero progress both dots land at the start angle.
                    calculatePoint(startAngle, startPoint);
                    calculatePoint(startAngle + sweepAngle, endPoint);
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle((float) startPoint[0], (float) startPoint[1], roundWidth / 2, paint);
                    canvas.drawCircle((float) endPoint[0], (float) endPoint[1], roundWidth / 2, paint);
                    break;
                case STYLE_FILL:
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    // A zero-progress wedge is skipped.
                    if (progress != 0) {
                        canvas.drawArc(center - radius, center
                                - radius, center + radius, center + radius, startAngle, sweepAngle, true, paint);
                    }
                    break;
            }
        }
    }

    /**
     * Converts degrees to radians and places the point on the ring around (center, center); for
     * example, -90 gives (center, center - radius).
     */
    public final void calculatePoint(int angle, double[] point) {
        point[0] = center + radius * Math.cos(angle * Math.PI / 180);
        point[1] = center + radius * Math.sin(angle * Math.PI / 180);
    }

}
