/*
 * Draws a circular progress indicator made of a faint full ring, a progress arc or pie wedge, and
 * centered text showing either the value with a unit or a formatted duration. readAttributes fills
 * colors, sizes, style and the initial progress from XML attributes at construction. onMeasure
 * then derives the ring's center, its radius and the canvas offset that centers the square drawing
 * area, and onDraw reads those fields on each frame. The progress setters validate and clamp their
 * values and schedule a redraw, while most appearance setters take effect only on the next draw.
 */
package com.drabevan.ir.common.ui.progressbar;

import app.util.RegexUtils;
import com.evririo.melnovik.application.utils.DebounceUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabevan.ir.R;

public class LumiIrRoundProgressBar extends View {

    public int priogerssColor;
    public int cricleColor;
    public int textColor;
    public float textSize;
    public float roundWidth;
    public int max;
    /**
     * STYLE_STROKE draws an arc with rounded ends plus the text; STYLE_FILL draws a pie wedge and
     * suppresses the percent text.
     */
    public int progressStyle;
    /**
     * -1 means no value yet; while progress stays negative, PERCENT mode draws no text.
     */
    public int progress = -1;
    public String customText = "";
    /**
     * readAttributes replaces this with the XML attribute or, if that is absent, a string
     * resource.
     */
    public String unit = "%";
    public Paint paint, unitPaint;
    public int center;
    public int radius;
    public int offsetX;
    public int offsetY;
    public DisplayMode displayMode = DisplayMode.PERCENT;
    public float unitSize;
    public boolean reverse;
    public boolean textDisplayable;
    public static final int STYLE_STROKE = 0;
    public static final int STYLE_FILL = 1;
    public enum DisplayMode {
        PERCENT, TIME
    }

    public Typeface typeface;
    /**
     * Buffers that onDraw reuses every frame for the arc's two end points.
     */
    public double[] startPoint = new double[2];
    public double[] endPoint = new double[2];

    public LumiIrRoundProgressBar(Context context) {
        super(context);
        readAttributes(context, null);
    }


    public LumiIrRoundProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public LumiIrRoundProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Maps an angle in degrees to a point on the ring around (center, center). Because y grows
     * downward, Android angles run clockwise from 3 o'clock, so -90 is the top.
     */
    public final void computePoint(int angle, double[] point) {
        point[0] = center + radius * Math.cos(angle * Math.PI / 180);
        point[1] = center + radius * Math.sin(angle * Math.PI / 180);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.lumi_ir_RoundProgressBar);
        priogerssColor = mTypedArray.getColor(R.styleable.lumi_ir_RoundProgressBar_lumi_ir_roundProgressColor, context.getResources().getColor(R.color.lumi_ir_color_7096E5));
        // The background ring color is the progress color passed through withAlpha with 25.
        cricleColor = DebounceUtils.withAlpha(priogerssColor, 25);
        textColor = mTypedArray.getColor(R.styleable.lumi_ir_RoundProgressBar_lumi_ir_textColor, context.getResources().getColor(R.color.lumi_ir_color_7096E5));
        textSize = mTypedArray.getDimension(R.styleable.lumi_ir_RoundProgressBar_lumi_ir_textSize, 18);
        roundWidth = mTypedArray.getDimension(R.styleable.lumi_ir_RoundProgressBar_lumi_ir_roundWidth, 12);
        max = mTypedArray.getInteger(R.styleable.lumi_ir_RoundProgressBar_lumi_ir_max, 100);
        unit = mTypedArray.getString(R.styleable.lumi_ir_RoundProgressBar_lumi_ir_unit);
        // The unit text defaults to the main text size.
        unitSize = mTypedArray.getDimension(R.styleable.lumi_ir_RoundProgressBar_lumi_ir_unitSize, textSize);


        //文字字体
        String fontType = mTypedArray.getString(R.styleable.lumi_ir_RoundProgressBar_lumi_ir_textTypeface);
        // Looks for assets font/<name>.ttf, then .otf. If both fail, typeface stays null and the
        // paint falls back to its default face.
        if (fontType != null) {
            try {
                this.typeface = Typeface.createFromAsset(context.getAssets(),
                        "font/" + fontType + ".ttf");
            } catch (Exception e) {
                try {
                    this.typeface = Typeface.createFromAsset(context.getAssets(),
                            "font/" + fontType + ".otf");
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        } else {
            this.typeface = Typeface.DEFAULT_BOLD;
        }

        if (unit == null) unit = context.getString(R.string.common_unit_percent_sign);
        this.progress = mTypedArray.getInteger(R.styleable.lumi_ir_RoundProgressBar_lumi_ir_round_progress, -1);
        reverse = mTypedArray.getBoolean(R.styleable.lumi_ir_RoundProgressBar_lumi_ir_reverse, false);
        textDisplayable = mTypedArray.getBoolean(R.styleable.lumi_ir_RoundProgressBar_lumi_ir_textIsDisplayable, true);
        progressStyle = mTypedArray.getInt(R.styleable.lumi_ir_RoundProgressBar_lumi_ir_roundprogressbar_style, STYLE_STROKE);
        paint = new Paint();
        unitPaint = new Paint();
        unitPaint.setFakeBoldText(true);
        mTypedArray.recycle();
    }

    public void setDisplayModeAndMax(DisplayMode mode, int max) {
        this.displayMode = mode;
        this.max = max;
    }

    /**
     * Clamps progress the same way setProgress does. A non-empty text replaces the number in
     * PERCENT mode, and the unit is still drawn after it.
     */
    public synchronized void setProgressText(int progress, String text) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        int mprogress = progress > max ? max : progress;
        this.progress = mprogress;
        this.customText = text;
        postInvalidate();
    }

    public int getCricleColor() {
        return cricleColor;
    }

    public int getCricleProgressColor() {
        return priogerssColor;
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
        paint.setColor(cricleColor); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿
        // Shifts drawing so the square of side 2 * center computed in onMeasure sits centered in
        // the view.
        canvas.translate(offsetX, offsetY);

        if (roundWidth > 0) {
            paint.setColor(cricleColor); // 设置圆环的颜色
            canvas.drawCircle(center, center, radius, paint);
        }
        if (textDisplayable) {
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTypeface(typeface);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            switch (displayMode) {
                case PERCENT:
                    unitPaint.set(paint);
                    unitPaint.setTextSize(unitSize);
                    // percent * max gives back progress, truncated to an int.
                    float percent = progress / (float) max;
                    int displayText = (int) (percent * max);

                    String dText = displayText + "";
                    if (customText != null && !customText.isEmpty()) {
                        dText = customText;
                    }
                    float displayWidth = paint.measureText(dText);
                    float unitWidth = unitPaint.measureText(unit);

                    // Text appears only for a value in 0..max and only in STYLE_STROKE. Number and
                    // unit are drawn left-aligned as one run of width displayWidth + unitWidth
                    // centered on center, with the unit 2 px after the number. The baseline at
                    // center + 0.35 * textSize puts the digits roughly mid-circle.
                    if (displayText >= 0 && displayText <= max && progressStyle == STYLE_STROKE) {
                        canvas.drawText(dText, center - displayWidth / 2 - unitWidth / 2, center + textSize / 2 - textSize * 3 / 20, paint);
                        canvas.drawText(unit, center + displayWidth / 2 - unitWidth / 2 + 2, center + textSize / 2 - textSize * 3 / 20, unitPaint);
                    }
                    break;
                case TIME:
                    paint.setTextSize(getResources().getDimension(R.dimen.px36));
                    // progress is multiplied by 1000 before formatting, and the time text uses its
                    // own size from a dimension resource.
                    String time = RegexUtils.formatDuration(getContext(), progress * 1000);
                    displayWidth = paint.measureText(time + "");
                    canvas.drawText(time + "", center - displayWidth / 2, center + textSize / 2 - textSize * 4 / 20, paint);
            }

        }

        // 设置进度是实心还是空心
        if (roundWidth > 0) {
            paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
            paint.setColor(priogerssColor); // 设置进度的颜色

            // Forward arcs start at -90 (the top) and sweep clockwise; reversed arcs start at 270
            // - sweep so they end at the top. With progress 25 and max 100 the sweep is 90 and the
            // reversed start is 180.
            int startAngle = reverse ? (270 - (360 * progress) / max) : -90;

            // Uses integer arithmetic: progress 1 of max 3 gives 360 / 3 = 120.
            int angle = 360 * progress / max;
            switch (progressStyle) {
                case STYLE_STROKE: {
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawArc(center - radius, center - radius, center
                            + radius, center + radius, startAngle, angle, false, paint);

                    // Filled circles of diameter roundWidth at both ends give the arc rounded
                    // caps.
                    computePoint(startAngle, startPoint);
                    computePoint(startAngle + angle, endPoint);
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle((float) startPoint[0], (float) startPoint[1], roundWidth / 2, paint);
                    canvas.drawCircle((float) endPoint[0], (float) endPoint[1], roundWidth / 2, paint);
                    break;
                }
                case STYLE_FILL: {
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    // A wedge with zero sweep is skipped.
                    if (progress != 0) {
                        canvas.drawArc(center - radius, center - radius, center
                                + radius, center + radius, startAngle, angle, true, paint);
                    }
                    break;
                }
            }

        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // center is half the usable side, and radius is inset by roundWidth so the stroke and its
        // end caps stay inside the square. For a 300 x 200 view without padding and roundWidth 12,
        // this gives center 100, radius 88, offsetX 50 and offsetY 0.
        center = Math.min(width / 2 - (getPaddingRight() - getPaddingLeft()) / 2, height / 2 - (getPaddingBottom() + getPaddingTop()) / 2);
        radius = (int) (center - roundWidth) - (getPaddingRight() - getPaddingLeft()) / 2; // 圆环的半径
        offsetX = width / 2 - (getPaddingRight() - getPaddingLeft()) / 2 - center;
        offsetY = height / 2 - (getPaddingBottom() + getPaddingTop()) / 2 - center;
    }

    public void setCricleColor(int cricleColor) {
        this.cricleColor = cricleColor;
    }

    /**
     * Also recomputes the background ring color from the new color, replacing any value set
     * through setCricleColor.
     */
    public void setCricleProgressColor(int cricleProgressColor) {
        this.priogerssColor = cricleProgressColor;
        this.cricleColor = DebounceUtils.withAlpha(cricleProgressColor, 25);
    }

    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * Negative values throw; values above max are clamped to max before the redraw.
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

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
        this.invalidate();
    }

    /**
     * radius is computed from roundWidth in onMeasure, so a new width changes the ring's size only
     * after the next measure.
     */
    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public synchronized void setTextIsDisplayable(boolean textIsDisplayable) {
        this.textDisplayable = textIsDisplayable;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
