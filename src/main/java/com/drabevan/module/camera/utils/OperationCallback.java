/*
 * Reports an int result, or an int error with its exception; abort returns false unless an
 * implementation overrides it.
 */
package com.drabevan.module.camera.utils;

public interface OperationCallback {
    void onSuccess(int result);
    void onError(int error, Exception exception);
    default boolean abort() {
        return false;
    }
}
