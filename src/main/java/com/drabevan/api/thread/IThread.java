package com.drabevan.api.thread;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.jetbrains.annotations.Nullable;

public interface IThread extends IProvider {
    /**
     * Every argument is nullable, so implementations must cope with a missing activity, launcher
     * or callback.
     */
    public void query3rdThread(@Nullable Activity activity, @Nullable ActivityResultLauncher<IntentSenderRequest> launcher, @Nullable IThreadCallback callback);
    /**
     * Reads the result returned through the launcher. May return null.
     */
    @Nullable
    String getThreadInfoFromIntent(@Nullable ActivityResult result);
}
