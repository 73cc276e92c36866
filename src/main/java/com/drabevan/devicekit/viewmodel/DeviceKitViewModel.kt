/*
 * Exposes device-kit lookups to the UI. The two query methods run repository calls on the IO
 * dispatcher and post the responses into separate LiveData streams, while the suspend methods
 * return their results directly. When supportDeviceKit finds the support flag true, it also starts
 * a background call that records the kit info state for that device.
 */
package com.drabevan.devicekit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevan.devicekit.model.DeviceKitEntity
import com.drabevan.devicekit.model.entities.DeviceKitSuiteStateEntity
import com.drabevan.devicekit.model.repo.DeviceKitRepo
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.http.ApiResponseWithJava
import kotlinx.coroutines.Dispatchers

class DeviceKitViewModel : BaseViewModel() {

    private val mDeviceKitRepo by lazy { DeviceKitRepo }
    private val _deviceKitLiveData by lazy { MutableLiveData<ApiResponseWithJava<List<DeviceKitEntity>>>() }
    /**
     * Read-only view of the per-model kit list filled by queryKitInfo; postValue keeps only the
     * latest value if several arrive before the main thread reads.
     */
    val deviceKitLiveData: LiveData<ApiResponseWithJava<List<DeviceKitEntity>>> = _deviceKitLiveData
    private val _deviceAllLiveData by lazy { MutableLiveData<ApiResponseWithJava<List<DeviceKitEntity>>>() }
    /**
     * Filled by queryKitDetails with results looked up by device id.
     */
    val deviceAllLiveData: LiveData<ApiResponseWithJava<List<DeviceKitEntity>>> = _deviceAllLiveData

    suspend fun getDeviceKitState(did: String): ApiResponseWithJava<DeviceKitSuiteStateEntity> {
        return mDeviceKitRepo.supportDeviceKit(did)
    }

    fun queryKitDetails(did:String) {
        viewModelScope.safeLaunch(Dispatchers.IO) {
            // postValue is used because this coroutine runs off the main thread.
            _deviceAllLiveData.postValue(mDeviceKitRepo.queryKitDetails(did))
        }
    }

    fun queryKitInfo(model:String) {
        viewModelScope.safeLaunch(Dispatchers.IO) {
            _deviceKitLiveData.postValue(mDeviceKitRepo.queryKitInfo(model))
        }
    }

    suspend fun supportDeviceKit(did: String): Boolean {
        return try {
            // Any exception from the repository call or the flag read is caught below and reported
            // as false.
            mDeviceKitRepo.supportDeviceKit(did).data.let {
                it.isSupportDeviceKit().apply {
                    // Only mark the kit info as updated when the device supports the kit
                    if (this) this@DeviceKitViewModel.updateKitInfoState(did)
                }
            }
        } catch (e:Exception) {
            e.printStackTrace()
            false
        }
    }

    fun updateKitInfoState(did:String) {
        viewModelScope.safeLaunch(Dispatchers.IO) {
            // Runs without being awaited, so supportDeviceKit returns true before this update
            // finishes.
            mDeviceKitRepo.updateKitInfoState(did, 1)
        }
    }
}
