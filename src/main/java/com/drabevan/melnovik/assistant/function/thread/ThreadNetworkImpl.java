package com.drabevan.melnovik.assistant.function.thread;

import android.app.Activity;
import android.content.Context;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.api.thread.IThread;
import com.drabevan.api.thread.IThreadCallback;

import org.jetbrains.annotations.Nullable;

/**
 * Registered under this ARouter path, where lookups of IThread find this no-op implementation.
 */
@Route(path = "/thread_network/IThread")
public final class ThreadNetworkImpl implements IThread {

    @Override
    public void init(@Nullable Context context) {
        // do nothing
    }

    @Nullable
    @Override
    public String getThreadInfoFromIntent(@Nullable ActivityResult activityResult) {
        // Always null, whatever the result holds.
        return null;
    }

    @Override
    public void query3rdThread(@Nullable Activity activity, @Nullable ActivityResultLauncher<IntentSenderRequest> activityResultLauncher, @Nullable IThreadCallback iThreadCallback) {
        if (iThreadCallback != null) {
            iThreadCallback.onFailure("empty implementation");
        }
    }
}
