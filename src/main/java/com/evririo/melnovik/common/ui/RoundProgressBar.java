/*
 * Draws a circular progress indicator: a faint full ring, a progress arc or pie slice, and
 * optional centred text showing either the progress number with a unit or the progress as a clock
 * time. Every constructor reads XML attributes through initAttributes. onMeasure derives the
 * square drawing box (center, radius and translation) that onDraw relies on, so drawing depends on
 * a prior measure. Progress setters clamp to max and post a redraw, and the progress and max
 * accessors are synchronized. One Paint is reconfigured in turn for the ring, the text and the
 * arc, each stage setting the properties it needs.
 */
package com.evririo.melnovik.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabevan.module.foundation.R;
import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.application.utils.DebounceUtils;

/**
 * 圆形进度条
 **/
public class RoundProgressBar extends View {

    /**
     * Values of the style attribute: NORMAL draws a ring arc with percent text, FILL a pie slice
     * without percent text.
     */
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_FILL = 1;

    /**
     * Color of the background circle
     */
    public int cricleColor;

    /**
     * Color of the progress arc
     */
    public int cricleProgressColor;

    /**
     * Color of Progressbar Text
     */
    public int textColor;

    /**
     * Size of Text
     */
    public float textSize;

    /**
     * Stroke width of the ring
     */
    public float roundWidth;

    /**
     * Maximum progress
     */
    public int max;

    /**
     * Current progress,Initial value is -1
     */
    public int progress = -1;

    /**
     * Is display text
     */
    public boolean textIsDisplayable;

    /**
     * Style of Progress Bar
     */
    public int style;

    /**
     * When true the arc is anchored so that it ends at the top instead of starting there.
     */
    public boolean reverse;

    /**
     * Adds filled round caps of diameter roundWidth at both arc ends in STYLE_NORMAL.
     */
    public boolean roundCorner;

    /**
     * Progress Text
     */
    public String progressText = "";

    /**
     * 单位
     */
    public String unit = "%";

    public Paint paint;

    /**
     * Copy of paint used for the unit text at unitSize.
     */
    public Paint textPaint;

    public Typeface typeface;

    /**
     * Set by onMeasure and read by onDraw, center is the circle's centre on both axes within the
     * translated canvas.
     */
    public int center;

    public int radius;

    /**
     * Buffers that computePoint fills on each NORMAL draw, reused across draws.
     */
    public double[] startPoint = new double[2];

    public double[] endPoint = new double[2];

    public float unitSize;

    public DisplayMode displayMode = DisplayMode.PERCENT;

    public int translateX;

    public int translateY;


    public boolean isRoundCorner() {
        return roundCorner;
    }

    public RoundProgressBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Converts a canvas angle in degrees, measured clockwise from the positive x axis, to a point
     * on the circle; -90 gives (center, center - radius), the top.
     */
    public final void computePoint(int angle, double[] point) {
        point[0] = center + radius * Math.cos(angle * Math.PI / 180);
        double sin = Math.sin(angle * Math.PI / 180);
        point[1] = center + radius * sin;
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        //获取自定义属性和默认值
        cricleProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor,
                context.getResources().getColor(R.color.public_color_7096e5));
        // The background ring is the progress colour with alpha 25 applied through
        // DebounceUtils.withAlpha.
        cricleColor = DebounceUtils.withAlpha(cricleProgressColor, 25);

        textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor,
                context.getResources().getColor(R.color.public_color_7096e5));
        textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 18);
        roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 12);
        max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
        unit = mTypedArray.getString(R.styleable.RoundProgressBar_unit);
        unitSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_unitSize, textSize);
        String typefaceStr = mTypedArray.getString(R.styleable.RoundProgressBar_textTypeface);

        // Without a typeface attribute the text uses the default bold face.
        if (typefaceStr == null) {
            typeface = Typeface.DEFAULT_BOLD;
        }

        if (unit == null) {
            unit = context.getString(R.string.common_unit_percent_sign);
        }

        // An absent attribute keeps -1, for which onDraw's range check draws no percent text.
        progress = mTypedArray.getInteger(R.styleable.RoundProgressBar_round_progress, -1);

        reverse = mTypedArray.getBoolean(R.styleable.RoundProgressBar_reverse, false);

        textIsDisplayable = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
        style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, 0);

        //初始化画笔
        paint = new Paint();
        textPaint = new Paint();
        textPaint.setFakeBoldText(true);
        mTypedArray.recycle();
    }

    /**
     * Neither validates max nor requests a redraw.
     */
    public void setDisplayModeAndMax(DisplayMode displayMode, int max) {
        this.displayMode = displayMode;
        this.max = max;
    }

    /**
     * Negative progress is rejected and larger values clamp to max; postInvalidate schedules the
     * redraw even when called off the UI thread. A non-empty progressText replaces the number in
     * PERCENT mode.
     */
    public synchronized void setProgress(int progress, String progressText) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        this.progress = progress > max ? max : progress;
        this.progressText = progressText;
        postInvalidate();
    }

    public int getCricleColor() {
        return cricleColor;
    }

    public int getCricleProgressColor() {
        return cricleProgressColor;
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 获取进度.需要同步
     */
    public synchronized int getProgress() {
        return progress;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /**
         * 画最外层的大圆环 : Circular
         */
        paint.setColor(cricleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);  //Anti-aliasing
        // Shifts drawing so the square of side 2 * center set up by onMeasure sits centred in the
        // view.
        canvas.translate(translateX, translateY);
        if (roundWidth > 0) {
            paint.setColor(cricleColor);
            canvas.drawCircle(center, center, radius, paint); //Draw the outer circle
        }

        /**
         * 画进度百分比 : Text
         */
        if (textIsDisplayable) {
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTypeface(typeface); //Set Typeface
            paint.setStyle(Paint.Style.FILL_AND_STROKE); //Set inner style

            switch (displayMode) {
                case PERCENT:
                    textPaint.set(paint);
                    textPaint.setTextSize(unitSize);
                    // Yields the progress itself for a positive max, e.g. 40 of 100 gives 0.4 *
                    // 100 = 40.
                    int percent = (int) (((float) progress / max) * max);
                    String percentStr = percent + "";
                    if(progressText != null && !progressText.isEmpty()) {
                        percentStr = progressText;
                    }
                    float textWidth = paint.measureText(percentStr);   //Measuring Text Width
                    float unitWidth = textPaint.measureText(unit);
                    // Number and unit are centred together: the number starts half their combined
                    // width left of centre and the unit follows with a 2-pixel gap, on a baseline
                    // 0.35 textSize below centre.
                    if (percent >= 0 && percent <= max && style == STYLE_NORMAL) {
                        canvas.drawText(percentStr, center - textWidth / 2 - unitWidth / 2, center + textSize / 2 - textSize * 3 / 20, paint);
                        canvas.drawText(unit, center + textWidth / 2 - unitWidth / 2 + 2, center + textSize / 2 - textSize * 3 / 20, textPaint);
                    }
                    break;
                case TIME:
                    // TIME mode treats progress as seconds, formats the millisecond value through
                    // DateTimeUtils.formatMillisAsClock at the px36 size, while the baseline
                    // offset still uses textSize.
                    paint.setTextSize(this.getResources().getDimension(R.dimen.px36));
                    String time = DateTimeUtils.formatMillisAsClock(getContext(), progress * 1000);
                    float timeWidth = paint.measureText("" + time);   //Measuring Text Width
                    String text = "" + time;
                    canvas.drawText(text, center - timeWidth / 2, center + textSize / 2 - textSize * 4 / 20, paint);
                    break;
                default:
                    break;
            }
        }

        /**
         * 画圆弧 ,画圆环的进度
         */
        if (roundWidth > 0) {
            paint.setStrokeWidth(roundWidth);
            paint.setColor(cricleProgressColor);
            // -90 is 12 o'clock, since canvas angles run clockwise from 3 o'clock; reversed,
            // progress 25 of 100 starts at -90 + 360 - 90 = 180 and sweeps 90 degrees to 270,
            // ending at the top.
            int startAngle = -90;
            if(reverse) {
                startAngle = -90 + 360 - progress * 360 / max;
            }
            // Integer division: progress 25 of 100 gives 90 degrees, and full progress gives 360.
            int sweepAngle = progress * 360 / max;
            switch (style) {
                case STYLE_NORMAL:
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawArc(center - radius, center - radius, center + radius, center + radius, startAngle, sweepAngle, false, paint);  //Draw the radian according to the progress
                    //圆角
                    computePoint(startAngle, startPoint);
                    computePoint(startAngle + sweepAngle, endPoint);
                    if(roundCorner) {
                        paint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle((float) startPoint[0], (float) startPoint[1], roundWidth / 2f, paint);
                        canvas.drawCircle((float) endPoint[0], (float) endPoint[1], roundWidth / 2f, paint);
                    }
                    break;
                case STYLE_FILL:
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);   //Set inner style
                    // useCenter true draws a pie slice; zero progress skips it.
                    if (progress != 0) {
                        canvas.drawArc(center - radius, center - radius, center + radius, center + radius, startAngle, sweepAngle, true, paint);  //Draw the radian according to the progress
                    }
                    break;
            }

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the framework's measured size and derives the circle from it: 300 by 200 with no
        // padding gives left 150, top 100 and min 100, so center 100, radius 100 - roundWidth (88
        // for width 12), translateX 50 and translateY 0, centring the circle horizontally.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // auto adapter view size, using the ProgressBar left top to move
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int left = measuredWidth / 2;
        int top = measuredHeight / 2;
        int right = left - (getPaddingRight() - getPaddingLeft()) / 2;
        int buttom = top - (getPaddingBottom() + getPaddingTop()) / 2;
        int min = Math.min(right, buttom);
        center = min;
        radius = (int) (min - roundWidth) - (getPaddingRight() - getPaddingLeft()) / 2;
        translateX = left - (getPaddingRight() - getPaddingLeft()) / 2 - min;
        translateY = top - (getPaddingBottom() + getPaddingTop()) / 2 - min;
    }

    /**
     * These colour setters do not redraw; the new value shows at the next draw.
     */
    public void setCricleColor(int cricleColor) {
        this.cricleColor = cricleColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.cricleProgressColor = cricleProgressColor;
    }

    /**
     * Rejects negative values; the current progress is not re-clamped and no redraw is requested.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * Same clamp and redraw as the two-argument overload, leaving progressText unchanged.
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
     * invalidate must run on the UI thread, unlike the postInvalidate used by setProgress.
     */
    public void setReverse(boolean reverse) {
        this.reverse = reverse;
        invalidate();
    }

    public void setRoundCorner(boolean roundCorner) {
        this.roundCorner = roundCorner;
        invalidate();
    }

    /**
     * No redraw; radius picks up the new width only at the next onMeasure.
     */
    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public synchronized void setTextIsDisplayable(boolean textIsDisplayable) {
        this.textIsDisplayable = textIsDisplayable;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Chooses what onDraw writes in the centre: the progress number with its unit, or the progress
     * seconds as a clock.
     */
    public enum DisplayMode {
        PERCENT, TIME
    }
}
