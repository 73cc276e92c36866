package com.drabevan.commonui.dialog.prioty;

import android.app.Activity;

/**
 * A dialog that WindowTaskScheduleManager queues by priority: it shows on an activity, reports
 * when it is dismissed, and says whether it is showing.
 */
public interface IWindow {

    void show(Activity activity);

    void dismiss();

    boolean isShowing();

    void setOnWindowDismissListener(OnWindowDismissListener onWindowDismissListener);
}
