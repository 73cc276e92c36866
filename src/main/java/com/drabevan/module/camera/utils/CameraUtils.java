package com.drabevan.module.camera.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Screen helpers of the camera pages: orientation and full screen for the player pages.
 */
public class CameraUtils {

    /** The page that shares the camera's view models (see {@link CameraUtils2#getRootFragment}). */
    @NonNull
    public static Fragment getRootFragment(@NonNull Fragment child) {
        return CameraUtils2.getRootFragment(child);
    }

    /** Asks for the orientation (an {@link ActivityInfo} SCREEN_ORIENTATION_* value). */
    public static void setOrientation(Activity activity, int orientation) {
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    public static void setScreenOrientation(Activity activity, int orientation) {
        setOrientation(activity, orientation);
    }

    public static void setHorizontalScreen(Activity activity) {
        setOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /** Hides the status bar (and the navigation bar) for a full-screen player. */
    public static void setFullscreen(Activity activity) {
        if (activity == null) return;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void clearFullscreen(Activity activity) {
        if (activity == null) return;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /** Turns to landscape and hides the bars. */
    public static void enterFullScreen(Activity activity) {
        setOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setFullscreen(activity);
    }

    /** Back to portrait with the bars shown. */
    public static void exitFullScreen(Activity activity) {
        setOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        clearFullscreen(activity);
    }

    public static void showToast(String toastInfo) {
        CameraUtils2.showToast(toastInfo);
    }
}
