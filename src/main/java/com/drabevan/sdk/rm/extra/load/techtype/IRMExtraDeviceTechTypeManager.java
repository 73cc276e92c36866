/*
 * Declares per-device and per-page tech type queries plus a refresh of their configuration,
 * releasable through IRMExtraRelease.
 */
package com.drabevan.sdk.rm.extra.load.techtype;

import com.drabevan.sdk.rm.extra.api.IRMExtraRelease;

import org.jetbrains.annotations.NotNull;

public interface IRMExtraDeviceTechTypeManager extends IRMExtraRelease {

    int getDeviceTechType(@NotNull String did);

    boolean isH5(@NotNull String did, @NotNull String pageId);

    boolean isNative(@NotNull String did, @NotNull String pageId);

    /**
     * Unlike isH5 and isNative, this and isRemoveModel3 need only the page id.
     */
    boolean isReachNative(@NotNull String pageId);


    boolean isRemoveModel3(@NotNull String pageId);


    boolean isRemoveModel(@NotNull String did, @NotNull String pageId);


    void updateDeviceTechTypeConfig();

}
