/*
 * Declares an asynchronous lookup of a view's JSON configuration text by page, type and model,
 * releasable through IRMExtraRelease.
 */
package com.drabevan.sdk.rm.extra.load.jsonconfig;

import com.drabevan.sdk.rm.extra.api.IRMExtraRelease;

import io.reactivex.Single;

import net.sydalor.Result2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IRMExtraDeviceJsonConfigLoader extends IRMExtraRelease {

    /**
     * level and groupModel may be null; the other three must not.
     */
    @NotNull
    Single<Result2<String>> getViewJsonConfig(@NotNull String pageId, @NotNull String type, @NotNull String model,
                                            @Nullable String level, @Nullable String groupModel);
}
