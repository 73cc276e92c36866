/*
 * Queries which gateways support a ZigBee sub-device model, either by model and area or by
 * position, and also sends an identify command to a gateway. It checks a gateway's sub-device
 * count limit too. The Rx calls are tied to this view model through AutoDispose, and each posts
 * its response to its own LiveData. The count-limit check instead runs as a coroutine and returns
 * its result through a callback.
 */
package com.drabevan.moudle.access.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.alibaba.fastjson.JSONObject
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.smart_connect.extensions.safeLaunch
import com.drabevan.moudle.access.base.viewmodel.BaseViewModel
import com.drabevan.moudle.access.exception.errorReturn
import com.drabevan.moudle.access.model.entity.SupportGatewayInfo
import com.drabevan.moudle.access.model.repository.DeviceRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.uber.autodispose.AutoDispose

class ZigBeeAccessViewModel : BaseViewModel() {

    private val mDepository by lazy { DeviceRepository() }

    val supportGatewayInfos: MutableLiveData<ApiResponseWithJava<List<SupportGatewayInfo>>> by lazy { MutableLiveData() }

    val supportGatewayList: MutableLiveData<ApiResponseWithJava<List<SupportGatewayInfo>>> by lazy { MutableLiveData() }

    /**
     * Receives the response from the identify write sent by identifyGateway.
     */
    val identifyLiveData by lazy { MutableLiveData<ApiResponseWithJava<String>>() }

    private val DEFAULT_PAGE_SIZE = 200

    private var pageStartIndex = 0

    /**
     * The -1 default for start is passed to the repository unchanged, and the response goes to
     * supportGatewayList.
     */
    fun getSupportGatewayList(model: String, area: String, start: Int = -1) {
        mDepository.getSupportGatewayList(model, area, start)
            .errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { it, _ ->
                supportGatewayList.postValue(it)
            }
    }

    fun identifyGateway(gatewayId: String) {
        // The payload holds a single key, device_identify, set to the gateway's own id. It is then
        // written to that same gateway.
        val params = JSONObject().apply {
            put("device_identify", gatewayId)
        }
        mDepository.resWrite(gatewayId, params)
            .errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { it, _ ->
                identifyLiveData.postValue(it)
            }
    }

    /**
     * Always requests the page that begins at pageStartIndex, which nothing here changes, with 200
     * entries. The result goes to supportGatewayInfos, not supportGatewayList.
     */
    fun loadData(positionId: String, subDeviceModel: String) {
        mDepository.getSupportGatewayByPosition(positionId, subDeviceModel, pageStartIndex, DEFAULT_PAGE_SIZE)
            .errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { it, _ ->
                supportGatewayInfos.postValue(it)
            }
    }

    /**
     * Runs in viewModelScope, so it is cancelled with the view model. If the repository call
     * throws, block is never invoked.
     */
    fun subDeviceCountLimit(model: String, gatewayId: String, block: (ApiResponseWithJava<String>) -> Unit) {
        viewModelScope.safeLaunch {
            val result = mDepository.subDeviceCountLimit(model, gatewayId)
            // hand the result back on the main thread
            withContext(Dispatchers.Main) {
                block.invoke(result)
            }
        }
    }
}
