/*
 * Reports a result code with optional data, split into success and failure calls.
 */
package com.drabevan.moudle.access;

import org.jetbrains.annotations.Nullable;

public interface AccessMatterResultCallback {
    void onSuccess(int ret, @Nullable String data);
    void onFail(int ret, @Nullable String data);
}
