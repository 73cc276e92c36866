package com.drabevan.melnovik.assistant.function.thread;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.api.thread.IThread;
import com.drabevan.api.thread.IThreadCallback;
import com.google.android.gms.threadnetwork.ThreadNetwork;
import com.google.android.gms.threadnetwork.ThreadNetworkCredentials;

import org.jetbrains.annotations.Nullable;

import kotlin.Triple;

/**
 * Registered under this ARouter path, where lookups of IThread find it: the Thread networks of other
 * ecosystems that the phone keeps (Play services' Thread network credentials), handed to the module that
 * asks once the user allows it.
 */
@Route(path = "/thread_network/IThread")
public final class ThreadNetworkImpl implements IThread {

    @Override
    public void init(@Nullable Context context) {
        // do nothing
    }

    /**
     * The phone's preferred network is asked for; its consent screen is launched through the caller's
     * launcher, whose result the caller hands to getThreadInfoFromIntent or onReceiveThreadInfo.
     */
    @Override
    public void query3rdThread(@Nullable Activity activity, @Nullable ActivityResultLauncher<IntentSenderRequest> activityResultLauncher, @Nullable IThreadCallback iThreadCallback) {
        if (activity == null || activityResultLauncher == null) {
            if (iThreadCallback != null) {
                iThreadCallback.onFailure("no activity or launcher");
            }
            return;
        }
        ThreadNetwork.getClient(activity).getPreferredCredentials()
                .addOnSuccessListener(result -> {
                    IntentSender sender = result.getIntentSender();
                    if (sender != null) {
                        activityResultLauncher.launch(new IntentSenderRequest.Builder(sender).build());
                    } else if (iThreadCallback != null) {
                        iThreadCallback.onFailure("no preferred Thread network");
                    }
                })
                .addOnFailureListener(e -> {
                    if (iThreadCallback != null) {
                        iThreadCallback.onFailure(e.getMessage());
                    }
                });
    }

    /**
     * The network's name, its active operational dataset and its extended PAN id (both in lower-case hex);
     * null when the user refused or the result holds no credentials.
     */
    @Nullable
    @Override
    public Triple<String, String, String> getThreadInfoFromIntent(@Nullable Activity activity, @Nullable ActivityResult activityResult) {
        ThreadNetworkCredentials credentials = credentials(activityResult);
        if (credentials == null) {
            return null;
        }
        return new Triple<>(credentials.getNetworkName(), hex(credentials.getActiveOperationalDataset()), hex(credentials.getExtendedPanId()));
    }

    @Override
    public void onReceiveThreadInfo(@Nullable Fragment fragment, @Nullable ActivityResultLauncher<IntentSenderRequest> launcher, @Nullable ActivityResult activityResult, @Nullable IThreadCallback iThreadCallback) {
        if (iThreadCallback == null) {
            return;
        }
        ThreadNetworkCredentials credentials = credentials(activityResult);
        if (credentials == null) {
            iThreadCallback.onFailure("no Thread network credentials");
        } else {
            iThreadCallback.onSuccess(credentials.getActiveOperationalDataset());
        }
    }

    /**
     * Other ecosystems' networks are read through Play services' Thread network client, which this
     * implementation always has, so the pages offer the import.
     */
    @Override
    public boolean shouldImportFromThird() {
        return true;
    }

    @Nullable
    private static ThreadNetworkCredentials credentials(@Nullable ActivityResult result) {
        if (result == null || result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return null;
        }
        try {
            return ThreadNetworkCredentials.fromIntentSenderResultData(result.getData());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
