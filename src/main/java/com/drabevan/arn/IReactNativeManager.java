package com.drabevan.arn;

import android.app.Application;

import com.drabevan.arn.load.bundle.IRNBundleManager;
import com.drabevan.arn.load.bundle.RNBundleLoadType;

import org.jetbrains.annotations.NotNull;

/**
 * Sets up the React Native layer once and gives access to its bundles.
 */
public interface IReactNativeManager {

    void init(@NotNull Application application, @NotNull LumiReactNativeManager.LumiReactNativeConfig config);

    boolean isInitialize();

    @NotNull
    IRNBundleManager getBundleManager();

    void updateBundleLoadType(@NotNull RNBundleLoadType newLoadType);

    void release();

}
