/*
 * Turns raw device-angle readings into 0, 90, 180 or 270 buckets and, when the bucket changes,
 * sets the activity's requested orientation to SCREEN_ORIENTATION_USER. Callbacks arrive only
 * after enable() is called on the listener. Changes are skipped while locked, while the activity
 * is null or finishing, and while the system auto-rotate setting is off.
 */
package com.drabevan.module.camera.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;

public class ScreenOrientationListener extends OrientationEventListener {
    public static final String TAG = "o";

    public Activity activity;
    public boolean mLocked = false;
    public int mOrientation = ORIENTATION_UNKNOWN;
    public boolean mInitialized = false;

    public ScreenOrientationListener(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Reads the display's current rotation; independent of the sensor state this listener keeps.
     */
    public int getRotationDegrees() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    public void setOrientationLocked(boolean lock) {
        mLocked = lock;
    }

    @Override
    public void onOrientationChanged(int orientation) {

        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        int lastOrientation = mOrientation;

        // An unknown reading resets the bucket, so the next known reading counts as a change.
        if (orientation == ORIENTATION_UNKNOWN) {
            mOrientation = ORIENTATION_UNKNOWN;
            return;
        }

        // Angles within 10 degrees of 0 map to 0; those strictly within 10 of 90, 180 or 270 map
        // there; others, such as 45 or exactly 10, keep the previous bucket. Example: 85 gives 90,
        // 355 gives 0.
        if (orientation <= 350 && orientation >= 10) {
            if (orientation > 80 && orientation < 100) {
                mOrientation = 90;
            } else if (orientation > 170 && orientation < 190) {
                mOrientation = 180;
            } else if (orientation > 260 && orientation < 280) {
                mOrientation = 270;
            }
        } else {
            mOrientation = 0;
        }

        // The first reading only sets the baseline, so it never triggers a change.
        if (!mInitialized) {
            mInitialized = true;
            lastOrientation = mOrientation;
        }

        // The bucket is still tracked while locked, so unlocking does not replay a change already
        // seen.
        if (mLocked) {
            return;
        }

        try {
            // respect the system auto-rotate switch
            if (Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 0) {
                return;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        if (lastOrientation != mOrientation) {

            Log.d(TAG, "mLastOrientation = " + lastOrientation + " mOrientation = " + mOrientation);

            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }

}
