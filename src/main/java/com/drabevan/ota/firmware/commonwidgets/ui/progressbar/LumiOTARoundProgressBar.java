/*
 * Draws a circular progress indicator: a faint full ring, a progress arc or pie, and centered text
 * showing either the progress number with a unit or a formatted duration. Appearance comes from
 * styled attributes read once in initAttributes. onMeasure fits a square into the view and stores
 * centerRadius, radius and the offsets that onDraw uses. Progress setters clamp to max and call
 * postInvalidate, so they can be called off the UI thread. Most appearance setters only store a
 * value for the next draw.
 */
package com.drabevan.ota.firmware.commonwidgets.ui.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabevan.ota.R;

import app.util.RegexUtils;
import com.evririo.melnovik.application.utils.DebounceUtils;

public class LumiOTARoundProgressBar extends View {
    /**
     * Shared by the ring, text and arc drawing; onDraw sets color, style and stroke width again
     * before each use.
     */
    public Paint paint;
    // 圆环的颜色
    public int circleColor;
    // 圆环进度的颜色
    public int progressColor;
    // 中间进度百分比的字符串的颜色
    public int textColor;
    // 中间进度百分比的字符串的字号
    public float textSize;
    // 圆环的宽度
    public float roundWidth;
    // 最大进度
    public int max;
    // 当前进度
    public int progress;
    // 是否显示中间的进度
    public boolean textIsDisplayable;
    // 进度的风格，实心或者空心
    public int style;

    /**
     * Ring style: a stroked arc with round end dots, and the only style in which the PERCENT text
     * is drawn.
     */
    public static final int STYLE_ROUND = 0;

    /**
     * Fill style: a pie slice from the center, drawn only when progress is non-zero.
     */
    public static final int STYLE_FILL = 1;

    /**
     * Set in onMeasure as centerRadius minus roundWidth, so the stroke and the end dots stay
     * inside the square.
     */
    public int radius;

    /**
     * Half the side of the square the ring is drawn in. After onDraw translates by offsetX and
     * offsetY, it is also the x and y of the ring center.
     */
    public int centerRadius;
    /**
     * Shift that centers the square in the measured view; e.g. a 300 by 200 view with no padding
     * gives centerRadius 100, offsetX 50 and offsetY 0.
     */
    public int offsetX;
    public int offsetY;

    /**
     * Null if the named font failed to load as both .ttf and .otf.
     */
    public Typeface typeface;

    /**
     * Suffix drawn after the number in PERCENT mode; it falls back to a string resource when the
     * attribute is missing.
     */
    public String unit;

    public float unitSize;

    /**
     * Takes a copy of paint before the unit text is drawn, with its own size and fake bold.
     */
    public Paint boldPaint;

    /**
     * When true, the arc ends at the top and grows backwards, instead of starting at the top.
     */
    public boolean reverse;
    /**
     * Reused buffers for the two arc end points, filled by computeArcPoint on every ring-style
     * draw.
     */
    public double[] startPoint = new double[2];
    public double[] endPoint = new double[2];

    public enum DisplayMode {
        PERCENT, TIME,
    }

    /**
     * When non-empty, replaces the number in PERCENT mode; it is set only through
     * setProgressWithText.
     */
    public String text;

    public DisplayMode displayMode = DisplayMode.PERCENT;

    public LumiOTARoundProgressBar(Context context) {
        super(context);
        // progress and unit are read again in initAttributes, so only text keeps its value from
        // here.
        progress = -1;
        text = "";
        unit = "%";
        initAttributes(context, null);
    }

    public LumiOTARoundProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        progress = -1;
        text = "";
        unit = "%";
        initAttributes(context, attrs);
    }

    public LumiOTARoundProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progress = -1;
        text = "";
        unit = "%";
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // RoundProgressBar
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.lumi_ota_RoundProgressBar);
        progressColor = typedArray.getColor(
                R.styleable.lumi_ota_RoundProgressBar_lumi_ota_roundProgressColor,
                context.getResources().getColor(R.color.lumi_ota_color_7096E5));
        // The track color is derived from the progress color through DebounceUtils.withAlpha with
        // 25, not read from attributes.
        circleColor = DebounceUtils.withAlpha(progressColor, 25);
        textColor = typedArray.getColor(
                R.styleable.lumi_ota_RoundProgressBar_lumi_ota_textColor,
                context.getResources().getColor(R.color.lumi_ota_color_7096E5));
        // The defaults 18 and 12 are raw pixel values, because getDimension returns its default
        // unscaled.
        textSize = typedArray.getDimension(
                R.styleable.lumi_ota_RoundProgressBar_lumi_ota_textSize, 18);
        roundWidth = typedArray.getDimension(
                R.styleable.lumi_ota_RoundProgressBar_lumi_ota_roundWidth, 12);

        max = typedArray.getInteger(
                R.styleable.lumi_ota_RoundProgressBar_lumi_ota_max, 100);
        unit = typedArray.getString(
                R.styleable.lumi_ota_RoundProgressBar_lumi_ota_unit);
        // unitSize falls back to the textSize just read.
        unitSize = typedArray.getDimension(
                R.styleable.lumi_ota_RoundProgressBar_lumi_ota_unitSize, textSize);
        String familyName = typedArray.getString(
                R.styleable.lumi_ota_RoundProgressBar_lumi_ota_textTypeface);
        // Fonts are loaded from assets under font/, trying .ttf and then .otf. With no attribute,
        // the default bold typeface is used.
        if (familyName != null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "font/" + familyName + ".ttf");
            } catch (Exception ignore) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(),
                            "font/" + familyName + ".otf");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            typeface = Typeface.DEFAULT_BOLD;
        }

        if (unit == null) {
            unit = context.getString(R.string.common_unit_percent_sign);
        }

        // A missing attribute keeps -1, so no text is drawn until a progress is set.
        progress = typedArray.getInteger(
                R.styleable.lumi_ota_RoundProgressBar_lumi_ota_round_progress, -1);

        reverse = typedArray.getBoolean(
                R.styleable.lumi_ota_RoundProgressBar_lumi_ota_reverse, false);

        textIsDisplayable = typedArray.getBoolean(
                R.styleable.lumi_ota_RoundProgressBar_lumi_ota_textIsDisplayable, true);

        style = typedArray.getInt(
                R.styleable.lumi_ota_RoundProgressBar_lumi_ota_style, 0);

        paint = new Paint();
        boldPaint = new Paint();
        // 单位文字使用伪粗体
        boldPaint.setFakeBoldText(true);

        typedArray.recycle();
    }

    /**
     * Sets max without setMax's negative check and without a redraw. In TIME mode the text ignores
     * max, but the arc still uses it.
     */
    public void setDisplayMode(DisplayMode mode,int max) {
        displayMode = mode;
        this.max = max;
    }

    /**
     * Clamps the same way as setProgress, e.g. 120 with max 100 stores 100. The text is stored as
     * given.
     */
    public synchronized void setProgressWithText(int progress,String text) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        this.text = text;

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

    /**
     * Returns the point on the ring at angle degrees, measured clockwise from 3 o'clock as drawArc
     * does; e.g. -90 with centerRadius 100 and radius 88 gives (100, 12), the top.
     */
    public final void computeArcPoint(int angle, double[] point) {
        point[0] = centerRadius + radius * Math.cos(angle * Math.PI / 180);
        point[1] = centerRadius + radius * Math.sin(angle * Math.PI / 180);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画最外层的大圆环
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true); // 消除锯齿

        // Translating first makes every coordinate below relative to the square's corner.
        canvas.translate(offsetX, offsetY);
        if (roundWidth > 0) {
            paint.setColor(circleColor);
            canvas.drawCircle(centerRadius, centerRadius, radius, paint); // 画出圆环
        }

        if (textIsDisplayable) {
            // 画进度百分比
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTypeface(typeface); // 设置字体
            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            switch (displayMode) {
                case PERCENT:
                    boldPaint.set(paint);
                    boldPaint.setTextSize(unitSize);

                    // Passes progress through a float ratio and back to the same scale, so 50 of
                    // 100 gives 50, and -1 gives -1.
                    int percent = (int) (((float) progress / (float) max) * max);

                    String textContent = percent + "";

                    // Non-empty text replaces the number, but the unit is still appended.
                    if (null != text && (!text.isEmpty())) {
                        textContent = text;
                    }
                    float textWidth = paint.measureText(textContent);
                    float unitWidth = boldPaint.measureText(unit);

                    // Text is drawn only for progress in 0..max and only in ring style.
                    if (percent >= 0 && percent <= max && style == STYLE_ROUND) {

                        // Number and unit are centered together: the number starts half their
                        // combined width left of center, and the unit follows 2 px after it. The
                        // baseline sits 0.35 times textSize below center, e.g. 6.3 px for size 18.
                        canvas.drawText(textContent,
                                centerRadius - textWidth / 2 - unitWidth / 2,
                                centerRadius + textSize / 2 - textSize * 3 / 20,
                                paint);

                        canvas.drawText(unit,
                                centerRadius + textWidth / 2 - unitWidth / 2 + 2,
                                centerRadius + textSize / 2 - textSize * 3 / 20,
                                boldPaint);
                    }
                    break;
                case TIME:
                    // TIME mode draws at the px36 dimension, but the baseline still uses textSize.
                    // progress is multiplied by 1000 before RegexUtils.formatDuration formats it.
                    paint.setTextSize(getResources().getDimension(R.dimen.px36));
                    String machTimeString = RegexUtils.formatDuration(getContext(),progress * 1000);
                    textWidth = paint.measureText("" + machTimeString);
                    canvas.drawText("" + machTimeString,
                            centerRadius - textWidth / 2,
                            centerRadius + textSize / 2 - textSize * 4 / 20,
                            paint);
                    break;
            }

        }

        // Skipped when roundWidth is 0 or less, just like the track circle.
        if (roundWidth > 0) {
            // 画圆弧 ，画圆环的进度
            paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
            paint.setColor(progressColor); // 设置进度的颜色

            // 设置进度是实心还是空心
            int startAngle = reverse ? (270 - 360 * progress / max) : -90;
            // The angles use integer math, so max must be non-zero. E.g. progress 25 of 100 sweeps
            // 90 degrees from -90 (12 o'clock); with reverse it sweeps from 180, so the arc ends
            // at 12 o'clock instead of starting there.
            int sweepAngle = (360 * progress / max);
            switch (style) {
                case STYLE_FILL:
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    if (progress != 0) {
                        canvas.drawArc(centerRadius - radius,
                                centerRadius - radius,
                                centerRadius + radius,
                                centerRadius + radius,
                                startAngle, sweepAngle, true, paint); // 对移动的圆弧进行填充
                    }
                    break;
                case STYLE_ROUND:
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawArc(centerRadius - radius, centerRadius - radius, centerRadius
                            + radius, centerRadius + radius, startAngle, sweepAngle,
                            false, paint); // 根据进度画圆弧
                    // Filled dots of diameter roundWidth at both ends of the arc give the stroke
                    // rounded caps.
                    computeArcPoint(startAngle, startPoint);
                    computeArcPoint(startAngle + sweepAngle, endPoint);
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle((float) startPoint[0], (float) startPoint[1], roundWidth / 2, paint);
                    canvas.drawCircle((float) endPoint[0], (float) endPoint[1], roundWidth / 2, paint);
                    break;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Fits the largest square into the measured size. With 200 by 200, no padding and
        // roundWidth 12, centerRadius is 100 and radius is 100 - 12 = 88.
        centerRadius = Math.min(width / 2 - (getPaddingRight() - getPaddingLeft()) / 2, height / 2 - (getPaddingBottom() + getPaddingTop()) / 2);
        radius = (int) (centerRadius - roundWidth) - (getPaddingRight() - getPaddingLeft()) / 2;

        offsetX = width / 2 - (getPaddingRight() - getPaddingLeft()) / 2 - centerRadius;
        offsetY = height / 2 - (getPaddingBottom() + getPaddingTop()) / 2 - centerRadius;

    }

    /**
     * No redraw is requested; the new color shows on the next draw.
     */
    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    /**
     * Also re-derives the track color, overwriting any value set by setCricleColor.
     */
    public void setCricleProgressColor(int cricleProgressColor) {
        this.progressColor = cricleProgressColor;
        this.circleColor = DebounceUtils.withAlpha(cricleProgressColor, 25);
    }

    /**
     * Rejects only negative values, and requests no redraw.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * Negative progress throws, and larger values are clamped to max, e.g. 150 with max 100 stores
     * 100.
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
        invalidate();
    }

    /**
     * Only the stroke width changes here. radius keeps the value from the last onMeasure until the
     * view is measured again.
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

    /**
     * Takes effect on the next draw, and also moves the text baseline in both display modes.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

}
