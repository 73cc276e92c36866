/*
 * Lists access technologies, each with an int value; apart from UNKNOWN at -1, the values are
 * distinct powers of two from 1 to 32.
 */
package com.drabevan.sdk.device.router.config;

import androidx.annotation.Keep;

/**
 * 物联接入技术
 */
@Keep
public enum LMDeviceTechAccessType {

    UNKNOWN(-1),
    REMOVE_MODEL_2(1),
    REACT_NATIVE(2),
    NATIVE(4),
    H5(8),
    REMOVE_MODEL_2_ONLY_DETAIL(16),
    REMOVE_MODEL_3(32);


    private final int value;
    LMDeviceTechAccessType(int value) {
        this.value = value;
    }
    public final int getValue() {
        return value;
    }
}
