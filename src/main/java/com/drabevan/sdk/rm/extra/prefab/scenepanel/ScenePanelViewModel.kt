/*
 * Loads the scenes linked to a scene-panel device and publishes them as ApiResult values through
 * relatedSceneList. The string overload of sceneDeviceInfoPro builds type names and hands them to
 * the list overload, which subscribes to sceneDeviceInfoProSingle. sceneInfo fetches
 * configurations by position instead and writes to the same LiveData. All Rx subscriptions go into
 * disposables, which onCleared disposes, and results are observed on the main thread before
 * LiveData values are set. queryRoomAirCondList is separate: it takes a callback result into a
 * lazily created LiveData.
 */
package com.drabevan.sdk.rm.extra.prefab.scenepanel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cloud.ellazo.CloudApi
import cloud.ellazo.DeviceCloudApi
import schedulers.AppSchedulers
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.base.ErrorCodeMapper
import com.evririo.melnovik.application.helper.rxjava.ApiException2
import com.evririo.melnovik.application.utils.MainThreadCallback
import com.evririo.melnovik.device.devicewidgets.scenepanel.SceneRelatedBean
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Single
import logging.Logger
import result.ApiResult

class ScenePanelViewModel(app: Application) : AndroidViewModel(app) {
    val baseDeviceEntity = MutableLiveData<BaseDeviceEntity>()
    var disposables = CompositeDisposable()
    val relatedSceneList = MutableLiveData<ApiResult<MutableList<SceneRelatedBean>>>()

    /**
     * Builds names by appending 1..maxCount to the header. For example, "curtain" gives curtain1,
     * curtain2 and curtain3, and any other header gives five names. A null argument returns with
     * no request and no LiveData update.
     */
    fun sceneDeviceInfoPro(did: String?, typeHeader: String?){
        if(typeHeader== null || did==null ) return
        val maxCount = getMaxCount(typeHeader)
        val list = mutableListOf<String>()
        for (i in 1..maxCount) {
            list.add("$typeHeader$i")
        }
        sceneDeviceInfoPro(did,list)
    }

    fun sceneDeviceInfoPro(did: String?, types: List<String>?) {
        if (did == null || types == null) return
        val disposable = sceneDeviceInfoProSingle(did,types)
            .subscribe(
                { data -> relatedSceneList.value = ApiResult.success(data) },
                {
                    exception ->
                    Logger.e("关联场景获取异常", exception)
                    // Only ApiException2 failures reach relatedSceneList. Any other error is just
                    // logged, so observers get no update.
                    if (exception is ApiException2) {
                        relatedSceneList.value = ApiResult.error(exception.code, exception.message)
                    }

                }
            )
        disposables.add(disposable)
    }

     /**
      * The comparison is exact and case-sensitive. Only "curtain" gets 3 slots, and every other
      * header gets 5.
      */
     internal fun getMaxCount(typeHeader: String): Int{
        return  if (typeHeader == "curtain") {
             3
        } else {
             5
        }

    }


    override fun onCleared() {
        super.onCleared()
        // Disposing cancels pending requests, so no subscriber writes LiveData after the ViewModel
        // is cleared.
        if (disposables.isDisposed.not()) {
            disposables.dispose()
            disposables.clear()
        }
    }

    /**
     * One instance is shared by every call of queryRoomAirCondList, so observers of the returned
     * object see whichever query answered last.
     */
    private val vrfSubDeviceLiveData by lazy {
        MutableLiveData<ApiResult<List<StateBean>>>()
    }

    fun queryRoomAirCondList(did:String): MutableLiveData<ApiResult<List<StateBean>>> {

        DeviceCloudApi.queryAttrAlias(did, object : MainThreadCallback<String>() {
            override fun onResponseSuccess(t: String?) {
                // fastjson turns the response text into a list of StateBean.
                val arrList = JSON.parseArray(t, StateBean::class.java)
                vrfSubDeviceLiveData.value = ApiResult.success(arrList)

            }

            override fun onResponseFail(code: Int, msg: String?) {
                vrfSubDeviceLiveData.value = ApiResult.error(code, msg)
            }

        })
        return vrfSubDeviceLiveData
    }
    fun sceneDeviceInfoProSingle(did: String?, types: List<String>?): Single<ArrayList<SceneRelatedBean>> {
        // Null inputs give an error Single instead of issuing a request.
        if (did == null || types == null) return   Single.error(Throwable(ApiException2(30, ErrorCodeMapper.deviceNoDataMessage)))
       return CloudApi.observeDeviceTypes(did, 1, types)
           .onTerminateDetach()
            .map { json ->
                val all = Gson().fromJson<List<SceneRelatedBean>>(json, object : TypeToken<List<SceneRelatedBean>>() {}.type)
                // One bean per requested type, in request order; types without a bean get a placeholder
                val informs = ArrayList<SceneRelatedBean>()
                // The output keeps request order, with one entry per type. For example, types
                // [k1,k2,k3] with beans only for k1 and k3 give [k1 bean, placeholder, k3 bean].
                // Only the first bean matching a type is used, and its configId is cleared on the
                // parsed object itself.
                for (type in types) {
                    var isContain = false
                    for (`in` in all) {
                        if (`in`.type == type) {
                            isContain = true
                            `in`.configId = null
                            informs.add(`in`)
                            break
                        }
                    }
                    if (!isContain) {
                        // The placeholder keeps the requested type, so the list length always
                        // equals types.size.
                        informs.add(SceneRelatedBean(null, null, null, null, null, null, null, 2, 1, type, null, null, false, null, null, null, ""))
                    }
                }
                informs
            }.observeOn(AppSchedulers.mainThread())
    }

    /**
     * The defaults request config type 2 for positions "1" to "6". This writes the same
     * relatedSceneList as sceneDeviceInfoPro, so the later response overwrites the earlier one. A
     * null did is passed on unchecked.
     */
    fun sceneInfo(did: String?, configType: Int = 2, positionIds: List<String> = listOf("1","2","3","4","5","6")) {
        val disposable = CloudApi.observeDeviceConfigs(did, configType, positionIds)
            .onTerminateDetach()
            .map { json ->
                 Gson().fromJson<MutableList<SceneRelatedBean>>(json, object : TypeToken<List<SceneRelatedBean>>() {}.type)

            }.observeOn(AppSchedulers.mainThread())
            .subscribe(
                { data -> relatedSceneList.value = ApiResult.success(data) },
                { exception ->
                    Logger.e("关联场景获取异常", exception)
                    if (exception is ApiException2) {
                        relatedSceneList.value = ApiResult.error(exception.code, exception.message)
                    }
                }
            )
        disposables.add(disposable)
    }
}
