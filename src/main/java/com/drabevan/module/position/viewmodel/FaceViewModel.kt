/*
 * Passes face-management requests through to a lazily created FaceRepository. The query and add
 * methods return the repository's Flowable untouched, so the caller subscribes and owns disposal.
 * getFaceLimit starts the repository call and ignores its result. Neither MutableLiveData field is
 * written in this class.
 */
package com.drabevan.module.position.viewmodel

import androidx.lifecycle.MutableLiveData
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.position.model.repository.FaceRepository
import io.reactivex.Flowable

class FaceViewModel : BaseViewModel() {

    //保存用户当前首页id
    val mHomeIdLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    fun getFaceLimit(did: String) {
        mFaceRepository.getFaceLimit(did)
    }


    /**
     * It is declared after getFaceLimit yet still works there, because lazy builds it on first
     * access rather than in declaration order.
     */
    private val mFaceRepository by lazy {
        FaceRepository()
    }


    fun queryUserFaceList(): Flowable<ApiResponseWithJava<List<FaceInfo>>> {
        return mFaceRepository.queryUserFaceList()
    }


    /**
     * This field is public and writable, but this class never sets it.
     */
    val mFaceChangeLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    fun queryFaceListByDid(did: String): Flowable<ApiResponseWithJava<List<FaceInfo>>> {
        return mFaceRepository.queryDeviceFaceInfo(did)
    }

    fun querySupportDevices(positionId: String): Flowable<ApiResponseWithJava<List<FaceDeviceInfo>>> {
        return mFaceRepository.querySupportDevices(positionId)
    }


    fun queryDeviceState(did : String, area: String): Flowable<ApiResponseWithJava<String>> {
        return mFaceRepository.queryDeviceState(did,area)
    }


    fun addDeviceFace(did : String, faceIds: Array<Long>): Flowable<ApiResponseWithJava<String>> {
        return mFaceRepository.addDeviceFace(did,faceIds)
    }


}
