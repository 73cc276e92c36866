/*
 * Holds the state of the device face sync screen: the faces the device holds now, the faces that
 * can still be delivered, and the ids the user chose to sync. updateSyncedFace sets the chosen
 * ids, queryDeviceFaceInfo then posts the device's faces, and filterSyncedFace removes each chosen
 * id that the device reports as successful. What remains is the failed or still pending ids. The
 * delivery candidates load on their own through a coroutine.
 */
package com.drabevan.module.facemanager.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.facemanager.model.repository.FaceRepository

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import com.uber.autodispose.AutoDispose

/**
 * 设备人脸同步viewmodel
 */
class SyncDeviceViewModel : BaseViewModel() {
    private val faceRepository by lazy { FaceRepository() }

    //用户请求到的设备当前人脸
    private val _deviceFaceInfo by lazy { MutableLiveData<ApiResponseWithJava<MutableList<FaceInfo>>>() }
    val deviceFaceInfo: LiveData<ApiResponseWithJava<MutableList<FaceInfo>>> = _deviceFaceInfo

    //可被下发的可选人脸
    internal val _canBeDeliveredFace by lazy { MutableLiveData<ApiResponseWithJava<MutableList<FaceInfo>>>() }
    val canBeDeliveredFace: LiveData<ApiResponseWithJava<MutableList<FaceInfo>>> = _canBeDeliveredFace

    //需要同步/删除的人脸
    private val faceIds by lazy { CopyOnWriteArrayList<Long>() }

    /**
     * 查询出可选人脸
     */
    fun queryCanBeDeliveredFace(did: String) {
        viewModelScope.launch {
            // The collection runs in viewModelScope, so it stops when the view model is cleared,
            // and each response is posted as it arrives.
            faceRepository.queryCanBeDeliveredFace(did).collect {
                _canBeDeliveredFace.postValue(it)
            }
        }
    }

    /**
     * 查询出的设备人脸过滤后数据
     */
    val filterSyncedFace: LiveData<MutableList<Long>> =
        _deviceFaceInfo.map { faceInfoAtomicReference ->
            faceInfoAtomicReference.data?.forEach {
                // Example: with chosen ids [1, 2], if the device reports 1 as successful and 2 as
                // failed, the result is [2]. Ids the device lists that were never chosen are
                // ignored.
                if (faceIds.contains(it.faceId)) {
                    //查询出来的数据已经成功同步到设备了 就去除后面同步失败则仍在选择队列中,
                    // 如果设备返回从无到有的脏数据  则不必管他
                    if (it.isSuccess) {
                        faceIds.remove(it.faceId)
                    }
                }
            }
            faceIds
        }

    /**
     * 查询用户设备的当前人脸
     */
    fun queryDeviceFaceInfo(did: String? = "") {
        if (did.isNullOrBlank()) {
            Logs.d("did is null,return")
            return
        }
        // Responses with null data are dropped here, so filterSyncedFace never receives them, and
        // the subscription is disposed through this view model's AutoDispose scope.
        faceRepository.queryDeviceFaceInfo(did)
            .filter { it.data != null }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                _deviceFaceInfo.postValue(it)
            }
    }

    /**
     * 更新需要同步的人脸
     */
    fun updateSyncedFace(faceIds: MutableList<Long>) {
        // The new ids replace the old ones instead of being added to them, so ids from an earlier
        // choice do not carry over.
        this.faceIds.clear()
        this.faceIds.addAll(faceIds)
    }
}
