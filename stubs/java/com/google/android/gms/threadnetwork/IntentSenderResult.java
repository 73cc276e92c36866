package com.google.android.gms.threadnetwork;

import android.content.IntentSender;

/** Stand-in for Play services' answer that needs the user's consent: the sender of its consent screen. */
public final class IntentSenderResult {
    private final IntentSender intentSender;

    public IntentSenderResult(IntentSender intentSender) {
        this.intentSender = intentSender;
    }

    public IntentSender getIntentSender() {
        return intentSender;
    }
}
