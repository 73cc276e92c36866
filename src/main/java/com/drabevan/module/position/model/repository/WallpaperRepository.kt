/*
 * Serves wallpaper data for positions from two sources: a Room database opened at construction for
 * local background updates, and a remote WallpaperApi for queries and changes. The init block must
 * assign the database before the DAO, since the DAO is taken from it. Each remote method builds a
 * NetworkResource inside createRequest and returns its Flowable, with processResponse passing the
 * server result through unchanged. Local updates run on a background executor and return nothing
 * to the caller.
 */
package com.drabevan.module.position.model.repository

import android.text.TextUtils
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.arms.base.viewmodel.db
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.PositionRoomDB
import com.drabevan.module.position.model.api.WallpaperApi
import com.drabevan.module.position.model.dao.PositionDao
import com.drabevan.module.position.model.entity.request.SetWallpaperBody
import com.drabevan.module.position.model.entity.result.WallpaperBean
import com.drabevan.module.position.model.entity.result.WallpaperEntity
import io.reactivex.Single
import io.reactivex.Flowable
import kotlin.properties.Delegates

class WallpaperRepository : BaseModel() {
    /**
     * Delegates.notNull makes any read before the init block assigns it throw
     * IllegalStateException instead of returning null.
     */
    private var database: PositionRoomDB by Delegates.notNull()
    var positionDao: PositionDao by Delegates.notNull()


    init {
        database = db(PositionRoomDB::class.java, "position.db")
        positionDao = database.positionDao()
    }


    fun updateBackground(positionId: String, backUrl: String) {//修改定位图片
        // With the safe call, a null diskIO() drops the update silently, and the caller never
        // learns whether the update ran.
        AppUtils.diskIO()?.submit {
            database.runInTransaction {
                positionDao.updateBackground(positionId, backUrl)
            }
        }
    }

    fun queryPositionBackground(positionId: String): Flowable<ApiResponseWithJava<WallpaperEntity>> {//查询定位壁纸
        return createRequest {
            object : NetworkResource<WallpaperEntity, WallpaperEntity>(it) {
                override fun getRemoteData(): Single<ApiResponseWithJava<WallpaperEntity>> =
                    api(WallpaperApi::class.java).queryPositionBackground(positionId)

                override fun processResponse(result: WallpaperEntity): WallpaperEntity {
                    return result
                }

            }
        }
    }

    fun queryWallpaperList(): Flowable<ApiResponseWithJava<List<WallpaperBean>>> {//查询定位壁纸列表
        return createRequest {
            object : NetworkResource<List<WallpaperBean>, List<WallpaperBean>>(it) {
                override fun getRemoteData(): Single<ApiResponseWithJava<List<WallpaperBean>>> =
                    api(WallpaperApi::class.java).queryWallpaperList()

                override fun processResponse(result: List<WallpaperBean>): List<WallpaperBean> {
                    return result
                }
            }
        }
    }

    fun setWallpaper(
        positionId: String? = "",
        backUrl: String
    ): Flowable<ApiResponseWithJava<String>> {//修改定位壁纸
        val map = HashMap<String, String>()
        // The null check also smart-casts positionId to String for the map. A null or empty id
        // leaves the key out: setWallpaper(null, "u") sends {backPicUrl=u}, while
        // setWallpaper("7", "u") sends both keys.
        if (positionId != null && !TextUtils.isEmpty(positionId)) {
            map["positionId"] = positionId
        }
        map["backPicUrl"] = backUrl

        // The map is built once above and captured by getRemoteData, so each call to it sends the
        // same entries.
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun getRemoteData(): Single<ApiResponseWithJava<String>> =
                    api(WallpaperApi::class.java).setWallpaper(map)


                override fun processResponse(result: String): String {
                    return result
                }
            }
        }
    }


    /**
     * Sends all bodies in one API call, passing the list as given, so an empty list is still sent.
     */
    fun setWallpapers(bodys: List<SetWallpaperBody>): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun getRemoteData(): Single<ApiResponseWithJava<String>> =
                    api(WallpaperApi::class.java).setWallpapers(bodys)


                override fun processResponse(result: String) = result
            }
        }
    }

}
