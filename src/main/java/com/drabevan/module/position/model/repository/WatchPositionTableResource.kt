/*
 * Loads homes from two places: local position rows tagged "home", and a queryHomeInfo reply whose
 * string is parsed into PositionEntity objects and saved back to the database. Parsing also stores
 * the server's home count on the PositionManager singleton. It asks the repository to add a
 * default home when the reply is empty or the count is zero or less.
 */
package com.drabevan.module.position.model.repository

import android.arch.convert.toFlowable
import android.text.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.JsonObject
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.api.PositionApi
import com.drabevan.module.position.model.manager.PositionManager
import com.evririo.melnovik.position.architecture.vo.PositionEntity
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class WatchPositionTableResource(observer: FlowableEmitter<ApiResponseWithJava<List<PositionEntity>>>,
                                 private val isForceRefresh: Boolean,
                                 private val repository: PositionRepository
)
    : NetworkResource<List<PositionEntity>, String>(observer) {

    override fun isRefresh(): Boolean {
        return isForceRefresh

    }

    override fun processResponse(result: String): List<PositionEntity> {
        // TextUtils.isEmpty catches only an empty string, not whitespace. An empty reply adds a
        // default home and emits an empty list without touching PositionManager.
        if (TextUtils.isEmpty(result)) {
            Logs.d("response is empty,need to add default home")
            repository.addDefaultHome()
            return ArrayList()
        }
        val jsonObject = result.toBean(JsonObject::class.java)
        // Calling toString on the JsonElement gives the homes section as JSON text, which
        // parseHomeString2POJO then reads.
        val strHomes = jsonObject.get(repository.HOMES).toString()
        val totalCount = jsonObject.get(repository.HOME_COUNT).asInt
        PositionManager.getInstance().homeCount = totalCount
        // With a count of 0, the default home is added but parsing still continues. Whatever the
        // homes field holds is returned; for example, an empty array yields an empty list.
        if (totalCount <= 0) {
            Logs.d("home count == 0,needs to add default home")
            repository.addDefaultHome()
        }
        return repository.parseHomeString2POJO(strHomes)
    }

    override fun saveRemoteResult(item: List<PositionEntity>) {
        // Each parsed list is saved with a fixed second argument of 0.
        repository.saveHomeInfo2DB(item, 0)
    }


    override fun getLocalData(): Flowable<List<PositionEntity>> {
        return repository.positionDao
                .getPositions("home")
                .toFlowable()
                .subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // Every request passes the fixed arguments 0 and 300 to getQueryMap.
        val requestBody = repository.getQueryMap(0, 300)
        return repository.api(PositionApi::class.java).queryHomeInfo(requestBody)

    }

    override fun shouldCacheToDB(): Boolean {
        return true
    }
}
