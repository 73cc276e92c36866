/*
 * Tracks which faces are still pending during a sync to a device. updateSyncedFace sets the
 * pending ids. queryDeviceFaceInfo fetches per-face results, skips loading emissions and posts the
 * rest to deviceFaceInfo. filterSyncedFace turns each posted result into the remaining pending
 * list. queryCanBeDeliveredFace collects a repository flow in viewModelScope and posts each value.
 */
package com.drabevan.module.position.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.position.model.repository.FaceRepository
import com.uber.autodispose.autoDispose
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class SyncDeviceViewModel : BaseViewModel() {

    private val faceRepository by lazy {
        FaceRepository()
    }

    private val _deviceFaceInfo by lazy {
        MutableLiveData<ApiResponseWithJava<List<FaceInfo>>>()
    }

    val deviceFaceInfo: LiveData<ApiResponseWithJava<List<FaceInfo>>> = _deviceFaceInfo

    internal val _canBeDeliveredFace by lazy {
        MutableLiveData<ApiResponseWithJava<List<FaceInfo>>>()
    }
    val canBeDeliveredFace: LiveData<ApiResponseWithJava<List<FaceInfo>>> = _canBeDeliveredFace

    /**
     * Pending face ids; shared between updateSyncedFace, which replaces them, and
     * filterSyncedFace, which removes from them.
     */
    private val faceIds by lazy {
        CopyOnWriteArrayList<Long>()
    }

    // drops the faces that were synced successfully from the pending face ids
    val filterSyncedFace: LiveData<List<Long>> = _deviceFaceInfo.map { response ->
        response.data?.forEach { faceInfo ->
            if (faceIds.contains(faceInfo.faceId) && faceInfo.isSuccess) {
                // Only successful faces leave the list: pending [1, 2, 3] with 1 succeeding and 2
                // failing becomes [2, 3].
                faceIds.remove(faceInfo.faceId)
            }
        }
        // The same mutable list instance is emitted each time, not a copy.
        faceIds
    }

    fun queryCanBeDeliveredFace(did: String) {
        viewModelScope.launch {
            faceRepository.queryCanBeDeliveredFace(did)
                .collect {
                    _canBeDeliveredFace.postValue(it)
                }
        }
    }

    fun queryDeviceFaceInfo(did: String? = "") {
        // The default empty string also returns here, so nothing is queried without a device id.
        if (did.isNullOrBlank()) {
            Logs.d("did is null,return")
            return
        }
        faceRepository.queryDeviceFaceInfo(did).filter {
            // Loading states are dropped so only finished results reach deviceFaceInfo and
            // filterSyncedFace.
            !it.isLoading
        }.autoDispose(this)
            .subscribe {
                _deviceFaceInfo.postValue(it)
            }


    }

    fun updateSyncedFace(faceIds: List<Long>) {
        this.faceIds.clear()
        this.faceIds.addAll(faceIds)
    }

}
