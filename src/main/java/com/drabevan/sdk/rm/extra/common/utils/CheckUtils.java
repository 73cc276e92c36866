/*
 * Decides whether an Activity, Fragment or View is still in a state where UI may be updated, and
 * logs the reason whenever the answer is no. The Fragment and View checks end by delegating to the
 * Activity check, so a null, finishing or destroyed host Activity fails them too.
 */
package com.drabevan.sdk.rm.extra.common.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evririo.melnovik.application.utils.ActivityStack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 此类包含关于检查工具
 */
public final class CheckUtils {

    private CheckUtils() { }

    @NotNull
    public static final CheckUtils INSTANCE = new CheckUtils();

    @NotNull
    private static final String TAG = "CheckUtils";

    /**
     * 检查Activity状态是否适合更新ui
     */
    public final boolean isActivityStateFitUiUpdate(@Nullable Activity activity) {
        if (activity == null) {
            Log.d(TAG, "Activity is null");
            return false;
        }
        // isFinishing catches an activity that is on its way out; isDestroyed catches one already
        // torn down.
        if (activity.isFinishing() || activity.isDestroyed()) {
            Log.d(TAG, "Activity is finishing or destroyed");
            return false;
        }
        return true;
    }

    /**
     * 检查Fragment状态是否适合更新ui
     */
    public final boolean isFragmentStateFitUiUpdate(@Nullable Fragment fragment) {
        if (fragment == null) {
            Log.d(TAG, "Fragment is null");
            return false;
        }
        if (fragment.isDetached() || fragment.getContext() == null) {
            Log.d(TAG, "Fragment is detached or context is null");
            return false;
        }
        // Only an added fragment whose state is already saved is rejected here; a fragment that is
        // not added passes this step and is then judged by its activity.
        if (fragment.isAdded() && fragment.isStateSaved()) {
            Log.d(TAG,"Fragment is state saved, not allow to update ui.");
            return false;
        }

        if (!isActivityStateFitUiUpdate(fragment.getActivity())) {
            Log.d(TAG,"Activity is not fit state");
            return false;
        }

        return true;
    }

    /**
     * 检查View状态是否适合更新ui
     */
    public final boolean isViewStateFitUiUpdate(@Nullable View view) {
        if (view == null) {
            Log.d(TAG,"View is null");
            return false;
        }
        // Finds the hosting Activity from the view's context; a null result fails the activity
        // check below.
        Activity activity = ActivityStack.scanForActivity(view.getContext());
        if (!isActivityStateFitUiUpdate(activity)) {
            Log.d(TAG, "View's parent activity state is not fit update ui");
            return false;
        }
        return true;
    }
}
