/*
 * A Handler that turns three message codes into orientation changes on an Activity it holds only
 * weakly: step 1 forces portrait, step 2 forces landscape, and step 3 lifts the lock only when the
 * system auto-rotate setting is on. A message that arrives after the activity is gone, finishing
 * or destroyed is dropped without clearing the queue.
 */
package com.drabevan.module.camera.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class ActivityHandler extends Handler {
    public static final int MSG_STEP_1 = 1;
    public static final int MSG_STEP_2 = 2;
    public static final int MSG_STEP_3 = 3;
    public static final long DELAY_MILLIS = 3000;
    public WeakReference<Activity> activityRef;

    public ActivityHandler(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        Activity activity = activityRef.get();
        if (activity == null
                || activity.isDestroyed()
                || activity.isFinishing()) {
            return;
        }
        // Clears every pending message and callback, delayed ones included, so whichever step runs
        // also cancels any step still queued behind it.
        removeCallbacksAndMessages(null);
        switch (msg.what) {
            case MSG_STEP_1: {
                CameraUtils.setScreenOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            }
            case MSG_STEP_2: {
                CameraUtils.setScreenOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            }
            case MSG_STEP_3: {
                // With auto-rotate off, the orientation set by the last step stays in place.
                if (PermissionUtils2.isAutoRotateEnabled(activity)) {
                    CameraUtils.setScreenOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
                break;
            }
            default:
                break;
        }
    }
}
