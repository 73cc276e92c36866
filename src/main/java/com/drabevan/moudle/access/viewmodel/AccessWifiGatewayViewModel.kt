/*
 * Loads devices for a position through DeviceRepository on viewModelScope and hands the results to
 * LiveData observers or to a callback. queryDeviceListWithNetworkInfo chains two repository calls:
 * it fetches the device list, then batch-queries online state for those devices' dids. It merges
 * each batch result into the matching device's networkInfo before posting the list. Results are
 * posted with postValue from the coroutine, and the callback variant switches to Dispatchers.Main
 * itself.
 */
package com.drabevan.moudle.access.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.smart_connect.extensions.safeLaunch
import com.drabevan.moudle.access.base.viewmodel.BaseViewModel
import com.drabevan.moudle.access.model.entity.CentralDeviceInfoEntity
import com.drabevan.moudle.access.model.entity.DeviceNetworkInfoEntity
import com.drabevan.moudle.access.model.entity.SupportGatewayInfo
import com.drabevan.moudle.access.model.repository.DeviceRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 接入Wifi网关的ViewModel
 */
class AccessWifiGatewayViewModel: BaseViewModel() {

    /**
     * Created on first use, so a view model that never queries builds no repository.
     */
    private val mDepository by lazy { DeviceRepository() }

    // 设备列表
    val deviceListLiveData by lazy {
        MutableLiveData<ApiResponseWithJava<List<CentralDeviceInfoEntity>>>()
    }

    // 设备列表（含网络信息）
    val deviceListWithNetworkInfoLiveData by lazy {
        MutableLiveData<ApiResponseWithJava<List<SupportGatewayInfo>>>()
    }

    /**
     * 查询设备列表
     */
    fun queryDeviceList(positionId: String) {
        viewModelScope.safeLaunch {
            val response = mDepository.queryCentralDeviceList(positionId)
            deviceListLiveData.postValue(response)
        }
    }

    /**
     * 查询设备列表及其网络信息
     */
    fun queryDeviceListWithNetworkInfo(positionId: String, supportFilter: Int = 56) {
        viewModelScope.safeLaunch {
            val response = mDepository.queryDeviceList(positionId, supportFilter)
            // 没有设备时使用默认的基站
            if (response.data.isNullOrEmpty()) {
                response.data = mutableListOf(
                    SupportGatewayInfo(
                        did = "lumi3.a17a6726eda5f238",
                        deviceName = "基站"
                    )
                )
            }
            // Null and empty dids are dropped, so the default list set above always yields one
            // did. The early return below therefore fires only when every returned device lacks a
            // usable did.
            val dids = response.data?.mapNotNull { it.did }?.filter { it.isNotEmpty() } ?: emptyList()
            if(dids.isEmpty()) {
                deviceListWithNetworkInfoLiveData.postValue(response)
                return@safeLaunch
            }
            val responseOnlineBatch = mDepository.queryOnlineBatch(dids.toMutableList())
            // A device whose did has no entry in the batch result gets a null networkInfo. If two
            // entries share a deviceId, associateBy keeps the last one.
            val networkInfoEntityMap = responseOnlineBatch.data?.associateBy { it.deviceId } ?: emptyMap()
            response.data?.forEach { device ->
                device.networkInfo = networkInfoEntityMap[device.did]
            }
            deviceListWithNetworkInfoLiveData.postValue(response)
        }
    }

    /**
     * 批量查询设备在线状态
     */
    fun queryOnlineBatch(dids: List<String>, block: (ApiResponseWithJava<List<DeviceNetworkInfoEntity>>) -> Unit) {
        viewModelScope.safeLaunch {
            val response = mDepository.queryOnlineBatch(dids)
            // Runs the callback on the main thread, so callers can update views directly.
            withContext(Dispatchers.Main) {
                block.invoke(response)
            }
        }
    }
}
