package com.drabevan.rm.ui.common.click;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets one click through and drops the ones that follow within
 * {@link #MIN_CLICK_INTERVAL} ms, so a double tap sends one command.
 */
public abstract class OnRMSingleClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_INTERVAL = 500;

    private long lastClickTime;

    public abstract void onRMClick(View view);

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onRMClick(view);
    }
}
