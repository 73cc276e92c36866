package com.google.android.gms.threadnetwork;

import android.content.Intent;

/**
 * Stand-in for Play services' Thread network credentials: an active operational dataset, the Thread
 * specification's TLVs (type, length, value), from which the network name (type 3) and the extended PAN
 * id (type 2) are read.
 */
public final class ThreadNetworkCredentials {
    static final String ACTION_CONSENT = "com.google.android.gms.threadnetwork.CONSENT";
    static final String EXTRA_DATASET = "com.google.android.gms.threadnetwork.DATASET";
    private static final int TYPE_EXTENDED_PAN_ID = 2;
    private static final int TYPE_NETWORK_NAME = 3;

    private final byte[] dataset;

    private ThreadNetworkCredentials(byte[] dataset) {
        this.dataset = dataset.clone();
    }

    public static ThreadNetworkCredentials fromActiveOperationalDataset(byte[] dataset) {
        if (value(dataset, TYPE_NETWORK_NAME) == null || value(dataset, TYPE_EXTENDED_PAN_ID) == null) {
            throw new IllegalArgumentException("Not an active operational dataset");
        }
        return new ThreadNetworkCredentials(dataset);
    }

    /** The credentials in the data the consent screen returned. */
    public static ThreadNetworkCredentials fromIntentSenderResultData(Intent data) {
        byte[] dataset = data.getByteArrayExtra(EXTRA_DATASET);
        if (dataset == null) throw new IllegalArgumentException("No Thread network credentials in the result");
        return fromActiveOperationalDataset(dataset);
    }

    public byte[] getActiveOperationalDataset() {
        return dataset.clone();
    }

    public String getNetworkName() {
        return new String(value(dataset, TYPE_NETWORK_NAME), java.nio.charset.StandardCharsets.UTF_8);
    }

    public byte[] getExtendedPanId() {
        return value(dataset, TYPE_EXTENDED_PAN_ID);
    }

    private static byte[] value(byte[] tlvs, int type) {
        for (int i = 0; i + 1 < tlvs.length; ) {
            int t = tlvs[i] & 0xff, length = tlvs[i + 1] & 0xff;
            if (i + 2 + length > tlvs.length) return null;
            if (t == type) return java.util.Arrays.copyOfRange(tlvs, i + 2, i + 2 + length);
            i += 2 + length;
        }
        return null;
    }
}
