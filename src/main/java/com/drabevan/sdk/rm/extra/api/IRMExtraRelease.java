/*
 * Common contract for components that free their SDK resources through release().
 */
package com.drabevan.sdk.rm.extra.api;

public interface IRMExtraRelease {

    /**
     * 释放SDK
     */
    void release();
}
