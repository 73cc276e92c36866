package com.drabevan.external.utils;

/**
 * The outcome of an operation that reports as it goes: each success or progress value, and a
 * failure with its code and message (ignored unless the caller cares).
 */
public interface Callback<T> {
    void onSuccess(T t);

    default void onFailed(int errorCode, String errorMsg) {
    }
}
