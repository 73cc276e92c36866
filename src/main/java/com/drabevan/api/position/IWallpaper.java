/*
 * A routable provider for home wallpapers. One call opens a change-wallpaper screen and passes its
 * result Intent to a callback. The others return server response streams for the wallpaper list, a
 * position's background, and setting wallpapers.
 */
package com.drabevan.api.position;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.drabevan.external.http.ApiResponseWithJava;
import com.evririo.melnovik.service.bean.HomeEntity;

import io.reactivex.Flowable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface IWallpaper extends IProvider{


    /**
     * The callback is a Kotlin function type returning Unit, so Java callers must return
     * Unit.INSTANCE.
     */
    void goChangeWallpaper(@NotNull Context context,
                           @NotNull HomeEntity home,
                           @NotNull Function1<? super Intent, Unit > onResultCallBack);


    @NotNull Flowable<ApiResponseWithJava<String>> queryWallpaperList();

    @NotNull Flowable<ApiResponseWithJava<String>> queryPositionBackground(@NotNull String positionId);


    @NotNull Flowable<ApiResponseWithJava<String>> setWallpapers(@NotNull String positionId);

    @NotNull Flowable<ApiResponseWithJava<String>> setWallpaper(@NotNull String positionId, @NotNull String wallpaperId);
}
