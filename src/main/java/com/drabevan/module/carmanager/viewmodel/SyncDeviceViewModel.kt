/*
 * Holds the results of two device queries as LiveData and works out, from the device result, which
 * pending face ids are still unsynced. Callers load the pending ids with updateSyncedFace first.
 * When queryDeviceFaceInfo posts a result, filterSyncedFace removes the ids that the device
 * reports as successful.
 */
package com.drabevan.module.carmanager.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.carmanager.repository.CarRepository
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import com.uber.autodispose.AutoDispose

class SyncDeviceViewModel : BaseViewModel() {

    private val carRepository by lazy { CarRepository() }
    private val _canBeDeliveredFace by lazy { MutableLiveData<ApiResponseWithJava<List<CarInfo>>>() }//可配送人脸
    val canBeDeliveredFace: LiveData<ApiResponseWithJava<List<CarInfo>>> = _canBeDeliveredFace
    private val _deviceCarInfo by lazy { MutableLiveData<ApiResponseWithJava<List<CarInfo>>>() }//设备人脸
    /**
     * Pending ids. updateSyncedFace replaces them and filterSyncedFace trims them.
     */
    private val faceIds by lazy { CopyOnWriteArrayList<Long>() }
    val deviceCarInfo: LiveData<ApiResponseWithJava<List<CarInfo>>> = _deviceCarInfo
    /**
     * Runs only while observed. It changes faceIds in place and emits that same list: pending
     * [1,2,3], with carId 2 successful and carId 3 failed, yields [1,3].
     */
    val filterSyncedFace: LiveData<List<Long>> = _deviceCarInfo.map {
        it.data?.forEach { device ->
            if (faceIds.contains(device.carId) && device.isSuccess) {
                faceIds.remove(device.carId)
            }
        }
        faceIds
    }

    fun queryCanBeDeliveredFace(did: String) {
        // Each value the flow emits is posted, so one call can give observers several results.
        viewModelScope.launch {
            carRepository.queryCanBeDeliveredCar(did).collect {
                _canBeDeliveredFace.postValue(it)
            }
        }
    }

    /**
     * A null or blank id only logs and returns, so no request is made.
     */
    fun queryDeviceFaceInfo(did: String? = "") {
        if (did.isNullOrBlank()) {
            Logs.d("did is null,return")
            return
        }
        carRepository.queryDeviceCarInfo(did = did)
                .filter {
                    // Failed or empty responses are dropped, so deviceCarInfo and filterSyncedFace
                    // keep their last value.
                    it.errorCode == 0 && it.data.isNotEmpty()
                }.`as`(AutoDispose.autoDisposable<ApiResponseWithJava<List<CarInfo>>>(this))
                .subscribe {
                    _deviceCarInfo.postValue(it)
                }
    }

    fun updateSyncedFace(faceIds: List<Long>) {
        this.faceIds.clear()
        this.faceIds.addAll(faceIds)
    }
}
