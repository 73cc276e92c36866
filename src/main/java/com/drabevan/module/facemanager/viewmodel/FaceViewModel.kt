/*
 * A thin view model that passes each face query to a FaceRepository and hands back its Flowable or
 * suspend result unchanged, so subscribing and threading stay with the caller. Its two lazily
 * created LiveData fields, a refresh flag and a home id, are shared slots for observers, and
 * nothing in this class writes to them.
 */
package com.drabevan.module.facemanager.viewmodel

import androidx.lifecycle.MutableLiveData

import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.facemanager.model.repository.FaceRepository

import io.reactivex.Flowable

class FaceViewModel : BaseViewModel() {

    private val mFaceRepository by lazy { FaceRepository() }

    // 刷新的标志
    val mFaceChangeLiveData by lazy { MutableLiveData<Int>() }
    val mHomeIdLiveData by lazy { MutableLiveData<String>() }

    // 查询设备支持的人脸
    fun queryFaceListByDid(did: String): Flowable<ApiResponseWithJava<MutableList<FaceInfo>>> {
        return mFaceRepository.queryDeviceFaceInfo(did)
    }

    // 获取人脸配额
    fun getFaceLimit(did: String) {

        mFaceRepository.getFaceLimit(did)
    }

    // 查看位置下的所有设备
    fun querySupportDevices(positionId: String): Flowable<ApiResponseWithJava<MutableList<FaceDeviceInfo>>> {

        return mFaceRepository.querySupportDevices(positionId)
    }

    /**
     * This is the suspend version of querySupportDevices for callers already in a coroutine; it
     * returns the response directly instead of a stream.
     */
    suspend fun querySupportDevicesKotlin(positionId: String):
            ApiResponseWithJava<MutableList<FaceDeviceInfo>> {

        return mFaceRepository.querySupportDevicesKotlin(positionId)
    }

    /**
     * A null userId is passed through as it is, and the repository decides what happens with it.
     */
    fun queryUserFaceList(userId: String?): Flowable<ApiResponseWithJava<MutableList<FaceInfo>>> {
        return mFaceRepository.queryUserFaceList(userId)
    }

    // 查询设备状态
    fun queryDeviceState(did: String, area: String): Flowable<ApiResponseWithJava<String>> {
        return mFaceRepository.queryDeviceState(did, area)
    }

    // 给设备下发人脸
    fun addDeviceFace(did: String, faceIds: Array<Long>): Flowable<ApiResponseWithJava<String>> {
        return mFaceRepository.addDeviceFace(did, faceIds)
    }
}
