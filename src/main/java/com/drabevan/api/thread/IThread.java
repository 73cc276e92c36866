package com.drabevan.api.thread;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.jetbrains.annotations.Nullable;

import kotlin.Triple;

public interface IThread extends IProvider {
    /**
     * Every argument is nullable, so implementations must cope with a missing activity, launcher
     * or callback.
     */
    public void query3rdThread(@Nullable Activity activity, @Nullable ActivityResultLauncher<IntentSenderRequest> launcher, @Nullable IThreadCallback callback);
    /**
     * Reads the result returned through the launcher: the network's name, its operational dataset and
     * its extended PAN id. May return null.
     */
    @Nullable
    Triple<String, String, String> getThreadInfoFromIntent(@Nullable Activity activity, @Nullable ActivityResult result);

    /**
     * Hands the operational dataset in the launcher's result to the callback, or reports a failure.
     */
    boolean shouldImportFromThird();

    void onReceiveThreadInfo(@Nullable Fragment fragment, @Nullable ActivityResultLauncher<IntentSenderRequest> launcher, @Nullable ActivityResult result, @Nullable IThreadCallback callback);
}
