/*
 * Decides whether an Activity, Fragment or View can still have its UI updated, and logs the reason
 * under one tag whenever the answer is false. The Fragment and View checks both end in the
 * Activity check, so a finishing or destroyed host Activity always blocks an update. Callers reach
 * the methods through the single INSTANCE built in the static initializer.
 */
package com.evririo.melnovik.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evririo.melnovik.application.utils.ActivityStack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CheckUtils {

    @NotNull
    private static final String TAG;
    @NotNull
    public static final CheckUtils INSTANCE;

    private CheckUtils() {
    }

    public final boolean isActivityStateFitUiUpdate(@Nullable Activity activity) {
        if (activity == null) {
            Log.d(TAG, "Activity is null");
            return false;
        } else {
            if (activity.isFinishing() || activity.isDestroyed()) {
                Log.d(TAG, "Activity is finishing or destroyed");
                return false;
            }

            return true;
        }
    }

    /**
     * Checks run in order: null, then detached or without a context, then saved state. The host
     * Activity is consulted only once the fragment has passed the first two checks.
     */
    public final boolean isFragmentStateFitUiUpdate(@Nullable Fragment fragment) {
        if (fragment == null) {
            Log.d(TAG, "Fragment is null");
            return false;
        } else if (fragment.isDetached() || fragment.getContext() == null) {
            Log.d(TAG, "Fragment is detached or context is null");
            return false;
        } else if (!fragment.isAdded() || !fragment.isStateSaved()) {
            if (isActivityStateFitUiUpdate(fragment.getActivity())) {
                return true;
            } else {
                Log.d(TAG, "Activity is not fit state");
                return false;
            }
        } else {
            Log.d(TAG, "Fragment is state saved, not allow to update ui.");
            return false;
        }
    }

    public final boolean isViewStateFitUiUpdate(@Nullable View view) {
        if (view == null) {
            Log.d(TAG, "View is null");
            return false;
        } else if (!isActivityStateFitUiUpdate(ActivityStack.scanForActivity(view.getContext()))) {
            Log.d(TAG, "View's parent activity state is not fit update ui");
            return false;
        } else {
            return true;
        }
    }

    static {
        INSTANCE = new CheckUtils();
        TAG = "CheckUtils";
    }
}
