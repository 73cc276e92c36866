/*
 * Binds a device to a user at a given position, then fetches that device's details for an area.
 * Both requests run as one Rx chain, and only the detail response is published through a LiveData.
 */
package com.drabevan.moudle.access.viewmodel

import androidx.lifecycle.MutableLiveData

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.moudle.access.base.viewmodel.BaseViewModel
import com.drabevan.moudle.access.exception.errorReturn
import com.drabevan.moudle.access.model.repository.DeviceJoinRepository

import com.uber.autodispose.AutoDispose

class VirtualAccessViewModel : BaseViewModel() {
    private val depository by lazy { DeviceJoinRepository() }

    val virtualAccessLiveData: MutableLiveData<ApiResponseWithJava<String>> by lazy { MutableLiveData() }

    /**
     * flatMap starts the detail query only after the bind call emits, so a failed bind never
     * reaches the query.
     */
    fun bindVirtualDevice(did: String, positionId: String, area: String) {
        depository.bindDGateway2User(did, positionId)
            .flatMap {
                // The id is wrapped in literal double quotes before it goes into the
                // single-element list.
                depository.queryDeviceDetail(mutableListOf("\"${did}\""), area)
            }.errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { it, _ ->
                virtualAccessLiveData.postValue(it)
            }
    }
}
