/*
 * Draws a circular progress ring with a centred label. onMeasure computes the shared geometry
 * (center, radius and offsets). onDraw shifts the canvas by those offsets and paints the
 * background ring, then the label, then the progress arc sized from progress and max. The label is
 * either the progress number plus a unit (PERCENT) or progress formatted as a duration (TIME). XML
 * attributes set the defaults, and the setters change fields that onDraw reads; only setProgress,
 * setProgressWithText and setReverse request a redraw themselves.
 */
package com.drabevan.module.chart.widget.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util2.ChartUtils2;
import app.util5.DateUtils2;

import com.drabevan.module.chart.R;

public class ChartRoundProgressBar extends View {

    public Paint paint;

    public int circleColor;
    public int progressColor;
    public int textColor;
    /**
     * Canvas shift applied in onDraw so the square of side 2 * center sits in the middle of the
     * view; set in onMeasure.
     */
    public int offsetX;
    public int offsetY;
    public float textSize;

    public float roundWidth;
    public int max;
    /**
     * -1 means unset: the PERCENT label is drawn only for values from 0 to max.
     */
    public int progress = -1;
    /**
     * When not empty, shown in place of the number in the PERCENT label.
     */
    public String progressDisplay = "";
    public String unit = "%";
    public float unitSize;
    public Paint textPaint;
    public Typeface typeface;
    public boolean textIsDisplayable;
    public int style;
    /**
     * Both the x and y of the circle centre in shifted coordinates, and half the side of the
     * drawing square.
     */
    public int center;
    public int radius;
    public boolean reverse;
    public static final int STYLE_STROKE = 0;
    public static final int STYLE_FILL = 1;
    /**
     * Buffers for the two arc end caps, filled by computePoint and reused on every draw instead of
     * being allocated.
     */
    public double[] endPoint = new double[2];
    public double[] startPoint = new double[2];
    public ProgressMode mode = ProgressMode.PERCENT;

    public ChartRoundProgressBar(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public ChartRoundProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public ChartRoundProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * Turns an angle in degrees into a point on the ring; since the canvas y axis points down, -90
     * gives the top point (center, center - radius) and 0 the right point.
     */
    public final void computePoint(int angle, double[] point) {
        point[0] = center + radius * (Math.cos(angle * Math.PI / 180));
        point[1] = center + radius * (Math.sin(angle * Math.PI / 180));
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.chart_RoundProgressBar);
        progressColor = array.getColor(R.styleable.chart_RoundProgressBar_chart_roundProgressColor, context.getResources().getColor(R.color.chart_color_7096E5));
        // The background ring colour is derived from the progress colour, so a custom progress
        // colour also changes the ring.
        circleColor = ChartUtils2.adjustAlpha(progressColor, 25);
        textColor = array.getColor(R.styleable.chart_RoundProgressBar_chart_textColor, context.getResources().getColor(R.color.chart_color_7096E5));
        textSize = array.getDimension(R.styleable.chart_RoundProgressBar_chart_textSize, 18);
        roundWidth = array.getDimension(R.styleable.chart_RoundProgressBar_chart_roundWidth, 12);
        max = array.getInteger(R.styleable.chart_RoundProgressBar_chart_max, 100);
        unit = array.getString(R.styleable.chart_RoundProgressBar_chart_unit);
        unitSize = array.getDimension(R.styleable.chart_RoundProgressBar_chart_unitSize, textSize);

        // The font is looked up in assets/font as .ttf first, then .otf; if both fail, typeface
        // stays null and the paint uses its default face. With no attribute the label is bold.
        String fontName = array.getString(R.styleable.chart_RoundProgressBar_chart_textTypeface);
        if (fontName != null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "font/" + fontName + ".ttf");
            } catch (Exception e) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), "font/" + fontName + ".otf");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } else typeface = Typeface.DEFAULT_BOLD;

        if (unit == null) {
            unit = context.getString(R.string.common_unit_percent_sign);
        }
        progress = array.getInteger(R.styleable.chart_RoundProgressBar_chart_round_progress, -1);
        reverse = array.getBoolean(R.styleable.chart_RoundProgressBar_chart_reverse, false);
        textIsDisplayable = array.getBoolean(R.styleable.chart_RoundProgressBar_chart_textIsDisplayable, true);
        style = array.getInt(R.styleable.chart_RoundProgressBar_chart_roundprogressbar_style, STYLE_STROKE);
        paint = new Paint();
        textPaint = new Paint();
        textPaint.setFakeBoldText(true);

        array.recycle();
    }

    public void setModeAndMax(ProgressMode mode, int max) {
        this.mode = mode;
        this.max = max;
    }

    public enum ProgressMode {
        PERCENT,
        TIME
    }

    /**
     * Negative values throw and values above max are clamped, for example 150 with max 100 stores
     * 100; postInvalidate lets this run off the UI thread.
     */
    public synchronized void setProgressWithText(int paramInt, String text) {
        if (paramInt < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (paramInt > max) {
            paramInt = max;
        }
        progress = paramInt;
        progressDisplay = text;
        postInvalidate();
    }

    public int getCricleColor() {
        return circleColor;
    }

    public int getCricleProgressColor() {
        return progressColor;
    }

    public synchronized int getMax() {
        return max;
    }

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
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.translate(offsetX, offsetY);
        if (roundWidth > 0) {
            paint.setColor(circleColor);
            canvas.drawCircle(center, center, radius, paint);
        }
        if (textIsDisplayable) {
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTypeface(typeface);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            switch (mode) {
                case PERCENT:
                    textPaint.set(paint);
                    textPaint.setTextSize(unitSize);

                    // Dividing by max and multiplying back gives the progress itself, not a share
                    // of max: progress 30 with max 200 gives 30, not 15.
                    int percent = (int) (((float) progress / max) * max);
                    String text = percent + "";
                    if (progressDisplay != null && !progressDisplay.isEmpty()) {
                        text = progressDisplay;
                    }
                    float textWidth = paint.measureText(text);
                    float unitWidth = textPaint.measureText(unit);
                    // Unset progress (-1) and the fill style draw no label.
                    if (percent >= 0 && percent <= max && this.style == 0) {
                        // Number and unit form one run centred on center with a 2 px gap: the
                        // number starts at center - (textWidth + unitWidth) / 2 and the unit at
                        // center + textWidth / 2 - unitWidth / 2 + 2. Both baselines sit 0.35 *
                        // textSize below center.
                        canvas.drawText(text, center - textWidth / 2f - unitWidth / 2f, center + textSize / 2f - textSize * 3 / 20f, paint);
                        canvas.drawText(unit, center + textWidth / 2f - unitWidth / 2f + 2, center + textSize / 2f - textSize * 3 / 20f, textPaint);
                    }
                    break;

                case TIME:
                    // TIME mode draws with a fixed dimension as text size, but the baseline is
                    // still computed from textSize.
                    paint.setTextSize(getResources().getDimension(R.dimen.px36));
                    String timeString = DateUtils2.formatDuration(getContext(), progress *1000);
                    float textWidth2 = paint.measureText(timeString + "");
                    canvas.drawText(timeString + "", center - textWidth2 / 2f, center + textSize / 2f - textSize * 4 / 20f, paint);
                    break;
            }

        }
        if (roundWidth > 0) {
            paint.setStrokeWidth(roundWidth);
            paint.setColor(progressColor);

            // Angles are in degrees, clockwise from the right, so -90 starts the arc at the top.
            // Integer math: progress 25 with max 100 gives a sweep of 90. In reverse mode the
            // start moves back by the sweep so the arc ends at the top: 270 - 90 = 180, drawn from
            // the left point up to the top.
            int startAngle = -90;
            if (reverse) {
                startAngle = 270 - progress * 360 / max;
            }
            int sweepAngle = progress * 360 / max;
            switch (style) {
                case STYLE_STROKE:
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawArc(center - radius, center - radius, center + radius, center + radius, startAngle, sweepAngle, false, paint);  //根据进度画圆弧

                    // Filled circles of diameter roundWidth at both ends of the arc give the
                    // stroke rounded caps.
                    computePoint(startAngle, startPoint);
                    computePoint(startAngle + sweepAngle, endPoint);
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle((float) startPoint[0], (float) startPoint[1], roundWidth / 2, paint);
                    canvas.drawCircle((float) endPoint[0], (float) endPoint[1], roundWidth / 2, paint);
                    break;
                case STYLE_FILL:
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    if (progress != 0)
                        canvas.drawArc(center - radius, center - radius, center + radius, center + radius, startAngle, sweepAngle, true, paint);  //根据进度画圆弧
                    break;
            }

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // Horizontal padding enters as right minus left, vertical padding as their sum. Example
        // with a 300x200 view, no padding and roundWidth 12: center = min(150, 100) = 100, radius
        // = 88, offsetX = 50, offsetY = 0, so the 200 px circle square is moved to the horizontal
        // middle.
        center = Math.min(measuredWidth / 2 - (getPaddingRight() - getPaddingLeft()) / 2, measuredHeight / 2 - (getPaddingBottom() + getPaddingTop()) / 2);//找到宽高的最小值

        // Taking the full stroke width off center leaves room for the half of the stroke that lies
        // outside the radius and for the round end caps.
        radius = (int) (center - roundWidth);//圆环的半径

        radius -= (getPaddingRight() - getPaddingLeft()) / 2;
        offsetX = measuredWidth / 2 - (getPaddingRight() - getPaddingLeft()) / 2 - center;//(w-wCircle)/2-center
        offsetY = measuredHeight / 2 - (getPaddingBottom() + getPaddingTop()) / 2 - center;//(h-hCircle)/2-center
    }

    public void setCricleColor(int cricleColor) {

        this.circleColor = cricleColor;
    }

    /**
     * Also recomputes the ring colour, so setCricleColor must be called after this one for a
     * custom ring colour to stay.
     */
    public void setCricleProgressColor(int cricleProgressColor) {
        this.progressColor = cricleProgressColor;
        this.circleColor = ChartUtils2.adjustAlpha(progressColor, 25);
    }

    public synchronized void setMax(int paramInt) {
        // Rejects negatives only; the current progress is not clamped to the new max and no redraw
        // is requested.
        if (paramInt < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = paramInt;
    }

    public synchronized void setProgress(int paramInt) {

        // Same clamp as setProgressWithText, but progressDisplay is left as it was, so text set
        // earlier still replaces the number.
        if (paramInt < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (paramInt > this.max) {
            paramInt = this.max;
        }
        if (paramInt <= max) {
            this.progress = paramInt;
            postInvalidate();
        }
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
        invalidate();
    }


    public void setRoundWidth(float roundWidth) {
        // radius is derived from roundWidth only in onMeasure, so a new width changes the ring
        // geometry after the next measure pass.
        this.roundWidth = roundWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public synchronized void setTextIsDisplayable(boolean paramBoolean) {
        this.textIsDisplayable = paramBoolean;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
