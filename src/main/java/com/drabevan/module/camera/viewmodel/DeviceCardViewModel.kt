/*
 * Loads the device cards for a position, keeps the subset whose first subject is related, and
 * switches a card's relation on or off, publishing each result through LiveData for the screen to
 * observe. initViewModel must run first, because the query and relate calls do nothing while
 * positionId is null. enableRelateWithCheck reads one attribute of the subject's endpoint through
 * DeviceControlFactory, then either relates the card directly or raises needShowGuideDialog.
 * setDeviceCardRelate posts its response to changeStateLiveData and, when relating, to
 * showAssociateSuccessToast. Rx subscriptions are bound to this view model through AutoDispose.
 */
package com.drabevan.module.camera.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.camera.model.entity.DeviceCardEntity
import com.drabevan.module.camera.model.entity.Subject
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.model.repository.DeviceCardRepository
import com.drabevan.module.homeconfiguration.viewmodel.card.cardControl.DeviceControlFactory
import com.drabevan.module.lock.entity.DeviceInfo
import com.uber.autodispose.AutoDispose

class DeviceCardViewModel : BaseViewModel() {

    /**
     * 位置 id，由 initViewModel 设置
     */
    var positionId: String? = null
        private set

    private val repository: DeviceCardRepository by lazy {
        DeviceCardRepository()
    }

    private val cameraRepository: CameraRepository by lazy { CameraRepository() }
    private val homeDeviceCardRepository: DeviceCardRepository by lazy {
        DeviceCardRepository()
    }

    val deviceCardLiveData: MutableLiveData<ApiResponseWithJava<List<DeviceCardEntity>>> by lazy {
        MutableLiveData<ApiResponseWithJava<List<DeviceCardEntity>>>()
    }

    val relateDeviceCardLiveData: MutableLiveData<ApiResponseWithJava<List<DeviceCardEntity>>> by lazy {
        MutableLiveData<ApiResponseWithJava<List<DeviceCardEntity>>>()
    }

    val changeStateLiveData: MutableLiveData<ApiResponseWithJava<String>> by lazy {
        MutableLiveData<ApiResponseWithJava<String>>()
    }

    val needShowGuideDialog: SingleLiveEvent<Subject> = SingleLiveEvent<Subject>()
    val showAssociateSuccessToast: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()

    private val deviceControl by lazy {
        DeviceControlFactory()
    }

    /**
     * 启用卡片前的关联状态校验
     */
    fun enableRelateWithCheck(did: String, subject: Subject) {
        val attribute = "148"
        val pid = "33025"
        // The path is built as endpoint.attribute.pid, so endpointId 1 gives "1.148.33025".
        val path = "${subject.endpointId}" + ".$attribute.$pid"
        viewModelScope.safeLaunch {
            deviceControl.read(mutableListOf<Trait>().apply {
                add(Trait().apply {
                    deviceId = subject.deviceId
                    this.path = path
                })
            }).let {
                // A failed read that is not empty is dropped: neither the relate call nor the
                // guide dialog happens.
                if (it.isSuccess() || it.isEmpty()) {
                    // 只看返回的第一个属性
                    val trait = it.data.firstOrNull()
                    // The card counts as related only when the returned path equals the requested
                    // one and its value is the string "1". A value of "0" or a different path
                    // leads to the guide dialog.
                    val isRelate = path == trait?.path && trait?.value == "1"

                    // An empty result is treated like a related one, and the card is related at
                    // once.
                    if (it.data.isNullOrEmpty() || isRelate) {
                        setDeviceCardRelate(did, subject.deviceId, subject.endpointId, true)
                    } else {
                        //开始处理关联
                        needShowGuideDialog.value = subject
                    }
                }
            }
        }
    }

    /**
     * Returns null for a null or empty id and on a failed request; otherwise it returns the first
     * DeviceInfo in the response, or null if that list is empty.
     */
    suspend fun getDeviceInfo(did: String?): DeviceInfo? {
        if (did.isNullOrEmpty()) {
            return null
        }
        // The id is wrapped as a one-element JSON array, so did abc becomes ["abc"].
        val params = "[\"$did\"]"
        val result = cameraRepository.getDeviceInfo(params)
        var deviceInfo: DeviceInfo? = null
        if (result.isSuccess()) {
            deviceInfo = result.data.firstOrNull()
        }
        return deviceInfo
    }

    val newFirmwareVersionData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val compareToVersion: String = "4.3.8"

    /**
     * 初始化Viewmodel
     */
    fun initViewModel(positionId: String) {
        this.positionId = positionId
    }

    /**
     * 首页设备列表
     */
    fun queryAllDeviceCard(subjectId: String) {
        if (positionId != null) {
            // The whole response is posted first. On success, a second list keeping only cards
            // whose first subject's isRelated() returns 1 goes to relateDeviceCardLiveData,
            // wrapped with empty code and message strings.
            repository.queryDeviceCardData(positionId!!, 101, subjectId, false).`as`(AutoDispose.autoDisposable(this)).subscribe { response ->

                deviceCardLiveData.postValue(response)
                if (response.isSuccess()) {
                    val deviceCardEntityList = response.data.filter {
                        it.subjects.firstOrNull()?.isRelated() == 1
                    }.toMutableList()
                    relateDeviceCardLiveData.postValue(ApiResponseWithJava.success(
                        "",
                        "",
                        deviceCardEntityList
                    ))
                }
            }
        }
    }


    /**
     * 设备卡片
     */
    fun queryRelateDeviceCard(subjectId: String) {
        if (positionId != null) {
            // This passes true where queryAllDeviceCard passes false. It assigns value rather than
            // posting, so LiveData requires this subscriber to run on the main thread.
            repository.queryDeviceCardData(positionId!!, 101, subjectId, true).`as`(AutoDispose.autoDisposable(this)).subscribe { response ->
                relateDeviceCardLiveData.value = response
            }
        }
    }

    /**
     * 设备卡片
     */
    fun setDeviceCardRelate(did: String, relateSubjectId: String, endPointId: Int, relate: Boolean) {
        if (positionId != null) {
            repository.setDeviceCardRelate(did, relateSubjectId, positionId!!, endPointId, relate, 101).`as`(AutoDispose.autoDisposable(this)).subscribe { response ->
                changeStateLiveData.value = response
                // The toast event fires only when relating; unrelating updates changeStateLiveData
                // alone.
                if (relate) {
                    showAssociateSuccessToast.value = response.isSuccess
                }
            }
        }
    }
}
