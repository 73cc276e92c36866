/*
 * Wraps a CommonSeekBar in a FrameLayout and passes progress reads, writes and change listeners
 * straight to it. Every constructor chains to the three-argument one, which inflates the layout,
 * so seekBar is set before any caller can use it.
 */
package com.drabevan.commonui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.drabevan.commonui.seekbar.CommonSeekBar;

public class CommonVolumeBar extends FrameLayout {

    public CommonSeekBar seekBar;

    public CommonVolumeBar(Context context) {
        this(context, null);
    }

    public CommonVolumeBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonVolumeBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflating with this as the root attaches the layout's views to this FrameLayout and
        // returns it, so findViewById finds the seek bar among them.
        View rootView = LayoutInflater.from(context).inflate(R.layout.public_common_volume_bar,this);
        seekBar = rootView.findViewById(R.id.seek_bar);
    }

    /**
     * Returns the inner seek bar's value unchanged; its range is whatever the seek bar allows.
     */
    public int getProgress() {
        return seekBar.getProgress();
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    public void setProgress(int progressVal) {
        seekBar.setProgress(progressVal);
    }
}
