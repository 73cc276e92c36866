package com.google.android.gms.threadnetwork;

import com.google.android.gms.tasks.Task;

/** Stand-in for Play services' Thread network client (see {@link ThreadNetwork}). */
public interface ThreadNetworkClient {
    Task<IntentSenderResult> getPreferredCredentials();
}
