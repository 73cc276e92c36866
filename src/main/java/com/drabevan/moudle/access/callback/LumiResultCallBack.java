/*
 * Callback for an operation's outcome: success gets a weak Activity reference and a source, fail
 * gets a nullable code and message, and cancel is optional.
 */
package com.drabevan.moudle.access.callback;

import android.app.Activity;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LumiResultCallBack {
    void success(@NotNull WeakReference<Activity> activity, @Nullable String source);

    void fail(@Nullable Integer errorCode, @Nullable String errorMsg);

    default void onCancel(@Nullable String source) {
    }

    /**
     * Static onCancel does nothing, like the interface default.
     */
    final class DefaultImpls {
        public static void onCancel(@NotNull LumiResultCallBack callBack, @Nullable String source) {
        }
    }
}
