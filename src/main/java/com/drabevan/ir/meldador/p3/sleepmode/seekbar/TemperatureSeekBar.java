/*
 * Turns a vertical seek bar into a picker for whole values from minValue to maxValue, which are 16
 * to 30 unless setValueRange changes them. The base progress runs from 0 to progressScale, and
 * every conversion maps progress linearly onto the value range and rounds. The class registers
 * itself as the base bar's change listener and forwards the converted values to
 * valueChangeListener. Its own setOnSeekBarChangeListener does nothing, so that link cannot be
 * replaced. A one-shot layout listener pins the bar's thickness to its laid-out width and resyncs
 * its size, and setCurrentValue arms it again.
 */
package com.drabevan.ir.meldador.p3.sleepmode.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;

/**
 * @Describe 温度的竖向滑条，进度值的刻度范围是0-100000
 */
public final class TemperatureSeekBar extends VerticalSeekBar implements SeekBar.OnSeekBarChangeListener {
    public int
            /**
             * 刻度最小值
             */
            minValue = 16,
            /**
             * 刻度最大值
             */
            maxValue = 30;
    public float
            /**
             * 刻度值差
             */
            valueRange = maxValue - minValue,
            /**
             * 刻度缩进，默认100000
             */
            progressScale = 100000;

    /**
     * 刻度值变更监听
     */
    public OnValueChangeListener valueChangeListener;

    public TemperatureSeekBar(Context context) {
        this(context, null);
    }

    public TemperatureSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public TemperatureSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // 注册监听器
        super.setOnSeekBarChangeListener(this);
        // Field initializers run only after the superclass constructor returns, so the base max is
        // set here to match progressScale.
        super.setMax((int) progressScale);
    }

    /**
     * 获得当前的刻度值
     */
    public int getCurrentValue() {
        if (valueRange <= 0 || progressScale <= 0) return 0;
        // Example with the range 16 to 30: progress 50000 gives 50000 / 100000 * 14 + 16 = 23.
        return Math.round(super.getProgress() / progressScale * valueRange + minValue);
    }

    /**
     * 获得最大刻度值
     */
    public int getMaxValue() {
        return maxValue;
    }

    /**
     * 获得最小刻度值
     */
    public int getMinValue() {
        return minValue;
    }

    /**
     * 设置刻度值区间
     */
    public void setValueRange(int min, int max) {
        // Negative bounds and empty or inverted ranges are rejected. Progress is not moved, so the
        // same thumb position reads as a different value afterwards.
        if (min < 0 || max < 0 || max <= min) {
            throw new RuntimeException("setting parameter error");
        }
        minValue = min;
        maxValue = max;
        valueRange = maxValue - minValue;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (valueChangeListener == null || valueRange <= 0 || progressScale <= 0)
            return;
        float percent = (float) progress / progressScale;
        // Example: progress 35715 gives percent 0.35715 and 16 + 14 * 0.35715 ≈ 21.0, so the value
        // is 21. The percent is passed on unrounded.
        int currentValue = (int) Math.round(minValue + (valueRange * percent));
        valueChangeListener.onValueChanged(this, percent, currentValue, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (valueChangeListener != null) {
            valueChangeListener.onStartTracking(this);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (valueChangeListener != null) {
            valueChangeListener.onStopTracking(this);
        }
    }

    /**
     * 设置当前刻度值
     * 超出范围将忽略设置动作
     */
    public void setCurrentValue(int value) {
        if (valueRange <= 0 || progressScale <= 0)
            return;
        float progress = ((float) (value - minValue) / valueRange) * progressScale;
        // Example: value 31 in the range 16 to 30 gives about 107143, which is above 100000, so
        // nothing changes; value 23 gives 50000.
        if (progress < 0 || progress > progressScale)
            return;
        // Removing before adding keeps a single registration of the one-shot listener, so the next
        // layout pass resyncs the size once more.
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // This reaches VerticalSeekBar.setProgress, which posts the change. Until the posted step
        // runs, getCurrentValue still returns the old value, and listeners then receive fromUser
        // false.
        super.setProgress((int) Math.round(progress));
    }

    /**
     * 设置刻度缩进
     *
     * @deprecated 不要使用
     */
    @Override
    @Deprecated
    public synchronized void setMax(int max) {
        // Keeps progressScale equal to the base max so every conversion uses the new scale.
        progressScale = max;
        super.setMax(max);
    }

    /**
     * 获得刻度缩进
     *
     * @deprecated 不要使用
     */
    @Override
    @Deprecated
    public synchronized int getMax() {
        return super.getMax();
    }

    /**
     * 设置刻度偏移
     *
     * @deprecated 不要使用
     */
    @Deprecated
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
    }

    /**
     * 获得刻度偏移
     *
     * @deprecated 不要使用
     */
    @Override
    @Deprecated
    public synchronized int getProgress() {
        return super.getProgress();
    }

    /**
     * 不做任何处理
     *
     * @deprecated 不要使用，值变更请使用setOnSeekBarValueChangeListener
     */
    @Deprecated
    @Override
    public void setOnSeekBarChangeListener(final OnSeekBarChangeListener l) {
    }

    public void setOnSeekBarValueChangeListener(OnValueChangeListener listener) {
        this.valueChangeListener = listener;
    }

    public interface OnValueChangeListener {
        void onValueChanged(TemperatureSeekBar seekBar, float progress, int value, boolean fromUser);

        void onStartTracking(TemperatureSeekBar seekBar);

        void onStopTracking(TemperatureSeekBar seekBar);
    }

    /**
     * Runs once per registration: it unregisters itself, pins the min and max thickness to the
     * current width, and calls onSizeChanged so the base bar lays out its track along the height.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            TemperatureSeekBar.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            TemperatureSeekBar.this.setMaxWidth(TemperatureSeekBar.this.getWidth());
            TemperatureSeekBar.this.setMinWidth(TemperatureSeekBar.this.getWidth());
            TemperatureSeekBar.this.onSizeChanged(TemperatureSeekBar.this.getWidth(), TemperatureSeekBar.this.getHeight(), 0, 0);
        }
    };
}
