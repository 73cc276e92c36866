/*
 * Loads device-group data through DeviceGroupRepository and publishes each result in its own
 * LiveData. It also keeps the endpoint selection state used while a group is edited.
 * getGroupSupportDevice hands the endpoint list to filterPosition, which rebuilds title and
 * selectEndpointList and posts the ordered list. filterDevice later reads that posted list, and
 * saveDeviceGroup sends selectEndpointList. currentDeviceId and subjectKeys must be set before
 * getGroupSupportDevice, because filterPosition reads both when it preselects endpoints.
 */
package com.evririo.melnovik.devicegroup.model

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.evririo.melnovik.R
import com.uber.autodispose.AutoDispose

class DeviceGroupViewModel:BaseViewModel(){

    /**
     * Created lazily on first use, so the view model is built without a repository until a load
     * method runs.
     */
    private val repository by lazy {
        DeviceGroupRepository()
    }
    //设备支持的设备组
    private val _deviceSupportGroup by lazy {
        MutableLiveData<DeviceGroupListEntity>()
    }

    val deviceSupportGroup:LiveData<DeviceGroupListEntity> = _deviceSupportGroup
    //设备已经加入的设备组
    private val _deviceExistGroup by lazy {
        MutableLiveData<DeviceGroupListEntity>()
    }

    val deviceExistGroup:LiveData<DeviceGroupListEntity> = _deviceExistGroup
    //设备组中的设备
    private val _groupExistDevice by lazy {
        MutableLiveData<GroupExistDeviceEntity>()
    }
    val groupExistDevice:LiveData<GroupExistDeviceEntity> = _groupExistDevice
    //设备组能添加的设备
    private val _groupSupportDevice by lazy {
        MutableLiveData<List<DeviceGroupEndpoint>>()
    }

    val groupSupportDevice:LiveData<List<DeviceGroupEndpoint>> = _groupSupportDevice

    //保存设备组
    private val _saveGroup by lazy {
        MutableLiveData<String>()
    }

    val saveGroup:LiveData<String> = _saveGroup

    //设备组能添加的设备的位置列表
    val title = arrayListOf<String>()
    //当前选择子设备
    val selectEndpointList by lazy {
        mutableListOf<DeviceGroupEndpoint>()
    }
    //当前选择集合
    val currentEndpoints by lazy {
        arrayListOf<String>()
    }
    //非同一设备
    val subjectKeys by lazy {
        arrayListOf<String>()
    }

    /**
     * Label for the "all positions" entry. filterPosition puts it at index 0 of title, and
     * filterDevice compares against it.
     */
    private val firstIndex by lazy {
        app.getString(R.string.common_all)
    }
    //当前设备id
    var currentDeviceId:String? = null

    /**
     * A non-success response leaves the LiveData unchanged, and errors are only printed. The
     * subscription is disposed with this view model's scope.
     */
    fun getDeviceExistGroup(deviceId:String?){
        repository.getDeviceExistGroup(deviceId)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({response ->
                    if(response.isSuccess){
                        _deviceExistGroup.postValue(response.data)
                    }
                },{
                    it.printStackTrace()
                })

    }

    fun getDeviceSupportGroup(deviceId:String?){
        repository.getDeviceSupportGroup(deviceId)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({response ->
                    if(response.isSuccess){
                        _deviceSupportGroup.postValue(response.data)
                    }
                },{
                    it.printStackTrace()
                })
    }

    fun getGroupExistDevice(groupId:String){
        // The same data key is sent in the request and used to pick the matching entry below. If
        // no entry matches, nothing is posted.
        repository.getGroupExistDevice(groupId,"qlink_group_child_device")
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({response ->
                    if(response.isSuccess){
                        // Any exception while reading the nested data is swallowed, so observers
                        // then get no update.
                        try {
                            response.data.data?.firstOrNull {entity ->
                                TextUtils.equals(entity.dataKey,"qlink_group_child_device")
                            }?.let {entity ->
                                response.data.device = entity.qlinkValueList
                                response.data.groupCategory = entity.groupCategory
                                _groupExistDevice.postValue(response.data)
                            }
                        }catch (t:Throwable){
                            // failures while reading the group data are ignored
                        }
                    }
                },{
                    it.printStackTrace()
                })
    }

    fun getGroupSupportDevice(groupCategory:String?,did:String?,deviceId:String?){
        // the device id is only sent when it refers to an app group
        val isFilter = deviceId != null && deviceId.contains("app.group")
        repository.getGroupSupportDevice(groupCategory,did,if(isFilter)deviceId else null)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({response ->
                    if(response.isSuccess){
                        // Success with data goes through filterPosition. An empty response posts
                        // an empty list so observers still update. Other failures post nothing.
                        response.data?.let {
                            filterPosition(it)
                        }
                    }else if(response.isEmpty){
                        _groupSupportDevice.postValue(arrayListOf())
                    }
                },{
                    it.printStackTrace()
                })
    }

    /**
     * 筛选出来出可以用的位置model
     */
    private fun filterPosition(list:List<DeviceGroupEndpoint>){
        // title holds each distinct non-null position name in first-seen order after the "all"
        // label. For example, Kitchen, null, Kitchen, Hall gives [all, Kitchen, Hall].
        title.clear()
        title.addAll(list.mapNotNull{ it.endpointPositionName }.distinct())
        title.add(0,firstIndex)
        selectEndpointList.clear()
        // When currentDeviceId is null, this matches endpoints whose deviceId is also null.
        val currentDeviceList = list.filter { it.deviceId == currentDeviceId }
        val otherDeviceList = list.filter { it.deviceId != currentDeviceId }
        currentEndpoints.addAll(currentDeviceList.mapNotNull{
            it.subjectKey
        })
        // Preselects every endpoint whose subjectKey belongs to the current device, skipping
        // offline and deleted ones.
        list.forEach {
            if(currentEndpoints.contains(it.subjectKey)){
                if(it.status != EndpointStatus.OFFLINE.status && it.status != EndpointStatus.DELETE.status){
                    selectEndpointList.add(it)
                }
            }
        }
        // Then preselects endpoints whose subjectKey the caller put into subjectKeys, with the
        // same status check.
        list.forEach {
            if(subjectKeys.contains(it.subjectKey)){
                if(it.status != EndpointStatus.OFFLINE.status && it.status != EndpointStatus.DELETE.status){
                    selectEndpointList.add(it)
                }
            }
        }
        // The current device's endpoints come first, then the rest, each group keeping its input
        // order.
        _groupSupportDevice.postValue(arrayListOf<DeviceGroupEndpoint>().apply {
            addAll(currentDeviceList)
            addAll(otherDeviceList)
        })
    }

    /**
     * Reads the last value delivered by postValue, so it returns null until the first post has
     * been applied. A non-"all" position returns a filtered copy, and a null position matches
     * endpoints with no position name.
     */
    fun filterDevice(position:String?):List<DeviceGroupEndpoint>?{
        if(position == firstIndex){
            return groupSupportDevice.value
        }
        groupSupportDevice.value?.let {list ->

            return list.filter { it.endpointPositionName == position }
                    .toMutableList()
        }
        return null
    }

    fun saveDeviceGroup(did:String?,groupName:String?,groupCategory:String?,groupCategoryName:String?){
        val list = arrayListOf<DeviceGroupRequestEntity>()
        // Each selected endpoint becomes one request carrying its deviceId, subjectModel and
        // endpointId.
        selectEndpointList.forEach {
            list.add(DeviceGroupRequestEntity(it.deviceId,it.subjectModel,it.endpointId))
        }
        repository.saveDeviceGroup(did,groupName,groupCategory,list,groupCategoryName)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    // Success posts the saved group's did. An empty response posts an empty
                    // string. Other failures post nothing.
                    if(it.isSuccess){
                        _saveGroup.postValue(it.data.did)
                    }else if(it.isEmpty){
                        _saveGroup.postValue("")
                    }
                },{
                    it.printStackTrace()
                })
    }
}
