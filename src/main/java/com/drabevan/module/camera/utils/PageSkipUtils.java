/*
 * Starts an activity from any Context. When the context is not an Activity, it adds the new-task
 * flag to the caller's own Intent, so the flag stays on that Intent afterwards.
 */
package com.drabevan.module.camera.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public class PageSkipUtils {
    public static final String DEFAULT_DATA_KEY = "DEFAULT_DATA_KEY-PageSkipUtils";

    public static void startActivity(@NonNull Context context, @NonNull Intent intent) {
        // starting from a non-Activity context needs the new task flag
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
