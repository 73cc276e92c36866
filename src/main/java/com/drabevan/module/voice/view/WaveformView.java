/*
 * Draws a scrolling waveform of integer samples as vertical lines around a horizontal centre line.
 * addSample pushes each new value onto the front of waveValues, holds the list at about width /
 * space entries, and asks for a redraw at most once per invalidateTime milliseconds. onDraw moves
 * the origin to the vertical middle, draws the baseline, then draws each sample scaled by maxValue
 * and height, mirrored from both edges toward the centre. The constructor reads attributes and
 * builds both paints; colour and stroke setters rebuild them through refresh(). width and height
 * stay 0 until onSizeChanged runs, so samples added before layout get no zero prefill.
 */
package com.drabevan.module.voice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.module.voice.R;

import java.util.ArrayList;

/**
 * 绘制波形图
 */
public class WaveformView extends View {

    /**
     * 波质线画笔
     */
    public Paint wavePaint;
    /**
     * Paint for the centre line; its stroke width comes from a fixed dimension resource, so no
     * attribute or setter changes it.
     */
    public Paint baselinePaint;


    //视图高度
    public float height;

    //视图宽度
    public float width;

    //波质线color
    public int waveColor = Color.BLACK;

    //基线color
    public int baselineColor = Color.BLACK;

    //波质线宽度
    public float waveStrokeWidth = 4;

    //波质线值最大值
    public int maxValue = 100;

    //波质线间距
    public float space = 1;

    //波质线值
    public ArrayList<Integer> waveValues = new ArrayList<Integer>();

    //刷新间隔
    public int invalidateTime = 16;

    //上次刷新时间
    public long lastInvalidateTime;


    //Logcat Tag
    public String TAG = "WaveformView:  ";


    public boolean maxConstant = false;


    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveformView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Paints are built here through initAttributes, so both are non-null before the first
        // onDraw.
        initAttributes(attrs, defStyleAttr);
    }

    /**
     * 加入新波质线数值
     */
    public void addSample(int value) {
        synchronized (this) {
            // Fills the empty part of the buffer with zeros so the wave starts flat. The loop runs
            // width / space times, not just up to the gap; with width 300 and space 2 an empty
            // list gets 150 zeros.
            if (waveValues.size() < (width / (float) space)) {
                for (int i = 0; i < (width / (float) space); i++) {
                    waveValues.add(0, 0);
                }
            }

            // Once over the limit, the oldest entry (the last one) is dropped for each new one, so
            // the size stays fixed. Example: 150 prefilled zeros plus the first sample gives 151,
            // and every later call keeps 151.
            if (waveValues.size() > (width / (float) space)) {
                synchronized (WaveformView.this) {
                    waveValues.remove(waveValues.size() - 1);
                    waveValues.add(0, value);
                }
            } else {
                waveValues.add(0, value);
            }

            // Throttles redraws to one per invalidateTime ms (16 by default). postInvalidate is
            // used because it may be called from any thread, unlike invalidate.
            if ((System.currentTimeMillis() - lastInvalidateTime) > invalidateTime) {
                postInvalidate();
                lastInvalidateTime = System.currentTimeMillis();
            }
        }

    }

    /**
     * 清除波质值
     */
    public void clearValues() {
        // The next addSample sees an empty list and fills it with zeros again.
        waveValues.clear();
        refresh();
    }

    /**
     * 绘制基线
     */
    public final void drawBaseline(Canvas canvas) {
        canvas.drawLine(0, 0, width, 0, baselinePaint);
    }

    /**
     * 绘制波线
     */
    public final void drawWave(Canvas canvas) {
        float startY = 0;

        try {
            for (int i = 0; i < waveValues.size(); i++) {
                if (null == waveValues.get(i)) {
                    startY = 0;
                } else {
                    // Half-length of the line in pixels. Example: value 25, maxValue 100, height
                    // 200 gives startY 50, so the line runs from -50 to 50 around the centre.
                    startY = ((float) waveValues.get(i) / (float) maxValue) * (height);
                }
                // Index 0 is the newest sample. It is drawn at x = i * space while in the left
                // half, and again at x = (size - i) * space while in the right half, so both
                // copies move toward the centre as the sample ages.
                if ((i * space) < (width / 2)) {
                    canvas.drawLine(i * space, -startY, i * space, startY, wavePaint);
                }
                if (((waveValues.size() - i) * space) > (width / 2)) {
                    canvas.drawLine((waveValues.size() - i) * space, -startY, (waveValues.size() - i) * space, startY, wavePaint);
                }
            }
        } catch (Exception e) {
            // Any drawing error empties the samples; clearValues also rebuilds the paints and
            // requests a redraw.
            e.printStackTrace();
            clearValues();
        }

    }

    /**
     * 初始化自定义属性，并初始化Paint
     */
    public final void initAttributes(AttributeSet attrs, int defStyleAttr) {
        // Each read falls back to the field's current value, so an unset attribute keeps the
        // default declared above.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, com.drabevan.module.voice.R.styleable.WaveView,
                defStyleAttr, 0);
        waveColor = ta.getColor(com.drabevan.module.voice.R.styleable.WaveView_waveColor, waveColor);
        baselineColor = ta.getColor(com.drabevan.module.voice.R.styleable.WaveView_baselineColor, baselineColor);
        waveStrokeWidth = ta.getDimension(com.drabevan.module.voice.R.styleable.WaveView_waveStokeWidth, waveStrokeWidth);
        maxValue = ta.getInt(com.drabevan.module.voice.R.styleable.WaveView_maxValue, maxValue);
        invalidateTime = ta.getInt(com.drabevan.module.voice.R.styleable.WaveView_invalidateTime, invalidateTime);
        space = ta.getDimension(com.drabevan.module.voice.R.styleable.WaveView_space, space);
        // Recycled only after every value has been read.
        ta.recycle();
        // Must come after the reads, since the paints take the colours and stroke width just
        // loaded.
        initPaints();
    }

    /**
     * 初始化画笔
     */
    public final void initPaints() {
        wavePaint = new Paint();
        wavePaint.setColor(waveColor);
        wavePaint.setStrokeWidth(waveStrokeWidth);
        wavePaint.setAntiAlias(true);
        wavePaint.setFilterBitmap(true);
        wavePaint.setStrokeCap(Paint.Cap.ROUND);
        wavePaint.setStyle(Paint.Style.FILL);

        baselinePaint = new Paint();
        baselinePaint.setColor(baselineColor);
        // Read from the application's resources, not this view's context.
        baselinePaint.setStrokeWidth(AppManagerKt.getApp().getResources().getDimension(R.dimen.px8));
        baselinePaint.setAntiAlias(true);
        baselinePaint.setFilterBitmap(true);
        baselinePaint.setStyle(Paint.Style.FILL);

    }

    /**
     * 重置Paint
     */
    public void refresh() {
        initPaints();
        invalidate();
    }

    public int getInvalidateTime() {
        return invalidateTime;
    }

    public int getMax() {
        return maxValue;
    }

    public float getSpace() {
        return space;
    }

    public int getWaveColor() {
        return waveColor;
    }

    public float getWaveStrokeWidth() {
        return waveStrokeWidth;
    }

    public int getmBaseLineColor() {
        return baselineColor;
    }

    public boolean isMaxConstant() {
        return maxConstant;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // With the origin at mid-height, y = 0 is the baseline and the wave lines span from
        // -startY to startY.
        canvas.translate(0, height / 2);

        drawBaseline(canvas);

        drawWave(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Used by addSample for the buffer length and by the drawing code for scaling and the
        // mirror split.
        this.width = w;
        this.height = h;

    }


    public void setInvalidateTime(int invalidateTime) {
        this.invalidateTime = invalidateTime;
    }

    public void setMax(int max) {
        this.maxValue = max;
    }

    public void setMaxConstant(boolean maxConstant) {
        this.maxConstant = maxConstant;
    }

    /**
     * Requests no redraw. It changes the buffer limit on the next addSample, which trims at most
     * one entry per call.
     */
    public void setSpace(float mSpace) {
        this.space = mSpace;
    }

    public void setWaveColor(int waveColor) {
        this.waveColor = waveColor;
        refresh();
    }

    public void setWaveStrokeWidth(float waveStrokeWidth) {
        this.waveStrokeWidth = waveStrokeWidth;
        refresh();
    }

    public void setmBaseLineColor(int baseLineColor) {
        this.baselineColor = baseLineColor;
        refresh();
    }
}
