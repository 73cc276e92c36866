package com.drabevan.rm.ui.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.evririo.melnovik.common.ui.RoundProgressBar;

/**
 * The RM pages' name for the app's round progress bar.
 */
public class RMRoundProgressBar extends RoundProgressBar {

    public RMRoundProgressBar(Context context) {
        super(context);
    }

    public RMRoundProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
