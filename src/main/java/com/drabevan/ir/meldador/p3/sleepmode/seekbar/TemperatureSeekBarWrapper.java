/*
 * Wraps a TemperatureSeekBar and a tip label from an inflated layout, moving the label up and down
 * with the thumb and showing the value with the temperature unit string. The wrapper is the inner
 * bar's value listener. It relays each start, change and stop to valueListener, updating the label
 * first on a change. Getters and setters pass straight through to the inner bar, and setRange also
 * resets the label text to the new minimum.
 */
package com.drabevan.ir.meldador.p3.sleepmode.seekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.ir.R;

public class TemperatureSeekBarWrapper extends RelativeLayout implements TemperatureSeekBar.OnValueChangeListener {

    public TemperatureSeekBar seekBar;
    public TemperatureSeekBar.OnValueChangeListener valueListener;
    public TextView tipsText;
    public float thumbOffset;

    public TemperatureSeekBarWrapper(@NonNull Context context) {
        this(context, null);
    }

    public TemperatureSeekBarWrapper(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemperatureSeekBarWrapper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPadding(0, 0, 0, 0);
        setClipChildren(false);
        View view = inflate(context, R.layout.lumi_ir_temperature_seekbar_wrapper_layout, this);
        seekBar = view.findViewById(R.id.seek_bar);
        tipsText = view.findViewById(R.id.tips_text);
        seekBar.setOnSeekBarValueChangeListener(this);

        // Vertical room kept free for the label: one and a half thumb widths, read once from the
        // thumb drawable during construction.
        thumbOffset = seekBar.getThumb().getIntrinsicWidth() * 1.5f;
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Places the label once the height is known. Example: height 400 and thumbOffset
                // 60 with progress 50000 of 100000 give (400 - 60) * 0.5 = 170. Full progress puts
                // the label at 0, the top, and zero progress puts it at 340.
                float tipsY = (getHeight() - thumbOffset) * (1 - (float) seekBar.getProgress() / seekBar.getMax());
                tipsText.setY(tipsY);
            }
        });
    }

    public int getCurrentValue() {
        return seekBar.getCurrentValue();
    }

    public int getMaxValue() {
        return seekBar.getMaxValue();
    }

    public int getMinValue() {
        return seekBar.getMinValue();
    }

    @SuppressLint("SetTextI18n")
    public void setRange(int min, int max) {
        seekBar.setValueRange(min, max);
        tipsText.setText(min + getContext().getString(R.string.common_unit_temperature_C));
    }

    public void setCurrentValue(int value) {
        seekBar.setCurrentValue(value);
    }

    public void setOnSeekBarValueChangeListener(TemperatureSeekBar.OnValueChangeListener listener) {
        this.valueListener = listener;
    }

    @Override
    public void onStartTracking(TemperatureSeekBar seekBar) {
        if (valueListener != null) {
            valueListener.onStartTracking(seekBar);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onValueChanged(TemperatureSeekBar seekBar, float progress, int value, boolean fromUser) {
        // Progress is read from the inner bar rather than from the progress argument, using the
        // same formula as the first layout pass.
        float tipsY = (getHeight() - thumbOffset) * (1 - (float) this.seekBar.getProgress() / this.seekBar.getMax());
        tipsText.setY(tipsY);
        tipsText.setText(value + getContext().getString(R.string.common_unit_temperature_C));
        if (valueListener != null) {
            valueListener.onValueChanged(seekBar, progress, value, fromUser);
        }
    }

    @Override
    public void onStopTracking(TemperatureSeekBar seekBar) {
        if (valueListener != null) {
            valueListener.onStopTracking(seekBar);
            // Only when a listener is set, the rounded value is applied again so the thumb snaps
            // to that value's exact position; for example, progress 35715 becomes 35714 for the
            // value 21. The posted update then calls onValueChanged again with fromUser false.
            seekBar.setCurrentValue(seekBar.getCurrentValue());
        }
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        // Whatever tag is given, the inner bar is tagged with this wrapper's id.
        seekBar.setTag(getId());
    }

}
