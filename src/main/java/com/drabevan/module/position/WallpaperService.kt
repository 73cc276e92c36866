/*
 * Exposes wallpaper operations for a position under an ARouter service path, so other modules
 * reach them through the IWallpaper interface. Network work goes to a repository that is created
 * lazily on first use. Typed repository results are turned back into JSON strings before they
 * leave, so callers only ever see ApiResponseWithJava<String>. Every returned Flowable is wrapped
 * with onTerminateDetach, which drops upstream and downstream references once the stream ends or
 * is cancelled. goChangeWallpaper does not start a screen; it builds the Intent and hands it to
 * the caller's callback.
 */
package com.drabevan.module.position

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.position.IWallpaper
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.json.toList
import com.drabevan.module.position.model.entity.request.SetWallpaperBody
import com.drabevan.module.position.model.entity.result.WallpaperBean
import com.drabevan.module.position.model.entity.result.WallpaperEntity
import com.drabevan.module.position.model.repository.WallpaperRepository
import com.evririo.melnovik.service.bean.HomeEntity
import io.reactivex.Flowable

@Route(path = "/wallpaper/IWallpaper")
class WallpaperService : IWallpaper {
    private val wallpaperRepository: WallpaperRepository by lazy { WallpaperRepository() }

    override fun init(context: Context) {
    }

    /**
     * Resolves the route to a concrete Intent without navigating: LogisticsCenter.completion fills
     * in the postcard's destination class, and the bundle carries the entity plus a route-path
     * string for the target screen. If build(...).with returns null, the callback is never
     * invoked.
     */
    override fun goChangeWallpaper(context: Context, homeEntity: HomeEntity, targetIntent: (Intent) -> Unit) {
        val bundle = Bundle()
        bundle.putParcelable("home_entity", homeEntity)
        bundle.putString("extra_path", "/position/WallpaperSettingFragment")
        ARouter.getInstance().build("/position/PositionActivity").with(bundle)?.also {
            LogisticsCenter.completion(it)
            val intent = Intent(context, it.destination)
            intent.putExtras(it.extras)
            targetIntent.invoke(intent)
        }
    }

    /**
     * The map step calls the private overload of the same name, chosen by its
     * ApiResponseWithJava<WallpaperEntity> parameter, so there is no recursion.
     */
    override fun queryPositionBackground(positionId: String): Flowable<ApiResponseWithJava<String>> {
        return wallpaperRepository.queryPositionBackground(positionId).map {
            return@map queryPositionBackground(it)
        }.onTerminateDetach()
    }

    override fun queryWallpaperList(): Flowable<ApiResponseWithJava<String>> {
        return wallpaperRepository.queryWallpaperList().map {
            return@map queryWallpaperList(it)
        }.onTerminateDetach()
    }

    override fun setWallpaper(positionId: String, picUrl: String): Flowable<ApiResponseWithJava<String>> {
        return wallpaperRepository.setWallpaper(positionId, picUrl).onTerminateDetach()
    }

    /**
     * An empty body short-circuits with an otherError response and never reaches the repository;
     * otherwise the string is parsed as a JSON list of SetWallpaperBody.
     */
    override fun setWallpapers(body: String): Flowable<ApiResponseWithJava<String>> {
        if (TextUtils.isEmpty(body)) {
            return Flowable.just(ApiResponseWithJava.otherError("set wallpaper body is empty", ""))
        }
        return wallpaperRepository.setWallpapers(body.toList(SetWallpaperBody::class.java)).onTerminateDetach()
    }

    /** The typed answer handed on as JSON, with the same status. */
    private fun queryPositionBackground(response: ApiResponseWithJava<WallpaperEntity>): ApiResponseWithJava<String> =
        ApiResponseWithJava.copyStatus(response, response.data?.toJson())

    /**
     * When data is null, the result keeps the original status and carries null instead of a JSON
     * string.
     */
    private fun queryWallpaperList(response: ApiResponseWithJava<List<WallpaperBean>>): ApiResponseWithJava<String> =
        ApiResponseWithJava.copyStatus(response, response.data?.toJson())
}
