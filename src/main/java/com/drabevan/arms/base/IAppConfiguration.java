/*
 * Contract for a configuration hook that gets the Android context and can add entries to a list of
 * app lifecycle callbacks and apply options to an executor-pools listener.
 */
package com.drabevan.arms.base;

import android.content.Context;

import com.drabevan.arms.lifecycle.delegate.AppLifecycles;

import executor.ExecutorPools;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IAppConfiguration {

    void injectAppLifecycle(@NotNull Context context,
                            @NotNull List<AppLifecycles> lifecycles);

    void applyOptions(@NotNull Context context,
                      @NotNull ExecutorPools.ConfirmListener options);

}
