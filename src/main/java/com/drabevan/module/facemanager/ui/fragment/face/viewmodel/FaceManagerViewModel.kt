/*
 * Exposes face-management requests to the UI as LiveData. Each public method starts one repository
 * call and puts its result into a private MutableLiveData, which is read through a matching
 * read-only LiveData. The Rx-based calls are bound to this ViewModel with AutoDispose, so their
 * subscriptions end when it is cleared. The family limit query runs as a coroutine in
 * viewModelScope instead, and isHomeFaceEmpty is derived from the home face result.
 */
package com.drabevan.module.facemanager.ui.fragment.face.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.facemanager.model.bean.FaceRelationDevice
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity
import com.drabevan.module.facemanager.model.repository.FaceRepository

import com.uber.autodispose.AutoDispose

import kotlinx.coroutines.launch

class FaceManagerViewModel : BaseViewModel() {

    private val faceRepository by lazy { FaceRepository.createFaceRepository() }


    /*
     * Home (Server) face information result.
     * */
    private val _homeFaceInfo by lazy { MutableLiveData<ApiResponseWithJava<List<FaceInfo>>>() }
    /**
     * Reading the lazy backing field here creates the MutableLiveData as soon as the ViewModel is
     * built.
     */
    val homeFaceInfo: LiveData<ApiResponseWithJava<List<FaceInfo>>> = _homeFaceInfo

    /**
     * This is true only for a non-null, empty list, and null data maps to false.
     */
    val isHomeFaceEmpty: LiveData<Boolean> = homeFaceInfo.map { result ->
        result.data?.isEmpty() ?: false
    }


    /*
     * Remove face from Server result.
     * */
    private val _removeFaceFromServerResult by lazy { MutableLiveData<ApiResponseWithJava<String>>() }
    val removeFaceFromServerResult: LiveData<ApiResponseWithJava<String>> =
        _removeFaceFromServerResult


    /*
     * Query family face limit result.
     * */
    private val _familyFaceLimitResult by lazy { MutableLiveData<ApiResponseWithJava<FamilyLimitEntity>>() }
    val familyFaceLimitResult: LiveData<ApiResponseWithJava<FamilyLimitEntity>> =
        _familyFaceLimitResult


    /*
     * Remove face from device result.
     * */
    private val _removeFaceFromDeviceResult by lazy { MutableLiveData<ApiResponseWithJava<String>>() }
    val removeFaceFromDeviceResult: LiveData<ApiResponseWithJava<String>> =
        _removeFaceFromDeviceResult


    /*
     * Query face relation device result.
     * */
    private val _queryFaceRelationDeviceResult by lazy { MutableLiveData<ApiResponseWithJava<List<FaceRelationDevice>>>() }
    val queryFaceRelationDeviceResult: LiveData<ApiResponseWithJava<List<FaceRelationDevice>>> =
        _queryFaceRelationDeviceResult


    /*
     * Query support device result.
     * */
    private val _querySupportDeviceResult by lazy { MutableLiveData<ApiResponseWithJava<List<FaceDeviceInfo>>>() }
    val querySupportDevicesResult: LiveData<ApiResponseWithJava<List<FaceDeviceInfo>>> =
        _querySupportDeviceResult


    /**
     * Responses with null data are dropped, so observers of homeFaceInfo and isHomeFaceEmpty never
     * receive them. postValue lets the result be set from whatever thread the subscription
     * delivers on.
     */
    fun queryHomeFaceInfo(positionId: String) {
        faceRepository.queryUserFaceList(positionId)
            .filter { it.data != null }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { _homeFaceInfo.postValue(ApiResponseWithJava.copyStatus<List<FaceInfo>>(it, it.data)) }
    }

    fun queryFamilyFaceLimit(positionId: String) {
        // viewModelScope runs on the main dispatcher, so the value can be assigned directly
        // instead of posted.
        viewModelScope.launch {
            _familyFaceLimitResult.value = faceRepository.queryFamilyFaceLimit(positionId)
        }
    }

    /**
     * The vararg is boxed into an Array<Long>, and a call with no ids still sends an empty array.
     */
    fun removeFaceFromServer(vararg faceIds: Long) {
        faceRepository.removeUserFace(faceIds.toTypedArray())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { _removeFaceFromServerResult.postValue(it) }
    }


    fun removeFaceFromDevice(did: String, vararg faceIds: Long) {
        // A blank did is only logged, so no result is posted and observers receive nothing for
        // this call.
        if (did.isBlank()) {
            Logs.e("did must not be blank")
            return
        }

        faceRepository.removeDeviceFace(did, faceIds.toTypedArray())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { _removeFaceFromDeviceResult.postValue(it) }
    }

    fun queryFaceRelationDevice(vararg faceIds: Long) {
        // This call takes a List, whereas the removal calls take an array.
        faceRepository.queryFaceRelationDevice(faceIds.toList())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { _queryFaceRelationDeviceResult.postValue(it) }
    }

    fun querySupportDevices(positionId: String) {
        // As with removal from a device, a blank id only logs and posts nothing.
        if (positionId.isBlank()) {
            Logs.e("position id must not be blank")
            return
        }

        // Unlike queryHomeFaceInfo, this does not filter out null data, so responses without data
        // are posted too.
        faceRepository.querySupportDevices(positionId)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { _querySupportDeviceResult.postValue(ApiResponseWithJava.copyStatus<List<FaceDeviceInfo>>(it, it.data)) }
    }


}
