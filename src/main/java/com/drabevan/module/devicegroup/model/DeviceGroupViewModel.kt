/*
 * Loads device-group data through DeviceGroupRepository and exposes each result as read-only
 * LiveData backed by a private mutable one. Every request is bound to this view model with
 * AutoDispose and prints its errors. A request posts its result only when the response succeeds,
 * and some also post when it is empty. getGroupSupportDevice hands its result to filterPosition,
 * which rebuilds the tab titles and the preselected endpoints. filterDevice and saveDeviceGroup
 * then read that state, so currentDeviceId and subjectKeys need to be set before the support list
 * is loaded.
 */
package com.drabevan.module.devicegroup.model

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.devicegroup.R
import com.uber.autodispose.AutoDispose

/**
 * @desc 设备分组viewModel
 */
class DeviceGroupViewModel : BaseViewModel() {

    private val repository: DeviceGroupRepository by lazy { DeviceGroupRepository() }

    private val _deviceSupportGroup: MutableLiveData<DeviceGroupListEntity> by lazy { MutableLiveData() }
    val deviceSupportGroup: LiveData<DeviceGroupListEntity> = _deviceSupportGroup

    private val _deviceExistGroup: MutableLiveData<DeviceGroupListEntity> by lazy { MutableLiveData() }
    val deviceExistGroup: LiveData<DeviceGroupListEntity> = _deviceExistGroup

    private val _groupExistDevice: MutableLiveData<GroupExistDeviceEntity> by lazy { MutableLiveData() }
    val groupExistDevice: LiveData<GroupExistDeviceEntity> = _groupExistDevice

    private val _groupSupportDevice: MutableLiveData<List<DeviceGroupEndpoint>> by lazy { MutableLiveData() }
    val groupSupportDevice: LiveData<List<DeviceGroupEndpoint>> = _groupSupportDevice

    private val _saveGroup: MutableLiveData<String> by lazy { MutableLiveData() }
    val saveGroup: LiveData<String> = _saveGroup

    /**
     * Tab names rebuilt by filterPosition: the localized "all" string first, then each distinct
     * non-null position name in list order.
     */
    val title = arrayListOf<String>()

    /**
     * Endpoints that saveDeviceGroup sends; filterPosition fills it from currentEndpoints and
     * subjectKeys, skipping offline or deleted ones.
     */
    val selectEndpointList: MutableList<DeviceGroupEndpoint> by lazy {
        mutableListOf<DeviceGroupEndpoint>()
    }

    val currentEndpoints: ArrayList<String> by lazy {
        arrayListOf<String>()
    }

    val subjectKeys: ArrayList<String> by lazy {
        arrayListOf<String>()
    }

    var currentDeviceId: String? = null


    /**
     * Resolved from app resources on first use; filterDevice compares tab names against it to
     * decide whether to filter.
     */
    private val firstIndex by lazy { getApp().getString(R.string.common_all) }


    fun getDeviceExistGroup(did: String?) {
        repository.getDeviceExistGroup(did).`as`(AutoDispose.autoDisposable(this)).subscribe({
            if (it.isSuccess) {
                _deviceExistGroup.postValue(it.data)
            }
        }, {
            it.printStackTrace()
        })
    }

    fun getDeviceSupportGroup(did: String?) {
        repository.getDeviceSupportGroup(did)
                .`as`(AutoDispose.autoDisposable(this)).subscribe({
                    if (it.isSuccess) {
                        _deviceSupportGroup.postValue(it.data)
                    }
                }, {
                    it.printStackTrace()
                })
    }

    fun getGroupExistDevice(groupId: String) {
        repository.getGroupExistDevice(groupId, "qlink_group_child_device").`as`(AutoDispose.autoDisposable(this)).subscribe({
            if (it.isSuccess) {
                try {
                    val list = it.data.data
                    // The labelled run lets return@recycle leave forEach after the first entry
                    // whose dataKey matches, so at most one value is posted; with no match nothing
                    // is posted, and any exception in this block is swallowed.
                    run recycle@{
                        list?.forEach { bean ->
                            if (TextUtils.equals(bean.dataKey, "qlink_group_child_device")) {
                                // The matching entry's values are copied onto the response object
                                // itself, which is then posted whole.
                                it.data.device = bean.qlinkValueList
                                it.data.groupCategory = bean.groupCategory
                                _groupExistDevice.postValue(it.data)
                                return@recycle
                            }
                        }
                    }
                }catch (e: Throwable){
                }
            }
        }, {
            it.printStackTrace()
        })
    }

    fun getGroupSupportDevice(did: String?, positionName: String?, category: String?) {
        // Only group categories are passed on as the category filter
        val b = category != null && category.contains("app.group")
        repository.getGroupSupportDevice(did, positionName, if (b) category else null)
                .`as`(AutoDispose.autoDisposable(this)).subscribe({
                    if (it.isSuccess) {
                        val list = it.data
                        if (list != null) {
                            filterPosition(list)
                        }
                    } else if (it.isEmpty) {
                        // An empty response posts an empty list, replacing what observers showed
                        // before.
                        _groupSupportDevice.postValue(arrayListOf())
                    }
                }, {
                    it.printStackTrace()
                })
    }

    private fun filterPosition(list: List<DeviceGroupEndpoint>) {
        this.title.clear()
        val tagLIst = list.map { it.endpointPositionName }
            .filterNotNull()
            .distinct()
        this.title.addAll(tagLIst)
        this.title.add(0, firstIndex)
        selectEndpointList.clear()
        // Example: A (current device, "Living"), B (other, "Bed"), C (other, "Living") gives
        // titles [all, Living, Bed] and posts A, B, C, with the current device's endpoints first.
        val currentDevice = list.filter {
            it.deviceId == currentDeviceId
        }
        val otherEndpoints = list.filter { it.deviceId != currentDeviceId }
        // Appends to currentEndpoints without clearing it first, so subject keys from earlier
        // calls stay in it.
        currentEndpoints.addAll(currentDevice.map { it.subjectKey }.filterNotNull())
        list.forEach { config ->
            if (currentEndpoints.contains(config.subjectKey)) {
                if (config.status != EndpointStatus.OFFLINE.status && config.status != EndpointStatus.DELETE.status) {
                    selectEndpointList.add(config)
                }
            }
        }
        // A second pass applies the same status rule to endpoints whose subjectKey is in
        // subjectKeys.
        list.forEach {
            if (subjectKeys.contains(it.subjectKey)) {
                if (it.status != EndpointStatus.OFFLINE.status && it.status != EndpointStatus.DELETE.status) {
                    selectEndpointList.add(it)
                }
            }
        }
        val endpointList = arrayListOf<DeviceGroupEndpoint>()
        endpointList.addAll(currentDevice)
        endpointList.addAll(otherEndpoints)
        _groupSupportDevice.postValue(endpointList)
    }

    /**
     * Reads the last value set on groupSupportDevice, so a postValue not yet delivered is not
     * seen. A null tabName matches endpoints that have no position name.
     */
    fun filterDevice(tabName: String?) = if (tabName != null && tabName == firstIndex) {
        groupSupportDevice.value
    } else {
        groupSupportDevice.value?.filter {
            it.endpointPositionName == tabName
        }?.toMutableList()
    }

    fun saveDeviceGroup(type: String?, did: String?, model: String?, name: String?) {
        val list = arrayListOf<DeviceGroupRequestEntity>()
        selectEndpointList.forEach { endpoint ->
            list.add(DeviceGroupRequestEntity(endpoint.deviceId, endpoint.subjectModel, endpoint.endpointId))
        }
        repository.saveDeviceGroup(type, did, model, list, name)
                .`as`(AutoDispose.autoDisposable(this)).subscribe({
                    if (it.isSuccess) {
                        // On success this posts the saved group's did, and on an empty result it
                        // posts an empty string; any other failure posts nothing.
                        _saveGroup.postValue(it.data.did)
                    } else if (it.isEmpty) {
                        _saveGroup.postValue("")
                    }
                }, {
                    it.printStackTrace()
                })
    }
}
