/*
 * Exposes face queries and removals to the UI as LiveData. Each public method calls
 * FaceRepository, binds the resulting stream to this ViewModel through AutoDispose, and posts
 * every emitted response into a private MutableLiveData. The UI observes that value through a
 * read-only LiveData. The calls do not depend on each other, so they can run in any order.
 */
package com.drabevan.module.position.ui.fragment.face.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.facemanager.model.bean.FaceRelationDevice
import com.drabevan.module.position.model.repository.FaceRepository

import com.uber.autodispose.AutoDispose

class FaceManagerViewModel() : BaseViewModel() {
    /**
     * Built on first use, so the repository is only created once a query or removal method runs.
     */
    private val faceRepository: FaceRepository by lazy {
        FaceRepository()
    }

    private val _homeFaceInfo: MutableLiveData<ApiResponseWithJava<List<FaceInfo>>> by lazy { MutableLiveData() }
    /**
     * True only when a response carries a non-null, empty list. A null data field maps to false,
     * so a failed request does not show the empty state.
     */
    val isHomeFaceEmpty:LiveData<Boolean> = _homeFaceInfo.map{
        it.data?.isEmpty() ?: false
    }

    private val _removeFaceFromServerResult:MutableLiveData<ApiResponseWithJava<String>> by lazy { MutableLiveData() }
    val removeFaceFromServerResult:LiveData<ApiResponseWithJava<String>> = _removeFaceFromServerResult

    private val _removeFaceFromDeviceResult:MutableLiveData<ApiResponseWithJava<String>> by lazy { MutableLiveData() }
    val removeFaceFromDeviceResult:LiveData<ApiResponseWithJava<String>> = _removeFaceFromDeviceResult

    private val _queryFaceRelationDeviceResult:MutableLiveData<ApiResponseWithJava<List<FaceRelationDevice>>> by lazy { MutableLiveData() }
    val queryFaceRelationDeviceResult:LiveData<ApiResponseWithJava<List<FaceRelationDevice>>> = _queryFaceRelationDeviceResult

    private val _querySupportDeviceResult: MutableLiveData<ApiResponseWithJava<List<FaceDeviceInfo>>> by lazy {
        MutableLiveData()
    }
    val querySupportDevicesResult:LiveData<ApiResponseWithJava<List<FaceDeviceInfo>>> = _querySupportDeviceResult

    /**
     * 传入faceIds查询关联的设备列表
     */
    fun queryFaceRelationDevice(vararg faceIds: Long){
        faceRepository.queryFaceRelationDevice(faceIds.toList())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // postValue is used because the stream may emit off the main thread. If several
                // posts arrive before the main thread runs, observers only see the last one.
                _queryFaceRelationDeviceResult.postValue(it)
            }
    }


    /**
     * 从服务器拉取人像信息
     */
    fun queryHomeFaceInfo(){
        // Responses flagged as loading are dropped, so only finished results reach
        // isHomeFaceEmpty.
        faceRepository.queryUserFaceList()
            .filter { !it.isLoading }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                _homeFaceInfo.postValue(it)
            }
    }

    /**
     * 查询指定场景下设备人脸能力
     */
    fun querySupportDevices(positionId: String){
        // A blank id is logged and returns early, so observers receive nothing for that call.
        if (positionId.isBlank()){
            Logs.e("position id must not be blank")
            return
        }
        faceRepository.querySupportDevices(positionId)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                _querySupportDeviceResult.postValue(it)
            }
    }

    /**
     * 删除设备中的该人脸
     */
    fun removeFaceFromDevice(did: String,vararg faceIds: Long){
        if (did.isBlank()){
            Logs.e("did must not be blank")
            return
        }
        // toTypedArray turns the primitive LongArray vararg into the boxed Array<Long> the
        // repository takes.
        faceRepository.removeDeviceFace(did,faceIds.toTypedArray())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                _removeFaceFromDeviceResult.postValue(it)
            }
    }

    /**
     * 从服务器删除该人脸
     */
    fun removeFaceFromServer(vararg faceIds: Long){
        // An empty faceIds call still reaches the repository, because no guard exists here.
        faceRepository.removeUserFace(faceIds.toTypedArray())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                _removeFaceFromServerResult.postValue(it)
            }
    }
}
