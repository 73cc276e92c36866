package com.google.android.gms.threadnetwork;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Play services' Thread network API (the phone's store of Thread network credentials
 * that other ecosystems' border routers share; Play services can't be had here). The store holds the
 * preferred network's credentials, put there with {@link #setPreferredCredentials}. Asking for them gives
 * an IntentSender for the consent screen; the screen, once the user allows it, returns the intent the
 * sender carries as its result data, which {@link ThreadNetworkCredentials#fromIntentSenderResultData} reads.
 */
public final class ThreadNetwork {
    private static volatile ThreadNetworkCredentials preferred;

    private ThreadNetwork() {
    }

    /** The phone's preferred Thread network, or none (null). */
    public static void setPreferredCredentials(ThreadNetworkCredentials credentials) {
        preferred = credentials;
    }

    public static ThreadNetworkClient getClient(Context context) {
        final Context app = context.getApplicationContext();
        return () -> {
            ThreadNetworkCredentials credentials = preferred;
            if (credentials == null) {
                return Tasks.forException(new IllegalStateException("No preferred Thread network"));
            }
            Intent consent = new Intent(ThreadNetworkCredentials.ACTION_CONSENT)
                    .setPackage(app.getPackageName())
                    .putExtra(ThreadNetworkCredentials.EXTRA_DATASET, credentials.getActiveOperationalDataset());
            PendingIntent pending = PendingIntent.getActivity(app, 0, consent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            return Tasks.forResult(new IntentSenderResult(pending.getIntentSender()));
        };
    }
}
