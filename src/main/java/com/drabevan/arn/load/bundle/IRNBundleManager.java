/*
 * Declares a bundle manager with three kinds of call. Lookups find bundles already on this device:
 * the base bundle, one by id or one by device model, and each lookup may return null. Update calls
 * report their steps through an IRNBundleUpdateListener. init and release sit beside these calls.
 */
package com.drabevan.arn.load.bundle;

import com.drabevan.arn.common.bean.RNBundleUpdateEntity;
import com.drabevan.arn.load.bundle.config.IRNBundleConfigManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Finds the bundles on this device and updates them.
 */
public interface IRNBundleManager {

    void init();

    void release();

    @Nullable
    RNLocalBundleInfo getBaseBundle();

    @Nullable
    RNLocalBundleInfo findBundleByBundleIdFromLocal(@NotNull String bundleId);

    @Nullable
    RNLocalBundleInfo findBundleByModel(@NotNull String deviceModel);

    /**
     * Returns only a bundle id text, not an RNLocalBundleInfo, and may be null for a model it
     * cannot match.
     */
    @Nullable
    String getBundleIdByModelFromConfig(@NotNull String deviceModel);

    @NotNull
    IRNBundleConfigManager getBundleConfigManager();

    void updateBaseBundle(@NotNull IRNBundleUpdateListener updateListener);

    void updateBusinessBundleById(@NotNull String bundleId, @NotNull IRNBundleUpdateListener updateListener);

    void updateBusinessBundleByModel(@NotNull String deviceModel, @NotNull IRNBundleUpdateListener updateListener);

    /**
     * A failure arrives as an Integer code and a message. Success arrives as the list of entries,
     * each naming a bundle, its device models and its package.
     */
    void updateBundleConfig(@NotNull Function2<Integer, String, Unit> errorCallback,
                            @NotNull Function1<List<RNBundleUpdateEntity>, Unit> successCallback);

}
